/*
 * Builds the text shown for payment rows in the cart: a colored balance line and messages about
 * recurring use, replacing or storing a payment method. The default card and default account
 * passed in at construction, either of which may be null, decide whether a message names the saved
 * method by type and last four digits. Account-style types (ACH and ACCOUNT) use the account
 * wording and stored credit cards use the card wording; other types get an empty string.
 */
package com.galrelor.express.util;

import android.content.Context;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.galrelor.express.R;
import com.galrelor.mbbizsdk.models.subscriber.ExpressPaymentMethod;
import com.galrelor.mbbizsdk.util.NumberUtils;
import com.galrelor.mbbizsdk.util.PaymentUtilities;

import java.math.BigDecimal;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CartPaymentsListItemUtils {

    private Context context;
    private ExpressPaymentMethod defaultCard;
    private ExpressPaymentMethod defaultAccount;

    public CartPaymentsListItemUtils(Context context, @Nullable ExpressPaymentMethod defaultCard, @Nullable ExpressPaymentMethod defaultAccount) {
        this.context = context;
        this.defaultCard = defaultCard;
        this.defaultAccount = defaultAccount;
    }

    public CharSequence getBalanceText(@Nullable BigDecimal balance, @StringRes int suffixResId, @StringRes int formatResId) {
        // Negative balances take the negative color; zero, positive and null balances take the
        // positive color, with null shown as zero.
        int colorNumber = 0;
        if (balance != null) {
            if (balance.compareTo(BigDecimal.ZERO) < 0) {
                colorNumber = ContextCompat.getColor(context, R.color.colorNegativeCurrency);
            } else {
                colorNumber = ContextCompat.getColor(context, R.color.colorPositiveCurrency);
            }
        } else {
            balance = BigDecimal.ZERO;
            colorNumber = ContextCompat.getColor(context, R.color.colorPositiveCurrency);
        }
        String balanceText = context.getString(formatResId, NumberUtils.convertValueToCurrencyFormat(balance));
        // Only the part before the suffix is colored, which assumes the formatted string ends with
        // the suffix text: with 12 characters of output and a 4 character suffix, characters 0 to
        // 7 get the color.
        int phraseEnd = balanceText.length() - context.getString(suffixResId).length();
        return Utilities.getSpannableString(balanceText, 0, phraseEnd, colorNumber);
    }

    public CharSequence getRecurringText(@NotNull ExpressPaymentMethod method) {
        CharSequence recurringText = "";
        if (PaymentUtilities.isExactSamePaymentType(method, ExpressPaymentMethod.PaymentType.ACH) ||
                PaymentUtilities.isExactSamePaymentType(method, ExpressPaymentMethod.PaymentType.ACCOUNT)) {

            // The stored account's type and last four digits are inserted only when a default
            // account exists; otherwise the generic account message is used.
            if (defaultAccount != null) {
                recurringText =  context.getString(R.string.recurring_payment_account_message_and_stored, defaultAccount.getAccountType(),
                        defaultAccount.getAccountLastFour());
            } else {
                recurringText =  context.getString(R.string.recurring_payment_account_message);
            }

        } else if (PaymentUtilities.isExactSamePaymentType(method, ExpressPaymentMethod.PaymentType.STORED_CREDIT_CARD)) {

            if (defaultCard != null) {
                recurringText = context.getString(R.string.recurring_payment_card_message_and_stored, defaultCard.getCardType(),
                        defaultCard.getCardLastFour());

            } else {
                recurringText = context.getString(R.string.recurring_payment_card_message);
            }
        }
        return recurringText;
    }

    public CharSequence getReplacingText(@NotNull ExpressPaymentMethod method) {
        CharSequence replacingText ="";

        // An account-style method with a stored default account returns here; without one it falls
        // through to the card check, which cannot match, and ends with the empty string.
        if (PaymentUtilities.isExactSamePaymentType(method, ExpressPaymentMethod.PaymentType.ACH) ||
                PaymentUtilities.isExactSamePaymentType(method, ExpressPaymentMethod.PaymentType.ACCOUNT)) {
            if (defaultAccount != null) {
                return context.getString(R.string.replace_default_account, defaultAccount.getAccountType(),
                        defaultAccount.getAccountLastFour());
            }
        }
        if (PaymentUtilities.isExactSamePaymentType(method, ExpressPaymentMethod.PaymentType.STORED_CREDIT_CARD)){
            if (defaultCard != null) {
                replacingText = context.getString(R.string.replace_default_card, defaultCard.getCardType(),
                        defaultCard.getCardLastFour());
            }
        }
        return replacingText;
    }

    public CharSequence getStoringText(@NotNull ExpressPaymentMethod method) {
        // Unlike the other messages, this wording does not depend on the stored defaults.
        CharSequence storingText = "";
        if (PaymentUtilities.isExactSamePaymentType(method, ExpressPaymentMethod.PaymentType.ACH) ||
                PaymentUtilities.isExactSamePaymentType(method, ExpressPaymentMethod.PaymentType.ACCOUNT)) {
            storingText = context.getString(R.string.store_default_account);
        } else if (PaymentUtilities.isExactSamePaymentType(method, ExpressPaymentMethod.PaymentType.STORED_CREDIT_CARD)){
            storingText = context.getString(R.string.store_default_card);
        }
        return storingText;
    }

    public String getUseForRecurringPaymentsText() {
        return context.getString(R.string.use_for_recurring_payments);
    }

}
