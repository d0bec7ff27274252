/*
 * Shows a non-negative custom-tip field and, when the keyboard's Done action fires, passes the
 * entered amount to the host through the SetCustomTip contract. The screen title is set as soon as
 * the fragment attaches.
 */
package com.galrelor.express.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.galrelor.express.R;
import com.galrelor.express.databinding.FragmentTipSetBinding;

import java.math.BigDecimal;

import org.jetbrains.annotations.Nullable;

public class SetTipFragment extends ContractFragment<SetTipFragment.SetCustomTip> {
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        getActivity().setTitle(R.string.custom_tip);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        FragmentTipSetBinding binding = FragmentTipSetBinding.inflate(inflater, container, false);

        binding.customTip.setAllowNegativeValues(false);
        // Only IME_ACTION_DONE is consumed by returning true. Other actions return false, so the
        // field's default handling still runs.
        binding.customTip.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            if(actionId == EditorInfo.IME_ACTION_DONE) {
                getContract().setTip(binding.customTip.getValue());
                return true;
            }
            return false;
        });

        return binding.getRoot();
    }

    /**
     * Contract the host must provide through getContract to receive the chosen tip.
     */
    public interface SetCustomTip {
        void setTip(BigDecimal tip);
    }
}
