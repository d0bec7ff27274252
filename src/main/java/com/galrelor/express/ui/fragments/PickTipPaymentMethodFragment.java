/*
 * Lists the payment methods a tip can be charged to and hands the tapped one back to the host. The
 * methods come from the contract's getTippablePaymentMethods each time the view is created, and a
 * tap calls pickTipPaymentMethod with that method. The screen title is set when the fragment
 * attaches.
 */
package com.galrelor.express.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galrelor.android.api.sales.model.payments.PaymentMethod;
import com.galrelor.express.R;
import com.galrelor.express.databinding.FragmentPickTipPaymentMethodBinding;
import com.galrelor.express.ui.adapters.TipPaymentMethodAdapter;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class PickTipPaymentMethodFragment extends ContractFragment<PickTipPaymentMethodFragment.PickPaymentMethodListener> {

    /**
     * Implemented by the host to supply the methods and receive the choice.
     */
    public interface PickPaymentMethodListener {
        List<PaymentMethod> getTippablePaymentMethods();
        void pickTipPaymentMethod(PaymentMethod paymentMethod);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        FragmentPickTipPaymentMethodBinding binding = FragmentPickTipPaymentMethodBinding.inflate(inflater, container, false);

        // The click lambda calls getContract at tap time instead of holding a contract reference
        // from creation.
        TipPaymentMethodAdapter tipPaymentMethodAdapter = new TipPaymentMethodAdapter(getContract().getTippablePaymentMethods(), (method) -> {
            getContract().pickTipPaymentMethod(method);
        });

        binding.tippablePaymentMethodsList.setAdapter(tipPaymentMethodAdapter);

        return binding.getRoot();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        getActivity().setTitle(R.string.add_tip);
    }

}
