/*
 * Carries the target location id and a force flag for a cart location change. Both are primitives,
 * so they default to 0 and false.
 */
package com.galrelor.android.api.sales.model.pos.cart;

public class ChangeCartLocationRequest {
    private boolean ForceChange;
    private int LocationId;

    public int getLocationId() {
        return LocationId;
    }

    public boolean isForceChange() {
        return ForceChange;
    }

    public void setForceChange(boolean forceChange) {
        ForceChange = forceChange;
    }

    public void setLocationId(int locationId) {
        LocationId = locationId;
    }
}
