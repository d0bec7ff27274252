/*
 * Static helpers for a point-of-sale flow that unwrap sale items into their catalog item or
 * package and read or write metadata kept in their templates. Most helpers have overloads for an
 * ISaleItem, an ITemplatedItem or a CatalogItemOrPackageContainer. The outer overloads unwrap the
 * value and delegate to the templated-item version, which finds a named template through
 * CartItemUtil. Commission recipient data comes from the "CommissionRecipient" template: the
 * choices come from the "CommissionRecipients" item option, the selection is stored as
 * integer-array text in metadata, and the limits come from its "Max" and "Required" rules. Gift
 * card checks, price editability, a category-to-view-model mapping and small array conversions
 * make up the rest.
 */
package com.galrelor.express.util;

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
     * The item is wrapped in a container first, so only ExpressCatalogItem and
     * ExpressCatalogPackage can give true. Any other type leaves the container empty, and the
     * result is false.
     */
    public static boolean isOrHasGiftCardWithNoID(ISaleItem item) {
        return isOrHasGiftCardWithNoID(toCatalogItemOrPackageContainer(item));
    }

    /**
     * Only a catalog item can be editable; packages and other types always fall through to false.
     * The item's "Pricing" template is searched for "Edited" metadata, and the first "Editable"
     * rule decides the result, so a value of "true" in any letter case gives true.
     */
    private static boolean isPriceEditable(@NotNull ISaleItem catalog) {
        if (catalog instanceof ExpressCatalogItem) {
            ItemMetadataTemplate priceTemplate = CartItemUtil.getTemplateFromPurchaseItem(((ExpressCatalogItem) catalog).getCatalogItem(), "Pricing");
            ItemMetadataRule[] rules = CartItemUtil.getMetadataRulesFromTemplate(priceTemplate, "Edited");
            if (rules != null) {
                for (ItemMetadataRule rule : rules) {
                    if (rule.getRule().equals("Editable")) {
                        return Boolean.parseBoolean(rule.getValue());
                    }
                }
            }
        }
        return false;
    }

    /**
     * A cart item with no sale item returns false before the private overload is reached.
     */
    public static boolean isPriceEditable(@NotNull ICartItem cartItem) {
        return cartItem.getISaleItem() != null && isPriceEditable(cartItem.getISaleItem());
    }

    /**
     * Unwrapping goes through getTemplatedItem, which also handles ExpressCartCatalogPackage,
     * unlike the getCommissionRecipientTemplate overload for sale items.
     */
    public static void setCommissionRecipients(ISaleItem item, int[] commissionRecipients) {
        setCommissionRecipients(getTemplatedItem(item), commissionRecipients);
    }

    /**
     * The selection is stored as compact array text, so {3, 17} becomes "[3,17]" once the spaces
     * are removed. A null array is stored as "[]". getSelectedCommissionRecipients parses this
     * same text back.
     */
    public static void setCommissionRecipients(ITemplatedItem item, int[] commissionRecipients) {
        if (commissionRecipients == null) {
            commissionRecipients = new int[]{};
        }
        CartItemUtil.applyValueToMetadata(item, "CommissionRecipient", "CommissionRecipients",
                Arrays.toString(commissionRecipients).replace(" ", ""));
    }

    /**
     * Returns the first child whose type is exactly "GiftCard", or null when there is none.
     */
    public static CatalogItem getFirstGiftCard(CatalogPackage item) {
        for (CatalogItem i : item.getItems()) {
            if ("GiftCard".equals(i.getType())) {
                return i;
            }
        }
        return null;
    }

    /**
     * Collects every "GiftCard" child in package order and returns an empty list when there are
     * none.
     */
    public static List<CatalogItem> getGiftCards(CatalogPackage item) {
        List<CatalogItem> result = new ArrayList<>();
        for (CatalogItem i : item.getItems()) {
            if ("GiftCard".equals(i.getType())) {
                result.add(i);
            }
        }
        return result;
    }

    /**
     * A standalone item counts only if it is itself a gift card. Otherwise only the first gift
     * card of the package is examined, so a package whose first gift card has an id gives false
     * even if a later one has no id.
     */
    public static boolean isOrHasGiftCardWithNoID(CatalogItemOrPackageContainer container) {
        ITemplatedItem giftCardContainer = null;
        if (container.getItem() != null && "GiftCard".equals(container.getItem().getType())) {
            giftCardContainer = container.getItem();
        } else if (container.getPackage() != null) {
            giftCardContainer = getFirstGiftCard(container.getPackage());
        }
        // With no gift card to inspect, the answer is false rather than true.
        if (giftCardContainer == null)
            return false;
        ItemMetadataTemplate catalogItemTemplate = CartItemUtil.getTemplate(giftCardContainer.getTemplates(), "GiftCard");
        // TextUtils.isEmpty treats both a missing and an empty "ExternalId" as having no id.
        return TextUtils.isEmpty(CartItemUtil.getValueFromTemplate(catalogItemTemplate, "ExternalId"));
    }


    /**
     * The category type picks a localized schedule label, and any type not listed falls back to
     * the unassigned label. Name and id are passed through unchanged.
     */
    public static ServiceCategoryViewModel convertFromBrowseServiceCategory(Resources resources, BrowseServiceCategory browseServiceCategory) {
        String scheduleType;
        switch (browseServiceCategory.getType()) {
            case Appointment:
                scheduleType = resources.getString(R.string.appointments);
                break;
            case Arrival:
                scheduleType = resources.getString(R.string.arrivals);
                break;
            case Class:
                scheduleType = resources.getString(R.string.classes);
                break;
            case Enrollment:
                scheduleType = resources.getString(R.string.enrollments);
                break;
            case Resource:
                scheduleType = resources.getString(R.string.resources_category_header);
                break;
            default:
                scheduleType = resources.getString(R.string.unassigned_category);
        }

        return new ServiceCategoryViewModel(browseServiceCategory.getName(), scheduleType, browseServiceCategory.getId());
    }

    /**
     * A null cart returns false. Otherwise each discount id is compared with itemId using equals.
     */
    public static boolean cartContainsDiscount(Cart cart, String itemId) {
        if (cart != null) {
            for (CartDiscountItem discount : cart.getDiscounts()) {
                if (discount.getId().equals(itemId))
                    return true;
            }
        }
        return false;
    }



    /**
     * Builds the array in the same order and length as the input, holding only each option's name.
     */
    public static CharSequence[] toCharArray(@NotNull ItemOptionItem[] itemOptionItem) {
        CharSequence[] charSequences = new CharSequence[itemOptionItem.length];
        for (int i=0; i<itemOptionItem.length; i++) {
            charSequences[i] = itemOptionItem[i].getName();
        }
        return charSequences;
    }

    /**
     * Each option value is parsed as an int. Entries that cannot be parsed stay at the default 0,
     * so values "5", "x", "9" give [5, 0, 9]. A null list returns null, not an empty array.
     */
    public static int[] valuesToIntArray(List<ItemOptionItem> items) {
        if (items == null) {
            return null;
        }
        int[] ints = new int[items.size()];
        for (int i = 0; i < items.size(); i++) {
            try {
                ints[i] = Integer.parseInt(items.get(i).getValue());
            } catch (Exception ignored) { }
        }
        return ints;
    }

    /**
     * Always returns a new container. For types other than the two handled, neither item nor
     * package is set.
     */
    public static @NotNull CatalogItemOrPackageContainer toCatalogItemOrPackageContainer(ISaleItem saleItem) {
        CatalogItemOrPackageContainer catalogItemOrPackageContainer = new CatalogItemOrPackageContainer();
        if (saleItem instanceof ExpressCatalogItem) {
            catalogItemOrPackageContainer.setItem(((ExpressCatalogItem) saleItem).getCatalogItem());
        } else if (saleItem instanceof ExpressCatalogPackage) {
            catalogItemOrPackageContainer.setPackage(((ExpressCatalogPackage) saleItem).getCatalogPackage());
        }
        return catalogItemOrPackageContainer;
    }

    /**
     * Returns null for any sale item type other than the three listed.
     */
    public static ITemplatedItem getTemplatedItem(ISaleItem saleItem) {
        if (saleItem instanceof ExpressCatalogPackage) {
            return ((ExpressCatalogPackage)saleItem).getCatalogPackage();
        } else if (saleItem instanceof ExpressCatalogItem) {
            return ((ExpressCatalogItem)saleItem).getCatalogItem();
        } else if (saleItem instanceof ExpressCartCatalogPackage) {
            return ((ExpressCartCatalogPackage)saleItem).getCartCatalogPackage();
        }
        return null;
    }

    /**
     * Only catalog items and packages are unwrapped. Any other type, including
     * ExpressCartCatalogPackage, returns null.
     */
    public static ItemMetadataTemplate getCommissionRecipientTemplate(ISaleItem saleItem) {
        if (saleItem == null) return null;
        if (saleItem instanceof ExpressCatalogItem) {
            return getCommissionRecipientTemplate(((ExpressCatalogItem)saleItem).getCatalogItem());
        } else if (saleItem instanceof ExpressCatalogPackage) {
            return getCommissionRecipientTemplate(((ExpressCatalogPackage)saleItem).getCatalogPackage());
        }
        return null;
    }

    public static ItemMetadataTemplate getCommissionRecipientTemplate(ITemplatedItem templatedItem) {
        if (templatedItem == null) return null;
        return CartItemUtil.getTemplate(templatedItem.getTemplates(), "CommissionRecipient");
    }

    /**
     * The item takes precedence over the package. When neither is set, null reaches the templated
     * overload, which returns null.
     */
    public static ItemMetadataTemplate getCommissionRecipientTemplate(CatalogItemOrPackageContainer item) {
        if (item.getItem() != null) {
            return getCommissionRecipientTemplate(item.getItem());
        } else {
            return getCommissionRecipientTemplate(item.getPackage());
        }
    }

    /**
     * Goes through getTemplatedItem, so a cart package can return choices here even though the
     * sale-item template lookup does not handle it.
     */
    public static ItemOptionItem[] getCommissionRecipients(ISaleItem saleItem) {
        return getCommissionRecipients(getTemplatedItem(saleItem));
    }

    /**
     * Choices are returned only when the item has a "CommissionRecipient" template. Even then they
     * are read from the item's "CommissionRecipients" option, not from the template.
     */
    public static ItemOptionItem[] getCommissionRecipients(ITemplatedItem templatedItem) {
        if (getCommissionRecipientTemplate(templatedItem) == null) return null;
        ItemOption commOption = CartItemUtil.getItemOption(templatedItem, "CommissionRecipients");
        if (commOption != null) {
            return commOption.getItems();
        }
        return null;
    }

    public static ItemOptionItem[] getCommissionRecipients(CatalogItemOrPackageContainer item) {
        if (getCommissionRecipientTemplate(item) == null) return null;
        if (item.getItem() != null) {
            return getCommissionRecipients(item.getItem());
        } else {
            return getCommissionRecipients(item.getPackage());
        }
    }

    /**
     * Defaults to 1 when there is no template, no metadata, no "Max" rule, or a value that cannot
     * be parsed. The first "Max" rule wins: "3" gives 3, "abc" gives 1.
     */
    public static int getMaxCommissionRecipients(ITemplatedItem templatedItem) {
        ItemMetadataTemplate template = getCommissionRecipientTemplate(templatedItem);
        if (template != null){
            ItemMetadata metadata = CartItemUtil.getMetadataFromTemplate(template, "CommissionRecipients");
                if (metadata != null && metadata.getRules() != null) {
                    for (ItemMetadataRule rule : metadata.getRules()) {
                        if ("Max".equals(rule.getRule())) {
                            try {
                                return Integer.parseInt(rule.getValue());
                            } catch (Exception ignored) {
                                return 1;
                            }
                        }
                    }
                }
        }
        return 1;
    }

    /**
     * A container without the commission template gets the same default of 1 as the templated
     * overload.
     */
    public static int getMaxCommissionRecipients(CatalogItemOrPackageContainer container) {
        if (getCommissionRecipientTemplate(container) == null) return 1;
        if (container.getItem() != null) {
            return getMaxCommissionRecipients(container.getItem());
        } else {
            return getMaxCommissionRecipients(container.getPackage());
        }
    }

    /**
     * The first "Required" rule decides: "true" in any case gives true, and any other text gives
     * false. Without a template, metadata or rule, the result is false.
     */
    public static boolean commissionIsRequired(ITemplatedItem templatedItem) {
        ItemMetadataTemplate template = getCommissionRecipientTemplate(templatedItem);
        if (template != null){
            ItemMetadata metadata = CartItemUtil.getMetadataFromTemplate(template, "CommissionRecipients");
            if (metadata != null && metadata.getRules() != null) {
                for (ItemMetadataRule rule : metadata.getRules()) {
                    if ("Required".equals(rule.getRule())) {
                        try {
                            return Boolean.parseBoolean(rule.getValue());
                        } catch (Exception ignored) {
                            return false;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns false early when the container has no commission template, then delegates to the
     * item or the package.
     */
    public static boolean commissionIsRequired(CatalogItemOrPackageContainer container) {
        if (getCommissionRecipientTemplate(container) == null) return false;
        if (container.getItem() != null) {
            return commissionIsRequired(container.getItem());
        } else {
            return commissionIsRequired(container.getPackage());
        }
    }

    /**
     * Parses the stored metadata value with SafeGson, so "[3,17]" as written by
     * setCommissionRecipients becomes {3, 17}. Returns null when there is no template or no
     * metadata.
     */
    public static Integer[] getSelectedCommissionRecipients(ITemplatedItem templatedItem) {
        ItemMetadataTemplate template = getCommissionRecipientTemplate(templatedItem);
        if (template != null){
            ItemMetadata metadata = CartItemUtil.getMetadataFromTemplate(template, "CommissionRecipients");
            if (metadata != null) {
                return SafeGson.fromJson(metadata.getValue(), Integer[].class);
            }
        }
        return null;
    }

    public static Integer[] getSelectedCommissionRecipients(CatalogItemOrPackageContainer container) {
        if (getCommissionRecipientTemplate(container) == null) return null;
        if (container.getItem() != null) {
            return getSelectedCommissionRecipients(container.getItem());
        } else {
            return getSelectedCommissionRecipients(container.getPackage());
        }
    }

    /**
     * Matches each selected id, as decimal text, against option values. Names come out in option
     * order, not selection order: with options A=5 and B=9 and selection [9,5], the result is [A,
     * B]. An id selected twice adds its name twice. If either side is missing, the list is empty.
     */
    public static List<String> getSelectedCommissionRecipientNames(ITemplatedItem templatedItem) {
        List<String> names = new ArrayList<>();
        Integer[] selectedValues = getSelectedCommissionRecipients(templatedItem);
        ItemOptionItem[] itemOptionItems = getCommissionRecipients(templatedItem);
        if (selectedValues != null && itemOptionItems != null) {
            for (ItemOptionItem item : itemOptionItems) {
                for (Integer selected : selectedValues) {
                    if (Integer.toString(selected).equals(item.getValue())) {
                        names.add(item.getName());
                    }
                }
            }
        }
        return names;
    }
}
