/*
 * Shows the current cart and passes checkout actions to a host that implements
 * CartFragmentListener. onCreateView inflates the layout, wires the buttons and triggers a first
 * refresh. Between onStart and onStop the fragment is registered with the SDK cart manager, so
 * onCartUpdate runs on each cart change. onCartUpdate refreshes the list and the view model, and
 * creates the list adapter lazily the first time a cart is present. The payment button first
 * demands a sales rep when the site requires one, then chooses between completing the sale
 * directly and opening checkout.
 */
package com.galrelor.express.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.galrelor.express.R;
import com.galrelor.express.databinding.FragmentCartBinding;
import com.galrelor.express.ui.adapters.CartListAdapter;
import com.galrelor.express.ui.viewmodels.CartViewModel;
import com.galrelor.mbbizsdk.arch.providers.SDKCartManagerProvider;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.models.subscriber.ExpressCart;

import org.jetbrains.annotations.Nullable;

public class CartFragment extends BaseRetailContractFragment<CartFragment.CartFragmentListener> implements ExpressCart.CartListener {

    private FragmentCartBinding binding;

    private CartViewModel viewModel;

    private CartListAdapter adapter;

    /**
     * Callbacks the host implements and getContract returns; every navigation and dialog from this
     * screen goes through them.
     */
    public interface CartFragmentListener {
        void loadCompleteSaleFragment();

        void loadCheckoutActivity();

        void finish();

        void showPromoCodeDialog();

        void showChangeSalesRepDialog();

        void showEditCartDetailsDialog();

        void showChangeLocationDialog();

        void showTipDialog();
    }

    public CartListAdapter getAdapter() {
        return this.adapter;
    }

    /**
     * The view model exists only when a client is present. Without a client the binding has no
     * view model, and onCartUpdate skips refreshing it.
     */
    private void continueSetup() {
        if (getClient() != null) {
            viewModel = new CartViewModel(getClient());
            binding.setViewModel(viewModel);
        }

        binding.selectPaymentButton.setOnClickListener(v -> {
            if (shouldShowSalesRepDialog()) {
                getContract().showChangeSalesRepDialog();
            } else {
                // When areAspoOnlyInCart is true, the sale is completed in place through
                // loadCompleteSaleFragment instead of the checkout activity.
                if (cart.areAspoOnlyInCart()) {
                    getContract().loadCompleteSaleFragment();
                } else {
                    getContract().loadCheckoutActivity();
                }
            }
        });

        binding.promoCodeButton.setOnClickListener(v -> getContract().showPromoCodeDialog());

        binding.tipButton.setOnClickListener(v -> getContract().showTipDialog());
    }

    private boolean isSalesRepEnabled() {
        return SDKMBOConfigProvider.getInstance().getSite().getSiteSettings().isSalesRepsEnabled();
    }

    private boolean isSalesRepRequired() {
        // A rep counts as required only if reps are also enabled, so a site that requires them but
        // has them switched off is never prompted.
        return isSalesRepEnabled() && SDKMBOConfigProvider.getInstance().getSite().getSiteSettings().doesRequireSalesRepInPos();
    }

    private void setUpCartListAdapter() {
        adapter = new CartListAdapter(cart);
        adapter.setChangeLocationListener(dialog -> getContract().showChangeLocationDialog());
        adapter.setChangeSalesRepListener(dialog -> getContract().showChangeSalesRepDialog());
        adapter.setEditCartDetailsDialogListener(dialog -> getContract().showEditCartDetailsDialog());
        binding.cartItemListView.setAdapter(adapter);
    }

    @Override
    public void onCartUpdate() {
        // On the first update the adapter is still null. It is built further down, through
        // setUpCartListAdapter, once a cart is known.
        if (adapter != null) {
            adapter.updateList();
        }
        if (cart != null) {
            if (viewModel != null) {
                viewModel.refreshCart(cart);
                binding.setViewModel(viewModel);
            }
            if (adapter == null) {
                setUpCartListAdapter();
            }
            // The button text is reset to "next" on every cart update, whatever it showed before.
            binding.selectPaymentButton.setButtonText(getString(R.string.next));

            // Scrolls to the last top-level item; with 3 items it scrolls to position 2. The empty
            // check keeps the position from becoming -1.
            if (!cart.getTopLevelCartItems().isEmpty()) {
                binding.cartItemListView.smoothScrollToPosition(cart.getTopLevelCartItems().size() - 1);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without a parent and not attached; the view is handed back to the framework
        // through binding.getRoot().
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.fragment_cart, null, false);
        continueSetup();

        // With no cart the user sees a server error toast and the host is asked to finish, but the
        // view is still returned.
        if (cart != null) {
            onCartUpdate();
        } else {
            Toast.makeText(getContext(), R.string.server_error_dialog_message, Toast.LENGTH_SHORT).show();
            getContract().finish();
        }
        return binding.getRoot();
    }

    /**
     * The dialog is shown only when both the local sales rep and the one on the wrapped cart are
     * null.
     */
    private boolean shouldShowSalesRepDialog() {
        //So if we require sales reps & we DO NOT have one on the local cart model AND the cart does not have a sales rep assigned
        //then we return true
        return isSalesRepRequired() && cart.getSalesRep() == null && cart.getCart().getSalesRep() == null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with unregister in onStop. The immediate onCartUpdate picks up
        // any changes made while the fragment was stopped.
        SDKCartManagerProvider.getCartManager().register(this);
        onCartUpdate();
    }

    @Override
    public void onStop() {
        super.onStop();
        SDKCartManagerProvider.getCartManager().unregister(this);
    }
}
