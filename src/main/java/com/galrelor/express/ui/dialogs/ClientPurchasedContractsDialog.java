/*
 * Shows a fullscreen list of a client's purchased contracts, grouped under date headers and titled
 * as active or inactive contracts. newInstance keeps the contracts in a static field and puts only
 * the active flag in the fragment arguments. onCreateDialogView later reads both, maps the
 * contracts to view models and hands them to the list adapter.
 */
package com.galrelor.express.ui.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galrelor.android.api.sales.model.pos.contracts.PurchaseContractSummary;
import com.galrelor.express.R;
import com.galrelor.express.databinding.DialogClientContractPurchasesBinding;
import com.galrelor.express.ui.adapters.ClientPurchasedContractsListAdapter;
import com.galrelor.express.ui.mappers.ClientPurchasedContractsMapper;
import com.galrelor.express.ui.viewmodels.ClientPurchasedContractsVM;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ClientPurchasedContractsDialog extends FullscreenDialog {
    private static final String ACTIVE = "ACTIVE";
    /**
     * Shared by every instance: each newInstance call replaces it, so any dialog shows the list
     * from the most recent call.
     */
    private static List<PurchaseContractSummary> cachedContracts;

    public static ClientPurchasedContractsDialog newInstance(List<PurchaseContractSummary> contracts,
                                                             boolean isActive) {
        ClientPurchasedContractsDialog dialog = new ClientPurchasedContractsDialog();
        Bundle args = new Bundle();
        // The list is copied and then wrapped read-only, so later changes to the caller's list do
        // not reach the dialog.
        cachedContracts = Collections.unmodifiableList(new ArrayList<>(contracts));
        args.putBoolean(ACTIVE, isActive);
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateDialogView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final DialogClientContractPurchasesBinding view = DialogClientContractPurchasesBinding.inflate(inflater, container, false);

        List<PurchaseContractSummary> contracts = cachedContracts;

        // Missing arguments and a false flag both select the inactive title.
        if (getArguments() != null && getArguments().getBoolean(ACTIVE, false)) {
            getToolbar().setTitle(getString(R.string.contracts));
        } else  {
            getToolbar().setTitle(getString(R.string.inactive_contracts));
        }

        final ArrayList<ClientPurchasedContractsVM> unpaidContracts = new ArrayList<>();
        ClientPurchasedContractsMapper.map(contracts, unpaidContracts);
        // The adapter starts empty and is filled by updateItems once the header rows have been
        // built from the mapped items.
        ClientPurchasedContractsListAdapter adapter = new ClientPurchasedContractsListAdapter(new ArrayList<>());
        view.clientContractsList.setAdapter(adapter);
        adapter.updateItems(adapter.buildDateHeaderListItems(unpaidContracts, false));
        return view.getRoot();
    }
}
