/*
 * Holds a cart package's id and name, plus the template array inherited from ITemplatedItem. It
 * exposes the contract template found in that array as a typed ContractItemMetadataTemplate. That
 * typed object is cached and also written back into the array slot it came from, so the array and
 * the cache refer to the same object. The slot is found through retrieveContractTemplateIndex;
 * when that returns -1, nothing is cached or stored.
 */
package com.galrelor.android.api.sales.model.pos.packages;

import com.galrelor.android.api.sales.model.pos.ITemplatedItem;
import com.galrelor.android.api.sales.model.pos.catalog.ContractItemMetadataTemplate;
import com.galrelor.android.api.sales.model.pos.catalog.ItemMetadataTemplate;

public class CartCatalogPackage extends ITemplatedItem {
    private int Id;
    private String Name;
    /**
     * Null until getContractTemplate or a setter fills it. It is marked transient, so it is left
     * out when the object is serialized and is rebuilt from the array by the getter.
     */
    private transient ContractItemMetadataTemplate contractTemplate;

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public boolean isContract() {
        return getContractTemplate() != null;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setContractTemplate(ContractItemMetadataTemplate template){
        setContractTemplate(ContractItemMetadataTemplate.retrieveContractTemplateIndex(getTemplates()), template);
    }

    /**
     * Acts only when isContractItemMetadataTemplate accepts the template, which is then wrapped in
     * a new ContractItemMetadataTemplate before it is stored.
     */
    public void setContractTemplate(ItemMetadataTemplate template){
        if(ContractItemMetadataTemplate.isContractItemMetadataTemplate(template)) setContractTemplate(ContractItemMetadataTemplate.retrieveContractTemplateIndex(getTemplates()), new ContractItemMetadataTemplate(template));
    }

    /**
     * An index of -1 is ignored, leaving both the cache and the array unchanged.
     */
    private void setContractTemplate(int index, ContractItemMetadataTemplate contractTemplate){
        if(index > -1) {
            this.contractTemplate = contractTemplate;
            getTemplates()[index] = contractTemplate;
        }
    }

    /**
     * The wrapper is built once and cached. Later changes to the array slot are not picked up,
     * since only the setters replace the cache.
     */
    public ContractItemMetadataTemplate getContractTemplate() {
        if(contractTemplate == null){
            final int index = ContractItemMetadataTemplate.retrieveContractTemplateIndex(getTemplates());
            if(index > -1) {
                setContractTemplate(index, new ContractItemMetadataTemplate(getTemplates()[index]));
            }
        }
        return contractTemplate;
    }
}
