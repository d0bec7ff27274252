/*
 * Lists grouped payment methods supplied by the host contract and passes a tapped method on to the
 * hosting checkout activity.
 */
package com.galrelor.express.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.galrelor.express.databinding.FragmentPaymentMethodBinding;
import com.galrelor.express.ui.activities.CheckoutActivity;
import com.galrelor.express.ui.adapters.PaymentMethodListAdapter;
import com.galrelor.express.ui.views.PaymentListItemView;
import com.galrelor.mbbizsdk.models.subscriber.ExpressPaymentMethod;

import java.util.List;

public class GroupedPaymentMethodsFragment extends ContractFragment<GroupedPaymentMethodsFragment.LoadCartPaymentsFragment> implements PaymentListItemView.PaymentMethodClickListener {

    private PaymentMethodListAdapter paymentMethodListAdapter;

    public interface LoadCartPaymentsFragment {
        void loadCartPaymentsListFragment(boolean clearBackStack);
        List<ExpressPaymentMethod> getGroupedPaymentItems();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        FragmentPaymentMethodBinding binding = FragmentPaymentMethodBinding.inflate(inflater,
                container, false );
        paymentMethodListAdapter = new PaymentMethodListAdapter();
        // Items are read from the contract each time the view is created, and this fragment is the
        // click listener for every row.
        paymentMethodListAdapter.setItems(getContract().getGroupedPaymentItems(), this);
        binding.paymentMethodsList.setAdapter(paymentMethodListAdapter);
        binding.paymentMethodsList.setLayoutManager(new LinearLayoutManager(getContext()));
        return binding.getRoot();
    }

    @Override
    public void onPaymentMethodClick(ExpressPaymentMethod expressPaymentMethod) {
        // Requires the host activity to be a CheckoutActivity; a failed cast is rethrown as a new
        // ClassCastException carrying the same message.
        try {
            ((CheckoutActivity) getActivity()).onPaymentMethodClick(expressPaymentMethod);
        } catch (ClassCastException classCastException) {
            throw new ClassCastException(classCastException.getMessage());
        }
    }
}
