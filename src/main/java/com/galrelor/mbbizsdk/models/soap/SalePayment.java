/*
 * Persists one payment of a sale with ORMLite in the sale_payments table, linked to its Sale
 * through the parent_sale_id foreign column. It holds the amount, discount, tax, notes and a
 * cash-equivalent flag. It also holds two payment codes: the raw int type and the SalePaymentType
 * enum. SalePaymentType.get maps a numeric code onto the enum and falls back to Unknown. Equality
 * and hashing use the id.
 */
package com.galrelor.mbbizsdk.models.soap;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.EnumSet;

@DatabaseTable (tableName = "sale_payments")
public class SalePayment {

    public static final String COLUMN_PARENT_SALE_ID = "parent_sale_id";

    @DatabaseField (id = true)
    private int            id;

    // Raw numeric code kept apart from paymentType; nothing here keeps the two in step.
    @DatabaseField
    private int            type;

    @DatabaseField
    private double         amount;

    @DatabaseField
    private double         discount;

    @DatabaseField
    private double         tax;

    @DatabaseField
    private String         notes;

    // Foreign field: only the parent sale's id is written to parent_sale_id, and the sale is not
    // auto-refreshed when the row is read.
    @DatabaseField (columnName = COLUMN_PARENT_SALE_ID, foreign = true)
    private Sale           parentSale;

    // ENUM_INTEGER stores the constant's ordinal, not its value field, so reordering or inserting
    // constants changes what stored rows mean; for example, Account is stored as 9, not 16.
    @DatabaseField (dataType = DataType.ENUM_INTEGER)
    private SalePaymentType paymentType;

    @DatabaseField
    private boolean         cashEquivalent;

    public SalePayment () {
        super();
    }

    @Override
    public boolean equals (Object o) {
        if (!(o instanceof SalePayment))
            return false;

        SalePayment sp = (SalePayment)o;
        // Equality uses the id alone; null fails the instanceof test and returns false. hashCode
        // returns 13 * id to match.
        return sp.getId() == this.getId();
    }

    public double getAmount () {
        return amount;
    }

    public double getDiscount () {
        return discount;
    }

    public int getId () {
        return id;
    }

    public String getNotes () {
        return notes;
    }

    public SalePaymentType getPaymentType () {
        return paymentType;
    }

    public double getTax () {
        return tax;
    }

    public int getType () {
        return type;
    }

    @Override
    public int hashCode () {
        return 13 * id;
    }


    public boolean isCashEquivalent () {
        return cashEquivalent;
    }

    public void setAmount (double amount) {
        this.amount = amount;
    }

    public void setCashEquivalent (boolean cashEquivalent) {
        this.cashEquivalent = cashEquivalent;
    }

    public void setDiscount (double discount) {
        this.discount = discount;
    }

    public void setId (int id) {
        this.id = id;
    }

    public void setNotes (String notes) {
        this.notes = notes;
    }

    public void setParentSale (Sale parentSale) {
        this.parentSale = parentSale;
    }

    public void setPaymentType (SalePaymentType paymentType) {
        this.paymentType = paymentType;
    }

    public void setTax (double tax) {
        this.tax = tax;
    }

    public void setType (int type) {
        this.type = type;
    }

    // Each constant pairs a numeric code with a display label; the three credit card kinds share
    // one label.
    public static enum SalePaymentType {
        Cash (1, "Payment method: Cash"),
        Check (2, "Payment method: Check"),
        CreditAmex (3,"Payment method: Credit card"),
        CreditVisaMC (4,"Payment method: Credit card"),
        CreditDiscover (5,"Payment method: Credit card"),
        CreditATM (6,"Payment method: ATM"),
        CompGuest (7,"Payment method: Comped"),
        Trade (8,"Payment method: Trade"),
        Other (9,"Payment method: Other"),
        Account (16,"Payment method: Account"),
        ProfessionalCharge (95,"Payment method: Professional product purchase"),
        RoomCharge (97,"Payment method: Room charge"),
        PrepaidGiftCard (98,"Payment method: Gift card"),
        Return (99,"Payment method: Return"),
        ACH (100,"Payment method: ACH"),
        ThirdParty (1000, "Payment method: Third Party"),
        Unknown (-1, "Payment method: Unknown");


        /**
         * Searches all constants one by one for the code: get(16) returns Account, while an
         * unmatched code such as 10 returns Unknown, as does -1.
         */
        public static SalePaymentType get (int value) {
            for (SalePaymentType s : EnumSet.allOf(SalePaymentType.class)) {
                if (s.value == value) return s;
            }
            return Unknown;
        }

        public int value;
        public String stringValue;

        private SalePaymentType(int value, String stringValue) {
            this.value = value;
            this.stringValue = stringValue;
        }

        public int toValue() {
            return value;
        }

        /**
         * Returns the label, so use name() for the constant's identifier and value or toValue()
         * for the code.
         */
        @Override
        public String toString (){
            return stringValue;
        }
    }
}
