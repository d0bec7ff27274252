package com.galrelor.android.api.sales.model.payments;

import com.galrelor.android.api.sales.model.enums.CPaymentMethodType;

/**
 * Rules for one payment method type: whether it is active, which payment amounts and refunds may
 * use it, and whether notes are allowed. Fields that are never set keep Java defaults: false, 0 or
 * null.
 */
public class PaymentMethodTypeRules {

    private int Id;
    private String Name;
    private String Type;
    private boolean Active;
    /**
     * The zero and greater-than-zero flags are independent. A type may allow both, either or
     * neither.
     */
    private boolean AllowZeroDollarPayment;
    private boolean AllowRefunds;
    private boolean AllowGreaterThanZeroPayment;
    private boolean PaymentNotesEnabled;
    /**
     * Kept apart from PaymentNotesEnabled; setting one never changes the other.
     */
    private String PaymentNotesLabel;


    /**
     * The ID of the PaymentMethodType object.
     */
    public int getId() {
        return Id;
    }

    /**
     * The Name of the PaymentMethodType object.
     */
    public String getName() {
        return Name;
    }
    
    /**
     * The PaymentNotesLabel of the PaymentMethodType object.
     */
    public String getPaymentNotesLabel() {
        return PaymentNotesLabel;
    }

    /**
     * The Type of the PaymentMethodType object.
     */

    @CPaymentMethodType
    public String getType() {
        return Type;
    }

    /**
     * The Active field of the PaymentMethodType object.
     */
    public boolean isActive() {
        return Active;
    }

    /**
     * The AllowZeroDollarPayment field of the PaymentMethodType object, indicating whether it can be selected during a $0 payment.
     */
    public boolean isAllowZeroDollarPayment() {
        return AllowZeroDollarPayment;
    }

    /**
     * The AllowRefunds field of the PaymentMethodType object, indicating whether it can be selected during refunds.
     */
    public boolean isAllowRefunds() {
        return AllowRefunds;
    }

    /**
     * The AllowGreaterThanZeroPayment field of the PaymentMethodType object, indicating whether it can be selected during a payment greater than $0.
     */
    public boolean isAllowGreaterThanZeroPayment() {
        return AllowGreaterThanZeroPayment;
    }

    /**
     * The PaymentNotesEnabled field of the PaymentMethodType object, 
     * indicating whether this payment type can contain additional notes.
     */
    public boolean isPaymentNotesEnabled() {
        return PaymentNotesEnabled;
    }
    
    /**
     * Method used to set the Active property of the PaymentMethodType object.
     * @param active boolean flag to mark the payment active or not.
     */
    public void setActive(boolean active) {
        Active = active;
    }

    /**
     * Method used to set the AllowGreaterThanZeroPayment property of the PaymentMethodType object.
     * @param allowGreaterThanZeroPayment boolean flag to mark the AllowGreaterThanZeroPayment flag.
     */
    public void setAllowGreaterThanZeroPayment(boolean allowGreaterThanZeroPayment) {
        AllowGreaterThanZeroPayment = allowGreaterThanZeroPayment;
    }

    /**
     * Method used to set the AllowRefunds property of the PaymentMethodType object.
     * @param allowRefunds boolean flag to mark the AllowRefunds flag.
     */
    public void setAllowRefunds(boolean allowRefunds) {
        AllowRefunds = allowRefunds;
    }

    /**
     * Method used to set the AllowZeroDollarPayment property of the PaymentMethodType object.
     * @param allowZeroDollarPayment boolean flag to mark the AllowZeroDollarPayment flag.
     */
    public void setAllowZeroDollarPayment(boolean allowZeroDollarPayment) {
        AllowZeroDollarPayment = allowZeroDollarPayment;
    }

    /**
     * Method used to set the PaymentMethodType ID for a PaymentMethodType object.
     * @param id int value for the PaymentMethodType ID.
     */
    public void setId(int id) {
        Id = id;
    }

    /**
     * Method used to set the name for the PaymentMethodType object.
     * @param name String value for the PaymentMethodType name.
     */
    public void setName(String name) {
        Name = name;
    }

    /**
     * Method used to set the PaymentNotesEnabled property of the PaymentMethodType object.
     * @param flag boolean flag to mark the PaymentNotesEnabled flag.
     */
    public void setPaymentNotesEnabled(boolean flag) { PaymentNotesEnabled = flag; }

    /**
     * Method used to set a PaymentNotesLabel value for the PaymentMethodType object.
     * @param label a label value for the PaymentMethodType's notes.
     */
    public void setPaymentNotesLabel(String label) { PaymentNotesLabel = label; }

    /**
     * Method used to set the type of the PaymentMethodType object.
     * @param type a {@link CPaymentMethodType} value.
     */
    public void setType(@CPaymentMethodType String type) {
        // The annotation does not check the value at runtime; any string is stored as given.
        Type = type;
    }
}
