/*
 * Builds the credit-card payment form. The constructors inflate the bound layout into this view,
 * create an EnterCCViewModel tied to it, and add watchers to the name, number, expiration and CVV
 * fields. Each watcher tells the view model about an edit before it happens, so the model can
 * clear that field's error. The number watcher also reformats the digits and pads them with a hint
 * mask, and the expiration watcher inserts or removes the separator. Callers read entries through
 * the getters, parse the expiration into a Calendar, and mark bad fields through methods that call
 * the base class's showError.
 */
package com.galrelor.express.ui.views;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.apache.commons.lang3.time.FastDateFormat;
import com.galrelor.express.R;
import com.galrelor.express.databinding.ViewEnterPaymentCcInfoBinding;
import com.galrelor.express.ui.viewmodels.EnterCCViewModel;
import com.galrelor.express.util.TextWatcherAdapter;
import com.galrelor.express.util.cart.PaymentsUtils;
import com.galrelor.mbbizsdk.util.NumberUtils;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Locale;

public class EnterPaymentCCInfoView extends EnterPaymentInfoView<EnterCCViewModel> {

    /**
     * This one pattern has three uses: it is the parse pattern, the source of the " / " separator,
     * and, through its 7-character length, the input cap on the expiration field.
     */
    private static final String EXPIRATION_DATE_FORMAT = "MM / yy";
    /**
     * These fields are static, so every instance shares both hint masks. Each new view overwrites
     * them with strings from its own context.
     */
    private static String hintString;
    private static String amexHintString;

    private EnterCCViewModel viewModel;
    private ViewEnterPaymentCcInfoBinding dataBinding;

    public EnterPaymentCCInfoView(Context context) {
        super(context);
        initView(context);
    }

    public EnterCCViewModel getViewModel() {
        return viewModel;
    }

    public EnterPaymentCCInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EnterPaymentCCInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public EnterPaymentCCInfoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        dataBinding = ViewEnterPaymentCcInfoBinding.inflate(layoutInflater, this, true);
        viewModel = new EnterCCViewModel(this);
        dataBinding.setViewModel(viewModel);

        hintString = context.getString(R.string.credit_card_number_hint);
        amexHintString = context.getString(R.string.amex_credit_card_number_hint);
        
        // When the CVV field is not visible at setup, the expiration field is widened to
        // MATCH_PARENT, so it takes the whole row.
        if (dataBinding.paymentCvvLayout.getVisibility() != VISIBLE) {
            ViewGroup.LayoutParams params = dataBinding.paymentExpirationLayout.getLayoutParams();
            params.width = LayoutParams.MATCH_PARENT;
            dataBinding.paymentExpirationLayout.setLayoutParams(params);
        }
        setTextWatchers();
    }

    private void setTextWatchers() {
        dataBinding.paymentUserNameEditText.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                viewModel.onTextChanged(dataBinding.paymentUserNameLayout);
            }
        });

        dataBinding.paymentNumberEditText.addTextChangedListener(new TextWatcherAdapter() {

            // Rewrites the whole field on every edit. It strips non-digits, formats the digits in
            // one of two ways chosen by PaymentsUtils.isAmex, then appends the matching hint from
            // the same position, so the mask fills from the left. For example, a 5-character
            // formatted value gets the hint's characters from index 5 onward. The watcher removes
            // itself first so that its own setText does not call it again, and adds itself back at
            // the end.
            @Override
            public void afterTextChanged(Editable s) {
                //Using format mask.
                dataBinding.paymentNumberEditText.removeTextChangedListener(this);
                dataBinding.paymentNumberEditText.setTypeface(Typeface.MONOSPACE);
                String value = NumberUtils.removeNonNumberCharacters(s.toString());

                String processedString;
                int lengthOfProcessedString;

                if (PaymentsUtils.isAmex(value)) {
                    processedString = PaymentsUtils.cardFormat(value, true);
                    lengthOfProcessedString = processedString.length();

                    if (lengthOfProcessedString < amexHintString.length()) {
                        processedString += amexHintString.substring(lengthOfProcessedString);
                    }
                } else {
                    processedString = PaymentsUtils.cardFormat(value, false);
                    lengthOfProcessedString = processedString.length();

                    if (lengthOfProcessedString < hintString.length()) {
                        processedString += hintString.substring(lengthOfProcessedString);
                    }
                }
                
                dataBinding.paymentNumberEditText.setText(processedString);
                // Puts the caret right after the formatted digits, so the next keystroke lands
                // before the padded hint characters.
                dataBinding.paymentNumberEditText.setSelection(lengthOfProcessedString);
                dataBinding.paymentNumberEditText.addTextChangedListener(this);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                viewModel.onTextChanged(dataBinding.paymentNumberLayout);
            }
        });

        // Caps the expiration field at 7 characters, the length of "MM / yy". The cap is added
        // after any filters the field already has.
        addFilter(dataBinding.paymentExpirationEditText, new InputFilter.LengthFilter(EXPIRATION_DATE_FORMAT.length()));
        dataBinding.paymentExpirationEditText.addTextChangedListener(new TextWatcherAdapter() {
            // suffix is " / " (characters 2 to 4 of the pattern), so maxLength is 5, the length of
            // "MM / ".
            private final String suffix = EXPIRATION_DATE_FORMAT.substring(2, 5);
            private final int separatorIndex = 2;
            private final int maxLength = separatorIndex + suffix.length();

            @Override
            public void afterTextChanged(Editable s) {
                // Typing a second month digit, as in "12", appends the suffix and gives "12 / ".
                // That append calls this watcher again with length 5, which matches neither
                // branch. A length of 3 or 4 means the user deleted into the separator, so
                // everything after the first character is removed: "12 /" becomes "1".
                if (s.length() == separatorIndex) {
                    s.append(suffix);
                } else if (s.length() > separatorIndex &&
                        s.length() < maxLength) {
                    s.delete(1, s.length());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                viewModel.onTextChanged(dataBinding.paymentExpirationLayout);
            }
        });

        dataBinding.paymentCvvEditText.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                viewModel.onTextChanged(dataBinding.paymentCvvLayout);
            }
        });
    }

    public String getEnteredCardHolder() {
        return dataBinding.paymentUserNameEditText.getText().toString();
    }

    /**
     * Returns the text exactly as shown, including formatting and any padded hint characters.
     */
    public String getEnteredCardNumber() {
        return dataBinding.paymentNumberEditText.getText().toString();
    }

    public String getEnteredCvv() {
        return dataBinding.paymentCvvEditText.getText().toString();
    }

    /**
     * Throws ParseException when the text does not match "MM / yy" in the default locale, for
     * example a half-typed "1". The returned Calendar carries the parsed month and year.
     */
    public Calendar getEnteredExpiration() throws ParseException {
        Calendar cal = Calendar.getInstance();
        cal.setTime(FastDateFormat.getInstance(EXPIRATION_DATE_FORMAT, Locale.getDefault()).parse(dataBinding.paymentExpirationEditText.getText().toString()));
        return cal;
    }


    public void showCardNumberError() {
        showError(dataBinding.paymentNumberLayout, R.string.invalid_card_number);
    }

    public void showCvvError() {
        showError(dataBinding.paymentCvvLayout, R.string.invalid_cvv);
    }

    public void showExpirationDateError() {
        showError(dataBinding.paymentExpirationLayout, R.string.invalid_expiration_date);
    }

    public void showUserNameError() {
        showError(dataBinding.paymentUserNameLayout, R.string.invalid_name);
    }



}
