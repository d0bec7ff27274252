/*
 * Describes one shipping charge: destination address, handling and shipping prices as BigDecimal,
 * a name, a service provider string and a weight. It composes ShippingAddress and ShippingWeight
 * from this package as plain fields and does no price arithmetic, so any totals must be computed
 * elsewhere from these values.
 */
package com.galrelor.android.api.sales.model.pos;

import androidx.annotation.Nullable;

import java.math.BigDecimal;

public class ShippingItem {
    private ShippingAddress Address;
    private BigDecimal HandlingPrice;
    private String Name;
    private BigDecimal ShippingPrice;
    private String ShippingServiceProvider;
    private ShippingWeight ShippingWeight;

    public ShippingAddress getAddress() {
        return Address;
    }

    /**
     * Nullable, so callers must treat a missing handling price as null rather than assume zero.
     */
    @Nullable
    public BigDecimal getHandlingPrice() {
        return HandlingPrice;
    }

    public String getName() {
        return Name;
    }

    /**
     * Nullable like the handling price; no default of zero is filled in here.
     */
    @Nullable
    public BigDecimal getShippingPrice() {
        return ShippingPrice;
    }

    public String getShippingServiceProvider() {
        return ShippingServiceProvider;
    }

    public ShippingWeight getShippingWeight() {
        return ShippingWeight;
    }

    public void setAddress(ShippingAddress address) {
        Address = address;
    }

    /**
     * The setter carries no annotation, but null is accepted and stored, which is how the getter's
     * nullable result arises.
     */
    public void setHandlingPrice(BigDecimal handlingPrice) {
        HandlingPrice = handlingPrice;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setShippingPrice(BigDecimal shippingPrice) {
        ShippingPrice = shippingPrice;
    }

    public void setShippingServiceProvider(String shippingServiceProvider) {
        ShippingServiceProvider = shippingServiceProvider;
    }

    public void setShippingWeight(ShippingWeight shippingWeight) {
        ShippingWeight = shippingWeight;
    }
}
