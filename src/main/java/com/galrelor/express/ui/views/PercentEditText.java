package com.galrelor.express.ui.views;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.Locale;

/**
 * Edit field for a percent, the counterpart of CurrencyEditText. PercentTextWatcher rewrites the
 * shown text on every edit and keeps the whole percent typed.
 */
public class PercentEditText extends AppCompatEditText {

    private PercentTextWatcher textWatcher;
    private boolean allowNegativeValues;
    private final Locale locale;

    /**
     * For example, "12.7" stores 12.
     */
    private long valueInLowestPercentage;

    public PercentEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        locale = Locale.getDefault();
        allowNegativeValues = false;
        valueInLowestPercentage = 0;

        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        textWatcher = new PercentTextWatcher(this, Locale.US);
        addTextChangedListener(textWatcher);
    }

    public boolean areNegativeValuesAllowed() {
        return allowNegativeValues;
    }

    public void setAllowNegativeValues(boolean flag) {
        this.allowNegativeValues = flag;
    }

    /**
     * The locale the percent is shown in.
     */
    public Locale getLocale() {
        return locale;
    }

    public long getRawValue() {
        return valueInLowestPercentage;
    }

    protected void setValueInLowestPrecentage(long value) {
        valueInLowestPercentage = value;
    }
}
