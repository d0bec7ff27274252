/*
 * Helpers that wrap catalog items in cart items and read or write values kept in named metadata
 * templates on templated items. Most lookups run getTemplateFromPurchaseItem, then getTemplate
 * (case-insensitive name), then getMetadataFromTemplate (case-insensitive key), then read or write
 * the value. The gift-card and pricing methods are thin wrappers over that chain with fixed
 * template and key names. Other helpers compute a contract start date, check location restriction
 * rules, and read gift-card layout images. Every method is static; the setters change the passed
 * item's metadata in place.
 */
package com.galrelor.android.api.sales.util;

import androidx.annotation.Nullable;

import com.galrelor.android.api.sales.model.pos.FeedUpdate;
import com.galrelor.android.api.sales.model.pos.GiftCardImageSize;
import com.galrelor.android.api.sales.model.pos.ITemplatedItem;
import com.galrelor.android.api.sales.model.pos.cart.CartItem;
import com.galrelor.android.api.sales.model.pos.catalog.AppointmentSearchDefinition;
import com.galrelor.android.api.sales.model.pos.catalog.CatalogItem;
import com.galrelor.android.api.sales.model.pos.catalog.ContractItemMetadataTemplate;
import com.galrelor.android.api.sales.model.pos.catalog.ItemMetadata;
import com.galrelor.android.api.sales.model.pos.catalog.ItemMetadataRule;
import com.galrelor.android.api.sales.model.pos.catalog.ItemMetadataTemplate;
import com.galrelor.android.api.sales.model.pos.catalog.ItemOption;
import com.galrelor.android.api.sales.model.pos.catalog.ItemOptionItem;
import com.galrelor.android.api.sales.model.pos.catalog.ItemRule;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CartItemUtil {
    /**
     * Plain mutable holder for a cart line's display name and price flags; discountPrice is a
     * boxed Double so it can be null, while originalPrice is a primitive that defaults to 0.
     */
    public static class CartItemInfo {
        public String name;
        public boolean isDiscounted;
        public boolean isDiscountedFromGc;
        public boolean hasDiscountPrice;
        public Double discountPrice;
        public double originalPrice;
    }

    /**
     * Copies purchaseDate into a Calendar and moves it forward to the first date on or after it
     * that matches the template's start type, keeping the time of day. A null or unrecognised
     * start type returns the purchase date unchanged. For example, with FirstOrFifteenthOfTheMonth
     * a purchase on the 10th gives the 15th of that month, and one on the 20th gives the 1st of
     * the next month.
     */
    public static Date getNextAvailableStartDate(ContractItemMetadataTemplate template, Date purchaseDate) {
        String startType = template.getStartType();
        Calendar purchaseCal = Calendar.getInstance();
        purchaseCal.setTime(purchaseDate);

        // Read once before any case moves the calendar, so the split cases compare against the
        // original purchase day.
        int purchaseDay = purchaseCal.get(Calendar.DAY_OF_MONTH);
        if (startType != null) {
            switch (startType) {
                case "LastDayOfTheMonth":
                    // Uses the purchase month's real length, so the purchase day is never later
                    // and no month roll happens; a purchase on Feb 10 in a non-leap year gives Feb
                    // 28.
                    setToNonPreviousDayOfTheMonth(purchaseCal, purchaseCal.getActualMaximum(Calendar.DAY_OF_MONTH));
                    break;
                case "PurchaseDate":
                    break;
                case "FirstOfTheMonth":
                    setToNonPreviousDayOfTheMonth(purchaseCal, 1);
                    break;
                case "FirstOrFifteenthOfTheMonth":
                    // The 1st itself is kept because the helper returns early on an equal day;
                    // days 2 to 15 go to the 15th, and days 16 onward roll to the 1st of the next
                    // month.
                    if (purchaseDay == 1 || purchaseDay > 15) {
                        setToNonPreviousDayOfTheMonth(purchaseCal, 1);
                    } else {
                        setToNonPreviousDayOfTheMonth(purchaseCal, 15);
                    }
                    break;
                case "FirstOrSixteenthOfTheMonth":
                    // Same split moved by one day: a purchase on the 16th stays on the 16th, and
                    // the 17th rolls to the 1st of the next month.
                    if (purchaseDay == 1 || purchaseDay > 16) {
                        setToNonPreviousDayOfTheMonth(purchaseCal, 1);
                    } else {
                        setToNonPreviousDayOfTheMonth(purchaseCal, 16);
                    }
                    break;
                case "FifteenthOfTheMonth":
                    setToNonPreviousDayOfTheMonth(purchaseCal, 15);
                    break;
                case "FifteenthOrEndOfTheMonth":
                    if (purchaseDay <= 15) {
                        setToNonPreviousDayOfTheMonth(purchaseCal, 15);
                    } else {
                        // Purchase day here is at least 16 and never past the month's last day, so
                        // the date stays in the purchase month.
                        setToNonPreviousDayOfTheMonth(purchaseCal, purchaseCal.getActualMaximum(Calendar.DAY_OF_MONTH));
                    }
                    break;
                case "SpecificDate":
                    // Replaces both date and time with the fixed date, even when it is before the
                    // purchase date; a null fixed date leaves the purchase date as is.
                    Date fixedStartDate = template.getFixedStartDate();
                    if(fixedStartDate != null) {
                        purchaseCal.setTime(fixedStartDate);
                    }
                    break;
            }
        }

        return purchaseCal.getTime();
    }

    /**
     * Mutates the calendar in place. When the target day is already past in the current month, it
     * moves to that day of the next month; for example, Jan 20 with day 15 becomes Feb 15, and Jan
     * 10 with day 15 becomes Jan 15.
     */
    public static void setToNonPreviousDayOfTheMonth(Calendar calendar, int day) {
        int purchaseDay = calendar.get(Calendar.DAY_OF_MONTH);
        if (purchaseDay == day) {
            return;
        }
        if (purchaseDay > day) {
            // The month is added before the day is set, so a day clamped by the shorter month (Jan
            // 31 plus one month lands on the last day of February) is then overwritten by the
            // target day.
            calendar.add(Calendar.MONTH, 1);
        }
        calendar.set(Calendar.DAY_OF_MONTH, day);
    }

    /**
     * Wraps each catalog item in a new CartItem at the same index; a null list returns null and an
     * empty list returns an empty array.
     */
    public static CartItem[] createCartItems(ArrayList<CatalogItem> catalogItems) {
        if (catalogItems == null) return null;
        CartItem[] cartItems = new CartItem[catalogItems.size()];

        for (int i = 0; i < catalogItems.size(); i++) {
            CartItem cartItem = new CartItem();
            cartItem.setItem(catalogItems.get(i));
            cartItems[i] = cartItem;
        }
        return cartItems;
    }
    /**
     * Array overload with the same index mapping and the same null and empty behaviour.
     */
    public static CartItem[] createCartItems(CatalogItem[] catalogItems) {
        if (catalogItems == null) return null;

        CartItem[] cartItems = new CartItem[catalogItems.length];

        for (int i = 0; i < catalogItems.length; i++) {
            CartItem cartItem = new CartItem();
            cartItem.setItem(catalogItems[i]);
            cartItems[i] = cartItem;
        }
        return cartItems;
    }

    /**
     * Builds a parallel array holding each feed update's purchase item at the same index; a null
     * input array returns null.
     */
    public static CatalogItem[] getPurchasableItems(FeedUpdate[] feedUpdates) {
        if (feedUpdates == null) return null;

        CatalogItem[] catalogItems = new CatalogItem[feedUpdates.length];

        for (int i = 0; i < feedUpdates.length; i++) {
            catalogItems[i] = feedUpdates[i].getPurchaseItem();
        }
        return catalogItems;
    }

    /**
     * Copies the five arguments into a new search definition as given, with no check that the
     * start precedes the end.
     */
    public static AppointmentSearchDefinition buildSearchDefinition(
            Calendar startDate, Calendar endDate, int staffId, int locationId, int sessionTypeId) {

        AppointmentSearchDefinition searchDef = new AppointmentSearchDefinition();
        searchDef.setStart(startDate);
        searchDef.setEnd(endDate);
        searchDef.setStaffId(staffId);
        searchDef.setLocationId(locationId);
        searchDef.setSessionTypeId(sessionTypeId);
        return searchDef;
    }

    /**
     * Joins the values into a bracketed, comma-separated string using each value's toString, with
     * no quoting and no spaces; values 3 and 7 give "[3,7]". A null array or no values gives "[]",
     * and a null element is written as null.
     */
    public static void applyItemOptionsToTemplateMetadata(
            ITemplatedItem item,
            String templateName,
            String metadataKey,
            Object... metadataValues
    ) {
        StringBuilder sb = new StringBuilder("[");
        if (metadataValues != null) {
            for (int i = 0; i < metadataValues.length; i++) {
                if (i != 0) sb.append(",");
                sb.append(metadataValues[i]);
            }
        }
        sb.append("]");
        applyValueToMetadata(item, templateName, metadataKey, sb.toString());
    }

    public static void applyValueToMetadata(
            ITemplatedItem item, String templateName, String metadataKey, String value) {
        // Does nothing when the item, the named template or the key is missing.
        ItemMetadataTemplate template = getTemplateFromPurchaseItem(item, templateName);
        if(template != null) setValueFromTemplate(template, metadataKey, value);
    }

    /**
     * Uses only the first rule named LocationRestrictions, ignoring case. No such rule means
     * false. A rule whose single value trims to 98 counts as every location. Otherwise the
     * location must equal one of the listed ids; values {"3","7"} with location 7 give true.
     */
    public static boolean isGiftCardSoldAtLocation(CatalogItem item, int locationId) {
        ItemRule restrictionRule = null;
        for (ItemRule rule : item.getRules()) {
            if (rule.getRule().equalsIgnoreCase("LocationRestrictions")) {
                restrictionRule = rule;
                break;
            }
        }

        if (restrictionRule != null) {
            // All locations
            if (restrictionRule.getValues().length == 1 && restrictionRule.getValues()[0].trim().equalsIgnoreCase("98")) {
                return true;
            }

            // Selected locations
            for (String valueString : restrictionRule.getValues()) {
                // Values are parsed without trimming, so a blank or non-numeric entry throws
                // NumberFormatException out of the method.
                int id = Integer.parseInt(valueString);
                if (locationId == id) return true;
            }
        }
        return false;
    }

    /**
     * True only when the CreditEditable value parses as true, ignoring case; a missing template or
     * key gives null and so false.
     */
    public static boolean isGiftCardAmountEditable(CatalogItem catalogItem) {
        ItemMetadataTemplate giftCardTemplate = getTemplateFromPurchaseItem(catalogItem, "GiftCard");
        String editable = getValueFromTemplate(giftCardTemplate, "CreditEditable");
        return editable != null && Boolean.parseBoolean(editable);
    }

    /**
     * A missing template or Credit key passes null to the BigDecimal constructor, which throws
     * NullPointerException, and a non-numeric value throws NumberFormatException.
     */
    public static BigDecimal getGiftCardCreditAmount(CatalogItem catalogItem) {
        ItemMetadataTemplate giftCardTemplate = getTemplateFromPurchaseItem(catalogItem, "GiftCard");
        String amount = getValueFromTemplate(giftCardTemplate, "Credit");
        return new BigDecimal(amount);
    }

    /**
     * A missing GiftCard template or Credit key leaves the item unchanged.
     */
    public static void setGiftCardCreditAmount(CatalogItem catalogItem, double amount, Locale locale) {
        ItemMetadataTemplate template = getTemplateFromPurchaseItem(catalogItem, "GiftCard");
        // Stored with two decimals and a dot separator whatever the locale. For example, 25.5
        // becomes "25.50".
        setValueFromTemplate(template, "Credit", String.format(Locale.US, "%.2f", amount));
    }

    /**
     * Custom means a zero online price and an editable amount. compareTo is used so that "0.00"
     * counts as zero, which BigDecimal.equals would reject because of the different scale.
     */
    public static boolean isCustomGiftCard(CatalogItem catalogItem) {
        BigDecimal amount = getItemOnlinePrice(catalogItem);
        return (amount == null ? BigDecimal.ZERO : amount).compareTo(BigDecimal.ZERO) == 0
                && isGiftCardAmountEditable(catalogItem);
    }

    /**
     * Maps SMALL and MEDIUM to their property keys and any other size to ImageUrl. Only the first
     * option whose metadata type is GiftCardLayoutId is read. Items lacking the key are skipped,
     * so a URL's list position can differ from the item index that getGiftCardImageValue takes.
     */
    public static List<String> getGiftCardImageUrls(CartItem cartItem, GiftCardImageSize size) {
        List<String> urls = new ArrayList<>();
        String quality = "ImageUrl";
        switch (size) {
            case SMALL:
                quality = "ImageUrlSmall";
                break;
            case MEDIUM:
                quality = "ImageUrlMedium";
                break;
        }

        ItemOption[] options = cartItem.getItem().getOptions();

        if (options != null) {
            for (ItemOption itemOption : options) {
                if(itemOption.getMetadataType().equalsIgnoreCase("GiftCardLayoutId")) {
                    if(itemOption.getItems() != null) {
                        for (ItemOptionItem itemOptionItem : itemOption.getItems()) {
                            if(itemOptionItem.getProperties().containsKey(quality)) {
                                urls.add(itemOptionItem.getProperties().get(quality));
                            }
                        }
                    }
                    // Stops at the first layout option even when its items are null, so a later
                    // option of the same type is never read.
                    break;
                }
            }
        }
        return urls;
    }

    /**
     * Parses the value of the layout item at index into an int. It returns -1 when there are no
     * options, no layout option, or the option has null items. An index outside the item array
     * throws ArrayIndexOutOfBoundsException.
     */
    public static int getGiftCardImageValue(CartItem cartItem, int index) {
        ItemOption[] options = cartItem.getItem().getOptions();

        if (options != null) {
            for (ItemOption itemOption : options) {
                if(itemOption.getMetadataType().equalsIgnoreCase("GiftCardLayoutId")) {
                    if(itemOption.getItems() != null) {
                        return Integer.parseInt(itemOption.getItems()[index].getValue());
                    }
                    break;
                }
            }
        }
        return -1;
    }

    /**
     * Adds every layout item's name, so positions here line up with the indexes
     * getGiftCardImageValue expects.
     */
    public static List<String> getGiftCardImageNames(CartItem cartItem) {
        List<String> names = new ArrayList<>();
        ItemOption[] options = cartItem.getItem().getOptions();

        if (options != null) {
            for (ItemOption itemOption : options) {
                if(itemOption.getMetadataType().equalsIgnoreCase("GiftCardLayoutId")) {
                    if(itemOption.getItems() != null) {
                        for (ItemOptionItem itemOptionItem : itemOption.getItems()) {
                            names.add(itemOptionItem.getName());
                        }
                    }
                    break;
                }
            }
        }
        return names;
    }

    /**
     * Single-item form of createCartItems.
     */
    public static CartItem createCartItem(CatalogItem catalogItem) {
        CartItem cartItem = new CartItem();
        cartItem.setItem(catalogItem);
        return cartItem;
    }

    /**
     * Keeps items whose type is GiftCard, ignoring case, in their original order; null or empty
     * input gives an empty array rather than null.
     */
    public static CatalogItem[] getGiftCardCartItems(CatalogItem[] catalogItems) {
        List<CatalogItem> giftCards = new ArrayList<>();
        if (catalogItems != null && catalogItems.length > 0) {
            for (CatalogItem catalogItem : catalogItems) {
                if (catalogItem.getType().equalsIgnoreCase("GiftCard")) {
                    giftCards.add(catalogItem);
                }
            }
        }
        return giftCards.toArray(new CatalogItem[giftCards.size()]);
    }

    /**
     * Applies the same location test as isGiftCardSoldAtLocation to each item, returning true at
     * the first match without checking item type. An empty array gives false.
     */
    public static boolean doesLocationHaveGiftCards(CatalogItem[] catalogItems, int locationId) {
        for (CatalogItem catalogItem : catalogItems) {
            ItemRule restrictionRule = null;
            for (ItemRule rule : catalogItem.getRules()) {
                if (rule.getRule().equalsIgnoreCase("LocationRestrictions")) {
                    restrictionRule = rule;
                    break;
                }
            }

            if (restrictionRule != null) {
                // All locations
                if (restrictionRule.getValues().length == 1 && restrictionRule.getValues()[0].trim().equalsIgnoreCase("98")) {
                    return true;
                }

                // Selected locations
                for (String valueString : restrictionRule.getValues()) {
                    int id = Integer.parseInt(valueString);
                    if (locationId == id) return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the first option whose metadata type matches exactly, case-sensitive unlike the
     * gift-card lookups; a null item or null options give null.
     */
    public static ItemOption getItemOption(ITemplatedItem item, String metadataType) {
        if(item != null && item.getOptions() != null) {
            for (ItemOption option : item.getOptions()) {
                if(option.getMetadataType().equals(metadataType)) {
                    return option;
                }
            }
        }
        return null;
    }

    /**
     * Returns null both when no option matches and when the matching option has no items.
     */
    public static ItemOptionItem[] getItemOptionItems(ITemplatedItem item, String metadataType) {
        ItemOption itemOption = getItemOption(item, metadataType);
        if(itemOption != null) return itemOption.getItems();
        return null;
    }

    /**
     * Returns null when the template is null or has no entry for the key.
     */
    public static ItemMetadataRule[] getMetadataRulesFromTemplate(ItemMetadataTemplate template, String metadataKey) {
        if(template == null) return null;
        ItemMetadata metadata = getMetadataFromTemplate(template,metadataKey);
        if(metadata != null) {
            return metadata.getRules();
        }
        return null;
    }

    /**
     * Skips null entries and returns the first entry whose key matches, ignoring case; a null
     * template, key or metadata array gives null.
     */
    public static ItemMetadata getMetadataFromTemplate(ItemMetadataTemplate template, String key) {
        if(template == null || key == null || template.getMetadata() == null) return null;
        for (ItemMetadata mobileMetadata : template.getMetadata()) {
            if(mobileMetadata != null && key.equalsIgnoreCase(mobileMetadata.getKey())) {
                return mobileMetadata;
            }
        }
        return null;
    }

    /**
     * Overwrites the value of an existing entry only; a missing template or key adds nothing.
     */
    public static void setValueFromTemplate(ItemMetadataTemplate template, String key, String value) {
        if(template == null) return;
        ItemMetadata metadata = getMetadataFromTemplate(template, key);
        if(metadata != null) {
            metadata.setValue(value);
        }
    }

    /**
     * Returns null when the template, the key or its value is missing, so callers must handle
     * null.
     */
    public static String getValueFromTemplate(ItemMetadataTemplate template, String key) {
        if(template == null) return null;
        ItemMetadata metadata = getMetadataFromTemplate(template, key);
        if(metadata != null) return metadata.getValue();
        return null;
    }

    public static ItemMetadataTemplate getTemplateFromPurchaseItem(ITemplatedItem item, String templateName) {
        if(item == null) return null;
        return getTemplate(item.getTemplates(), templateName);
    }

    /**
     * Returns the first template whose name matches, ignoring case, so later duplicates are never
     * seen.
     */
    public static ItemMetadataTemplate getTemplate(ItemMetadataTemplate[] templates, String templateName) {
        if(templates == null) return null;
        for (ItemMetadataTemplate template : templates) {
            if(template.getName().equalsIgnoreCase(templateName)) return template;
        }
        return null;
    }

    /**
     * Reads Pricing/Online; a missing template or key reaches the BigDecimal constructor as null
     * and throws NullPointerException.
     */
    public static BigDecimal getItemOnlinePrice(ITemplatedItem item) {
        ItemMetadataTemplate pricingTemplate = getTemplateFromPurchaseItem(item, "Pricing");
        String onlinePrice = getValueFromTemplate(pricingTemplate, "Online");
        return new BigDecimal(onlinePrice);
    }

    /**
     * Same lookup and failure behaviour for the Retail price.
     */
    public static BigDecimal getItemRetailPrice(ITemplatedItem item) {
        ItemMetadataTemplate pricingTemplate = getTemplateFromPurchaseItem(item, "Pricing");
        String retailPrice = getValueFromTemplate(pricingTemplate, "Retail");
        return new BigDecimal(retailPrice);
    }

    /**
     * Unlike the online and retail getters, a missing Discount value returns null instead of
     * throwing.
     */
    @Nullable
    public static BigDecimal getItemDiscountPrice(ITemplatedItem item) {
        ItemMetadataTemplate pricingTemplate = getTemplateFromPurchaseItem(item, "Pricing");
        String price = getValueFromTemplate(pricingTemplate, "Discount");
        return price == null ? null : new BigDecimal(price);
    }

    // Returns obj.toString(), or defaultStr when obj is null
    public static String toStringOrDefault(Object obj, String defaultStr) {
        return obj != null ? obj.toString() : defaultStr;
    }
}
