/*
 * Currency amount that is rounded to the currency's default fraction digits and formats itself for
 * a locale. The constructors get the Currency from an object, an ISO code or the locale's own
 * currency. They round the parsed amount HALF_UP and then call setLocale, which builds a
 * fixed-digit formatter and a short one. equals and hashCode compare amounts by value, so
 * differences in scale do not matter.
 */
package com.galrelor.android.api.sales.model.payments;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

@SuppressWarnings("unused")
public class Money {
    private static final boolean ALLOW_GREATER_FRACTIONAL_DIGITS = false;

    private final Currency currency;

    private BigDecimal amount;

    private int fractionalDigits;

    private NumberFormat numberFormat;

    private NumberFormat shortNumberFormat;

    public Money(final String amountString, final Currency currency, Locale locale) {
        this.currency = currency;
        this.fractionalDigits = currency.getDefaultFractionDigits();

        // The amount is rounded half up to the currency's digits: "10.005" in a two-digit currency
        // becomes 10.01, and "7" becomes 7.00.
        amount = new BigDecimal(amountString).setScale(fractionalDigits, RoundingMode.HALF_UP);

        setLocale(locale);
    }

    public Money(final String amountString, final String currencyString, final Locale locale) {
        this(amountString, Currency.getInstance(currencyString), locale);
    }

    public Money(final String amountString, final Locale locale) {
        this(amountString, NumberFormat.getCurrencyInstance(locale).getCurrency(), locale);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof Money)) {
            return false;
        }

        Money that = (Money) o;

        return amount.compareTo(that.amount) == 0
                && currency.equals(that.currency);
    }

    public BigDecimal getAmount() {
        return amount;
    }

    @Override
    public int hashCode() {
        // Zero maps to 0, and other amounts drop trailing zeros first, so 1.50 and 1.5 hash alike,
        // matching equals, which uses compareTo.
        int result = amount.signum() == 0 ? 0 : amount.stripTrailingZeros().hashCode();
        result = 31 * result + currency.hashCode();
        return result;
    }

    public boolean isZero() {
        return amount.signum() == 0;
    }

    /**
     * The value is stored as given, without rounding to fractionalDigits, so the amount can carry
     * more digits than the formatters print.
     */
    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setLocale(Locale locale) {
        numberFormat = NumberFormat.getCurrencyInstance(locale);
        numberFormat.setMaximumFractionDigits(fractionalDigits);
        numberFormat.setMinimumFractionDigits(fractionalDigits);
        numberFormat.setCurrency(currency);

        // The short format clones the full one and lowers only the minimum digits, so 5.00 prints
        // without decimals while 5.25 keeps them.
        shortNumberFormat = (NumberFormat) numberFormat.clone();
        shortNumberFormat.setMinimumFractionDigits(0);
    }

    public String toShortString() {
        return shortNumberFormat.format(amount.doubleValue());
    }

    @Override
    public String toString() {
        return numberFormat.format(amount.doubleValue());
    }
}
