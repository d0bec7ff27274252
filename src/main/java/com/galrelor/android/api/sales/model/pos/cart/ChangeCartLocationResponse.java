/*
 * Reports the outcome of a cart location change as a success flag plus an array of
 * ChangeCartLocationResponseValidationError entries. Success reads false and the array is null
 * until each is set.
 */
package com.galrelor.android.api.sales.model.pos.cart;

public class ChangeCartLocationResponse {
    private boolean Success;
    private ChangeCartLocationResponseValidationError[] ValidationErrors;

    public ChangeCartLocationResponseValidationError[] getValidationErrors() {
        return ValidationErrors;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean success) {
        Success = success;
    }

    public void setValidationErrors(ChangeCartLocationResponseValidationError[] validationErrors) {
        ValidationErrors = validationErrors;
    }
}
