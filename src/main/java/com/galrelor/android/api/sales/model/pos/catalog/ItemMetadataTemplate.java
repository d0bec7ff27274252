/*
 * A template that groups metadata entries under an id, a name and a template type;
 * ContractItemMetadataTemplate picks templates by that type. Getters return the stored array
 * itself, so callers that change entries change this template.
 */
package com.galrelor.android.api.sales.model.pos.catalog;

import java.io.Serializable;

public class ItemMetadataTemplate implements Serializable {
    private String Id;
    private ItemMetadata[] Metadata;
    private String Name;
    private String TemplateType;


    public String getId() {
        return Id;
    }

    public ItemMetadata[] getMetadata() {
        return Metadata;
    }

    public String getName() {
        return Name;
    }

    public String getTemplateType() {
        return TemplateType;
    }


    public void setId(final String id) {
        Id = id;
    }

    public void setMetadata(final ItemMetadata[] metadata) {
        Metadata = metadata;
    }

    public void setName(final String name) {
        Name = name;
    }

    public void setTemplateType(final String templateType) {
        TemplateType = templateType;
    }
}
