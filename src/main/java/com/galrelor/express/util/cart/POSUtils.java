/*
 * Static helpers for point-of-sale sale items: they read and write commission-recipient metadata,
 * find gift cards that lack an external ID, decide whether a price may be edited, and turn SDK
 * sale-item wrappers into catalog models. Sale items are unwrapped by getTemplatedItem or
 * toCatalogItemOrPackageContainer into a catalog item or package. Each container overload checks
 * for the "CommissionRecipient" template first and then hands off to the ITemplatedItem overload,
 * which reads the "CommissionRecipients" metadata rules, value or option list. Selected recipient
 * ids are stored as a compact integer-array string by setCommissionRecipients and read back by
 * getSelectedCommissionRecipients. No state is kept, so calls need no particular order.
 */
package com.galrelor.express.util.cart;

import android.content.res.Resources;
import android.text.TextUtils;

import com.galrelor.android.api.sales.model.pos.ITemplatedItem;
import com.galrelor.android.api.sales.model.pos.browse.BrowseServiceCategory;
import com.galrelor.android.api.sales.model.pos.cart.Cart;
import com.galrelor.android.api.sales.model.pos.cart.CartDiscountItem;
import com.galrelor.android.api.sales.model.pos.catalog.CatalogItem;
import com.galrelor.android.api.sales.model.pos.catalog.CatalogItemOrPackageContainer;
import com.galrelor.android.api.sales.model.pos.catalog.ItemMetadata;
import com.galrelor.android.api.sales.model.pos.catalog.ItemMetadataRule;
import com.galrelor.android.api.sales.model.pos.catalog.ItemMetadataTemplate;
import com.galrelor.android.api.sales.model.pos.catalog.ItemOption;
import com.galrelor.android.api.sales.model.pos.catalog.ItemOptionItem;
import com.galrelor.android.api.sales.model.pos.packages.CatalogPackage;
import com.galrelor.android.api.sales.util.CartItemUtil;
import com.galrelor.android.util.SafeGson;
import com.galrelor.express.R;
import com.galrelor.express.ui.viewmodels.ServiceCategoryViewModel;
import com.galrelor.mbbizsdk.interfaces.ICartItem;
import com.galrelor.mbbizsdk.interfaces.ISaleItem;
import com.galrelor.mbbizsdk.models.subscriber.ExpressCartCatalogPackage;
import com.galrelor.mbbizsdk.models.subscriber.ExpressCatalogItem;
import com.galrelor.mbbizsdk.models.subscriber.ExpressCatalogPackage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class POSUtils {

    /**
     * The container's item wins when both item and package are set; the package is used only when
     * the item is null. Without a commission template the answer is false, without looking at any
     * rules.
     */
    public static boolean commissionIsRequired(CatalogItemOrPackageContainer itemOrPackageContainer){

        if (POSUtils.getCommissionRecipientTemplate(itemOrPackageContainer) != null){
            if (itemOrPackageContainer.getItem() != null) {
                return commissionIsRequired(itemOrPackageContainer.getItem());
            }
            return commissionIsRequired(itemOrPackageContainer.getPackage());
        }
        return false;
    }

    /**
     * The item is chosen over the package. If both are null, the package overload gets null and
     * the ITemplatedItem version returns null for it.
     */
    public static ItemMetadataTemplate getCommissionRecipientTemplate(CatalogItemOrPackageContainer itemOrPackageContainer){
        if (itemOrPackageContainer.getItem() != null)
            return POSUtils.getCommissionRecipientTemplate(itemOrPackageContainer.getItem());
        return POSUtils.getCommissionRecipientTemplate(itemOrPackageContainer.getPackage());
    }

    /**
     * Returns null when no commission template is found; otherwise returns the option list of the
     * item, or of the package when the item is null.
     */
    public static ItemOptionItem[] getCommissionRecipients(CatalogItemOrPackageContainer itemOrPackageContainer){

        if (POSUtils.getCommissionRecipientTemplate(itemOrPackageContainer) != null){
            if (itemOrPackageContainer.getItem() != null) {
                return POSUtils.getCommissionRecipients(itemOrPackageContainer.getItem());
            }
            return POSUtils.getCommissionRecipients(itemOrPackageContainer.getPackage());
        }

        return null;
    }

    /**
     * Falls back to 1 when there is no commission template, which matches the ITemplatedItem
     * overload's own default.
     */
    public static int getMaxCommissionRecipients(CatalogItemOrPackageContainer itemOrPackageContainer){
        if (POSUtils.getCommissionRecipientTemplate(itemOrPackageContainer) != null){
            if (itemOrPackageContainer.getItem() != null) {
                return POSUtils.getMaxCommissionRecipients(itemOrPackageContainer.getItem());
            }
            return POSUtils.getMaxCommissionRecipients(itemOrPackageContainer.getPackage());
        }
        return 1;
    }

    /**
     * Gives null both when no template exists and when stored metadata is missing, so callers must
     * null-check before iterating.
     */
    public static Integer[] getSelectedCommissionRecipients(CatalogItemOrPackageContainer itemOrPackageContainer){
        if (POSUtils.getCommissionRecipientTemplate(itemOrPackageContainer) != null){
            if (itemOrPackageContainer.getItem() != null) {
                return POSUtils.getSelectedCommissionRecipients(itemOrPackageContainer.getItem());
            }
            return POSUtils.getSelectedCommissionRecipients(itemOrPackageContainer.getPackage());
        }
        return null;
    }

    public static boolean isOrHasGiftCardWithNoID(CatalogItemOrPackageContainer itemOrPackageContainer){
        // A non-gift-card item does not end the search: when a package is also set, its first gift
        // card is checked instead.
        CatalogItem giftCard = null;
        if (itemOrPackageContainer.getItem() != null && "GiftCard".equals(itemOrPackageContainer.getItem().getType()))
            giftCard = itemOrPackageContainer.getItem();
        else if (itemOrPackageContainer.getPackage() != null)
            giftCard = POSUtils.getFirstGiftCard(itemOrPackageContainer.getPackage());

        if (giftCard != null){
            ItemMetadataTemplate itemMetadataTemplate = CartItemUtil.getTemplate(giftCard.getTemplates(), "GiftCard");

            // TextUtils.isEmpty is true for both null and "", so an absent ExternalId value and a
            // blank one both count as having no ID.
            if (TextUtils.isEmpty(CartItemUtil.getValueFromTemplate(itemMetadataTemplate, "ExternalId")))
                return true;
        }

        return false;
    }

    public static boolean isPriceEditable(@NotNull ICartItem cartItem){
        // A cart item with no sale item is never price-editable.
        return cartItem.getISaleItem() != null && isPriceEditable(cartItem.getISaleItem());
    }

    public static void setCommissionRecipients(ITemplatedItem templatedItem, int[] commissionRecipients){

        // A null list is written as an empty array, so the stored value becomes "[]" rather than
        // being cleared.
        if (commissionRecipients == null)
            commissionRecipients = new int[0];

        // Arrays.toString of {3, 17} gives "[3, 17]"; removing the spaces stores "[3,17]", the
        // form getSelectedCommissionRecipients later parses as an Integer array.
        String jsonString = Arrays.toString(commissionRecipients);
        jsonString = jsonString.replace(" ", "");

        CartItemUtil.applyValueToMetadata(
                templatedItem,
                "CommissionRecipient",
                "CommissionRecipients",
                jsonString);
    }

    public static void setCommissionRecipients(ISaleItem saleItem, int[] commissionRecipients){

        // getTemplatedItem returns null for unrecognised sale-item types, and that null is passed
        // straight on to the ITemplatedItem overload.
        ITemplatedItem templatedItem = POSUtils.getTemplatedItem(saleItem);
        POSUtils.setCommissionRecipients(templatedItem, commissionRecipients);
    }

    /**
     * Only ExpressCatalogItem is checked, so a package always yields false. The first "Editable"
     * rule under the "Edited" metadata of the "Pricing" template decides the result.
     */
    private static boolean isPriceEditable(@NotNull ISaleItem saleItem){

        if (saleItem instanceof ExpressCatalogItem){
            ItemMetadataTemplate pricingTemplate =
                    CartItemUtil.getTemplateFromPurchaseItem(((ExpressCatalogItem) saleItem).getCatalogItem(), "Pricing");
            ItemMetadataRule[] rules = CartItemUtil.getMetadataRulesFromTemplate(pricingTemplate, "Edited");
            if (rules != null) {
                for (ItemMetadataRule rule : rules) {
                    if (rule.getRule().equals("Editable")) {
                        // Boolean.parseBoolean is true only for "true" in any letter case; "yes",
                        // "1" or null all give false.
                        return Boolean.parseBoolean(rule.getValue());
                    }
                }
            }
        }

        return false;
    }

    public static ItemMetadataTemplate getCommissionRecipientTemplate(ITemplatedItem templatedItem) {
        // A null item, for example from an unmatched sale-item type, simply means no commission
        // template.
        if (templatedItem == null) return null;

        ItemMetadataTemplate commissionRecipientTemplate = CartItemUtil.getTemplate(
                templatedItem.getTemplates(),
                "CommissionRecipient");

        return commissionRecipientTemplate;
    }

    /**
     * The first "Required" rule decides the result, and no later rule is looked at. A value of
     * "TRUE" gives true, while a missing template, metadata or rule gives false.
     */
    public static boolean commissionIsRequired(ITemplatedItem templatedItem){
        ItemMetadataTemplate commissionRecipientTemplate = POSUtils.getCommissionRecipientTemplate(templatedItem);
        if (commissionRecipientTemplate != null){
            ItemMetadata itemMetadata = CartItemUtil.getMetadataFromTemplate(
                    commissionRecipientTemplate,
                    "CommissionRecipients");

            if (itemMetadata != null && itemMetadata.getRules() != null) {
                for (ItemMetadataRule rule : itemMetadata.getRules()) {
                    if ("Required".equals(rule.getRule())) {
                        try {
                            return Boolean.parseBoolean(rule.getValue());
                        } catch (Exception e) {
                            return false;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Only the two catalog wrappers are recognised. Any other sale item, including
     * ExpressCartCatalogPackage, gets null here, even though getTemplatedItem does unwrap that
     * type.
     */
    public static ItemMetadataTemplate getCommissionRecipientTemplate(ISaleItem saleItem){
        if (saleItem == null) return null;

        if (saleItem instanceof ExpressCatalogItem){
            return POSUtils.getCommissionRecipientTemplate(((ExpressCatalogItem) saleItem).getCatalogItem());
        }

        if (saleItem instanceof ExpressCatalogPackage){
            return POSUtils.getCommissionRecipientTemplate(((ExpressCatalogPackage) saleItem).getCatalogPackage());
        }

        return null;
    }

    public static ItemOptionItem[] getCommissionRecipients(ISaleItem saleItem){
        return POSUtils.getCommissionRecipients(POSUtils.getTemplatedItem(saleItem));
    }

    /**
     * The first "Max" rule is used. If its value will not parse, the loop stops and 1 is returned,
     * even when a later "Max" rule could have been read: "3" gives 3, "abc" gives 1.
     */
    public static int getMaxCommissionRecipients(ITemplatedItem templatedItem){
        ItemMetadataTemplate commissionRecipientTemplate = POSUtils.getCommissionRecipientTemplate(templatedItem);
        if (commissionRecipientTemplate != null){
            ItemMetadata itemMetadata = CartItemUtil.getMetadataFromTemplate(
                    commissionRecipientTemplate,
                    "CommissionRecipients");

            if (itemMetadata != null && itemMetadata.getRules() != null) {
                for (ItemMetadataRule rule : itemMetadata.getRules()) {
                    if ("Max".equals(rule.getRule())) {
                        try {
                            return Integer.parseInt(rule.getValue());
                        } catch (Exception e) {
                            break;
                        }
                    }
                }
            }
        }
        return 1;
    }

    /**
     * The value returned is whatever SafeGson makes of the stored string. For example, "[3,17]"
     * written by setCommissionRecipients comes back as {3, 17}.
     */
    public static Integer[] getSelectedCommissionRecipients(ITemplatedItem templatedItem){
        Integer[] selectedRecipients = null;
        ItemMetadataTemplate commissionRecipientTemplate = POSUtils.getCommissionRecipientTemplate(templatedItem);
        if (commissionRecipientTemplate != null){
            ItemMetadata itemMetadata = CartItemUtil.getMetadataFromTemplate(
                    commissionRecipientTemplate,
                    "CommissionRecipients");
            if (itemMetadata != null){
                selectedRecipients = SafeGson.fromJson(itemMetadata.getValue(), Integer[].class);
            }
        }
        return selectedRecipients;
    }

    /**
     * The option list is returned only when the commission template exists; an item that has
     * options but no template gives null.
     */
    public static ItemOptionItem[] getCommissionRecipients(ITemplatedItem templatedItem){
        if (POSUtils.getCommissionRecipientTemplate(templatedItem) != null){
            ItemOption itemOption = CartItemUtil.getItemOption(templatedItem, "CommissionRecipients");
            if (itemOption != null) {
                return itemOption.getItems();
            }
        }
        return null;
    }

    public static boolean isOrHasGiftCardWithNoID(ISaleItem saleItem){
        return POSUtils.isOrHasGiftCardWithNoID(toCatalogItemOrPackageContainer(saleItem));
    }

    /**
     * A null cart contains nothing. Discount ids are compared by equals, so the match must be
     * exact, including letter case.
     */
    public static boolean cartContainsDiscount(Cart cart, String discountId){
        if (cart != null){
            for (CartDiscountItem item : cart.getDiscounts()){
                if (item.getId().equals(discountId)){
                    return true;
                }
            }
        }
        return false;
    }

    public static ServiceCategoryViewModel convertFromBrowseServiceCategory(Resources resources, BrowseServiceCategory serviceCategory){

        String detail = "";

        // Each known type gets its own localized label. Any other type falls to the
        // unassigned-category string, so detail is never left as the initial "".
        switch (serviceCategory.getType()){

            case Appointment:
                detail = resources.getString(R.string.appointments);
                break;
            case Class:
                detail = resources.getString(R.string.classes);
                break;
            case Enrollment:
                detail = resources.getString(R.string.enrollments);
                break;
            case Arrival:
                detail = resources.getString(R.string.arrivals);
                break;
            case Resource:
                detail = resources.getString(R.string.resources_category_header);
                break;
            default:
                detail = resources.getString(R.string.unassigned_category);
                break;
        }

        // Name and id are copied through unchanged; only the detail text comes from the type.
        return new ServiceCategoryViewModel(serviceCategory.getName(), detail, serviceCategory.getId());
    }

    /**
     * Returns the earliest gift card in the package's item order, or null when there is none.
     */
    public static CatalogItem getFirstGiftCard(CatalogPackage catalogPackage){
        for (CatalogItem item : catalogPackage.getItems()){
            if ("GiftCard".equals(item.getType())) {
                return item;
            }
        }
        return null;
    }

    /**
     * Returns an empty list rather than null when the package has no gift cards.
     */
    public static List<CatalogItem> getGiftCards(CatalogPackage catalogPackage){
        List<CatalogItem> giftCards = new ArrayList<>();
        for (CatalogItem item : catalogPackage.getItems()){
            if ("GiftCard".equals(item.getType())){
                giftCards.add(item);
            }
        }
        return giftCards;
    }

    /**
     * The outer loop runs over the options, so names follow option order, not selection order.
     * With options "5"→A and "9"→B and selection [9, 5], the result is [A, B]. A repeated selected
     * id adds its name twice.
     */
    public static List<String> getSelectedCommissionRecipientNames(ITemplatedItem itemOrPackage){
        List<String> names = new ArrayList<>();
        Integer[] selectedIds = POSUtils.getSelectedCommissionRecipients(itemOrPackage);
        ItemOptionItem[] options = POSUtils.getCommissionRecipients(itemOrPackage);

        if (selectedIds != null && options != null){
            for (ItemOptionItem option : options){
                for (Integer selectedId : selectedIds){
                    // Ids are compared as decimal strings, so an option value of "05" does not
                    // match a selected id of 5.
                    if (Integer.toString(selectedId).equals(option.getValue())){
                        names.add(option.getName());
                    }
                }
            }
        }

        return names;
    }

    /**
     * Of the three recognised wrappers, only this method also unwraps ExpressCartCatalogPackage;
     * any other type gives null.
     */
    public static ITemplatedItem getTemplatedItem(ISaleItem saleItem){
        if (saleItem instanceof ExpressCatalogPackage){
            return ((ExpressCatalogPackage)saleItem).getCatalogPackage();
        }
        else if (saleItem instanceof ExpressCatalogItem){
            return ((ExpressCatalogItem)saleItem).getCatalogItem();
        }
        else if (saleItem instanceof ExpressCartCatalogPackage){
            return ((ExpressCartCatalogPackage)saleItem).getCartCatalogPackage();
        }
        else {
            return null;
        }
    }

    /**
     * The output has the same length and order as the input, so index i in the result names option
     * i.
     */
    public static CharSequence[] toCharArray(@NotNull ItemOptionItem[] array){
        CharSequence[] names = new CharSequence[array.length];

        for (int i=0; i<array.length; i++) {
            names[i] = array[i].getName();
        }

        return names;
    }

    /**
     * The container is always non-null. For a sale item that is neither a catalog item nor a
     * catalog package, both of its fields stay unset.
     */
    @NotNull
    public static CatalogItemOrPackageContainer toCatalogItemOrPackageContainer(ISaleItem saleItem){
        CatalogItemOrPackageContainer itemOrPackage = new CatalogItemOrPackageContainer();

        if (saleItem instanceof ExpressCatalogItem){
            itemOrPackage.setItem(((ExpressCatalogItem)saleItem).getCatalogItem());
        }
        else if (saleItem instanceof ExpressCatalogPackage){
            itemOrPackage.setPackage(((ExpressCatalogPackage)saleItem).getCatalogPackage());
        }

        return itemOrPackage;
    }

    /***
     * Converts a list of item options into an array of integers.
     * Returns null if optionItems is null.
     * Returns an integer array with values of 0 for any items that did not have a valid integer value.
     */
    public static int[] valuesToIntArray(List<ItemOptionItem> optionItems) {
        // Java zero-fills new int arrays, so an entry whose value fails to parse keeps 0: ["4",
        // "x"] gives [4, 0].
        int[] recipientIds;
        if (optionItems == null) {
            recipientIds = null;
        } else {
            recipientIds = new int[optionItems.size()];
            // Each position i matches input position i, so the output length always equals the
            // list size, even when parsing fails.
            for (int i = 0; i < optionItems.size(); i++) {
                try {
                    recipientIds[i] = Integer.parseInt(optionItems.get(i).getValue());
                } catch (Exception ex) {/*ignored*/}
            }
        }

        return recipientIds;
    }
}
