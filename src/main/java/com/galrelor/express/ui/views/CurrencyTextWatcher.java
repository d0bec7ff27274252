package com.galrelor.express.ui.views;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Applies locale-aware formatting to a Currency Edit Text Field, and enables other helper accessors
 */
class CurrencyTextWatcher implements TextWatcher {

    final int decimalPlaces = 2;
    final int maxInputLength = 15; //consider defining a constant

    private final CurrencyEditText editText; //the view which holds this textwatcher
    double fractionDivisor;

    private String lastFormattedText; //used in recovery

    private boolean isUpdatingText;

    public CurrencyTextWatcher(CurrencyEditText editText){
        this.editText = editText;

        lastFormattedText = "";
        isUpdatingText = false;

        fractionDivisor = (int)Math.pow(10,editText.getCurrency().getDefaultFractionDigits());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        //avoid a callback loop
        if (isUpdatingText){
            isUpdatingText = false;
            return;
        }

        isUpdatingText = true;

        String formatted;
        long rawValue;
        // Strips the symbol and separators, so "$12.34" becomes "1234", read as smallest units.
        String returnFiltered = s.toString().replaceAll(
                editText.areNegativeValuesAllowed() ?
                        "[^0-9/-]" // keep the -
                        :
                        "[^0-9]",  //don't keep the -
                ""
        );

        // The stored value is left unchanged for empty input, a lone "-", a "-" after the first
        // character or 15 or more characters. Fewer than 15 digits always fits in a long.
        if(!returnFiltered.equals("")&&returnFiltered.length()<maxInputLength&& !returnFiltered.equals("-")&& returnFiltered.lastIndexOf('-')<=0){
             rawValue = Long.valueOf(returnFiltered);
             editText.setValueInLowestDenom(rawValue);
        }

        try {

            formatted = CurrencyTextFormatter.formatText(returnFiltered,editText.getCurrency());
        }
        catch (IllegalArgumentException e){
            // Rejected input reverts to the last accepted text, which starts as "".
            formatted = lastFormattedText;
        }

        editText.setText(formatted);
        lastFormattedText = formatted;

        // The cursor goes to the end of the new text.
        int pos = editText.getText().length();

        //don't move the cursor into the currency symbol
        if (formatted.length()>0 && Character.isDigit(formatted.charAt(0))){
            pos = pos - 2;
        }
        editText.setSelection(pos);
    }
}
