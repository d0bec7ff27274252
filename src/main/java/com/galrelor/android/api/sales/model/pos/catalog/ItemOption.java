/*
 * Groups selectable option items under a metadata type string; the items array is stored and
 * returned as given, with no copying or checks.
 */
package com.galrelor.android.api.sales.model.pos.catalog;

import java.io.Serializable;

public class ItemOption implements Serializable {

    private ItemOptionItem[] Items;
    private String MetadataType;

    public ItemOptionItem[] getItems() {
        return Items;
    }

    public String getMetadataType() {
        return MetadataType;
    }

    public void setItems(ItemOptionItem[] items) {
        Items = items;
    }

    public void setMetadataType(String metadataType) {
        MetadataType = metadataType;
    }
}
