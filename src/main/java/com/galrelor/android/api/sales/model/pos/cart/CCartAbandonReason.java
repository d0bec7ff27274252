/*
 * Holds three Strings named Abandon, None and Reset with plain getters and setters and no
 * defaults, so each reads as null until it is set.
 */
package com.galrelor.android.api.sales.model.pos.cart;

public class CCartAbandonReason {
    private String Abandon;
    private String None;
    private String Reset;

    public String getAbandon() {
        return Abandon;
    }

    public String getNone() {
        return None;
    }

    public String getReset() {
        return Reset;
    }

    public void setAbandon(String abandon) {
        Abandon = abandon;
    }

    public void setNone(String none) {
        None = none;
    }

    public void setReset(String reset) {
        Reset = reset;
    }
}
