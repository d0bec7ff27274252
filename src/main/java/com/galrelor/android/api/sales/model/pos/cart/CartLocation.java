/*
 * Links a cart record to a location and a subscriber through three int ids. As primitives they
 * read 0 until set, so 0 cannot be told apart from unset.
 */
package com.galrelor.android.api.sales.model.pos.cart;

public class CartLocation {
    private int Id;
    private int LocationId;
    private int SubscriberId;

    public int getId() {
        return Id;
    }

    public int getLocationId() {
        return LocationId;
    }

    public int getSubscriberId() {
        return SubscriberId;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setLocationId(int locationId) {
        LocationId = locationId;
    }

    public void setSubscriberId(int subscriberId) {
        SubscriberId = subscriberId;
    }
}
