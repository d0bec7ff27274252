/*
 * Gathers the values of a checkout request: cash register, sales rep, signature, card processing
 * data per key, notification settings and payment method references. The class only stores values
 * and nothing checks that fields agree with each other. The no-argument constructor leaves every
 * object field null and the bypass flag false.
 */
package com.galrelor.android.api.sales.model.pos;

import com.galrelor.android.api.sales.model.payments.CreditCardProcessingData;

import java.util.Map;

public class SubscriberCheckoutRequest {
    private boolean BypassHangingPaymentsValidationForContracts;
    /**
     * The Integer and Long wrappers let CashRegisterId and SalesRepId stay null while unset, where
     * primitives would read as 0 and look like a real id.
     */
    private Integer CashRegisterId;
    private String CheckoutSignature;
    /**
     * Keyed by String; the map is stored and returned by reference, so entries a caller adds after
     * setting it show up in this request.
     */
    private Map<String, CreditCardProcessingData> CreditCardProcessingData;
    private NotificationCheckoutSettings NotificationCheckoutSettings;
    private Long SalesRepId;
    private SecurePaymentMethodReference[] SecurePaymentMethodsIntendedForPermanentStorageAfterProcessing;

    public SubscriberCheckoutRequest() {

    }

    public Integer getCashRegisterId() {
        return CashRegisterId;
    }

    public String getCheckoutSignature() {
        return CheckoutSignature;
    }

    /**
     * The fully qualified name is the same imported CreditCardProcessingData class the field uses,
     * written out because the field shares its name with that type.
     */
    public Map<String, com.galrelor.android.api.sales.model.payments.CreditCardProcessingData> getCreditCardProcessingData() {
        return CreditCardProcessingData;
    }

    public NotificationCheckoutSettings getNotificationCheckoutSettings() {
        return NotificationCheckoutSettings;
    }

    public Long getSalesRepId() {
        return SalesRepId;
    }

    public SecurePaymentMethodReference[] getSecurePaymentMethodsIntendedForPermanentStorageAfterProcessing() {
        return SecurePaymentMethodsIntendedForPermanentStorageAfterProcessing;
    }

    public boolean isBypassHangingPaymentsValidationForContracts() {
        return BypassHangingPaymentsValidationForContracts;
    }

    public void setBypassHangingPaymentsValidationForContracts(boolean bypassHangingPaymentsValidationForContracts) {
        BypassHangingPaymentsValidationForContracts = bypassHangingPaymentsValidationForContracts;
    }

    public void setCashRegisterId(Integer cashRegisterId) {
        CashRegisterId = cashRegisterId;
    }

    public void setCheckoutSignature(String checkoutSignature) {
        CheckoutSignature = checkoutSignature;
    }

    public void setCreditCardProcessingData(Map<String, com.galrelor.android.api.sales.model.payments.CreditCardProcessingData> creditCardProcessingData) {
        CreditCardProcessingData = creditCardProcessingData;
    }

    public void setNotificationCheckoutSettings(NotificationCheckoutSettings notificationCheckoutSettings) {
        NotificationCheckoutSettings = notificationCheckoutSettings;
    }

    public void setSalesRepId(Long salesRepId) {
        SalesRepId = salesRepId;
    }

    public void setSecurePaymentMethodsIntendedForPermanentStorageAfterProcessing(SecurePaymentMethodReference[] securePaymentMethodsIntendedForPermanentStorageAfterProcessing) {
        SecurePaymentMethodsIntendedForPermanentStorageAfterProcessing = securePaymentMethodsIntendedForPermanentStorageAfterProcessing;
    }
}
