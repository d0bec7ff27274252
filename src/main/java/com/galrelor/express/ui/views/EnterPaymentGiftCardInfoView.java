/*
 * Builds the gift-card payment form, where the card number may also have to be typed a second time
 * into a re-entry field. The constructors inflate the bound layout into this view, create an
 * EnterGiftCardViewModel tied to it and wire up the field listeners. After each edit, the view
 * model is told which fields to check again. The keyboard's action keys either move focus from the
 * first number field to the re-entry field or close the keyboard. The public methods let callers
 * read both numbers and show the result of a balance check: a loader, the colored balance, field
 * errors or snackbars.
 */
package com.galrelor.express.ui.views;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;

import androidx.core.content.ContextCompat;

import com.galrelor.android.api.sales.util.PaymentUtils;
import com.galrelor.android.util.TaskCallback;
import com.galrelor.express.R;
import com.galrelor.express.databinding.ViewEnterPaymentGiftcardInfoBinding;
import com.galrelor.express.ui.misc.SnackbarUtils;
import com.galrelor.express.ui.viewmodels.EnterGiftCardViewModel;
import com.galrelor.express.util.ExpressViewUtils;
import com.galrelor.express.util.TextWatcherAdapter;
import com.galrelor.express.util.Utilities;

import java.util.Locale;

public class EnterPaymentGiftCardInfoView extends EnterPaymentInfoView<EnterGiftCardViewModel> {
    private EnterGiftCardViewModel viewModel;
    private ViewEnterPaymentGiftcardInfoBinding dataBinding;


    public EnterPaymentGiftCardInfoView(Context context) {
        super(context);
        initView(context);
    }

    public EnterGiftCardViewModel getViewModel() {
        return viewModel;
    }

    public EnterPaymentGiftCardInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EnterPaymentGiftCardInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public EnterPaymentGiftCardInfoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        dataBinding = ViewEnterPaymentGiftcardInfoBinding.inflate(layoutInflater, this, true);
        viewModel = new EnterGiftCardViewModel(this);
        dataBinding.setViewModel(viewModel);

        setUpListeners();
    }


    private void setUpListeners() {
        // Editing the first number notifies the view model about both layouts, because whether the
        // re-entry matches depends on both values. These watchers run after the edit, not before
        // it as in the other forms.
        dataBinding.paymentCardNumberEditText.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                viewModel.onTextChanged(dataBinding.paymentCardNumberLayout);
                viewModel.onTextChanged(dataBinding.paymentReentryCardNumberLayout);
            }
        });

        dataBinding.paymentReentryCardNumberEditText.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                viewModel.onTextChanged(dataBinding.paymentReentryCardNumberLayout);
            }
        });

        ExpressViewUtils.attachSafeEditTextActionListener(dataBinding.paymentCardNumberEditText, new TaskCallback() {
            @Override
            public void onTaskComplete(Object o) {
                // When the re-entry field is GONE, Next on the first field ends input and closes
                // the keyboard instead of moving focus to a field that is not shown.
                if (dataBinding.paymentReentryCardNumberLayout.getVisibility() == GONE) {
                    Utilities.hideSoftKeyboard(dataBinding.paymentCardNumberEditText);
                } else {
                    dataBinding.paymentReentryCardNumberEditText.requestFocus();
                }
            }
        }, EditorInfo.IME_ACTION_NEXT);

        // Done on the re-entry field is its last step, so it only closes the keyboard.
        ExpressViewUtils.attachSafeEditTextActionListener(dataBinding.paymentReentryCardNumberEditText, new TaskCallback() {
            @Override
            public void onTaskComplete(Object o) {
                Utilities.hideSoftKeyboard(dataBinding.paymentReentryCardNumberEditText);
            }
        }, EditorInfo.IME_ACTION_DONE);
    }

    public void enableCheckBalance(boolean isEnabled) {
        dataBinding.checkBalanceButton.setEnabled(isEnabled);
    }

    public String getEnteredCardNumber() {
        return dataBinding.paymentCardNumberEditText.getText().toString();
    }

    public String getReenteredCardNumber() {
        return dataBinding.paymentReentryCardNumberEditText.getText().toString();
    }

    public void hideGiftCardBalance() {
        dataBinding.giftCardBalance.setVisibility(GONE);
    }

    public void hideKeyboard() {
        // Hides the keyboard for whichever view inside this form currently holds focus.
        Utilities.hideSoftKeyboard(dataBinding.getRoot().findFocus());
    }

    public void showGiftCardBalance(Float balance) {
        // color the amount
        int balanceColor = ContextCompat.getColor(getContext(), R.color.colorPositiveCurrency);

        // The balance is formatted in the default locale and inserted into the resource string, so
        // the shown amount matches what indexOf searches for below.
        String formattedAmount = PaymentUtils.getFormattedCurrency(balance, Locale.getDefault(), true);
        String giftCardBalanceText = getResources().getString(R.string.displayed_gift_card_balance, formattedAmount);

        SpannableStringBuilder str = new SpannableStringBuilder(giftCardBalanceText);

        // Colors only the amount. If it starts at index 9 and is 6 characters long, the span
        // covers 9 to 15. SPAN_INCLUSIVE_INCLUSIVE means text inserted at either edge also takes
        // the color.
        int index = giftCardBalanceText.indexOf(formattedAmount);
        str.setSpan(new ForegroundColorSpan(balanceColor), index, index + formattedAmount.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        
        dataBinding.giftCardBalance.setText(str);
        dataBinding.giftCardBalance.setVisibility(VISIBLE);
    }

    public void showGiftCardNoBalanceSnackbar() {
        SnackbarUtils.showSnackbar(this, getContext().getString(R.string.gift_card_no_money_left_error_message));
    }

    public void showInvalidGiftCard() {
        showError(dataBinding.paymentCardNumberLayout, R.string.invalid_gift_card);
    }

    public void showInvalidGiftCardSnackbar() {
        SnackbarUtils.showSnackbar(this, getContext().getString(R.string.gift_card_number_not_recognized));
    }

    public void showInvalidReentry() {
        showError(dataBinding.paymentReentryCardNumberLayout, R.string.gift_card_mismatch);
    }

    public void showLoading() {
        dataBinding.loader.setVisibility(VISIBLE);
    }
}
