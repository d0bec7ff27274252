package com.galrelor.android.api.sales.model.pos.deals;

/**
 * A deal's qualification status as the sales API sends it (Gson field of {@link Deal}).
 */
public class DealQualificationStatus {

    private boolean IsQualified;

    public boolean isQualified() {
        return IsQualified;
    }
}
