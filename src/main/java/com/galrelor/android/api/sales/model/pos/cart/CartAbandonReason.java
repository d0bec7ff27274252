/*
 * Holds an abandon reason as a Reason code and a free-text Detail. setAsAbandon and setAsReset
 * fill both fields in one call, writing the literal codes Abandon or Reset, and return this for
 * chaining.
 */
package com.galrelor.android.api.sales.model.pos.cart;

public class CartAbandonReason {
    private String Detail;
    private String Reason;

    public String getDetail() {
        return Detail;
    }

    public String getReason() {
        return Reason;
    }


    public CartAbandonReason setAsAbandon(String reason) {
        this.Reason = "Abandon";
        this.Detail = reason;
        return this;
    }

    public CartAbandonReason setAsReset(String reason) {
        this.Reason = "Reset";
        this.Detail = reason;
        return this;
    }

    public void setDetail(String detail) {
        Detail = detail;
    }

    public void setReason(String reason) {
        Reason = reason;
    }
}
