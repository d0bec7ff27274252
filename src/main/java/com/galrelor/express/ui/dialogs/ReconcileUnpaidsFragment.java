/*
 * Fragment that lists unpaid reconciliations and lets the user add them to the cart, handing every
 * decision to its host through ReconcileUnpaidsContract. The host supplies the view model when the
 * view is created. Its skippable flag decides whether the continue menu appears, its list fills
 * the recycler, and enableAddToCart is read at click time. Row taps and the add button go back to
 * the contract.
 */
package com.galrelor.express.ui.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.galrelor.express.R;
import com.galrelor.express.databinding.FragmentReconcileUnpaidsBinding;
import com.galrelor.express.ui.fragments.ContractFragment;
import com.galrelor.express.ui.viewmodels.ReconcileUnpaidsViewModel;
import com.galrelor.express.ui.viewmodels.ReconciliationItemViewModel;
import com.galrelor.express.ui.viewmodels.ReconciliationsAdapter;

import org.jetbrains.annotations.Nullable;

public class ReconcileUnpaidsFragment extends ContractFragment<ReconcileUnpaidsFragment.ReconcileUnpaidsContract> {

    public static ReconcileUnpaidsFragment newInstance() {
        return new ReconcileUnpaidsFragment();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.continue_action_bar, menu);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base class's returned view is discarded; the data-binding root is what this fragment
        // shows.
        super.onCreateView(inflater, container, savedInstanceState);
        FragmentReconcileUnpaidsBinding binding = FragmentReconcileUnpaidsBinding.inflate(inflater, container, false);

        ReconcileUnpaidsViewModel vm = getContract().getReconcileUnpaidsViewModel();

        // The continue action menu is shown only when the view model marks this step as skippable.
        setHasOptionsMenu(vm.skippable);

        if (getActivity() != null) {
            getActivity().setTitle(R.string.unpaid);
        }

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each row tap is sent straight to the host, which owns the response to a selection.
        ReconciliationsAdapter adapter = new ReconciliationsAdapter(vm.getReconciliations(),
                (item) -> getContract().onUnpaidSelected(item));
        binding.recyclerView.setAdapter(adapter);
        binding.setVm(vm);
        binding.addToCartButton.setButtonText(getString(R.string.reconciliation_add_to_cart));
        binding.addToCartButton.setOnClickListener(v -> {
            // The flag is read on each click, not when the view is built. When enabled, the
            // loading state starts and this fragment never clears it, so the host's onAddToCart
            // flow must do that. When disabled, a dialog asks for a pricing option instead.
            if (vm.enableAddToCart.get()) {
                binding.addToCartButton.setButtonLoading(true);
                getContract().onAddToCart();
            } else {
                ColoredTitleMessageDialog.Companion.newInstance(getString(R.string.pricing_option_required),
                        getString(R.string.pricing_option_required_message),
                        getString(R.string.ok_button_label)).show(getFragmentManager(), ColoredTitleMessageDialog.class.getName());
            }
        });

        return binding.getRoot();
    }

    public interface ReconcileUnpaidsContract {
        void onUnpaidSelected(ReconciliationItemViewModel item);
        void onAddToCart();
        ReconcileUnpaidsViewModel getReconcileUnpaidsViewModel();
    }
}
