/*
 * Carries the rules for one payment method type: its id, name, type and notes label, plus five
 * flags for active state, zero payments, above-zero payments, refunds and payment notes. It can be
 * built empty and filled through setters, or copied field by field from the Android sales API
 * class that has the same simple name.
 */
package com.galrelor.mbbizsdk.models.rest;

import com.galrelor.mbbizsdk.models.soap.DataModel;

public class PaymentMethodTypeRules extends DataModel implements Comparable<PaymentMethodTypeRules> {

    private int id;

    private String name;

    private String type;

    /**
     * The label is stored apart from paymentNotesEnabled, so a label may be present while notes
     * are switched off.
     */
    private String paymentNotesLabel;

    private boolean active;

    /**
     * Kept separate from allowGreaterThanZeroPayment, so a method can permit a zero payment, an
     * above-zero payment, both or neither.
     */
    private boolean allowZeroDollarPayment;

    private boolean allowGreaterThanZeroPayment;

    private boolean allowRefunds;

    private boolean paymentNotesEnabled;

    public PaymentMethodTypeRules() {
    }

    /**
     * The parameter type is fully qualified because it shares the simple name
     * PaymentMethodTypeRules with this class. Each of its nine values is read through a getter and
     * stored here, so a null argument fails on the first call.
     */
    public PaymentMethodTypeRules(com.galrelor.android.api.sales.model.payments.PaymentMethodTypeRules paymentMethodTypeRules) {
        this.type = paymentMethodTypeRules.getType();
        this.id = paymentMethodTypeRules.getId();
        this.active = paymentMethodTypeRules.isActive();
        this.allowZeroDollarPayment = paymentMethodTypeRules.isAllowZeroDollarPayment();
        this.allowGreaterThanZeroPayment = paymentMethodTypeRules.isAllowGreaterThanZeroPayment();
        this.allowRefunds = paymentMethodTypeRules.isAllowRefunds();
        this.paymentNotesEnabled = paymentMethodTypeRules.isPaymentNotesEnabled();
        this.paymentNotesLabel = paymentMethodTypeRules.getPaymentNotesLabel();
        this.name = paymentMethodTypeRules.getName();
    }

    @Override
    public int compareTo(PaymentMethodTypeRules o) {
        return 0;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPaymentNotesLabel() {
        return paymentNotesLabel;
    }

    public String getType() {
        return type;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isAllowGreaterThanZeroPayment() {
        return allowGreaterThanZeroPayment;
    }

    public boolean isAllowRefunds() {
        return allowRefunds;
    }

    public boolean isAllowZeroDollarPayment() {
        return allowZeroDollarPayment;
    }

    public boolean isPaymentNotesEnabled() {
        return paymentNotesEnabled;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setAllowGreaterThanZeroPayment(boolean allowGreaterThanZeroPayment) {
        this.allowGreaterThanZeroPayment = allowGreaterThanZeroPayment;
    }

    public void setAllowRefunds(boolean allowRefunds) {
        this.allowRefunds = allowRefunds;
    }

    public void setAllowZeroDollarPayment(boolean allowZeroDollarPayment) {
        this.allowZeroDollarPayment = allowZeroDollarPayment;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPaymentNotesEnabled(boolean paymentNotesEnabled) {
        this.paymentNotesEnabled = paymentNotesEnabled;
    }

    public void setPaymentNotesLabel(String paymentNotesLabel) {
        this.paymentNotesLabel = paymentNotesLabel;
    }

    public void setType(String type) {
        this.type = type;
    }
}
