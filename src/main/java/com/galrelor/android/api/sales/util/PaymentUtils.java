package com.galrelor.android.api.sales.util;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringDef;

import com.galrelor.android.api.sales.model.payments.CartPaymentItem;
import com.galrelor.android.api.sales.model.pos.cart.Cart;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class PaymentUtils {
    public static final int CC_UNKNOWN      = 0;
    public static final int CC_VISA         = 1;
    public static final int CC_AMEX         = 2;
    public static final int CC_MASTERCARD   = 3;
    public static final int CC_DISCOVER     = 4;

    /**
     * Only reported when the caller passes payExchange; otherwise these numbers classify as Visa.
     */
    public static final int CC_EXCHANGE     = 5;

    public static final int SIZE_SMALL  = 0;
    public static final int SIZE_MEDIUM = 1;
    public static final int SIZE_LARGE  = 2;

    public static final String CC_VISA_STR = "Visa";
    public static final String CC_AMEX_STR = "AmericanExpress";
    public static final String CC_MASTERCARD_STR = "MasterCard";
    public static final String CC_DISCOVER_STR = "Discover";
    public static final String CC_UNKNOWN_STR = "";
    public static final String CC_EXCHANGE_STR = "Exchange";

    /**
     * Source retention means lint checks these values at compile time; nothing is enforced at
     * runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({CC_UNKNOWN, CC_VISA, CC_AMEX, CC_MASTERCARD, CC_DISCOVER, CC_EXCHANGE})
    public @interface CreditCardType {
    }

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({CC_UNKNOWN_STR, CC_VISA_STR, CC_AMEX_STR, CC_MASTERCARD_STR, CC_DISCOVER_STR, CC_EXCHANGE_STR})
    public @interface CreditCardTypeString {
    }

    /**
     * Formats a number as currency based on the specified locale.
     *
     * @param number number to format
     * @param locale the user's default locale
     * @return formatted currency value
     */
    public static String getFormattedCurrency(double number, Locale locale) {
        return getFormattedCurrency(number, locale, false);
    }

    /**
     * Formats a number as currency based on the specified locale.
     *
     * @param number number to format
     * @param locale the user's default locale
     * @param forceDisplayDecimals if true, this will always show 00 for values where cents is 0
     * @return formatted currency value
     */
    public static String getFormattedCurrency(double number, Locale locale, boolean forceDisplayDecimals) {
        NumberFormat numberFormat = NumberFormat.getCurrencyInstance(locale);
        // Capped at two fraction digits, so 10.456 shows as $10.46 in Locale.US.
        numberFormat.setMaximumFractionDigits(2);

        // get rid of trailing decimals for whole numbers
        if (number % 1 == 0 && !forceDisplayDecimals)
            numberFormat.setMinimumFractionDigits(0);
        else
            numberFormat.setMinimumFractionDigits(2);

        return numberFormat.format(number);
    }

    @CreditCardType
    public static int getCreditCardType(String cardNumber, boolean payExchange) {
        if(cardNumber == null) {
            return CC_UNKNOWN;
        } else if (payExchange && cardNumber.matches("^4036[0-9]{12}(?:[0-9]{3})?$")) {
            return CC_EXCHANGE;
        } else if (cardNumber.matches("^4[0-9]{12}(?:[0-9]{3})?(?:[0-9]{2,3})?$")) {
            return CC_VISA;
        } else if (cardNumber.matches("^3[47][0-9]{13}$")) {
            return CC_AMEX;
        } else if (cardNumber.matches("^5[1-5][0-9]{14}$|^2(?:2(?:2[1-9]|[3-9]\\d)|[3-6]\\d\\d|7(?:[01]\\d|20))\\d{12}$")) {
            return CC_MASTERCARD;
        } else if (cardNumber.matches("^6(?:011|5[0-9]{2})[0-9]{12}$")) {
            return CC_DISCOVER;
        } else {
            return CC_UNKNOWN;
        }
    }

    @CreditCardTypeString
    public static String getCreditCardTypeString(int cardType) {
        switch (cardType) {
            case CC_VISA:
                return CC_VISA_STR;
            case CC_AMEX:
                return CC_AMEX_STR;
            case CC_MASTERCARD:
                return CC_MASTERCARD_STR;
            case CC_DISCOVER:
                return CC_DISCOVER_STR;
            case CC_EXCHANGE:
                return CC_EXCHANGE_STR;
            default:
                return CC_UNKNOWN_STR;
        }
    }

    @CreditCardTypeString
    public static String getCreditCardTypeString(String cardNumber, boolean payExchange) {
        return PaymentUtils.getCreditCardTypeString(PaymentUtils.getCreditCardType(cardNumber, payExchange));
    }

    @CreditCardType
    public static int getCreditCardType(@CreditCardTypeString String typeString) {
        if(typeString == null) {
            return CC_UNKNOWN;
        } else {
            switch (typeString) {
                case CC_VISA_STR:
                    return CC_VISA;
                case CC_AMEX_STR:
                    return CC_AMEX;
                case CC_MASTERCARD_STR:
                    return CC_MASTERCARD;
                case CC_DISCOVER_STR:
                    return CC_DISCOVER;
                case CC_EXCHANGE_STR:
                    return CC_EXCHANGE;
                default:
                    return CC_UNKNOWN;
            }
        }
    }

    /**
     * Converts the string value of a currency to a double. The currency string must be in Locale.US.
     *
     * @param currencyString the currency string. Must be in Locale.US so $10.25 rather than 10.25$
     * @return double value of the currency, or 0 if it cannot be parsed
     */
    public static double currencyToDouble(String currencyString) {
        // Needs the US symbol and grouping, so "$1,234.50" gives 1234.5 while "10.25" without "$"
        // fails. A result of 0 can mean either "$0.00" or unparseable input.
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.US);
        try {
            Number number = format.parse(currencyString);
            return number.doubleValue();
        } catch (ParseException e) {
            // unparseable input falls through to 0
        }

        return 0d;
    }

    public static List<CartPaymentItem> getCartPaymentsByType(Cart cart, String paymentType) {
        List<CartPaymentItem> paymentItems = new ArrayList<>();

        // The type match ignores case, order is kept, and the list is empty when nothing matches.
        for (CartPaymentItem payment : cart.getPayments()) {
            if (payment.getPaymentMethod().getType().equalsIgnoreCase(paymentType)) {
                paymentItems.add(payment);
            }
        }
        return paymentItems;
    }

    /**
     * Checks if an expiration date (MMYYYY) is expired (or has expired)
     *
     * @param expirationMonth The expiration month as an int MM (i.e. June => 06)
     * @param expirationYear The expiration year as in int YYYY (i.e. 2012 => 2012)
     * @return True if expired
     */
    public static boolean isExpired(String expirationMonth, String expirationYear) {
        try {
            Calendar rightNow = Calendar.getInstance();

            int currentYear = rightNow.get(Calendar.YEAR);
            int query_year = Integer.parseInt(expirationYear);
            if (currentYear > query_year)
                return true;
            else if (currentYear == query_year)
                return rightNow.get(Calendar.MONTH) >= Integer.parseInt(expirationMonth);
            else
                return false;

        } catch (NumberFormatException nfe) {
            // Unparseable month or year is reported as not expired.
            return false;
        }
    }

    /**
     * Validates a credit card number using the Luhn algorithm
     *
     * @param cardNumber The credit card number as a string
     * @return True if the number is a valid credit card number
     */
    public static boolean luhnAlgorithm(String cardNumber) {
        cardNumber = cardNumber.replaceAll("\\s+", "");
        int sum = 0;
        // Reversing puts the check digit at index 0, so every odd index is the doubled digit.
        String reversed = new StringBuffer(cardNumber).reverse().toString();
        for (int i = 0; i < reversed.length(); i++) {
            int digit = Character.digit(reversed.charAt(i), 10);
            if (i % 2 == 0) {
                sum += digit;
            } else {
                sum += digit * 2;
                if (digit >= 5) {
                    // Subtracting 9 equals summing the digits of the doubled value. For example, 7
                    // doubles to 14, 1+4 = 5, and 14-9 = 5.
                    sum -= 9;
                }
            }
        }
        return sum % 10 == 0;
    }

    public static BigDecimal round(@NonNull BigDecimal value, int scale){
        // Banker's rounding: at scale 2, 2.345 becomes 2.34 and 2.355 becomes 2.36.
        return value.setScale(scale, RoundingMode.HALF_EVEN);
    }

    /**
     * Unwraps val and returns the result of its doubleValue() method.
     * If val is null, 0.0 is returned instead.
     */
    public static double safeDoubleValue(@Nullable BigDecimal val) {
        return val != null ? val.doubleValue() : 0.0;
    }

}
