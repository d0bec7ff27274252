/*
 * Converts a raw digit string in the currency's smallest unit to display text through NumberUtils.
 * For example, "1234" with 2 fraction digits becomes 12.34 before formatting.
 */
package com.galrelor.express.ui.views;

import com.galrelor.mbbizsdk.util.NumberUtils;

import java.util.Currency;

public final class CurrencyTextFormatter {

    static final int MAX_RAW_INPUT_LENGTH = 15;

    private CurrencyTextFormatter(){}


    public static String formatText(String val, Currency currency){
        String formatted;
        int conversionFactor;

        if(val.equals("-")){
            return val;
        }

        conversionFactor = (int)Math.pow(10, currency.getDefaultFractionDigits());

        // Non-numeric input also throws here, since NumberFormatException is an
        // IllegalArgumentException, so one catch covers every failure.
        if (val.equals("") || val.length()>= MAX_RAW_INPUT_LENGTH) {
            throw new IllegalArgumentException("Invalid amount of digits found (either zero or too many) in argument val");
        }
        else {
            formatted = NumberUtils.convertValueToCurrencyFormat(Double.parseDouble(val) / conversionFactor);
        }

        return formatted;
    }

}
