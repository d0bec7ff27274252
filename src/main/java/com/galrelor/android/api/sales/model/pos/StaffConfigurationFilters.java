/*
 * Carries three optional staff criteria as Boolean wrappers, so each can be true, false or null;
 * the getters return the stored object as is, and unboxing a null one into a boolean throws
 * NullPointerException.
 */
package com.galrelor.android.api.sales.model.pos;

public class StaffConfigurationFilters {
    private Boolean EarnsCommissions;
    private Boolean IsSalesRep;
    private Boolean ReceivesTips;

    public Boolean doesEarnCommissions() {
        return EarnsCommissions;
    }

    public Boolean doesReceiveTips() {
        return ReceivesTips;
    }

    public Boolean isSalesRep() {
        return IsSalesRep;
    }

    public void setEarnsCommissions(Boolean earnsCommissions) {
        EarnsCommissions = earnsCommissions;
    }

    public void setReceivesTips(Boolean receivesTips) {
        ReceivesTips = receivesTips;
    }

    public void setSalesRep(Boolean salesRep) {
        IsSalesRep = salesRep;
    }
}
