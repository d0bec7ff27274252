/*
 * Carries a credit card to be added as a payment: number, type, expiry month and year, billing
 * info and two flags. The flags record an exchange card and temporary storage. The seven-argument
 * constructor stores every value as given. The two-argument setCardNumber can instead derive the
 * card type and the exchange flag from the number through PaymentUtils, so a caller can supply
 * only the number and let the rest follow.
 */
package com.galrelor.android.api.sales.model.pos;

import com.galrelor.android.api.sales.model.payments.BillingInfo;
import com.galrelor.android.api.sales.util.PaymentUtils;

public class ConnectCreditCardPaymentAddRequest {
    private BillingInfo BillingInfo;
    private String CardNumber;
    private String CardType;
    private boolean ExchangeCard;
    private int ExpirationMonth;
    private int ExpirationYear;
    private boolean TemporarilyStore;

    public ConnectCreditCardPaymentAddRequest(String cardNumber, String cardType, int expirationMonth, int expirationYear,
                                              BillingInfo billingInfo, boolean exchangeCard, boolean temporarilyStore) {
        CardNumber = cardNumber;
        CardType = cardType;
        ExpirationMonth = expirationMonth;
        ExpirationYear = expirationYear;
        BillingInfo = billingInfo;
        ExchangeCard = exchangeCard;
        TemporarilyStore = temporarilyStore;
    }

    public void setCardNumber(String cardNumber) {
        // Stores the number only and leaves CardType and ExchangeCard exactly as they were, even
        // if they no longer match the new number.
        setCardNumber(cardNumber, false);
    }

    public void setCardNumber(String cardNumber, boolean checkCardType) {
        CardNumber = cardNumber;

        // Without the flag this behaves like the one-argument setter; with it, both derived fields
        // are overwritten, replacing anything set earlier through setCardType or setExchangeCard.
        if (checkCardType) {
            // card type code 5 marks an exchange card
            ExchangeCard = PaymentUtils.getCreditCardType(cardNumber, true) == 5;
            // PaymentUtils is called a second time here with false, and only this result is turned
            // into the stored type string.
            CardType = PaymentUtils.getCreditCardTypeString(PaymentUtils.getCreditCardType(cardNumber, false));
        }
    }

    /**
     * Leaves strings and billing info null, both flags false and both expiry fields 0.
     */
    public ConnectCreditCardPaymentAddRequest() {
    }

    public com.galrelor.android.api.sales.model.payments.BillingInfo getBillingInfo() {
        return BillingInfo;
    }

    public String getCardNumber() {
        return CardNumber;
    }

    public String getCardType() {
        return CardType;
    }

    /**
     * The int field is boxed on return, so this getter never returns null; an unset month reads as
     * 0.
     */
    public Integer getExpirationMonth() {
        return ExpirationMonth;
    }

    public Integer getExpirationYear() {
        return ExpirationYear;
    }

    public boolean isExchangeCard() {
        return ExchangeCard;
    }

    public boolean isTemporarilyStore() {
        return TemporarilyStore;
    }

    public void setBillingInfo(com.galrelor.android.api.sales.model.payments.BillingInfo billingInfo) {
        BillingInfo = billingInfo;
    }

    public void setCardType(String cardType) {
        CardType = cardType;
    }

    public void setExchangeCard(boolean exchangeCard) {
        ExchangeCard = exchangeCard;
    }

    /**
     * Unboxes into the int field, so passing null throws NullPointerException.
     */
    public void setExpirationMonth(Integer expirationMonth) {
        ExpirationMonth = expirationMonth;
    }

    public void setExpirationYear(Integer expirationYear) {
        ExpirationYear = expirationYear;
    }

    public void setTemporarilyStore(boolean temporarilyStore) {
        TemporarilyStore = temporarilyStore;
    }
}
