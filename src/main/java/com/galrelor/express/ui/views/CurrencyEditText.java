/*
 * An EditText for money that keeps the amount as a long count of the currency's smallest unit and
 * returns it raw or as a scaled BigDecimal. The constructor sets the currency, a numeric input
 * type and a CurrencyTextWatcher, which reformats each edit and passes parsed digits back through
 * setValueInLowestDenom. Layout attributes are applied last. A hint given in the layout takes
 * precedence over the default currency-symbol hint.
 */
package com.galrelor.express.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.galrelor.express.R;
import com.galrelor.lumber.Lumber;
import com.galrelor.lumber.breadcrumb.BreadcrumbLog;
import com.galrelor.mbbizsdk.util.NumberUtils;

import java.math.BigDecimal;
import java.util.Currency;

import org.jetbrains.annotations.NotNull;

public class CurrencyEditText extends AppCompatEditText {

    private Currency currency;
    private CurrencyTextWatcher textWatcher;

    private boolean defaultHintEnabled;
    private boolean allowNegativeValues;

    private long valueInLowestDenom;

    public CurrencyEditText(Context context, AttributeSet attrs) {
        super(context,attrs);

        currency = NumberUtils.getCurrency();
        defaultHintEnabled = true;
        allowNegativeValues = false;
        valueInLowestDenom = 0;

        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        // This must run after currency is assigned, because the watcher's constructor calls
        // getCurrency() to size its fraction divisor.
        init();
        processAttributes(context,attrs);
    }

    //region Initial configuration
    private void init(){
        initCurrency();
        initCurrencyTextWatcher();
    }

    private void initCurrency(){
        this.currency = NumberUtils.getCurrency();
    }

    private void initCurrencyTextWatcher(){
        // Removing the old watcher stops repeated calls from stacking two watchers that would each
        // reformat the same edit.
        if(textWatcher!= null){
            removeTextChangedListener(textWatcher);
        }

        textWatcher = new CurrencyTextWatcher(this);
        addTextChangedListener(textWatcher);
    }

    /**
     * Process layout attributes
     * @param context
     * @param attrs
     */
    private void processAttributes(Context context, AttributeSet attrs){
        TypedArray arr;
        arr = context.obtainStyledAttributes(attrs, R.styleable.CurrencyEditText);
        // The super constructor has already applied any android:hint from the layout, so
        // configureHint can see it here.
        configureHint(arr.getBoolean(R.styleable.CurrencyEditText_defaultHintEnabled, true));
        setAllowNegativeValues(arr.getBoolean(R.styleable.CurrencyEditText_allowNegativeValues, false));

        arr.recycle();
    }
    //endregion

    //public configuration vals
    public boolean areNegativeValuesAllowed(){
        return allowNegativeValues;
    }

    public Currency getCurrency(){
        return currency;
    }

    public boolean getDefaultHintEnabled(){
        return defaultHintEnabled;
    }

    public long getRawValue(){
        return valueInLowestDenom;
    }

    @NotNull
    public BigDecimal getValue(){
        // Example: a raw value of 1234 in a currency with 2 fraction digits gives 12.34, and with
        // 0 digits it stays 1234.
        return new BigDecimal(valueInLowestDenom).movePointLeft(currency.getDefaultFractionDigits());
    }

    //region Configuration

    public void setAllowNegativeValues(boolean flag){
        this.allowNegativeValues = flag;
    }

    public void setDefaultHintEnabled(boolean defaultHintEnabled) {
        this.defaultHintEnabled = defaultHintEnabled;
    }

    /**
     * Attempts to enable the default hint, if not already set
     * @param shouldUseDefault
     */
    private void configureHint(boolean shouldUseDefault){
        // Any existing non-empty hint turns the default off, whatever shouldUseDefault says.
        if (hintAlreadySet()){
            setDefaultHintEnabled(false);
        }else{
            setDefaultHintEnabled(shouldUseDefault);

            if (getDefaultHintEnabled()){
                setHint(getDefaultHintValue());
                return;
            }

            // This is reached only when there is no hint and the default was declined, so the
            // field is left with no hint.
            Lumber.e(new BreadcrumbLog("configureHint: Default Hint disabled; ignoring request.",getClass().getSimpleName()));
        }
    }

    //endregion

    //region Internal Configuration
    protected void setValueInLowestDenom(Long value){
        // CurrencyTextWatcher calls this after each accepted edit. A null Long throws
        // NullPointerException when unboxed.
        valueInLowestDenom = value;
    }

    //endregion

    //region Hint Configuration
    private String getDefaultHintValue(){
        return currency.getSymbol();
    }

    private boolean hintAlreadySet(){
        // Both null and an empty string count as no hint.
        return getHint()!=null && !getHint().equals("");
    }

    //endregion
}
