package com.galrelor.express.ui.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galrelor.express.databinding.DialogEditCartDetailsBinding;
import com.galrelor.express.ui.fragments.CartFragment;
import com.galrelor.express.ui.fragments.ContractDialogFragment;
import com.galrelor.express.ui.viewmodels.EditCartDetailsViewModel;

/**
 * The cart's details menu: change the sale's location or its sales rep (the sale date button is
 * never shown). Each choice closes this dialog and asks the host's cart contract for the matching
 * dialog.
 */
public class EditCartDetailsDialog extends ContractDialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DialogEditCartDetailsBinding binding = DialogEditCartDetailsBinding.inflate(inflater, container, false);
        binding.setViewModel(new EditCartDetailsViewModel());
        binding.setDialog(this);
        return binding.getRoot();
    }

    public void onChangeSaleDateButtonClicked() {
        dismiss();
    }

    public void onChangeLocationButtonClicked() {
        dismiss();
        if (getContract() instanceof CartFragment.CartFragmentListener) {
            ((CartFragment.CartFragmentListener) getContract()).showChangeLocationDialog();
        }
    }

    public void onChangeSalesRepButtonClicked() {
        dismiss();
        if (getContract() instanceof CartFragment.CartFragmentListener) {
            ((CartFragment.CartFragmentListener) getContract()).showChangeSalesRepDialog();
        }
    }
}
