/*
 * Carries the type and message for a payment that failed to process, as plain values that are set
 * and read without checks.
 */
package com.galrelor.android.api.sales.model.payments;

public class PaymentProcessingFailureReason {

    private String Type;
    private String Message;

    public String getMessage() {
        return Message;
    }

    public String getType() {
        return Type;
    }

    public void setMessage(String message) {
        this.Message = message;
    }

    public void setType(String type) {
        this.Type = type;
    }
}
