/*
 * Serializable summary of tipping for one staff member: the services tipped for and their total
 * are fixed, while the cart item holding the current tip can be replaced.
 */
package com.galrelor.express.arch.datamodel;

import com.galrelor.android.api.sales.model.pos.cart.CartItem;
import com.galrelor.mbbizsdk.models.soap.Staff;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class TippableCartItem implements Serializable {
    public final Staff staff;
    public final List<ServiceTipTarget> tippingFor;
    public final BigDecimal total;
    public CartItem currentTip;

    public TippableCartItem(
        Staff staff,
        List<ServiceTipTarget> tippingFor,
        BigDecimal total) {
        this.staff = staff;
        this.tippingFor = tippingFor;
        this.total = total;
    }

    /**
     * Returns zero when there is no tip item or its pricing has no payment amount, so callers can
     * do arithmetic without null checks; getPricing itself must not return null.
     */
    public BigDecimal getCurrentTip() {
        if (currentTip == null || currentTip.getPricing().getPaymentAmount() == null) {
            return BigDecimal.ZERO;
        }
        return currentTip.getPricing().getPaymentAmount();
    }

    public void setCurrentTip(CartItem currentTip) {
        this.currentTip = currentTip;
    }
}
