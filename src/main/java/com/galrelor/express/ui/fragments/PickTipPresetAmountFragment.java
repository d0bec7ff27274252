/*
 * Builds the tip buttons from the host's tip-eligible balance. The balance is read once in
 * onCreateView, so later changes need a new view. Each percent amount is fixed into its button's
 * text and click handler. The host is looked up again on each click, so the host at that moment
 * hears the choice.
 */
package com.galrelor.express.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;
import com.galrelor.express.R;
import com.galrelor.express.databinding.FragmentTipPresetAmountButtonsBinding;
import com.galrelor.mbbizsdk.util.NumberUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * The preset tip buttons (no tip, 15, 20 and 25 percent of the tip-eligible balance) above the
 * custom tip entry. The host, its parent fragment or else its activity, gives the balance and
 * hears the choice.
 */
public class PickTipPresetAmountFragment extends Fragment {

    /**
     * One percent for each amount button, in the order of the buttons array; its length must match
     * that array (three).
     */
    private static final int[] PERCENTAGES = {15, 20, 25};

    public interface PresetTipSelection {
        BigDecimal getTipEligibleBalance();

        void onNoTipClicked();

        void onAmountChosen(BigDecimal amount);
    }

    /**
     * A parent fragment that implements the interface wins. Otherwise the activity is cast, which
     * throws ClassCastException if it does not implement it.
     */
    private PresetTipSelection getSelection() {
        return getParentFragment() instanceof PresetTipSelection
                ? (PresetTipSelection) getParentFragment() : (PresetTipSelection) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentTipPresetAmountButtonsBinding binding = FragmentTipPresetAmountButtonsBinding.inflate(inflater, container, false);
        BigDecimal balance = getSelection().getTipEligibleBalance();

        binding.tipPresetAmountNoneButton.setText(R.string.no_tip);
        binding.tipPresetAmountNoneButton.setOnClickListener(v -> getSelection().onNoTipClicked());
        MaterialButton[] buttons = {binding.tipPresetAmountLowButton, binding.tipPresetAmountMediumButton, binding.tipPresetAmountHighButton};
        for (int i = 0; i < buttons.length; i++) {
            // Example: a balance of 33.33 × 15 = 499.95, divided by 100 is 4.9995, rounded HALF_UP
            // to two places gives 5.00.
            BigDecimal amount = balance.multiply(BigDecimal.valueOf(PERCENTAGES[i]))
                    .divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
            buttons[i].setText(getString(R.string.tip_preset_percent_amount, PERCENTAGES[i],
                    NumberUtils.convertValueToCurrencyFormat(amount)));
            // Each handler captures its own amount from this iteration.
            buttons[i].setOnClickListener(v -> getSelection().onAmountChosen(amount));
        }
        binding.tipAmountCustomButton.setText(R.string.custom_tip);

        // The buttons are sized alike once laid out.
        binding.tipGroup.getViewTreeObserver().addOnPreDrawListener(new PresetTipPreDrawListener(this, binding));
        return binding.getRoot();
    }
}
