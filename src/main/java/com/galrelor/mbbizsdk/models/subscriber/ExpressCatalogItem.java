/*
 * Wraps a catalog item as a sale item, reading its price, tax flags, color and size once from the
 * item's metadata templates when it is constructed. extractInfo fills the fields that the getters
 * later return. The retail price stays fixed after that, while price edits are written into the
 * wrapped item's own Edited metadata object and read back by getEditedPriceAmount. Lookups such as
 * account credit, tipping staff and duration read the wrapped item's templates on each call
 * through CartItemUtil. Equality and hashing use the id and name, which setId and setName change
 * on the wrapped item itself.
 */
package com.galrelor.mbbizsdk.models.subscriber;

import com.google.common.base.Strings;
import com.galrelor.android.api.sales.model.pos.catalog.CatalogItem;
import com.galrelor.android.api.sales.model.pos.catalog.ItemMetadata;
import com.galrelor.android.api.sales.model.pos.catalog.ItemMetadataRule;
import com.galrelor.android.api.sales.model.pos.catalog.ItemMetadataTemplate;
import com.galrelor.android.api.sales.util.CartItemUtil;
import com.galrelor.mbbizsdk.interfaces.IDiscountItem;
import com.galrelor.mbbizsdk.interfaces.ISaleItem;

import java.math.BigDecimal;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ExpressCatalogItem implements ISaleItem {

    public static final String TYPE_DEPOSIT = "ContractDeposit";


    /**
     * Wrapped item; setId, setName and price edits change this object directly, so anyone else
     * holding it sees those changes.
     */
    private CatalogItem catalogItem;
    private String colorName;
    private String sizeName;
    /**
     * Parsed from the Pricing template's Retail entry: zero when that value is empty or not a
     * number, and null when no Retail entry exists at all. It is not changed after construction.
     */
    private BigDecimal retailPrice;
    /**
     * Tax flags start false and are only switched on by a Taxes entry whose key is "1" to "5" and
     * whose value parses as true.
     */
    private boolean applyTax1 = false;
    private boolean applyTax2 = false;
    private boolean applyTax3 = false;
    private boolean applyTax4 = false;
    private boolean applyTax5 = false;
    /**
     * Set together with editPriceMetadata when an Edited entry carries an Editable rule of true;
     * once true it is never cleared.
     */
    private boolean priceEditable = false;
    private ItemMetadata editPriceMetadata;
    private ExpressCatalogDiscountItem tentativeDiscount;
    /**
     * True while editPriceMetadata holds a price that differs from retailPrice.
     */
    private boolean editedPrice = false;
    private String catalogItemType;
    /**
     * Starts at 1 and changes only through addToQuantity.
     */
    private int quantity = 1;

    /**
     * Constructs a new catalog item with catalogitem instance
     */

    public ExpressCatalogItem(@NotNull CatalogItem catalogItem) {
        this.catalogItem = catalogItem;
        // Must run after catalogItem is assigned, because it reads the item's type and templates.
        extractInfo();
    }

    /**
     * extracts data from templates
     */
    private void extractInfo() {
        // Kept as a snapshot from construction; isServiceType reads the item's current type
        // instead.
        catalogItemType = catalogItem.getType();
        ItemMetadataTemplate[] templates = catalogItem.getTemplates();
        if (templates != null) {
            for (ItemMetadataTemplate template : templates) {
                // Skipping templates without a type keeps the equals checks below from failing on
                // null.
                if (template == null || template.getTemplateType() == null) {
                    continue;
                }
                // Extracting pricing data and setting editable property if it is flagged
                if (template.getTemplateType().equals("Pricing")) {
                    ItemMetadata[] metadata = template.getMetadata();
                    if (metadata != null) {
                        for (ItemMetadata itemMetadata : metadata) {
                            // When several Retail entries appear, the last one wins. Example:
                            // "19.99" gives 19.99, while "abc" gives zero.
                            if (itemMetadata != null && "Retail".equals(itemMetadata.getKey())) {
                                if (!Strings.isNullOrEmpty(itemMetadata.getValue())) {
                                    try {
                                        this.retailPrice = new BigDecimal(itemMetadata.getValue());
                                    } catch (NumberFormatException e) {
                                        this.retailPrice = BigDecimal.ZERO;
                                    }
                                } else {
                                    this.retailPrice = BigDecimal.ZERO;
                                }
                            }
                            if (itemMetadata != null && "Edited".equals(itemMetadata.getKey())) {
                                ItemMetadataRule[] rules = itemMetadata.getRules();
                                if (rules != null) {
                                    for (ItemMetadataRule itemMetadataRule : rules) {
                                        // Boolean.parseBoolean accepts "true" in any letter case;
                                        // any other value, such as "yes", leaves priceEditable as
                                        // it was.
                                        if (itemMetadataRule != null && "Editable".equals(itemMetadataRule.getRule()) && itemMetadataRule.getValue() != null) {
                                            if (Boolean.parseBoolean(itemMetadataRule.getValue())) {
                                                priceEditable = true;
                                                editPriceMetadata = itemMetadata;
                                            }
                                        }
                                    }
                                }
                            }

                        }
                    }
                }
                //Extracting taxes data
                if (template.getTemplateType().equals("Taxes")) {
                    ItemMetadata[] metadata = template.getMetadata();
                    if (metadata != null) {
                        for (ItemMetadata itemMetadata : metadata) {
                            if (itemMetadata != null) {
                                // Entries whose value is not "true" in any case are ignored, as
                                // are keys other than "1" to "5"; a flag set here is never cleared
                                // by a later entry.
                                if (Boolean.parseBoolean(itemMetadata.getValue())) {
                                    if (!Strings.isNullOrEmpty(itemMetadata.getKey())) {
                                        switch (itemMetadata.getKey()) {
                                            case "1":
                                                applyTax1 = true;
                                                break;
                                            case "2":
                                                applyTax2 = true;
                                                break;
                                            case "3":
                                                applyTax3 = true;
                                                break;
                                            case "4":
                                                applyTax4 = true;
                                                break;
                                            case "5":
                                                applyTax5 = true;
                                                break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                //Extracting details data
                if (template.getTemplateType().equals("Retail")) {
                    ItemMetadata[] metadata = template.getMetadata();
                    if (metadata != null) {
                        for (ItemMetadata itemMetadata : metadata) {
                            // Other keys are ignored and a later ColorName or SizeName entry
                            // overwrites an earlier one. Values are stored raw and filtered by
                            // isValidName when read.
                            if (itemMetadata != null && !Strings.isNullOrEmpty(itemMetadata.getKey())) {
                                switch (itemMetadata.getKey()) {
                                    case "ColorName":
                                        colorName = itemMetadata.getValue();
                                        break;
                                    case "SizeName":
                                        sizeName = itemMetadata.getValue();
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }

                    }
                }
            }
        }
    }

    private boolean isServiceType() {
        // Reads the wrapped item's current type, so a changed type affects getDuration and
        // getSessionCount.
        return getCatalogItem().getType().equals("ServicePricingOption");
    }

    private boolean isValidName(String name) {
        // Treats null, empty and the literal "None" as no name, so getColor and getSize return
        // null for all three.
        return !Strings.isNullOrEmpty(name) && !name.equals("None");
    }

    public void addToQuantity(int aCount) {
        // Adds without bounds; a negative count lowers the quantity and can take it to zero or
        // below.
        quantity += aCount;
    }

    @Override
    public boolean equals(Object aO) {
        if (!(aO instanceof ExpressCatalogItem)) {
            return false;
        }
        ExpressCatalogItem eci = (ExpressCatalogItem) aO;
        // Two wrappers are equal when both id and name match, whatever their prices or quantity;
        // hashCode uses the same two values so the two stay consistent.
        return eci.getId().equals(getId()) && eci.getName().equals(getName());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getId(), getName());
    }

    @Override
    public boolean getApplyTax1() {
        return applyTax1;
    }

    @Override
    public boolean getApplyTax2() {
        return applyTax2;
    }

    @Override
    public boolean getApplyTax3() {
        return applyTax3;
    }

    @Override
    public boolean getApplyTax4() {
        return applyTax4;
    }

    @Override
    public boolean getApplyTax5() {
        return applyTax5;
    }

    public CatalogItem getCatalogItem() {
        return catalogItem;
    }

    /**
     * Gives the account credit amount of this catalog item
     *
     * @return the account credit amount, zero if it can't be parsed, or null without an account credit template
     */
    @Nullable
    public BigDecimal getCatalogItemAccountCredit() {
        // Returns null when the item has no AccountCredit template, and zero when the template has
        // no Credit value or it is not a number, so callers can tell no credit from zero credit.
        ItemMetadataTemplate template = CartItemUtil.getTemplateFromPurchaseItem(catalogItem, "AccountCredit");
        if (template != null) {
            BigDecimal creditAmount = BigDecimal.ZERO;
            try {
                String creditValue = CartItemUtil.getValueFromTemplate(template, "Credit");
                if (creditValue != null) {
                    creditAmount = new BigDecimal(creditValue);
                }
            } catch (NumberFormatException e) {
                // Do nothing and return zero
            }
            return creditAmount;
        }
        return null;
    }

    /**
     * @return true if the amount credited to a given account should automatically change when the
     * price changes. false otherwise.
     */
    public boolean getCatalogItemAccountSyncPriceAndCreditEnabled() {
        ItemMetadataTemplate template = CartItemUtil.getTemplateFromPurchaseItem(catalogItem, "AccountCredit");
        // Boolean.parseBoolean gives false for a null value, so a missing setting reads as
        // disabled.
        String syncItemPriceAndCredit = CartItemUtil.getValueFromTemplate(template, "SyncPriceAndCreditInBusinessMode");
        return Boolean.parseBoolean(syncItemPriceAndCredit);
    }

    /**
     * @return true if the amount credited to a given gift card should automatically change when the
     * price changes. false otherwise.
     */
    public boolean getCatalogItemGiftCardSyncPriceAndCreditEnabled() {
        ItemMetadataTemplate template = CartItemUtil.getTemplateFromPurchaseItem(catalogItem, "GiftCard");
        String syncItemPriceAndCredit = CartItemUtil.getValueFromTemplate(template, "SyncPriceAndCreditInBusinessMode");
        return Boolean.parseBoolean(syncItemPriceAndCredit);
    }

    @Override
    public String getColor() {
        return isValidName(colorName) ? colorName : null;
    }

    @Override
    public String getDuration() {
        if (isServiceType()) {
            // Joins the two series values with a space: a value of 60 and a type of Minutes give
            // "60 Minutes". Items that are not service pricing options give an empty string.
            return getCatalogItem().getMetadataFromSeriesTemplate("DurationValue") + " " + getCatalogItem().getMetadataFromSeriesTemplate("DurationType");
        }
        return "";
    }


    @Override
    public BigDecimal getEditedPriceAmount() {
        if (priceEditable) {
            // An editable price returns the stored edited value when one is set, else the retail
            // price; because setEditedPriceAmount clears that value when the edit equals the
            // retail price, the result then falls back to retail.
            return (editPriceMetadata != null && editPriceMetadata.getValue() != null) ? new BigDecimal(editPriceMetadata.getValue()) : retailPrice;
        } else {
            return retailPrice;
        }
    }

    @Override
    public String getId() {
        return catalogItem.getId();
    }

    /**
     * @return true if the value for a given template type and rule name is "editable"
     */
    public boolean getIsEditableValue(String templateType, String ruleName) {
        ItemMetadataTemplate template = CartItemUtil.getTemplateFromPurchaseItem(catalogItem, templateType);
        if (template != null) {
            // Only the first rule named Editable decides the result; no template, no rules or no
            // such rule all give false.
            ItemMetadataRule[] rules = CartItemUtil.getMetadataRulesFromTemplate(template, ruleName);
            if (rules != null) {
                for (ItemMetadataRule rule : rules) {
                    if ("Editable".equals(rule.getRule())) {
                        return Boolean.parseBoolean(rule.getValue());
                    }
                }
            }
        }
        return false;
    }

    /**
     * @return return type of the catalog item .
     * @see CatalogItem
     */
    public String getItemType() {
        return catalogItemType;
    }

    @Override
    public String getName() {
        return catalogItem != null ? catalogItem.getName() : "";
    }

    @Override
    public BigDecimal getPriceAmount() {
        // Always the original retail price; edited prices are read through getEditedPriceAmount.
        return retailPrice;
    }

    @Override
    public int getQuantity() {
        return quantity;
    }

    @Override
    public int getSessionCount() {
        // Only service pricing options carry a session count; every other type reports 0.
        if (isServiceType()) {
            return getCatalogItem().getSessionCount();
        }
        return 0;
    }

    public String getShortName() {
        return catalogItem != null ? catalogItem.getName() : "";
    }

    @Override
    public String getSize() {
        return isValidName(sizeName) ? sizeName : null;
    }

    @Override
    public IDiscountItem getTentativeDiscount() {
        return tentativeDiscount;
    }

    /**
     * Gets the appropriate staff Id from the "Tip" template for this catalog item
     *
     * @return staff Id or null
     */
    @Nullable
    public String getTippingStaffId() {
        // Reads the Tip template from the item's templates; the result may be null.
        ItemMetadataTemplate template = CartItemUtil.getTemplate(catalogItem.getTemplates(), "Tip");
        return CartItemUtil.getValueFromTemplate(template, "StaffRecipientId");
    }

    public boolean hasCatalogItemNotesTemplate() {
        ItemMetadataTemplate template = CartItemUtil.getTemplate(catalogItem.getTemplates(), "CatalogItemNotes");
        return template != null;
    }

    public boolean isPerSessionPricing() {
        // False for a null catalogItem or when the series value is missing or anything other than
        // "true".
        return catalogItem != null && Boolean.parseBoolean(catalogItem.getMetadataFromSeriesTemplate("PerSessionPricing"));
    }


    public boolean isPriceEdited() {
        return editedPrice;
    }

    /**
     * @return true if price is editable
     */
    public boolean isPriceEditable() {
        return priceEditable;
    }

    /**
     * Tax flags come only from the Taxes template at construction; these setters leave them
     * unchanged.
     */
    @Override
    public void setApplyTax1(boolean applyTax) {
    }

    @Override
    public void setApplyTax2(boolean applyTax) {

    }

    @Override
    public void setApplyTax3(boolean applyTax) {

    }

    @Override
    public void setApplyTax4(boolean applyTax) {

    }

    @Override
    public void setApplyTax5(boolean applyTax) {

    }

    /**
     * Sets the value from template type and rule name
     */
    public void setEditableValue(String templateType, String ruleName, String value) {
        // Does nothing when the item has no template of the given type.
        ItemMetadataTemplate template = CartItemUtil.getTemplateFromPurchaseItem(catalogItem, templateType);
        if (template != null) {
            CartItemUtil.setValueFromTemplate(template, ruleName, value);
        }
    }

    /**
     * @param editedPrice sets the price to Edited metadata when editable
     */
    @Override
    public void setEditedPriceAmount(BigDecimal editedPrice) {
        // Only an editable price with its metadata is changed. compareTo ignores scale, so with a
        // retail price of 25.00 an edit of 25 clears the stored value and resets editedPrice,
        // while 20 is stored as "20" and sets it.
        if (priceEditable && editPriceMetadata != null) {
            if (retailPrice == null || editedPrice.compareTo(retailPrice) != 0) {
                editPriceMetadata.setValue(String.valueOf(editedPrice));
                this.editedPrice = true;
            } else {
                editPriceMetadata.setValue(null);
                this.editedPrice = false;
            }
        }
    }

    @Override
    public void setId(String id) {
        catalogItem.setId(id);
    }

    @Override
    public void setName(String name) {
        catalogItem.setName(name);
    }

    /**
     * Sets the price amount according to editable property
     *
     * @param priceAmount price value to be set
     */
    @Override
    public void setPriceAmount(BigDecimal priceAmount) {
        // Same rule as setEditedPriceAmount: the retail price itself is never replaced, only the
        // Edited metadata value.
        if (priceEditable && editPriceMetadata != null) {
            if (retailPrice == null || priceAmount.compareTo(retailPrice) != 0) {
                editPriceMetadata.setValue(String.valueOf(priceAmount));
                this.editedPrice = true;
            } else {
                editPriceMetadata.setValue(null);
                this.editedPrice = false;
            }
        }
    }

}
