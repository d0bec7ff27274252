package com.galrelor.android.api.sales.model.payments;

/**
 * Whether the business takes bank account (ACH) payments.
 */
public class BankAccountConfiguration {
    private boolean Enabled;

    public boolean isEnabled() {
        return Enabled;
    }
}
