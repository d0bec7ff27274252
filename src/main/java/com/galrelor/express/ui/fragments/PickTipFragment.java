/*
 * Collects a tip for one staff member at a time after a completed sale. onCreateView reads the
 * next untipped staff member from the contract's TipDataModel and shows that person's eligible
 * balance, name and photo. Two text watchers keep a percent field and an amount field in step,
 * each converting against tipEligibleBalance. The bottom button turns the amount field's raw value
 * into a BigDecimal and passes it to pickTip. The button stays in its loading state until the host
 * calls enableBottomButton. As the PresetTipSelection for PickTipPresetAmountFragment, it writes a
 * chosen preset amount into the amount field.
 */
package com.galrelor.express.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galrelor.express.R;
import com.galrelor.express.arch.datamodel.TipDataModel;
import com.galrelor.express.databinding.FragmentPickTipBinding;
import com.galrelor.express.ui.controllers.UserPhotoController;
import com.galrelor.express.util.ExpressViewUtils;
import com.galrelor.express.util.TextWatcherAdapter;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.models.MBOConfig;
import com.galrelor.mbbizsdk.models.subscriber.CompletedSaleData;
import com.galrelor.mbbizsdk.models.subscriber.ExpressStaffUser;
import com.galrelor.mbbizsdk.models.subscriber.TippableStaff;
import com.galrelor.mbbizsdk.util.NumberUtils;

import java.math.BigDecimal;

import org.jetbrains.annotations.Nullable;

public class PickTipFragment extends ContractFragment<PickTipFragment.PickTips> implements PickTipPresetAmountFragment.PresetTipSelection {

    /**
     * Set in onCreateView and cleared in onDestroyView; the watchers and click handlers
     * dereference it, so they may only run while the view exists.
     */
    private FragmentPickTipBinding binding;

    /**
     * Both watchers use this value as the base for converting between percent and amount.
     */
    private BigDecimal tipEligibleBalance; // the balance that the tip will be based upon

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        binding = FragmentPickTipBinding.inflate(inflater, container, false);

        TipDataModel tipDataModel = getContract().getTipDataModel();
        CompletedSaleData completedSaleData = tipDataModel.getCompletedSaleData();
        TippableStaff staff = completedSaleData.getNextUntippedStaff();

        // Shows the position among the untipped staff, e.g. index 2 with 3 untipped staff gives "2
        // of 3" through the tip_index_label format.
        binding.tipIndexForMultipleTips.setText(getString(R.string.tip_index_label, tipDataModel.getTipIndex(), completedSaleData.getNumUntippedStaff()));

        tipEligibleBalance = staff.getEligibleBalance();
        binding.primaryText.setText(NumberUtils.convertValueToCurrencyFormat(tipEligibleBalance));

        // Throws IllegalArgumentException if this staff id is not among the config's tippable
        // staff.
        ExpressStaffUser expressStaffUser = getExpressStaffUser(staff.getStaffId());

        binding.staffNameView.setText(expressStaffUser.getName());

        UserPhotoController.setStaff(binding.staffPhotoView, expressStaffUser);

        // Both fields start at 0 before the watchers are attached below, so these writes trigger
        // no conversion.
        binding.tipPercentEdittext.setText(String.valueOf(0));
        binding.tipAmountEdittext.setText(String.valueOf(0));

        // When the index equals the untipped count, this is the last person, e.g. 3 of 3, so the
        // button reads Done; otherwise it reads Next tip.
        if(tipDataModel.getTipIndex() == completedSaleData.getNumUntippedStaff()) {
            binding.bottomButton.setButtonText(getString(R.string.done));
        } else {
            binding.bottomButton.setButtonText(getString(R.string.next_tip));
        }

        binding.bottomButton.setOnClickListener(view -> onBottomButtonClick());

        binding.tipPercentEdittext.addTextChangedListener(percentTextWatcher);
        binding.tipAmountEdittext.addTextChangedListener(amountTextWatcher);

        return binding.getRoot();
    }

    /**
     * Linear search that compares the id string with the decimal form of each config user's
     * numeric id, e.g. "42" matches id 42.
     */
    private static ExpressStaffUser getExpressStaffUser(String staffId) {
        for(ExpressStaffUser expressStaffUser : ((MBOConfig) SDKMBOConfigProvider.getInstance()).getTippableStaff()) {
            if(staffId.equals(Long.toString(expressStaffUser.getStaffUser().getId()))) {
                return expressStaffUser;
            }
        }
        throw new IllegalArgumentException("Staff ID not found in config. id=" + staffId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * A change in the amount field rewrites the percent field. The percent field's own watcher is
     * handed to setEditTextViewOnce along with it, because the two watchers write into each
     * other's fields.
     */
    private TextWatcher amountTextWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable editable) {
            String value = binding.tipAmountEdittext.getText().toString();
            String percent = NumberUtils.convertAmountStringToPercentString(value, tipEligibleBalance);
            ExpressViewUtils.setEditTextViewOnce(binding.tipPercentEdittext, percentTextWatcher, percent);
        }
    };

    /**
     * The mirror of amountTextWatcher: a change in percent rewrites the amount field, handing over
     * the amount field's watcher.
     */
    private TextWatcher percentTextWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable editable) {
            String value = binding.tipPercentEdittext.getText().toString();
            String amount = NumberUtils.convertPercentStringToAmountString(value, tipEligibleBalance);
            ExpressViewUtils.setEditTextViewOnce(binding.tipAmountEdittext, amountTextWatcher, amount);
        }
    };

    private void onBottomButtonClick() {

        // Shows the loading state before handing off; only enableBottomButton clears it.
        binding.bottomButton.setButtonLoading(true);

        BigDecimal amount = new BigDecimal(binding.tipAmountEdittext.getRawValue());

        // The raw value is taken in the currency's smallest unit, e.g. raw 1250 with a 2-digit
        // currency becomes 12.50.
        amount = amount.movePointLeft(binding.tipAmountEdittext.getCurrency().getDefaultFractionDigits());

        getContract().pickTip(amount);
    }

    public void enableBottomButton() {
        binding.bottomButton.setButtonLoading(false);
    }

    @Override
    public BigDecimal getTipEligibleBalance() {
        return getContract().getTipDataModel().getCompletedSaleData().getNextUntippedStaff().getEligibleBalance();
    }

    @Override
    public void onNoTipClicked() {
        // no action
    }

    @Override
    public void onAmountChosen(BigDecimal amount) {
        // toPlainString avoids exponent notation, e.g. 1E+1 is written as "10". Setting the text
        // fires amountTextWatcher, which updates the percent.
        binding.tipAmountEdittext.setText(amount.toPlainString());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Sets the title on attach, after super, when getActivity returns the host.
        getActivity().setTitle(R.string.add_tip);
    }

    public interface PickTips {
        void pickTip(BigDecimal amount);
        TipDataModel getTipDataModel();
    }

}
