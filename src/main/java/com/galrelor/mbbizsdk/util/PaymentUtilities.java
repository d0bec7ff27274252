/*
 * Decides whether two payment entries are the same payment, maps legacy and string payment types
 * to labels and PaymentType values, and copies cart payment data into request objects for bank
 * accounts, keyed cards and swiped cards. The equality checks first choose a comparison from the
 * pair of type strings. They then compare card or account fields, or fall back to comparing type
 * and name. The remaining helpers scan a payment list or read one payment's template to report
 * whether authorization is needed or a PaymentIntentId is present.
 */
package com.galrelor.mbbizsdk.util;

import android.util.Base64;

import com.google.common.base.Strings;
import com.galrelor.android.api.sales.model.payments.Address;
import com.galrelor.android.api.sales.model.payments.BankAccountPaymentAddRequest;
import com.galrelor.android.api.sales.model.payments.BillingInfo;
import com.galrelor.android.api.sales.model.payments.CreditCardInfo;
import com.galrelor.android.api.sales.model.payments.SwipedCardInfo;
import com.galrelor.android.api.sales.model.pos.refunds.OrderPaymentForReturn;
import com.galrelor.android.api.sales.model.pos.refunds.RefundPaymentMethod;
import com.galrelor.express.R;
import com.galrelor.express.util.cart.PaymentMethodKtxKt;
import com.galrelor.mbbizsdk.models.rest.PaymentMethodTypeRules;
import com.galrelor.mbbizsdk.models.soap.SalePayment;
import com.galrelor.mbbizsdk.models.subscriber.ExpressPaymentMethod;

import java.util.List;

public class PaymentUtilities {

    /**
     * This is the short card type from the cart; it is replaced by AMERICAN_EXPRESS when
     * CreditCardInfo is built.
     */
    public static final String AMEX = "AMEX";

    /**
     * isStripePayment looks up this key in a payment's card-present template.
     */
    public static final String PAYMENT_INTENT_ID = "PaymentIntentId";

    public static final String AMERICAN_EXPRESS = "AmericanExpress";
    public static final String AMERICAN_EXPRESS_SPACE = "American Express";

    public static final String VISA = "Visa";
    public static final String MASTER_CARD = "MasterCard";
    public static final String DISCOVER = "Discover";


    public static final String EXCHANGE = "Exchange";

    public static boolean isExactSamePayment(ExpressPaymentMethod method1, ExpressPaymentMethod method2) {
        // The checks run in order, and the first matching pair of types picks the comparison. Two
        // stored cards, or two keyed cards, are compared by their card fields.
        if (method1.getPaymentMethod().getType().equals(ExpressPaymentMethod.PaymentType.STORED_CREDIT_CARD.toString()) &&
                method2.getPaymentMethod().getType().equals(ExpressPaymentMethod.PaymentType.STORED_CREDIT_CARD.toString()))
            return isSameCreditCard(method1, method2);

        if (method1.getPaymentMethod().getType().equals(ExpressPaymentMethod.PaymentType.KEYED_CREDIT_CARD.toString()) &&
                method2.getPaymentMethod().getType().equals(ExpressPaymentMethod.PaymentType.KEYED_CREDIT_CARD.toString()))
            return isSameCreditCard(method1, method2);


        // A stored card is compared with a keyed card in either order, using token, card type,
        // last four and expiry.
        if (method1.getPaymentMethod().getType().equals(ExpressPaymentMethod.PaymentType.STORED_CREDIT_CARD.toString())
                && method2.getPaymentMethod().getType().equals(ExpressPaymentMethod.PaymentType.KEYED_CREDIT_CARD.toString())
                || method1.getPaymentMethod().getType().equals(ExpressPaymentMethod.PaymentType.KEYED_CREDIT_CARD.toString()) && method2.getPaymentMethod().getType().equals(ExpressPaymentMethod.PaymentType.STORED_CREDIT_CARD.toString()))
            return isSameCreditCard(method1, method2);

        // Stored and swiped cards are compared by card fields in either order. Two swiped cards,
        // or a keyed card with a swiped one, fall through to the type-and-name check at the end.
        if (method1.getPaymentMethod().getType().equals(ExpressPaymentMethod.PaymentType.STORED_CREDIT_CARD.toString())
                && method2.getPaymentMethod().getType().equals(ExpressPaymentMethod.PaymentType.SWIPED_CREDIT_CARD.toString())
                || method1.getPaymentMethod().getType().equals(ExpressPaymentMethod.PaymentType.SWIPED_CREDIT_CARD.toString()) && method2.getPaymentMethod().getType().equals(ExpressPaymentMethod.PaymentType.STORED_CREDIT_CARD.toString()))
            return isSameCreditCard(method1, method2);

        // Bank accounts, whether ACH or keyed and in any pairing, are compared by token and
        // account details.
        if (method1.getPaymentMethod().getType().equals(ExpressPaymentMethod.PaymentType.ACH.toString()) &&
                method2.getPaymentMethod().getType().equals(ExpressPaymentMethod.PaymentType.ACH.toString()))
            return isSameBankAccount(method1, method2);

        if (method1.getPaymentMethod().getType().equals(ExpressPaymentMethod.PaymentType.KEYED_BANK_ACCOUNT.toString()) &&
                method2.getPaymentMethod().getType().equals(ExpressPaymentMethod.PaymentType.KEYED_BANK_ACCOUNT.toString()))
            return isSameBankAccount(method1, method2);


        if (method1.getPaymentMethod().getType().equals(ExpressPaymentMethod.PaymentType.ACH.toString())
                && method2.getPaymentMethod().getType().equals(ExpressPaymentMethod.PaymentType.KEYED_BANK_ACCOUNT.toString())
                || method1.getPaymentMethod().getType().equals(ExpressPaymentMethod.PaymentType.KEYED_BANK_ACCOUNT.toString()) && method2.getPaymentMethod().getType().equals(ExpressPaymentMethod.PaymentType.ACH.toString()))
            return isSameBankAccount(method1, method2);


        // Any other pair, such as two cash entries, counts as the same payment when both the type
        // string and the name are equal.
        return isExactSamePaymentType(method1, method2);

    }

    public static boolean isExactSamePaymentType(ExpressPaymentMethod method1, ExpressPaymentMethod method2) {
        // The type comparison runs first, so a null type on method1 throws before the names are
        // read. Both values must match exactly, including case.
        return method1.getPaymentMethod().getType().equals(method2.getPaymentMethod().getType()) &&
                method1.getPaymentMethod().getName().equals(method2.getPaymentMethod().getName());
    }

    public static boolean isExactSamePaymentType(ExpressPaymentMethod method1, String type, String name) {
        return method1.getPaymentMethod().getType().equals(type) &&
                method1.getPaymentMethod().getName().equals(name);
    }

    public static boolean isExactSamePaymentType(ExpressPaymentMethod method1, ExpressPaymentMethod.PaymentType type) {
        // This compares the stored type string with the enum's toString. isExactSameType instead
        // compares PaymentType values directly.
        return method1.getPaymentMethod().getType().equals(type.toString());
    }

    public static boolean isExactSamePaymentType(PaymentMethodTypeRules method1, String type, String name) {
        return method1.getType().equals(type) &&
                method1.getName().equals(name);
    }

    public static boolean isExactSamePayment(RefundPaymentMethod refundPaymentMethod, OrderPaymentForReturn originalTransactionPayment) {
        // Every refund method has to match on both the type string and the typeId.
        boolean exactSamePaymentType = (refundPaymentMethod.getType().equals(originalTransactionPayment.getType())) &&
                refundPaymentMethod.getTypeId() == originalTransactionPayment.getTypeId();
        // Card, bank account and gift card payments must also match on identifier, so a different
        // card of the same type is not the same payment. Other types, such as cash, match on type
        // alone.
        if (("CreditCard".equals(originalTransactionPayment.getType())) ||
                ("BankAccount".equals(originalTransactionPayment.getType())) ||
                ("GiftCard".equals(originalTransactionPayment.getType()))) {
            return refundPaymentMethod.getIdentifier().equals(originalTransactionPayment.getIdentifier()) && exactSamePaymentType;
        }
        return exactSamePaymentType;
    }

    public static boolean isSameBankAccount(ExpressPaymentMethod method1, ExpressPaymentMethod method2) {

        // All four fields must be equal. The equals calls are made on method1's values, so a null
        // field there throws NullPointerException instead of returning false.
        return method1.getPaymentMethod().getToken().equals(method2.getPaymentMethod().getToken()) &&
                method1.getAccountLastFour().equals(method2.getAccountLastFour()) &&
                method1.getRoutingNumber().equals(method2.getRoutingNumber()) &&
                method1.getAccountType().equals(method2.getAccountType());

    }

    public static boolean isSameCreditCard(ExpressPaymentMethod method1, ExpressPaymentMethod method2) {

        // Token, card type, last four, expiry month and expiry year all have to match. The token
        // check runs first and short-circuits the rest.
        return method1.getPaymentMethod().getToken().equals(method2.getPaymentMethod().getToken()) &&
                method1.getPaymentMethod().getCardType().equals(method2.getPaymentMethod().getCardType()) &&
                method1.getPaymentMethod().getCardLastFour().equals(method2.getPaymentMethod().getCardLastFour()) &&
                method1.getPaymentMethod().getExpirationMonth().equals(method2.getPaymentMethod().getExpirationMonth()) &&
                method1.getPaymentMethod().getExpirationYear().equals(method2.getPaymentMethod().getExpirationYear());

    }

    public static BankAccountPaymentAddRequest getBankAccountInfoFromCart(ExpressPaymentMethod paymentMethod) {
        BankAccountPaymentAddRequest bankAccountPaymentAddRequest = new BankAccountPaymentAddRequest();
        // The raw account details are copied as they are, and the name on the account comes from
        // the payment owner.
        bankAccountPaymentAddRequest.setAccountNumber(paymentMethod.getAccountNumber());
        bankAccountPaymentAddRequest.setRoutingNumber(paymentMethod.getRoutingNumber());
        bankAccountPaymentAddRequest.setAccountType(paymentMethod.getAccountType());
        bankAccountPaymentAddRequest.setNameOnAccount(paymentMethod.getPaymentOwnerName());
        // The request asks for temporary storage exactly when the cart entry is not being stored.
        bankAccountPaymentAddRequest.setTemporarilyStore(!paymentMethod.isStoringPayment());
        return bankAccountPaymentAddRequest;
    }

    public static CreditCardInfo getCreditCardInfoFromCart(ExpressPaymentMethod paymentMethod) {
        CreditCardInfo creditCardInfo = new CreditCardInfo();


        // Spaces between digit groups are removed, so "1234 5678" becomes "12345678".
        creditCardInfo.setCardNumber(paymentMethod.getCardNumber().replace(" ", ""));

        creditCardInfo.setCardType(paymentMethod.getCardType());

        // The cart's "AMEX" is renamed "AmericanExpress" for the request; every other card type
        // passes through unchanged.
        if (paymentMethod.getCardType().equals(AMEX)) {
            creditCardInfo.setCardType(PaymentUtilities.AMERICAN_EXPRESS);
        } else {
            creditCardInfo.setCardType(paymentMethod.getCardType());
        }

        // Month and year arrive as strings, and a non-numeric value makes parseInt throw
        // NumberFormatException.
        creditCardInfo.setExpirationMonth(Integer.parseInt(paymentMethod.getCardExpMonth()));
        creditCardInfo.setExpirationYear(Integer.parseInt(paymentMethod.getCardExpYear()));

        // Build the billing info object
        BillingInfo billingInfo = new BillingInfo();

        Address address = new Address();
        // A missing ZIP is sent as an empty postal code, not null.
        if (Strings.isNullOrEmpty(paymentMethod.getBillingZip())) {
            address.setPostalCode("");
        } else {
            address.setPostalCode(paymentMethod.getBillingZip());
        }

        String streetAddress = paymentMethod.getBillingAddress();
        String[] address1;
        // A present street address becomes a one-line street array. A blank one becomes a two-slot
        // array with both slots null.
        if (!Strings.isNullOrEmpty(streetAddress)) {
            address1 = new String[]{streetAddress};
        } else {
            address1 = new String[2];
        }
        address.setStreet(address1);
        billingInfo.setAddress(address);
        billingInfo.setName(paymentMethod.getPaymentOwnerName());
        creditCardInfo.setBillingInfo(billingInfo);
        // The same inversion applies as for bank accounts: not storing the payment means storing
        // it temporarily.
        creditCardInfo.setTemporarilyStore(!paymentMethod.isStoringPayment());

        return creditCardInfo;
    }

    public static int getLegacyName(SalePayment.SalePaymentType type) {
        // Each legacy sale payment type maps to the string resource id of its label, and any type
        // not listed gets the "other" label.
        switch (type) {

            case Cash:
                return R.string.cash;
            case Check:
                return R.string.check;
            case CreditAmex:
                return R.string.amex;
            case CreditVisaMC:
                return R.string.visa_or_mc;
            case CreditDiscover:
                return R.string.discover;
            case CreditATM:
                return R.string.atm;
            case Account:
                return R.string.account_credit;
            case PrepaidGiftCard:
                return R.string.gift_card;
            default:
                return R.string.other;
        }
    }

    public static ExpressPaymentMethod.PaymentType getPaymentMethodTypeFromString(String type) {
        // A switch on a null String throws NullPointerException, and an unrecognized string maps
        // to UNDEFINED.
        switch (type) {
            case "CreditCard":
                // "CreditCard" and "BankAccount" map to the stored-card and ACH types, which are
                // the two types shouldAuthorizePayment looks for.
                return ExpressPaymentMethod.PaymentType.STORED_CREDIT_CARD;
            case "Cash":
                return ExpressPaymentMethod.PaymentType.CASH;
            case "Account":
                return ExpressPaymentMethod.PaymentType.ACCOUNT;
            case "ThirdParty":
                return ExpressPaymentMethod.PaymentType.THIRD_PARTY;
            case "NoAuthCreditCard":
                return ExpressPaymentMethod.PaymentType.NO_AUTH;
            case "GiftCard":
                return ExpressPaymentMethod.PaymentType.GIFT_CARD;
            case "BankAccount":
                return ExpressPaymentMethod.PaymentType.ACH;
            case "Custom":
                return ExpressPaymentMethod.PaymentType.CUSTOM;
            default:
                return ExpressPaymentMethod.PaymentType.UNDEFINED;
        }
    }

    public static SwipedCardInfo getSwipedCardInfoFromPayment(ExpressPaymentMethod paymentMethod) {
        SwipedCardInfo swipedCardInfo = new SwipedCardInfo();

        // The raw track bytes are Base64-encoded with NO_WRAP, so the value has no line breaks.
        swipedCardInfo.setTrackData(Base64.encodeToString(paymentMethod.getTrackData(), Base64.NO_WRAP));
        swipedCardInfo.setTrackDataEncrypted(paymentMethod.isTrackDataEncrypted());

        swipedCardInfo.setTemporarilyStore(!paymentMethod.isStoringPayment());
        return swipedCardInfo;
    }

    public static boolean isExactSameType(ExpressPaymentMethod paymentMethod, ExpressPaymentMethod.PaymentType cash) {
        // This compares enum values directly, so a null payment type throws NullPointerException.
        return paymentMethod.getPaymentType().equals(cash);
    }

    public static boolean shouldAuthorizePayment(List<ExpressPaymentMethod> paymentList) {

        // The loop returns true at the first stored card or ACH entry. An empty list, or one
        // holding only other types, returns false.
        for (ExpressPaymentMethod paymentMethod : paymentList) {
            switch (paymentMethod.getPaymentType()) {
                case STORED_CREDIT_CARD:
                case ACH:
                    return true;
            }
        }
        return false;
    }

    public static boolean isStripePayment(ExpressPaymentMethod payment) {
        // This is true only when the payment's card-present template holds a non-null
        // PaymentIntentId value.
        return (PaymentMethodKtxKt.getValueFromCardPresentTemplate(payment.getPaymentMethod(),
                PaymentUtilities.PAYMENT_INTENT_ID) != null);
    }
}
