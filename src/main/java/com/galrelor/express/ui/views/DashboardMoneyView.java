/*
 * Shows a money figure that is bound once in the constructor. The currency symbol goes into its
 * own text view, the amount string is parsed and formatted by NumberUtils without a prefix, and
 * the initial text view is hidden.
 */
package com.galrelor.express.ui.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.galrelor.express.databinding.ViewDashboardDialogMoneyBinding;
import com.galrelor.mbbizsdk.util.NumberUtils;

public class DashboardMoneyView extends RelativeLayout {
    private Context mContext;
    private String mCurrencySymbol;
    private String mValue;
    private String mInitial;

    public DashboardMoneyView(Context context, String currencySymbol, String value, String initial) {
        super(context);
        this.mContext = context;
        this.mValue = value;
        this.mInitial = initial;
        this.mCurrencySymbol = currencySymbol;
        init();
    }

    private void init() {
        ViewDashboardDialogMoneyBinding binding = ViewDashboardDialogMoneyBinding.inflate(LayoutInflater.from(mContext), this, true);

        //Bind value amount
        binding.moneySign.setText(mCurrencySymbol);
        // The value must be numeric text: Double.parseDouble throws NumberFormatException on
        // anything else and NullPointerException on null, and neither is caught, so construction
        // fails.
        binding.value.setText(NumberUtils.convertToNumberFormatWithoutPrefix(Double.parseDouble(mValue), true));
        //Hide initial textbox
        binding.initial.setVisibility(View.GONE);
    }
}
