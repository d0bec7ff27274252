/*
 * Static helpers for the payment screens: they choose an icon and a display name for a payment
 * method, suggest a default amount to charge, and format and check card numbers.
 * getDisplayablePaymentMethodName switches on the payment type and hands off to private
 * description builders, one per kind of method, which fill string resources.
 * getDefaultPaymentAmount, getPaymentNameFromRule and isBbposTerminalSupported read site settings
 * or payment rules from the shared SDKMBOConfigProvider singleton, so that configuration must be
 * loaded before they run. validCC chains getCardType, a per-brand prefix and length check, and
 * finally the Luhn check from PaymentUtils.
 */
package com.galrelor.express.util.cart;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;

import androidx.core.content.ContextCompat;

import com.google.common.base.Strings;
import com.galrelor.android.api.sales.model.enums.CPaymentMethodType;
import com.galrelor.android.api.sales.util.PaymentUtils;
import com.galrelor.express.R;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.models.rest.PaymentMethodTypeRules;
import com.galrelor.mbbizsdk.models.subscriber.ExpressCart;
import com.galrelor.mbbizsdk.models.subscriber.ExpressPaymentMethod;
import com.galrelor.mbbizsdk.util.NumberUtils;

import java.math.BigDecimal;
import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PaymentsUtils {

    /**
     * Chooses the icon from the method's enum payment type. Stored cards get a separate icon when
     * isExpired() is true, CUSTOM methods are resolved by name in getCustomPaymentIcon, and any
     * type not listed falls back to pm_other.
     */
    public static Drawable getPaymentTypeIcon(Context context, @NotNull ExpressPaymentMethod paymentMethod) {
        Drawable drawable;
        switch (paymentMethod.getPaymentType()) {
            case CASH:
                drawable = ContextCompat.getDrawable(context, R.drawable.pm_cash);
                break;
            case TAP_TO_PAY:
                drawable = ContextCompat.getDrawable(context, R.drawable.pm_tap_to_pay);
                break;
            case CHECK:
                drawable = ContextCompat.getDrawable(context, R.drawable.pm_check);
                break;
            case SWIPED_CREDIT_CARD:
                drawable = ContextCompat.getDrawable(context, R.drawable.pm_cc_swipe);
                break;
            case STORED_CREDIT_CARD:
                drawable = paymentMethod.isExpired() ? ContextCompat.getDrawable(context, R.drawable.pm_cc_expired) :
                        ContextCompat.getDrawable(context, R.drawable.pm_cc_on_file);
                break;
            case KEYED_CREDIT_CARD:
            case NO_AUTH:
                drawable = ContextCompat.getDrawable(context, R.drawable.pm_cc);
                break;
            case ACCOUNT:
                drawable = ContextCompat.getDrawable(context, R.drawable.pm_account);
                break;
            case CUSTOM:
                drawable = getCustomPaymentIcon(context, paymentMethod);
                break;
            case GIFT_CARD:
                drawable = ContextCompat.getDrawable(context, R.drawable.pm_gift_card);
                break;
            case KEYED_BANK_ACCOUNT:
                drawable = ContextCompat.getDrawable(context, R.drawable.pm_bank_account_enter);
                break;
            case ACH:
                drawable = ContextCompat.getDrawable(context, R.drawable.pm_bank_account);
                break;
            case THIRD_PARTY:
                drawable = ContextCompat.getDrawable(context, R.drawable.pm_third_party);
                break;
            default:
                drawable = ContextCompat.getDrawable(context, R.drawable.pm_other);
                break;
        }
        return drawable;
    }

    /**
     * Same mapping keyed by the raw payment-type string. It has no tap-to-pay, swiped or
     * stored-card branches, and "Custom" shares pm_other with unknown strings. A null argument
     * would make the String switch throw a NullPointerException.
     */
    public static Drawable getPaymentTypeIcon(Context context, @CPaymentMethodType @NotNull String paymentType) {
        Drawable drawable;
        switch (paymentType) {
            case "Cash":
                drawable = ContextCompat.getDrawable(context, R.drawable.pm_cash);
                break;
            case "Check":
                drawable = ContextCompat.getDrawable(context, R.drawable.pm_check);
                break;
            case "CreditCard":
            case "NoAuthCreditCard":
                drawable = ContextCompat.getDrawable(context, R.drawable.pm_cc);
                break;
            case "Account":
                drawable = ContextCompat.getDrawable(context, R.drawable.pm_account);
                break;
            case "GiftCard":
                drawable = ContextCompat.getDrawable(context, R.drawable.pm_gift_card);
                break;
            case "BankAccount":
                drawable = ContextCompat.getDrawable(context, R.drawable.pm_bank_account);
                break;
            case "ThirdParty":
                drawable = ContextCompat.getDrawable(context, R.drawable.pm_third_party);
                break;
            case "Custom":
            default:
                drawable = ContextCompat.getDrawable(context, R.drawable.pm_other);
                break;
        }
        return drawable;
    }

    public static Boolean basicCCNumberValidation(String cardNumber) {
        // Null or empty input counts as valid, and so does a masked number that contains the "****
        // **** **** " prefix. This lets a number shown in masked form pass without being checked.
        if ((cardNumber == null) || (cardNumber.equals(""))) return true;
        if (cardNumber.contains("**** **** **** ")) return true;

        // Spaces fail this pattern. "4111111111111111" (16 digits) passes, but "4111 1111 1111
        // 1111" returns false.
        boolean onlyDigitsInString = cardNumber.matches("[0-9]+");
        boolean lengthIsValid = cardNumber.length() >= 15 && cardNumber.length() <= 16;

        return onlyDigitsInString && lengthIsValid;
    }

    // Groups the digits: 4-6-5 for AMEX, 4-4-4-4 otherwise
    public static String cardFormat(String creditCardNumber, boolean isAmex) {
        StringBuilder cardNumber = new StringBuilder();
        // The loop stops at 15 characters for AMEX and 16 otherwise, so any longer input is
        // truncated. The input is expected to hold digits only, with no spaces.
        int length = 16;
        if (isAmex) length = 15;
        for (int i = 0; i < length; i++) {
            // Shorter input ends the loop early, so "411111" becomes "4111 11" with no trailing
            // space.
            if (creditCardNumber.length() <= i) break;
            if (isAmex) {
                // A space is added before indexes 4 and 10, so "378282246310005" becomes "3782
                // 822463 10005".
                if (i == 4 || i == 10) {
                    cardNumber.append(" ");
                }
            } else {
                if (i == 4 || i == 8 || i == 12) {
                    cardNumber.append(" ");
                }
            }
            cardNumber.append(creditCardNumber.charAt(i));
        }
        return cardNumber.toString();
    }

    private static String getAccountDescriptionText(final Context context, @NotNull final ExpressPaymentMethod expressPaymentMethod, boolean isFull) {
        // With no underlying payment method there is no name to show, so the text is empty.
        if (expressPaymentMethod.getPaymentMethod() == null) {
            return "";
        }
        // The full form, or an unknown balance, shows only the account name.
        if (isFull || expressPaymentMethod.getPaymentMethod().getBalance() == null) {
            return expressPaymentMethod.getPaymentMethod().getName();
        }
        // A negative balance uses its own string with the absolute value, so -25 is passed as 25.
        // A zero balance is not below zero and goes to the positive-balance string.
        if (expressPaymentMethod.getPaymentMethod().getBalance().compareTo(BigDecimal.ZERO) < 0) {
            return context.getString(R.string.account_negative_balance, expressPaymentMethod.getPaymentMethod().getName(),
                    NumberUtils.convertValueToCurrencyFormat(expressPaymentMethod.getPaymentMethod().getBalance().abs()));
        }
        return context.getString(R.string.account_positive_balance, expressPaymentMethod.getPaymentMethod().getName(),
                NumberUtils.convertValueToCurrencyFormat(expressPaymentMethod.getPaymentMethod().getBalance()));
    }

    // Recognizes the card type based on the card number
    public static String getCardType(String cardNumber) {
        // Spaces are removed for detection only. Callers such as validCC still pass the spaced
        // string to the later length checks.
        String cardNum = cardNumber.replace(" ", "");

        // Matches 4036 followed by 12 digits and an optional 3 more, so 16 or 19 digits in all. It
        // is tested before the Visa branch because these numbers also start with 4.
        if (cardNum.matches("^4036[0-9]{12}(?:[0-9]{3})?$"))
            return "Exchange";
        else if (cardNum.startsWith("4"))
            return "Visa";
        else if (cardNum.startsWith("3"))
            return "AMEX";
        else if (cardNum.startsWith("6"))
            return "Discover";
        else if (cardNum.startsWith("5"))
            return "MasterCard";
        return "";
    }

    private static Drawable getCustomPaymentIcon(Context context, ExpressPaymentMethod paymentMethod) {
        // Compares the method's name with the COMPLIMENTARY type's toString text. Any other custom
        // name gets the generic icon.
        if (paymentMethod.getPaymentMethod().getName().equals(ExpressPaymentMethod.PaymentType.COMPLIMENTARY.toString())) {
            return ContextCompat.getDrawable(context, R.drawable.pm_guest_comp);
        } else {
            return ContextCompat.getDrawable(context, R.drawable.pm_other);
        }
    }

    public static BigDecimal getDefaultPaymentAmount(@NotNull final ExpressPaymentMethod paymentMethod,
                                                     final ExpressCart cart) {
        // Negative remaining amounts, as in an overpaid cart, are clamped to zero, so no branch
        // returns a negative suggestion.
        final BigDecimal amountRemaining = cart.getAmountRemaining().max(BigDecimal.ZERO);

        switch (paymentMethod.getPaymentType()) {
            case CASH:
            case GIFT_CARD:
                // Cash and gift cards start at zero instead of suggesting the remaining amount.
                return BigDecimal.ZERO;
            case ACCOUNT:
                BigDecimal accountBalance = paymentMethod.getPaymentMethod().getBalance();
                boolean isNegativeAccountBalanceAllowed = SDKMBOConfigProvider
                        .getInstance()
                        .getSite()
                        .getSiteSettings()
                        .allowClientsToHaveNegativeAccountBalance;
                // This check comes before the null-balance check. When negative balances are
                // allowed, the full remaining amount is suggested even if the balance is null or
                // negative.
                if (isNegativeAccountBalanceAllowed) {
                    return amountRemaining;
                }
                if (accountBalance == null) {
                    return BigDecimal.ZERO;
                }
                // Determine the maximum allowed account balance change
                if (accountBalance.compareTo(amountRemaining) < 0) {
                    // The account balance is lower than the required payment value
                    // Charge what is allowed
                    return BigDecimal.ZERO.max(accountBalance);
                }
                // The account balance is higher than the required payment value
                // Charge up to the required payment value
                return amountRemaining;
            default:
                // Card, bank, custom and other types suggest the clamped remaining amount.
                return amountRemaining;
        }
    }

    /**
     * use this method to get the name of a payment method. use the @param
     * to determine reduced string length.
     *
     * @param context
     * @param expressPaymentMethod
     * @param isFull
     * @return the new payment method string copy.
     */
    public static Spannable getDisplayablePaymentMethodName(final Context context, @NotNull final ExpressPaymentMethod expressPaymentMethod, boolean isFull) {
        // Starts empty. Each case below assigns a value, and the result is wrapped in a plain
        // SpannableString with no spans attached.
        String string = "";
        switch (expressPaymentMethod.getPaymentType()) {
            case SWIPED_CREDIT_CARD:
            case KEYED_CREDIT_CARD:
                // Only the short form uses the generic credit/debit label. When isFull is true
                // there is no break, so control falls through to the stored-card branch and shows
                // brand and last four.
                if (!isFull) {
                    string = context.getString(R.string.credit_debit);
                    break;
                }
            case STORED_CREDIT_CARD:
                string = getStoredCardDescriptionText(context, expressPaymentMethod);
                break;
            case ACCOUNT:
                string = getAccountDescriptionText(context, expressPaymentMethod, isFull);
                break;
            case CASH:
            case CHECK:
            case CUSTOM:
            case OTHER:
                // These types show the underlying payment method's name as it is.
                string = expressPaymentMethod.getPaymentMethod().getName();
                break;
            case NO_AUTH:
                string = getNoAuthDescriptionText(context, expressPaymentMethod);
                break;
            case TAP_TO_PAY:
                string = context.getString(R.string.tap_to_pay);
                break;
            case GIFT_CARD:
                string = getGiftCardDescriptionText(context, expressPaymentMethod);
                break;
            case KEYED_BANK_ACCOUNT:
                string = getKeyedBankAccountDescriptionText(context, expressPaymentMethod);
                break;
            case ACH:
                // The ACH helper can return null when no account number is set and no rule
                // matches, so the value is turned into "".
                string = Strings.nullToEmpty(getStoredAchDescriptionText(context, expressPaymentMethod));
                break;
            case THIRD_PARTY:
                string = getThirdPaymentDescriptionText(context, expressPaymentMethod);
                break;
            default:
                // Payment types not listed above show a not-found message instead of an empty
                // name.
                string = context.getString(R.string.payment_item_not_found);
                break;
        }
        return new SpannableString(string);
    }

    private static String getGiftCardDescriptionText(final Context context, @NotNull final ExpressPaymentMethod expressPaymentMethod) {
        // Shows the gift card number when one is set, otherwise a generic gift card label.
        if (!Strings.isNullOrEmpty(expressPaymentMethod.getGiftCardNumber())) {
            return context.getString(R.string.gift_card_description, expressPaymentMethod.getGiftCardNumber());
        }
        return context.getString(R.string.gift_card);
    }

    private static String getKeyedBankAccountDescriptionText(final Context context, @NotNull final ExpressPaymentMethod expressPaymentMethod) {
        // An entered account number means the account details are known, so the account type and
        // last four are shown. Otherwise the "new ACH" text is filled with the configured rule
        // name, which is null when no rule matches.
        if (!Strings.isNullOrEmpty(expressPaymentMethod.getAccountNumber())) {
            return context.getString(R.string.stored_bank_account_description, expressPaymentMethod.getAccountType(), expressPaymentMethod.getAccountLastFour());
        }
        return context.getString(R.string.new_ach_payment_method_text, getPaymentNameFromRule(expressPaymentMethod.getPaymentType()));
    }

    /**
     * @param context
     * @param incomingCardType
     * @return localized string for the brand (visa/mastercard, amex, discover)
     */
    public static String getLocalizedCardTypeStringFromEnclosedPaymentMethod(final Context context, String incomingCardType) {
        // Null or empty input returns "" before the switch, which would throw on null.
        if (Strings.isNullOrEmpty(incomingCardType)) {
            return "";
        }

        // Only these four brand strings are localized. "Visa" maps to the combined Visa/MasterCard
        // resource, and any other value, such as "Exchange", is returned unchanged.
        switch (incomingCardType) {
            case "Visa":
                return context.getString(R.string.visa_or_mc);
            case "MasterCard":
                return context.getString(R.string.mastercard);
            case "Discover":
                return context.getString(R.string.discover);
            case "AMEX":
                return context.getString(R.string.amex);
        }
        return incomingCardType;
    }

    private static String getNoAuthDescriptionText(final Context context, @NotNull final ExpressPaymentMethod expressPaymentMethod) {
        // Prefers the method's own name and falls back to a generic no-auth label.
        if (!Strings.isNullOrEmpty(expressPaymentMethod.getPaymentMethod().getName())) {
            return expressPaymentMethod.getPaymentMethod().getName();
        }
        return context.getString(R.string.no_auth);
    }

    @Nullable
    public static String getPaymentNameFromRule(final ExpressPaymentMethod.PaymentType type) {
        // Scans the rules in the config map's iteration order and returns the name of the first
        // rule whose type equals the enum's value, or null when none matches.
        final Collection<PaymentMethodTypeRules> paymentMethodTypeRules = SDKMBOConfigProvider.getInstance().getPaymentMethodTypeRules().values();
        for (final PaymentMethodTypeRules rule : paymentMethodTypeRules) {
            if (type.value.equals(rule.getType())) {
                return rule.getName();
            }
        }
        return null;
    }

    public static String getShortCreditCardDescriptionText(final Context context, @NotNull final ExpressPaymentMethod expressPaymentMethod) {
        // Both brand and last four must be non-empty; otherwise the result is "". Unlike the
        // stored-card text, it never mentions default or expired status.
        final String cardType = expressPaymentMethod.getPaymentMethod().getCardType();
        final String cardLastFour = expressPaymentMethod.getPaymentMethod().getCardLastFour();
        String displayString = "";
        if (!Strings.isNullOrEmpty(cardType) && !Strings.isNullOrEmpty(cardLastFour)) {
            displayString =  context.getString(R.string.payment_short_description, cardType, cardLastFour);
        }
        return displayString;
    }

    public static String getStoredAchDescriptionText(final Context context, @NotNull final ExpressPaymentMethod expressPaymentMethod) {
        // Public counterpart of the keyed bank text. Without an account number it returns the raw
        // rule name, which can be null.
        if (!Strings.isNullOrEmpty(expressPaymentMethod.getAccountNumber())) {
            return context.getString(R.string.stored_bank_account_description, expressPaymentMethod.getAccountType(), expressPaymentMethod.getAccountLastFour());
        }
        return getPaymentNameFromRule(expressPaymentMethod.getPaymentType());
    }

    private static String getStoredCardDescriptionText(final Context context, @NotNull final ExpressPaymentMethod expressPaymentMethod) {
        final String cardType = expressPaymentMethod.getPaymentMethod().getCardType();
        final String cardLastFour = expressPaymentMethod.getPaymentMethod().getCardLastFour();
        final boolean isCardExpired = expressPaymentMethod.isExpired();
        String displayString = "";
        if (!Strings.isNullOrEmpty(cardType) && !Strings.isNullOrEmpty(cardLastFour)) {
            final boolean isDefaultPaymentMethod = expressPaymentMethod.isDefaultCard();
            // Picks one of four strings. Default and expired together wins, then default alone,
            // then expired alone, then the plain brand-and-last-four text. Missing brand or last
            // four leaves "".
            displayString = isDefaultPaymentMethod && isCardExpired ?
                    context.getString(R.string.credit_card_short_default_expired_description, cardType, cardLastFour) :
                    isDefaultPaymentMethod ? context.getString(R.string.credit_card_short_default_description, cardType, cardLastFour) :
                            isCardExpired ? context.getString(R.string.credit_card_short_expired_description, cardType, cardLastFour) :
                                    context.getString(R.string.payment_short_description, cardType, cardLastFour);
        }
        return displayString;
    }

    private static String getThirdPaymentDescriptionText(final Context context, @NotNull final ExpressPaymentMethod expressPaymentMethod) {
        // Uses the method's own name when present, otherwise a generic third-party label.
        if (!Strings.isNullOrEmpty(expressPaymentMethod.getPaymentMethod().getName())) {
            return expressPaymentMethod.getPaymentMethod().getName();
        }
        return context.getString(R.string.third_party_payment);
    }

    public static boolean isAmex(String cardNumber) {
        // Checks only the 34 or 37 prefix, with no length requirement, unlike isValidAmex.
        return cardNumber.length() >= 2 && (cardNumber.startsWith("37") || cardNumber.startsWith("34"));
    }

    public static boolean isBbposTerminalSupported() {
        // Reads the MBPS flag from the current site settings held by the config provider.
        return SDKMBOConfigProvider.getInstance().getSite().getSiteSettings().isUsingMBPS();
    }

    public static boolean isValidAmex(String cardNumber) {
        // The brand checks below compare prefix and exact length on the string as given. Spaces
        // are not removed, so they count toward the length.
        return (cardNumber.startsWith("37") || cardNumber.startsWith("34")) && cardNumber.length() == 15;
    }

    public static boolean isValidDiscover(String cardNumber) {
        // Accepts the 6011, 644 and 65 prefixes at 16 characters. "6441…" passes through the 644
        // prefix, but "6401…" does not.
        return (cardNumber.startsWith("65") || cardNumber.startsWith("644") || cardNumber.startsWith("6011")) && cardNumber.length() == 16;
    }

    public static boolean isValidMasterCard(String cardNumber) {
        // Accepts prefixes 51 to 55 at exactly 16 characters.
        return (cardNumber.startsWith("51") || cardNumber.startsWith("52") || cardNumber.startsWith("53") || cardNumber.startsWith("54") || cardNumber.startsWith("55")) && cardNumber.length() == 16;
    }

    public static boolean isValidVisa(String cardNumber) {
        // Accepts any 4 prefix, but only at 16 characters, so 13- or 19-digit Visa numbers fail
        // here.
        return cardNumber.startsWith("4") && cardNumber.length() == 16;
    }

    // Ensures that the card number is in the correct ranges
    public static boolean validCC(String cardNumber) {
        // Anything shorter than 13 characters fails before brand detection.
        if (cardNumber.length() < 13) {
            return false;
        }
        // The brand comes from the de-spaced number, but the checks below use the original string.
        // "4111 1111 1111 1111" is detected as Visa and then fails isValidVisa because its length
        // is 19.
        String cardType = getCardType(cardNumber);
        // A number starting with 3 but not 34 or 37, such as 35…, is labelled AMEX by getCardType
        // and then rejected by isValidAmex.
        if (cardType.equals("Visa")) {
            if (!isValidVisa(cardNumber)) {
                return false;
            }
        } else if (cardType.equals("AmericanExpress") || cardType.equals("AMEX")) {
            if (!isValidAmex(cardNumber)) {
                return false;
            }
        } else if (cardType.equals("MasterCard")) {
            if (!isValidMasterCard(cardNumber)) {
                return false;
            }
        } else if (cardType.equals("Discover")) {
            if (!isValidDiscover(cardNumber)) {
                return false;
            }
        }
        // Exchange numbers and numbers with no detected brand skip every prefix check and are
        // judged by the Luhn check alone.
        return PaymentUtils.luhnAlgorithm(cardNumber);
    }
}
