package com.galrelor.express.ui.activities;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.galrelor.express.databinding.ActivityClientPurchasesBinding;
import com.galrelor.express.ui.fragments.ClientPurchasesListFragment;

/**
 * All of a client's purchases ("view all" on the account tab). The list fragment loads the most
 * recent client and asks for its purchases itself.
 */
public class ClientPurchasesActivity extends BaseActivity {
    private ActivityClientPurchasesBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityClientPurchasesBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(binding.listFragmentContainer.getId(), new ClientPurchasesListFragment())
                    .commit();
        }
    }
}
