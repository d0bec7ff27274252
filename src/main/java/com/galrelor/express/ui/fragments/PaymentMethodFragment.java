/*
 * Shows the checkout's available payment methods in a list and sends a tapped method on to the
 * next step. The rows come from the contract's getPaymentItems, but only once loading is off and a
 * contract is attached. setPaymentLoading and setShouldShowSplitPaymentButton only store flags.
 * updatePaymentItems and onCreateView read those flags later, so set them before the view is built
 * or call updatePaymentItems afterwards. onPaymentMethodClick picks the next screen from the
 * payment type, either through the hosting CheckoutActivity or through the contract.
 */
package com.galrelor.express.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.galrelor.express.arch.BehaviorLogger;
import com.galrelor.express.databinding.FragmentPaymentMethodBinding;
import com.galrelor.express.ui.activities.CheckoutActivity;
import com.galrelor.express.ui.adapters.PaymentMethodListAdapter;
import com.galrelor.express.ui.views.PaymentListItemView;
import com.galrelor.mbbizsdk.models.subscriber.ExpressPaymentMethod;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Fragment responsible for displaying the list of available payments.
 */
public class PaymentMethodFragment extends ContractFragment<PaymentMethodFragment.LoadNextFragment> implements PaymentListItemView.PaymentMethodClickListener {

    public static final String CART_CLIENT = "Cart Client";

    /**
     * While true, the adapter is told it is loading and its items are left as they are.
     */
    private boolean isLoading;
    /**
     * Created with the fragment rather than the view, so its items outlive view recreation until
     * updatePaymentItems replaces them.
     */
    private PaymentMethodListAdapter paymentMethodListAdapter = new PaymentMethodListAdapter();
    /**
     * Read only in onCreateView, so changing it after the view exists has no effect until the view
     * is rebuilt.
     */
    private boolean shouldShowSplitPaymentButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        FragmentPaymentMethodBinding binding = FragmentPaymentMethodBinding.inflate(inflater, container, false);
        binding.paymentMethodsList.setAdapter(paymentMethodListAdapter);
        binding.paymentMethodsList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Fills the adapter before the view is returned; updatePaymentItems checks the contract
        // for null, so this is harmless if none is attached yet.
        updatePaymentItems();

        if(shouldShowSplitPaymentButton) {
            binding.cancelSplitPaymentLayout.setVisibility(View.VISIBLE);
            // Cancelling goes back to the cart payments list with the split-payment flow turned
            // off (false).
            binding.cancelSplitPaymentButton.setOnClickListener((v) -> {
                getContract().loadCartPaymentsListFragment(false);
            });
        }
        return binding.getRoot();
    }

    @Override
    public void onPaymentMethodClick(@NotNull ExpressPaymentMethod paymentMethod) {
        try {
            // The host must be a CheckoutActivity; if the cast fails, the catch below throws a new
            // ClassCastException with the same message.
            CheckoutActivity activity = (CheckoutActivity) getActivity();

            BehaviorLogger.logInteraction("Retail", "Selected Payment",
                    "Type", paymentMethod.getPaymentMethod().getType(),
                    "Name", paymentMethod.getPaymentMethod().getName());

            // Keyed card, gift card, keyed bank account and tap to pay open the entry screen
            // through the activity. No-auth and third-party types open a grouped list through the
            // contract. Every other type goes back to the activity's own onPaymentMethodClick.
            switch (paymentMethod.getPaymentType()) {
                case KEYED_CREDIT_CARD:
                case GIFT_CARD:
                case KEYED_BANK_ACCOUNT:
                case TAP_TO_PAY:
                    activity.loadEnterPaymentFragment(paymentMethod.getPaymentType());
                    break;
                case NO_AUTH:
                case THIRD_PARTY:
                    getContract().loadGroupedPaymentMethods(paymentMethod.getPaymentType());
                    break;
                default:
                    activity.onPaymentMethodClick(paymentMethod);
                    break;
            }
        }
        catch (ClassCastException ex) {
            throw new ClassCastException(ex.getMessage());
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Redraws every row on return, because the adapter keeps its items across the pause.
        paymentMethodListAdapter.notifyDataSetChanged();

    }

    public void setPaymentLoading(boolean loading) {
        isLoading = loading;
    }

    public void setShouldShowSplitPaymentButton(boolean shouldShowSplitPaymentButton) {
        this.shouldShowSplitPaymentButton = shouldShowSplitPaymentButton;
    }

    public void updatePaymentItems() {
        // The loading flag is always passed on, but items are refreshed only when not loading and
        // a contract is present.
        paymentMethodListAdapter.setLoading(isLoading);
        if(!isLoading && getContract() != null) {
            paymentMethodListAdapter.setItems(getContract().getPaymentItems(), this);
            paymentMethodListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Implemented by the host so the fragment can switch screens and fetch the payment methods to
     * list.
     */
    public interface LoadNextFragment {
        void loadCartPaymentsListFragment(boolean isSplitPaymentFlow);
        void loadEnterPaymentFragment(ExpressPaymentMethod.PaymentType paymentType);
        void loadGroupedPaymentMethods(ExpressPaymentMethod.PaymentType paymentType);
        List<ExpressPaymentMethod> getPaymentItems();
    }
}
