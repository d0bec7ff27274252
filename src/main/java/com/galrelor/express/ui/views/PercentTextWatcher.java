package com.galrelor.express.ui.views;

import platform.PercentFormatter;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.Locale;

/**
 * Formats the text of a {@link PercentEditText} as a percent while it is typed.
 */
class PercentTextWatcher implements TextWatcher {
    final int maxInputLength = 15;
    final int minDigitCount = 1;
    private boolean isUpdatingText;
    private String lastText;
    private PercentEditText editText;
    private Locale formatLocale;

    public PercentTextWatcher(PercentEditText editText, Locale formatLocale) {
        this.editText = editText;
        lastText = "";
        this.isUpdatingText = false;
        this.formatLocale = formatLocale;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // setText below fires this method again. That nested call only clears the flag, so each
        // edit is formatted once instead of looping.
        if (isUpdatingText == false) {
            //forces only one instance of this logic to run at a time
            isUpdatingText = true;

            String string = s.toString();
            String regex;

            /* Build regex to keep '.' and optionally '-', based on the level of support
            specified by the edit text. */
            regex = editText.areNegativeValuesAllowed() ? "[^0-9.\\-]" : "[^0-9.]";

            //strip everything except digits and "." (and "-" when allowed) from this string
            String working = string.replaceAll(regex, "");

            // Parses only non-empty input under 15 characters that is not a lone minus sign.
            // longValue drops the fraction, so "12.7" stores 12.
            if (!working.equals("") && working.length() < maxInputLength && !working.equals("-")) {
                long number = Double.valueOf(working).longValue();
                editText.setValueInLowestPrecentage(number);
            }
            String formatted = "";

            // If the formatter rejects the input, the last good text is restored.
            try {
                formatted = PercentFormatter.formatPercentWithFallback(working, this.editText.getLocale(), this.formatLocale);
            } catch (IllegalArgumentException e) {
                formatted = lastText;
            }

            editText.setText(formatted);
            lastText = formatted;

            int cursorPos = editText.getText().length();

            /*
            The cursor goes to the end of the text, but if the formatted
            text starts with a digit it goes before the last character.
             */
            if (formatted.length() > 0 && Character.isDigit(formatted.charAt(0))) {
                cursorPos--;
            }

            editText.setSelection(cursorPos);
        } else {
            isUpdatingText = false;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
