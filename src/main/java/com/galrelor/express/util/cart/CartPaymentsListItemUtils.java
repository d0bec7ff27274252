/*
 * Produces payment texts for the cart: a balance line with a color, and the messages shown for
 * using, replacing or storing a payment method for recurring payments. The default card and
 * default account given at construction decide whether the recurring and replace messages name a
 * stored method by its type and last four digits. Payment types are compared with
 * PaymentUtilities.isExactSamePaymentType. ACH and ACCOUNT are handled alike, STORED_CREDIT_CARD
 * is handled separately, and any other type yields an empty string.
 */
package com.galrelor.express.util.cart;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.galrelor.express.R;
import com.galrelor.express.util.Utilities;
import com.galrelor.mbbizsdk.models.subscriber.ExpressPaymentMethod;
import com.galrelor.mbbizsdk.util.NumberUtils;
import com.galrelor.mbbizsdk.util.PaymentUtilities;

import java.math.BigDecimal;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CartPaymentsListItemUtils {
    private Context context;
    /**
     * Either default may be null; a null default makes getRecurringText fall back to the generic
     * message and makes getReplacingText return an empty string for that payment family.
     */
    private ExpressPaymentMethod defaultCard;
    private ExpressPaymentMethod defaultAccount;

    public CartPaymentsListItemUtils(Context context,
                                     @Nullable ExpressPaymentMethod defaultCard,
                                     @Nullable ExpressPaymentMethod defaultAccount) {
        this.context = context;
        this.defaultCard = defaultCard;
        this.defaultAccount = defaultAccount;
    }

    /**
     * A null balance is formatted as zero and gets the positive color; only a balance below zero
     * gets the negative color, so zero itself counts as positive.
     */
    public CharSequence getBalanceText(@Nullable BigDecimal outstandingBalance, int amountFormatResourceId, int messageFormatResourceId) {
        BigDecimal remainingToPay = outstandingBalance != null ? outstandingBalance : BigDecimal.ZERO;
        String balanceAmount = NumberUtils.convertValueToCurrencyFormat(remainingToPay);
        int color;
        if (outstandingBalance != null) {
            if (outstandingBalance.compareTo(BigDecimal.ZERO) < 0) {
                color = ContextCompat.getColor(context, R.color.colorNegativeCurrency);
            } else {
                color = ContextCompat.getColor(context, R.color.colorPositiveCurrency);
            }
        } else {
            color = ContextCompat.getColor(context, R.color.colorPositiveCurrency);
        }
        String outstandingText = context.getString(messageFormatResourceId, balanceAmount);
        int start = 0;
        // The span runs from the start of the filled message up to its length minus the length of
        // the unfilled amount resource. For example, a 30-character message and a 6-character
        // amount resource give the range 0 to 24, which is passed with the color to
        // Utilities.getSpannableString.
        int end = outstandingText.length() - context.getString(amountFormatResourceId).length();
        return Utilities.getSpannableString(outstandingText, start, end, color);
    }

    /**
     * Picks the message with an if/else chain: an account-type method gets the account message,
     * and a stored card gets the card message. Each message includes the stored default's type and
     * last four digits when that default exists.
     */
    public CharSequence getRecurringText(@NotNull ExpressPaymentMethod expressPaymentMethod) {
        String recurringPaymentLegalText = "";
        if (PaymentUtilities.isExactSamePaymentType(expressPaymentMethod, ExpressPaymentMethod.PaymentType.ACH)
                || PaymentUtilities.isExactSamePaymentType(expressPaymentMethod, ExpressPaymentMethod.PaymentType.ACCOUNT)) {
            if (defaultAccount == null) {
                recurringPaymentLegalText = context.getString(R.string.recurring_payment_account_message);
            } else {
                recurringPaymentLegalText = context.getString(R.string.recurring_payment_account_message_and_stored, defaultAccount.getAccountType(), defaultAccount.getAccountLastFour());
            }
        } else if (PaymentUtilities.isExactSamePaymentType(expressPaymentMethod, ExpressPaymentMethod.PaymentType.STORED_CREDIT_CARD)) {
            if (defaultCard == null) {
                recurringPaymentLegalText = context.getString(R.string.recurring_payment_card_message);
            } else {
                recurringPaymentLegalText = context.getString(R.string.recurring_payment_card_message_and_stored, defaultCard.getCardType(), defaultCard.getCardLastFour());
            }
        }
        return recurringPaymentLegalText;
    }


    /**
     * The two checks are independent ifs, not an else chain. A method gets text only when the
     * matching default exists, and otherwise the result stays empty.
     */
    public CharSequence getReplacingText(@NotNull ExpressPaymentMethod expressPaymentMethod) {
        String recurringPaymentLegalText = "";
        if (PaymentUtilities.isExactSamePaymentType(expressPaymentMethod, ExpressPaymentMethod.PaymentType.ACH)
                || PaymentUtilities.isExactSamePaymentType(expressPaymentMethod, ExpressPaymentMethod.PaymentType.ACCOUNT)) {
            if (defaultAccount != null) {
                recurringPaymentLegalText = context.getString(R.string.replace_default_account, defaultAccount.getAccountType(), defaultAccount.getAccountLastFour());
            }
        }
        if (PaymentUtilities.isExactSamePaymentType(expressPaymentMethod, ExpressPaymentMethod.PaymentType.STORED_CREDIT_CARD)) {
            if (defaultCard != null) {
                recurringPaymentLegalText = context.getString(R.string.replace_default_card, defaultCard.getCardType(), defaultCard.getCardLastFour());
            }
        }
        return recurringPaymentLegalText;
    }


    public String getUseForRecurringPaymentsText() {
        return context.getString(R.string.use_for_recurring_payments);
    }

    /**
     * Unlike the recurring and replace texts, this depends only on the payment type and never on
     * the stored defaults.
     */
    public CharSequence getStoringText(@NotNull ExpressPaymentMethod expressPaymentMethod) {
        String recurringPaymentLegalText = "";
        if (PaymentUtilities.isExactSamePaymentType(expressPaymentMethod, ExpressPaymentMethod.PaymentType.ACH)
                || PaymentUtilities.isExactSamePaymentType(expressPaymentMethod, ExpressPaymentMethod.PaymentType.ACCOUNT)) {
            recurringPaymentLegalText = context.getString(R.string.store_default_account);
        } else if (PaymentUtilities.isExactSamePaymentType(expressPaymentMethod, ExpressPaymentMethod.PaymentType.STORED_CREDIT_CARD)) {
            recurringPaymentLegalText = context.getString(R.string.store_default_card);
        }
        return recurringPaymentLegalText;
    }
}
