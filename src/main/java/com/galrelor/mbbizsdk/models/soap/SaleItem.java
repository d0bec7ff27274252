/*
 * Implements ISaleItem as a plain in-memory item identified by a string id, with a name, a float
 * price and five per-tax flags. Several interface members return fixed values: the edited price is
 * always 0.00, quantity is 0, and color, size and tentative discount are null.
 * setEditedPriceAmount ignores its argument. Equality and hashing use the id, which must be
 * non-null before either is called.
 */
package com.galrelor.mbbizsdk.models.soap;

import com.galrelor.mbbizsdk.interfaces.IDiscountItem;
import com.galrelor.mbbizsdk.interfaces.ISaleItem;

import java.math.BigDecimal;

public class SaleItem extends DataModel implements ISaleItem {

    private static final long serialVersionUID = 1L;

    /**
     * Static, so duration and sessionCount are single values shared by every SaleItem rather than
     * kept per item.
     */
    private static String duration;

    private static int sessionCount;

    protected boolean       applyTax1;

    protected boolean       applyTax2;

    protected boolean       applyTax3;

    protected boolean       applyTax4;

    protected boolean       applyTax5;

    protected String        id;

    protected String        name;

    protected float         priceAmount;

    public SaleItem () {
        super();
    }

    @Override
    public boolean equals (Object o) {
        // Matches any SaleItem, including subclasses, with an equal id; a null id on this side
        // throws.
        if (o != null && o instanceof SaleItem) {
            SaleItem item = (SaleItem)o;
            return this.id.equals(item.id);
        }
        else
            return false;
    }

    @Override
    public boolean getApplyTax1 () {
        return applyTax1;
    }

    @Override
    public boolean getApplyTax2 () {
        return applyTax2;
    }

    @Override
    public boolean getApplyTax3 () {
        return applyTax3;
    }

    @Override
    public boolean getApplyTax4 () {
        return applyTax4;
    }

    @Override
    public boolean getApplyTax5 () {
        return applyTax5;
    }

    @Override
    public String getColor () {
        return null;
    }

    @Override
    public String getDuration () {
        return duration;
    }

    @Override
    public BigDecimal getEditedPriceAmount () {
        return new BigDecimal("0.00");
    }

    @Override
    public String getId () {
        return id;
    }

    @Override
    public String getName () {
        return name;
    }

    @Override
    public BigDecimal getPriceAmount () {
        // Converts the float's exact binary value, so a price set from 19.99 comes back as a long
        // expansion just below 19.99; round or set a scale before showing or comparing it.
        return new BigDecimal(priceAmount);
    }

    @Override
    public int getQuantity () {
        return 0;
    }

    @Override
    public int getSessionCount () {
        return sessionCount;
    }

    @Override
    public String getSize () {
        return null;
    }

    @Override
    public IDiscountItem getTentativeDiscount () {
        return null;
    }

    @Override
    public int hashCode () {
        final int prime = 31;
        int result = 1;
        // The result is 31 + id.hashCode(), consistent with equals on id.
        result = prime * result + id.hashCode();
        return result;
    }

    @Override
    public void setApplyTax1 (boolean applyTax1) {
        this.applyTax1 = applyTax1;
    }

    @Override
    public void setApplyTax2 (boolean applyTax2) {
        this.applyTax2 = applyTax2;
    }

    @Override
    public void setApplyTax3 (boolean applyTax3) {
        this.applyTax3 = applyTax3;
    }

    @Override
    public void setApplyTax4 (boolean applyTax4) {
        this.applyTax4 = applyTax4;
    }

    @Override
    public void setApplyTax5 (boolean applyTax5) {
        this.applyTax5 = applyTax5;
    }

    @Override
    public void setEditedPriceAmount (BigDecimal priceAmount) {
    }

    @Override
    public void setId (String id) {
        this.id = id;
    }

    @Override
    public void setName (String name) {
        this.name = name;
    }

    @Override
    public void setPriceAmount (BigDecimal priceAmount) {
        // Narrowing to float keeps only about seven significant digits, so 12345.678 is stored as
        // a nearby float rather than exactly.
        this.priceAmount = priceAmount.floatValue();
    }
}
