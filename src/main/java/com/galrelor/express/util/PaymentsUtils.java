/*
 * Helpers that turn payment data into what the checkout screens show and use: spaced card-number
 * text, a suggested amount to charge against the cart, a label and an icon for each payment type,
 * and card-number checks. The label and icon methods switch on the payment method's type. Private
 * helpers build each type's label from the card, account or gift-card fields of the wrapped
 * payment method. The suggested amount and some labels read site settings and payment-type rules
 * from the shared config provider singleton. Card validation guesses the network from the number's
 * prefix, applies that network's prefix and length rule, then runs a Luhn check.
 */
package com.galrelor.express.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;

import androidx.core.content.ContextCompat;

import com.galrelor.android.api.sales.model.enums.CPaymentMethodType;
import com.galrelor.android.api.sales.util.PaymentUtils;
import com.galrelor.express.R;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.models.rest.PaymentMethodTypeRules;
import com.galrelor.mbbizsdk.models.subscriber.ExpressCart;
import com.galrelor.mbbizsdk.models.subscriber.ExpressPaymentMethod;
import com.galrelor.mbbizsdk.util.NumberUtils;

import java.math.BigDecimal;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static com.google.common.base.Strings.isNullOrEmpty;

public class PaymentsUtils {

    /**
     * Adds a space before index 4 and 10 when reformat is true, or before 4, 8 and 12 otherwise,
     * and copies at most 15 or 16 characters. For example, "1234567812345678" without reformat
     * becomes "1234 5678 1234 5678", and "378282246310005" with reformat becomes "3782 822463
     * 10005".
     */
    public static String cardFormat(String cardNumber, boolean reformat) {
        // 15 digits in the 4-6-5 grouping when reformatting, otherwise 16 digits in groups of four
        int length = reformat ? 15 : 16;
        StringBuilder card = new StringBuilder();
        for (int i= 0; i < length; i++) {
            // Shorter input stops the copy early and returns what has been grouped so far, so
            // "12345" gives "1234 5". Characters beyond the limit are dropped.
            if (cardNumber.length() <= i) {
                return card.toString();
            }
            if (reformat && (i == 4 || i == 10)) {
                card.append(" ");
            } else if (!reformat && (i == 4 || i == 8 || i == 12)) {
                card.append(" ");
            }
            card.append(cardNumber.charAt(i));
        }
        return card.toString();
    }

    /**
     * Suggests how much of the cart's remaining amount to apply with the given method. A negative
     * remaining amount is clamped to zero first, so an overpaid cart does not produce a negative
     * suggestion.
     */
    public static BigDecimal getDefaultPaymentAmount(@NotNull ExpressPaymentMethod expressPaymentMethod, ExpressCart cart) {
        BigDecimal amount = cart.getAmountRemaining().max(BigDecimal.ZERO);
        switch (expressPaymentMethod.getPaymentType()) {
            // Gift cards start at zero rather than at the remaining amount.
            case GIFT_CARD:
                return BigDecimal.ZERO;
            case ACCOUNT:
                BigDecimal accountBalance = expressPaymentMethod.getPaymentMethod().getBalance();
                // When the site lets clients go below zero, the full remaining amount is suggested
                // whatever the balance is.
                if (SDKMBOConfigProvider.getInstance().getSite().getSiteSettings().allowClientsToHaveNegativeAccountBalance) {
                    return amount;
                } else {
                    // Otherwise the charge is capped by the balance and floored at zero. With 50
                    // remaining, a balance of 30 gives 30, a balance of -10 gives 0, and a balance
                    // of 80 gives 50.
                    return accountBalance.compareTo(amount) < 0
                            ?
                            BigDecimal.ZERO.max(accountBalance)
                            : amount;
                }
            // Cash also starts at zero, like gift cards.
            case CASH:
                return BigDecimal.ZERO;
            default:
                return amount;
        }
    }

    /**
     * Builds the label for a payment method from its type. When hideStoredCardBalance is true,
     * account labels leave out the balance and swiped or keyed cards use the stored-card label.
     * Types with no case get the not-found string.
     */
    public static Spannable getDisplayablePaymentMethodName(Context context, @NotNull ExpressPaymentMethod paymentMethod, boolean hideStoredCardBalance) {
        String text = "";
        switch (paymentMethod.getPaymentType()) {
            case SWIPED_CREDIT_CARD:
            case KEYED_CREDIT_CARD:
                // When hideStoredCardBalance is true there is no break, so control falls through
                // to the stored-card case. The label then shows the card type and last four
                // digits, or is empty if either is missing.
                if (!hideStoredCardBalance) {
                    text = context.getString(R.string.credit_debit);
                    break;
                }
            case STORED_CREDIT_CARD:
                text = getStoredCardDescriptionText(context, paymentMethod);
                break;
            case TAP_TO_PAY:
                text = context.getString(R.string.tap_to_pay);
                break;
            case CASH:
            case CHECK:
            case OTHER:
            case CUSTOM:
                // These types show the wrapped method's own name unchanged.
                text = paymentMethod.getPaymentMethod().getName();
                break;
            case ACCOUNT:
                text = getAccountDescriptionText(context, paymentMethod, hideStoredCardBalance);
                break;
            case GIFT_CARD:
                text = getGiftCardDescriptionText(context, paymentMethod);
                break;
            case NO_AUTH:
                text = getNoAuthDescriptionText(context, paymentMethod);
                break;
            case ACH:
                text = getStoredAchDescriptionText(context, paymentMethod);
                break;
            case KEYED_BANK_ACCOUNT:
                text = getKeyedBankAccountDescriptionText(context, paymentMethod);
                break;
            case THIRD_PARTY:
                text = getThirdPaymentDescriptionText(context, paymentMethod);
                break;
            default:
                text = context.getString(R.string.payment_item_not_found);
                break;
        }
        // The text is wrapped so callers can attach spans; no styling is applied here.
        return new SpannableString(text);
    }

    /**
     * Picks an icon by payment type. Stored cards switch to the expired icon when the method
     * reports it is expired, and custom methods may get the complimentary icon. Any type not
     * listed, such as OTHER, falls back to the generic icon.
     */
    public static Drawable getPaymentTypeIcon(Context context, @NotNull ExpressPaymentMethod paymentMethod) {
        switch (paymentMethod.getPaymentType()) {
            case SWIPED_CREDIT_CARD:
                return ContextCompat.getDrawable(context, R.drawable.pm_cc_swipe);
            case TAP_TO_PAY:
                return ContextCompat.getDrawable(context, R.drawable.pm_tap_to_pay);
            case STORED_CREDIT_CARD:
                return paymentMethod.isExpired()
                        ? ContextCompat.getDrawable(context, R.drawable.pm_cc_expired)
                        : ContextCompat.getDrawable(context, R.drawable.pm_cc_on_file);
            case KEYED_CREDIT_CARD:
            case NO_AUTH:
                return ContextCompat.getDrawable(context, R.drawable.pm_cc);
            case KEYED_BANK_ACCOUNT:
                return ContextCompat.getDrawable(context, R.drawable.pm_bank_account_enter);
            case CASH:
                return ContextCompat.getDrawable(context, R.drawable.pm_cash);
            case CHECK:
                return ContextCompat.getDrawable(context, R.drawable.pm_check);
            case CUSTOM:
                return getCustomPaymentIcon(context, paymentMethod);
            case ACCOUNT:
                return ContextCompat.getDrawable(context, R.drawable.pm_account);
            case GIFT_CARD:
                return ContextCompat.getDrawable(context, R.drawable.pm_gift_card);
            case ACH:
                return ContextCompat.getDrawable(context, R.drawable.pm_bank_account);
            case THIRD_PARTY:
                return ContextCompat.getDrawable(context, R.drawable.pm_third_party);
        }
        return ContextCompat.getDrawable(context, R.drawable.pm_other);
    }

    /**
     * Variant keyed by the raw payment-method-type string. It has no swipe, tap, expired-card or
     * complimentary cases, and any unmatched value, including "Custom", gets the generic icon.
     */
    public static Drawable getPaymentTypeIcon(Context context, @CPaymentMethodType @NotNull String paymentMethodType) {
        switch (paymentMethodType) {
            case "NoAuthCreditCard":
            case "CreditCard":
                return ContextCompat.getDrawable(context, R.drawable.pm_cc);
            case "Cash":
                return ContextCompat.getDrawable(context, R.drawable.pm_cash);
            case "Check":
                return ContextCompat.getDrawable(context, R.drawable.pm_check);
            case "Custom":
                return ContextCompat.getDrawable(context, R.drawable.pm_other);
            case "Account":
                return ContextCompat.getDrawable(context, R.drawable.pm_account);
            case "GiftCard":
                return ContextCompat.getDrawable(context, R.drawable.pm_gift_card);
            case "BankAccount":
                return ContextCompat.getDrawable(context, R.drawable.pm_bank_account);
            case "ThirdParty":
                return ContextCompat.getDrawable(context, R.drawable.pm_third_party);
        }
        return ContextCompat.getDrawable(context, R.drawable.pm_other);
    }

    /**
     * A custom method counts as complimentary only when its name exactly equals the string form of
     * the COMPLIMENTARY type, case included.
     */
    private static Drawable getCustomPaymentIcon(Context context, ExpressPaymentMethod paymentMethod) {
        if (paymentMethod.getPaymentMethod().getName().equals(ExpressPaymentMethod.PaymentType.COMPLIMENTARY.toString())) {
            return ContextCompat.getDrawable(context, R.drawable.pm_guest_comp);
        } else {
            return ContextCompat.getDrawable(context, R.drawable.pm_other);
        }

    }

    /**
     * Scans the config provider's payment-type rules and returns the name of the first rule whose
     * type equals the payment type's value, or null if none matches. If several rules share a
     * type, the map's iteration order decides which name is returned.
     */
    @Nullable
    public static String getPaymentNameFromRule(ExpressPaymentMethod.PaymentType paymentType) {
        for (PaymentMethodTypeRules paymentMethodTypeRules : SDKMBOConfigProvider.getInstance().getPaymentMethodTypeRules().values()) {
            if (paymentType.value.equals(paymentMethodTypeRules.getType())) {
                return paymentMethodTypeRules.getName();
            }
        }

        return null;
    }

    /**
     * Returns the short card-type-and-last-four text, or an empty string when either field is null
     * or empty.
     */
    public static String getShortCreditCardDescriptionText(Context context, @NotNull ExpressPaymentMethod paymentMethod) {
        String cardType = paymentMethod.getPaymentMethod().getCardType();
        String lastFourDigits = paymentMethod.getPaymentMethod().getCardLastFour();

        return !isNullOrEmpty(cardType) && !isNullOrEmpty(lastFourDigits)
                ? context.getString(R.string.payment_short_description, cardType, lastFourDigits)
                : "";
    }

    /**
     * Maps a known card-type name to its localized string. Null or empty input yields an empty
     * string, and "Exchange" or any unknown name is returned unchanged.
     */
    public static String getLocalizedCardTypeStringFromEnclosedPaymentMethod(Context context, String cardType) {
        if (isNullOrEmpty(cardType)) return "";
        switch (cardType) {
            case ("Discover"):
                return context.getString(R.string.discover);
            case ("Visa"):
                return context.getString(R.string.visa_or_mc);
            case ("MasterCard"):
                return context.getString(R.string.mastercard);
            case ("AMEX"):
                return context.getString(R.string.amex);
            case ("Exchange"):
            default:
                return cardType;
        }
    }

    /**
     * Reads the site setting from the config provider on every call instead of caching it.
     */
    public static boolean isBbposTerminalSupported() {
        return SDKMBOConfigProvider.getInstance().getSite().getSiteSettings().isUsingMBPS();
    }

    /**
     * The gift card number is inserted as-is into the description. When it is null or empty, the
     * plain gift-card label is used instead.
     */
    private static String getGiftCardDescriptionText(Context context, @NotNull ExpressPaymentMethod paymentMethod) {
        String lastFour = paymentMethod.getGiftCardNumber();

        return !isNullOrEmpty(lastFour)
                ? context.getString(R.string.gift_card_description, lastFour)
                : context.getString(R.string.gift_card);
    }

    /**
     * Returns just the account name when the balance is hidden or missing. Otherwise the label
     * also shows the balance, formatted as currency.
     */
    private static String getAccountDescriptionText(Context context, @NotNull ExpressPaymentMethod paymentMethod, boolean hideStoredCardBalance) {
        if (paymentMethod.getPaymentMethod() == null || hideStoredCardBalance || paymentMethod.getPaymentMethod().getBalance() == null) {
            return paymentMethod.getPaymentMethod().getName();
        }

        // A negative balance is shown as its absolute value with the negative-balance wording, so
        // -12.50 is formatted from 12.50. Zero and positive balances use the positive wording.
        if (paymentMethod.getPaymentMethod().getBalance().compareTo(BigDecimal.ZERO) < 0) {
            return context.getString(
                    R.string.account_negative_balance,
                    paymentMethod.getPaymentMethod().getName(),
                    NumberUtils.convertValueToCurrencyFormat(paymentMethod.getPaymentMethod().getBalance().abs())
            );
        } else {
            return context.getString(
                    R.string.account_positive_balance,
                    paymentMethod.getPaymentMethod().getName(),
                    NumberUtils.convertValueToCurrencyFormat(paymentMethod.getPaymentMethod().getBalance())
            );
        }
    }

    /**
     * Chooses among four templates. Default-and-expired takes precedence, then default alone, then
     * expired alone, then the plain short form. Each template takes the card type and then the
     * last four digits, and a missing type or last four gives an empty string.
     */
    @NotNull
    private static String getStoredCardDescriptionText(Context context, @NotNull ExpressPaymentMethod paymentMethod) {
        String cardType = paymentMethod.getPaymentMethod().getCardType();
        String lastFourDigits = paymentMethod.getPaymentMethod().getCardLastFour();
        boolean isExpired = paymentMethod.isExpired();

        if (isNullOrEmpty(cardType) || isNullOrEmpty(lastFourDigits)) {
            return "";
        } else {
            boolean isDefaultCard = paymentMethod.isDefaultCard();

            int stringId;
            if (isDefaultCard && isExpired)
                stringId = R.string.credit_card_short_default_expired_description;
            else if (isDefaultCard)
                stringId = R.string.credit_card_short_default_description;
            else if (isExpired)
                stringId = R.string.credit_card_short_expired_description;
            else
                stringId = R.string.payment_short_description;

            return context.getString(stringId, cardType, lastFourDigits);
        }
    }

    /**
     * If a full account number is present, returns the stored description with account type and
     * last four. Otherwise returns the new-ACH prompt filled with the rule name for this payment
     * type.
     */
    private static String getKeyedBankAccountDescriptionText(Context context, @NotNull ExpressPaymentMethod paymentMethod) {
        String accountNumber = paymentMethod.getAccountNumber();

        return !isNullOrEmpty(accountNumber)
                ? context.getString(R.string.stored_bank_account_description, paymentMethod.getAccountType(), paymentMethod.getAccountLastFour())
                : context.getString(R.string.new_ach_payment_method_text,
                    PaymentsUtils.getPaymentNameFromRule(paymentMethod.getPaymentType()));
    }

    /**
     * Uses the same account-number test as the keyed variant. Without an account number it returns
     * the rule name directly, which is null when no rule matches.
     */
    public static String getStoredAchDescriptionText(Context context, @NotNull ExpressPaymentMethod paymentMethod) {
        String accountNumber = paymentMethod.getAccountNumber();

        return !isNullOrEmpty(accountNumber)
                ? context.getString(R.string.stored_bank_account_description, paymentMethod.getAccountType(), paymentMethod.getAccountLastFour())
                : PaymentsUtils.getPaymentNameFromRule(paymentMethod.getPaymentType());
    }

    /**
     * Prefers the method's own name and falls back to the generic no-auth label when the name is
     * null or empty.
     */
    @NotNull
    private static String getNoAuthDescriptionText(Context context, @NotNull ExpressPaymentMethod paymentMethod) {
        if (!isNullOrEmpty(paymentMethod.getPaymentMethod().getName())) {
            return paymentMethod.getPaymentMethod().getName();
        }

        return context.getString(R.string.no_auth);
    }

    /**
     * Uses the same name-first fallback as the no-auth label, with the third-party string as the
     * default.
     */
    private static String getThirdPaymentDescriptionText(Context context, @NotNull ExpressPaymentMethod paymentMethod) {
        if (!isNullOrEmpty(paymentMethod.getPaymentMethod().getName())) {
            return paymentMethod.getPaymentMethod().getName();
        }
        return context.getString(R.string.third_party_payment);
    }

    /**
     * Input shorter than 13 characters fails at once. Only type detection strips spaces: the
     * length, prefix and Luhn checks see the string as passed, so any spaces count toward length.
     */
    public static boolean validCC(String cardNo) {
        if (cardNo.length() < 13) return false;

        String cardType = getCardType(cardNo);

        // A number passes here unless its detected network's rule fails. The "Exchange" and empty
        // types have no network rule, so they depend on the Luhn result alone.
        if ((cardType.equals("Visa") && !isValidVisa(cardNo))
                || ((cardType.equals("AmericanExpress") || cardType.equals("AMEX")) && !isValidAmex(cardNo))
                || (cardType.equals("MasterCard") && !isValidMasterCard(cardNo))
                || (cardType.equals("Discover") && !isValidDiscover(cardNo)))
            return false;

        return PaymentUtils.luhnAlgorithm(cardNo);
    }

    /**
     * Requires a 34 or 37 prefix and exactly 15 characters.
     */
    public static boolean isValidAmex(String cardNo) {
        if (!(cardNo.startsWith("37") || cardNo.startsWith("34"))) return false;
        return cardNo.length() == 15;
    }

    /**
     * Requires a prefix from 51 to 55 and exactly 16 characters.
     */
    public static boolean isValidMasterCard(String cardNo) {
        if (!(cardNo.startsWith("51")
                || cardNo.startsWith("52")
                || cardNo.startsWith("53")
                || cardNo.startsWith("54")
                || cardNo.startsWith("55"))) return false;
        return cardNo.length() == 16;
    }

    public static boolean isValidDiscover(String cardNo) {
        // Accepts 65, 644 or 6011 as a prefix, so "6445..." and "6011..." both qualify; the length
        // must then be exactly 16.
        if (!(cardNo.startsWith("65") || cardNo.startsWith("644") || cardNo.startsWith("6011"))) return false;
        return cardNo.length() == 16;
    }

    /**
     * Accepts only a leading 4 with exactly 16 characters.
     */
    public static boolean isValidVisa(String cardNo) {
        if (!(cardNo.startsWith("4"))) return false;
        return cardNo.length() == 16;
    }

    /**
     * Checks the prefix only, with no length check, so partly typed input such as "37" already
     * counts as AMEX.
     */
    public static boolean isAmex(String cardNumber) {
        return cardNumber.length() >= 2 && (cardNumber.startsWith("37") || cardNumber.startsWith("34"));
    }

    /**
     * Returns true for null or empty input, for text containing the masked "**** **** **** " form,
     * or for 15 to 16 plain digits. Input with spaces, such as "4111 1111", returns false.
     */
    public static Boolean basicCCNumberValidation(String cardNumber) {
        return isNullOrEmpty(cardNumber)
                || cardNumber.contains("**** **** **** ")
                || (cardNumber.matches("[0-9]+")
                && cardNumber.length() >= 15
                && cardNumber.length() <= 16);
    }

    /**
     * Spaces are removed first. The 16- or 19-digit 4036 pattern is then tested before the
     * leading-4 rule, because those numbers would otherwise be classed as Visa.
     */
    public static String getCardType(String cardNo) {
        cardNo = cardNo.replace(" ", "");

        if (cardNo.matches("^4036[0-9]{12}(?:[0-9]{3})?$")) {
            return "Exchange";
        }

        // The remaining rules look only at the first digit, so any number starting with 3 is AMEX
        // and any starting with 6 is Discover. Other first digits, or empty input, give an empty
        // string.
        if (cardNo.startsWith("4")) {
            return "Visa";
        } else if (cardNo.startsWith("3")) {
            return "AMEX";
        } else if (cardNo.startsWith("6")) {
            return "Discover";
        } else if (cardNo.startsWith("5")) {
            return "MasterCard";
        }

        return "";
    }
}
