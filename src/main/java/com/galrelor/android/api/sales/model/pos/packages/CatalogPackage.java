/*
 * Describes a package as offered in the catalog: id, name, the items and discounts it contains,
 * its pricing, and the metadata templates inherited from ITemplatedItem. A contract template found
 * in that array is exposed as a typed ContractItemMetadataTemplate. That object is cached in a
 * transient field and written back into its array slot, so both refer to the same object.
 * isContract triggers this lookup, so calling it can replace an entry in the template array.
 */
package com.galrelor.android.api.sales.model.pos.packages;

import com.galrelor.android.api.sales.model.pos.ITemplatedItem;
import com.galrelor.android.api.sales.model.pos.catalog.CatalogDiscountItem;
import com.galrelor.android.api.sales.model.pos.catalog.CatalogItem;
import com.galrelor.android.api.sales.model.pos.catalog.ContractItemMetadataTemplate;
import com.galrelor.android.api.sales.model.pos.catalog.ItemMetadataTemplate;

public class CatalogPackage extends ITemplatedItem {
    /**
     * The arrays are stored and returned as given, not copied, so a change made through a getter's
     * result shows in this package.
     */
    private CatalogDiscountItem[] Discounts;
    private int Id;
    private CatalogItem[] Items;
    private String Name;
    private CatalogPackagePricing Pricing;
    private transient ContractItemMetadataTemplate contractTemplate;

    public int getId() {
        return Id;
    }

    public CatalogDiscountItem[] getDiscounts() {
        return Discounts;
    }

    public CatalogItem[] getItems() {
        return Items;
    }

    public String getName() {
        return Name;
    }

    public CatalogPackagePricing getPricing() {
        return Pricing;
    }

    public boolean isContract() {
        return getContractTemplate() != null;
    }

    public void setDiscounts(CatalogDiscountItem[] discounts) {
        Discounts = discounts;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setItems(CatalogItem[] items) {
        Items = items;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setPricing(CatalogPackagePricing pricing) {
        Pricing = pricing;
    }

    /**
     * Stores the given template in the slot that retrieveContractTemplateIndex finds. If no slot
     * is found (index -1), the call does nothing.
     */
    public void setContractTemplate(ContractItemMetadataTemplate template){
        setContractTemplate(ContractItemMetadataTemplate.retrieveContractTemplateIndex(getTemplates()), template);
    }

    /**
     * Ignored unless isContractItemMetadataTemplate accepts the template, which is then wrapped in
     * a new ContractItemMetadataTemplate.
     */
    public void setContractTemplate(ItemMetadataTemplate template){
        if(ContractItemMetadataTemplate.isContractItemMetadataTemplate(template)) setContractTemplate(ContractItemMetadataTemplate.retrieveContractTemplateIndex(getTemplates()), new ContractItemMetadataTemplate(template));
    }

    /**
     * A negative index leaves both the cache and the array untouched; otherwise both are set to
     * the same object.
     */
    private void setContractTemplate(int index, ContractItemMetadataTemplate contractTemplate){
        if(index > -1) {
            this.contractTemplate = contractTemplate;
            getTemplates()[index] = contractTemplate;
        }
    }

    /**
     * On the first call, wraps the array's contract template in a new
     * ContractItemMetadataTemplate, caches it, and puts the wrapper into the array in place of the
     * original. Later calls return the cache. When no slot is found it returns null and searches
     * again on each call.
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
