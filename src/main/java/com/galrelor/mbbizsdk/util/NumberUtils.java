/*
 * Formats and parses money and percentages through three static formats that every caller shares,
 * and converts between amounts and percentages with BigDecimal. setCurrency,
 * resetCurrencyToDefault, setDecimalFormatSymbol and resetDecimalFormatSymbol change those formats
 * in place, so later format or parse calls follow the last currency and locale set. Strings are
 * parsed by parseStringToBigDecimal, which tries the currency format first and then falls back to
 * reading only digits. Negative amounts appear in parentheses in one of two ways: the main
 * format's negative pattern is patched, or the absolute value is formatted through a second format
 * whose positive pattern holds the parentheses.
 */
package com.galrelor.mbbizsdk.util;

import platform.PercentFormatter;

import android.widget.TextView;

import com.google.common.base.Strings;
import com.galrelor.express.ExpressApplication;
import com.galrelor.express.R;
import com.galrelor.lumber.Lumber;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Currency;
import java.util.Locale;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.galrelor.lumber.breadcrumb.BreadcrumbError;

public class NumberUtils {

    private static final String NEGATIVE_PREFIX = "(";

    private static final String NEGATIVE_SUFFIX = ")";

    /**
     * Every formatting and parsing call shares this format. getCurrencyNumberFormat rewrites its
     * negative prefix and suffix when it is used, so its negative pattern is different before and
     * after the first such call.
     */
    private static DecimalFormat currencyNumberFormat = (DecimalFormat) NumberFormat.getCurrencyInstance();

    /**
     * This format only ever receives non-negative values. setCurrency and resetCurrencyToDefault
     * wrap its positive pattern in parentheses, and until one of them runs it uses the plain
     * locale pattern.
     */
    private static DecimalFormat negativeCurrencyNumberFormat = (DecimalFormat) NumberFormat.getCurrencyInstance();

    private static NumberFormat percentNumberFormat = NumberFormat.getPercentInstance();

    /**
     * This is the scale kept by the percent quotients and by the percent-to-amount path.
     */
    private static final int CURRENCY_MAX_DECIMAL_PLACES = 4;

    private static final BigDecimal PERCENT_PER_FRACTION = new BigDecimal(100);

    public static String convertAmountStringToPercentString(String amountString, BigDecimal percentTO, int quantity) {
        // toPlainString keeps the four-place quotient out of exponent notation, so 25.0000 stays
        // "25.0000".
        return convertAmountStringToPercentBigDecimal(amountString, percentTO, quantity).toPlainString();
    }

    public static String convertPercentStringToAmountString(String percentString, BigDecimal percentTO, int quantity) {
        // The result is rounded to two places with the default locale's decimal separator and no
        // currency symbol. For example, percentTO 10.00, quantity 2 and "15" give 3.0000, which
        // prints as "3.00".
        return String.format(Locale.getDefault(), "%.2f", convertPercentStringToAmountBigDecimal(percentString, percentTO, quantity));
    }

    public static String convertValueToCurrencyFormat(int value) {
        return getCurrencyNumberFormat().format(value);
    }
    public static String convertValueToNegativeCurrencyFormat(int value) {
        // The absolute value goes through the parenthesized positive pattern, so -5 and 5 both
        // print with the symbol inside parentheses, such as "($5.00)" for US dollars.
        return getCurrencyNumberFormatForceNegative().format(Math.abs(value));
    }
    /**
     * Negative values get the negative currency color. A regularColor of 0 leaves the current text
     * color as it is, and any other value is used as a color resource id.
     */
    public static void setCurrencyTextViewColor(@NotNull TextView textView, int value, int regularColor) {
        if (value < 0) {
            textView.setTextColor(ExpressApplication.get().getResources().getColor(R.color.colorNegativeCurrency));
        } else if (regularColor != 0) {
            textView.setTextColor(ExpressApplication.get().getResources().getColor(regularColor));
        }
    }

    public static String convertAmountStringToPercentString(String amountString, BigDecimal percentTO) {
        return PercentFormatter.formatPercent(
                convertAmountStringToPercent(amountString, percentTO).toString(),
                Locale.getDefault());
    }

    public static String convertPercentStringToAmountString(String percentString, BigDecimal percentTO) {
        // The unrounded amount goes to the currency formatter, which shows it with the currency's
        // own number of decimal places.
        return convertValueToCurrencyFormat(convertPercentStringToAmount(percentString, percentTO));
    }

    public static String convertValueToCurrencyFormat(float value) {
        return getCurrencyNumberFormat().format(value);
    }
    public static String convertValueToNegativeCurrencyFormat(float value) {
        return getCurrencyNumberFormatForceNegative().format(Math.abs(value));
    }

    public static String convertValueToCurrencyFormat(double value) {
        return getCurrencyNumberFormat().format(value);
    }
    public static String convertValueToNegativeCurrencyFormat(double value) {
        return getCurrencyNumberFormatForceNegative().format(Math.abs(value));
    }

    public static void setCurrencyTextViewColor(@NotNull TextView textView, float value, int regularColor) {
        if (value < 0) {
            textView.setTextColor(ExpressApplication.get().getResources().getColor(R.color.colorNegativeCurrency));
        } else if (regularColor != 0) {
            textView.setTextColor(ExpressApplication.get().getResources().getColor(regularColor));
        }
    }

    public static String convertValueToCurrencyFormat(BigDecimal value) {
        return getCurrencyNumberFormat().format(value);
    }

    public static String convertValueToNegativeCurrencyFormat(BigDecimal value) {
        return getCurrencyNumberFormatForceNegative().format(value.abs());
    }

    public static void setCurrencyTextViewColor(@NotNull TextView textView, double value, int regularColor) {
        if (value < 0) {
            textView.setTextColor(ExpressApplication.get().getResources().getColor(R.color.colorNegativeCurrency));
        } else if (regularColor != 0) {
            textView.setTextColor(ExpressApplication.get().getResources().getColor(regularColor));
        }
    }

    /**
     * compareTo ignores scale, so 0.00 counts as non-negative, the same as 0.
     */
    public static void setCurrencyTextViewColor(@NotNull TextView textView, @NotNull BigDecimal value, int regularColor) {
        int compValue = value.compareTo(BigDecimal.ZERO);
        if (compValue < 0) {
            textView.setTextColor(ExpressApplication.get().getResources().getColor(R.color.colorNegativeCurrency));
        } else if (regularColor != 0) {
            textView.setTextColor(ExpressApplication.get().getResources().getColor(regularColor));
        }
    }

    public static BigDecimal convertAmountStringToPercent(String amountString, BigDecimal percentTO) {
        // compareTo is used instead of equals, so a zero of any scale, such as 0.00, also returns
        // zero instead of reaching the division.
        if (BigDecimal.ZERO.compareTo(percentTO) == 0) {
            return BigDecimal.ZERO;
        }

        BigDecimal amount = convertStringToBigDecimal(amountString);
        // The amount is multiplied by 100 before dividing, and the quotient is rounded once to a
        // whole percent. "1.00" / 3 gives 100.00 / 3, then 33. For a currency with no fraction
        // digits, 1 / 2 gives 100 / 2, then 50.
        return amount.multiply(PERCENT_PER_FRACTION)
                .divide(percentTO, 0, RoundingMode.HALF_UP);
    }

    public static BigDecimal convertAmountStringToPercentBigDecimal(String amountString, BigDecimal percentTO, int quantity) {
        // A zero quantity or a zero per-unit value would make the divisor zero, so either one
        // returns zero before dividing.
        if (quantity == 0 || (percentTO.signum() == 0))
            return BigDecimal.ZERO;

        BigDecimal amount = convertStringToBigDecimal(amountString);
        BigDecimal percentDivisor = percentTO.multiply(BigDecimal.valueOf(quantity));
        // The amount is multiplied by 100 first and the quotient keeps four decimal places.
        // "5.00" / (10 × 2) gives 25.0000. "1.00" / 3 gives 33.3333.
        return amount.multiply(BigDecimal.valueOf(100))
                .divide(percentDivisor, CURRENCY_MAX_DECIMAL_PLACES, RoundingMode.HALF_EVEN);
    }

    public static BigDecimal convertDoubleToBigDecimal(double value){
        // BigDecimal.valueOf works from the double's shortest decimal string, so 2.675 stays 2.675
        // and then rounds half-even to 2.68 for a two-digit currency.
        return BigDecimal.valueOf(value).setScale(getCurrency().getDefaultFractionDigits(), RoundingMode.HALF_EVEN);
    }

    public static BigDecimal convertPercentStringToAmount(String percentString, BigDecimal percentTO) {
        // The percent is read at the currency's scale, raised to four places without rounding,
        // divided by 100 keeping those four places, and then multiplied by the base. For "12.5"
        // with a two-digit currency this gives 12.50, 12.5000 and 0.1250; with percentTO 40.00 the
        // amount is 5.000000.
        return convertPercentStringToBigDecimal(percentString)
                .setScale(CURRENCY_MAX_DECIMAL_PLACES, RoundingMode.UNNECESSARY)
                .divide(PERCENT_PER_FRACTION, RoundingMode.HALF_UP)
                .multiply(percentTO);
    }

    public static BigDecimal convertPercentStringToAmountBigDecimal(String percentString, BigDecimal percentTO, int quantity) {
        // Multiplying before dividing means the single division by 100 keeps the scale of the full
        // product. For example, 10.00 × 2 × 15.00 is 300.0000, and dividing by 100 gives 3.0000.
        return percentTO.multiply(BigDecimal.valueOf(quantity))
                .multiply(convertPercentStringToBigDecimal(percentString))
                .divide(BigDecimal.valueOf(100), RoundingMode.HALF_EVEN);
    }

    /**
     * The input is reduced to its digits and decimal points. A null, empty or digit-free string
     * returns zero.
     */
    public static BigDecimal convertPercentStringToBigDecimal(String percentString) {
        // Signs, percent marks and grouping separators are all dropped, so "-12.5%" reads as 12.5,
        // and a string holding only "%" becomes empty.
        percentString = Strings.isNullOrEmpty(percentString) ? "" : percentString.replaceAll("[^0-9.]", "");
        if (!Strings.isNullOrEmpty(percentString)) {
            // The scale follows the active currency: "12.5" becomes 12.50 for a two-digit
            // currency, and HALF_EVEN makes it 12 for a currency with no fraction digits.
            return new BigDecimal(percentString).setScale(getCurrency().getDefaultFractionDigits(), RoundingMode.HALF_EVEN);
        }
        return BigDecimal.ZERO;
    }

    public static BigDecimal convertStringToBigDecimal(String amountString) {
        return parseStringToBigDecimal(amountString);
    }

    public static String convertToNumberFormatWithoutPrefix(double value, boolean displayDecimal) {
        // The method works on a clone, so clearing the prefix leaves the shared format unchanged.
        // The clone keeps the shared negative pattern, so negative output depends on whether
        // getCurrencyNumberFormat has already run.
        DecimalFormat df = (DecimalFormat) currencyNumberFormat.clone();
        // Clearing the positive prefix removes the currency symbol, but only for zero and positive
        // values.
        df.setPositivePrefix("");
        if (!displayDecimal) {
            // With no fraction digits, DecimalFormat rounds half-even, so 12.5 prints as "12" and
            // 13.5 prints as "14".
            df.setMaximumFractionDigits(0);
        }
        return df.format(value);
    }

    public static String convertValueToPercentFormat(double value) {
        // The percent format multiplies by 100, so 0.25 prints as "25%".
        return percentNumberFormat.format(value);
    }

    public static Currency getCurrency() {
        return currencyNumberFormat.getCurrency();
    }

    private static DecimalFormat getCurrencyNumberFormat() {
        String negativePrefix = currencyNumberFormat.getNegativePrefix();
        // After the first call the prefix no longer contains "-", so later calls leave it
        // unchanged. A prefix such as "-$" becomes "($", and -5 then formats as "($5.00)".
        currencyNumberFormat.setNegativePrefix(negativePrefix.replace("-", NEGATIVE_PREFIX));
        currencyNumberFormat.setNegativeSuffix(NEGATIVE_SUFFIX);
        return currencyNumberFormat;
    }
    private static DecimalFormat getCurrencyNumberFormatForceNegative(){
        return negativeCurrencyNumberFormat;
    }

    public static BigDecimal parseStringToBigDecimal(@Nullable String value) {
        if (value == null || value.isEmpty()) {
            return BigDecimal.ZERO;
        }

        try {
            // return currencyNumberFormat value if conversion of numberFormat is successful
            String parsedString = Objects.requireNonNull(currencyNumberFormat.parse(value)).toString();
            // Going through the number's string keeps the parsed digits. The result is then set to
            // the currency's scale, so 12.345 becomes 12.34 with HALF_EVEN and a whole "$5"
            // becomes 5.00.
            return new BigDecimal(parsedString)
                    .setScale(getCurrency().getDefaultFractionDigits(), RoundingMode.HALF_EVEN);
        } catch (ParseException | NullPointerException pe) {
            // report the issue and fall back to regex parsing
            RuntimeException exception = new RuntimeException(String.format("Unable to parse: %s with currency: %s", value, getCurrency().getCurrencyCode()), pe);
            // Every failed parse is logged before the fallback runs, even when the fallback then
            // reads the text without trouble.
            Lumber.e(new BreadcrumbError(exception));

            // Text without the expected prefix, such as "12.34", comes here and is returned as
            // 12.34 from its digits.
            return parseStringToBigDecimalUsingRegex(value);
        }
    }

    /**
     * Removes all non-number characters in the string and reads the digits in minor currency units.
     *
     * @return the parsed value, or zero if the digits do not form a number
     */
    private static BigDecimal parseStringToBigDecimalUsingRegex(String value) {
        value = removeNonNumberCharacters(value);
        try {
            // All digits are read as minor units, so "1,234.56" becomes 123456 and then 1234.56
            // for a two-digit currency. Input with no digits makes the constructor throw, and the
            // catch returns zero.
            return new BigDecimal(value).movePointLeft(getCurrency().getDefaultFractionDigits())
                    .setScale(getCurrency().getDefaultFractionDigits(), RoundingMode.HALF_EVEN);
        } catch (Exception e) {
            return BigDecimal.ZERO;
        }
    }

    /**
     * Use regex to get rid of everything but numbers
     */
    public static String removeNonNumberCharacters(String s) {
        // Null or empty input returns an empty string rather than null.
        if (!Strings.isNullOrEmpty(s))
            return s.replaceAll("[^0-9]", "");
        return "";
    }

    public static void resetCurrencyToDefault() {
        // This takes the currency of the default locale's country.
        Currency currencyCode = Currency.getInstance(Locale.getDefault());

        currencyNumberFormat.setCurrency(currencyCode);
        negativeCurrencyNumberFormat.setCurrency(currencyCode);
        percentNumberFormat.setCurrency(currencyCode);
        // Positive values now print as "(" + symbol + digits + ")", which is how
        // convertValueToNegativeCurrencyFormat shows its absolute values.
        negativeCurrencyNumberFormat.setPositivePrefix(NEGATIVE_PREFIX + currencyCode.getSymbol());
        negativeCurrencyNumberFormat.setPositiveSuffix(NEGATIVE_SUFFIX);


    }

    public static void resetDecimalFormatSymbol() {
        DecimalFormatSymbols dfs = DecimalFormatSymbols.getInstance(Locale.getDefault());
        currencyNumberFormat.setDecimalFormatSymbols(dfs);
        negativeCurrencyNumberFormat.setDecimalFormatSymbols(dfs);
    }

    public static void setCurrency(String currencyCodeString) {
        try {
            // An unknown or null code makes Currency.getInstance throw before any format changes.
            // The catch then restores the default locale's currency.
            Currency currencyCode = Currency.getInstance(currencyCodeString);
            currencyNumberFormat.setCurrency(currencyCode);
            negativeCurrencyNumberFormat.setCurrency(currencyCode);
            percentNumberFormat.setCurrency(currencyCode);
            negativeCurrencyNumberFormat.setPositivePrefix(NEGATIVE_PREFIX + currencyCode.getSymbol());
            negativeCurrencyNumberFormat.setPositiveSuffix(NEGATIVE_SUFFIX);
        } catch (Exception e) {
            Lumber.e(new BreadcrumbError(e));

            // setting to default in case there's an exception thrown
            resetCurrencyToDefault();
        }
    }

    public static void setDecimalFormatSymbol(String locale) {
        try {
            DecimalFormatSymbols dfs = DecimalFormatSymbols.getInstance(Locale.forLanguageTag(locale));
            // Symbols built from a locale carry that locale's currency. Copying the active
            // currency keeps a currency chosen by setCurrency when only the separators change.
            if (currencyNumberFormat.getCurrency() != null) {
                dfs.setCurrency(currencyNumberFormat.getCurrency());
            }
            currencyNumberFormat.setDecimalFormatSymbols(dfs);
            negativeCurrencyNumberFormat.setDecimalFormatSymbols(dfs);
        } catch (Exception ex) {
            Lumber.e(new BreadcrumbError(ex));
            // Unlike the success path, this does not copy the active currency onto the new
            // symbols.
            resetDecimalFormatSymbol();
        }
    }
}
