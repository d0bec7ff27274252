/*
 * Wraps a discount type string and a string property map. The value, value type and discount value
 * type are read and written under fixed keys in that map. When the map is null, getters fall back
 * to null or CDiscountValueType.None and setters do nothing, so setProperties must come before any
 * property setter. Equality and hash code both use the type and the whole map.
 */
package com.galrelor.android.api.sales.model.pos.catalog;

import com.galrelor.android.api.sales.model.enums.CDiscountValueType;

import java.util.Map;

public class CatalogDiscountItem {
    private String DiscountType;
    private Map<String, String> Properties;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        CatalogDiscountItem catalogDiscountItem = (CatalogDiscountItem) obj;

        // This comparison is null-safe: two null types match, but a null and a non-null type do
        // not.
        if (DiscountType != null ? !DiscountType.equals(catalogDiscountItem.DiscountType) :
                catalogDiscountItem.DiscountType != null)
            return false;

        return Properties != null ? Properties.equals(catalogDiscountItem.Properties) : catalogDiscountItem.Properties == null;
    }

    public CatalogDiscountItem() { }

    public String getDiscountType() {
        return this.DiscountType;
    }

    public String getDiscountValue() {
        if (this.Properties != null) {
            return this.Properties.get("DiscountValue");
        }
        return null;
    }

    public CDiscountValueType getDiscountValueType() {
        if (this.Properties != null) {
            return CDiscountValueType.fromString(this.Properties.get("DiscountValueType"));
        }
        return CDiscountValueType.None;
    }

    public Map<String, String> getProperties() {
        return this.Properties;
    }

    /**
     * Reads the ValueType key, which is separate from the DiscountValueType key used by
     * getDiscountValueType.
     */
    public CDiscountValueType getValueType() {
        if (this.Properties != null) {
            return CDiscountValueType.fromString(this.Properties.get("ValueType"));
        }
        return CDiscountValueType.None;
    }

    @Override
    public int hashCode() {
        int result = DiscountType != null ? DiscountType.hashCode() : 0;
        result = 31 * result + (Properties != null ? Properties.hashCode() : 0);
        return result;
    }

    public void setDiscountType(String value) {
        this.DiscountType = value;
    }

    /**
     * Writes into the map held by reference, so the change is also visible through the map passed
     * to setProperties.
     */
    public void setDiscountValue(String value) {
        if (this.Properties != null) {
            this.Properties.put("DiscountValue", value);
        }
    }

    /**
     * Stores the enum's toString text under the same key that getDiscountValueType reads.
     */
    public void setDiscountValueType(CDiscountValueType valueType) {
        if (this.Properties != null) {
            this.Properties.put("DiscountValueType", valueType.toString());
        }
    }

    public void setProperties(Map<String, String> props) {
        this.Properties = props;
    }

    public void setValueType(CDiscountValueType valueType) {
        if (this.Properties != null) {
            this.Properties.put("ValueType", valueType.toString()); }
    }
}
