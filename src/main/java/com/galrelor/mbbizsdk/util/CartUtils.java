/*
 * Static helpers read an ExpressCart's wrapped Cart to answer point-of-sale questions: whether a
 * line's quantity may change, which discount is linked to a cart item, which schedule items point
 * at an item, and how tips split by staff. The tip path runs getTippableCartItems, then
 * getScheduleItemsWithoutAspos, grouping by appointment staff id, getTipTargets,
 * getTipAmountForTipTargets and finally getUnitPriceForScheduleItemLink. Schedule items,
 * discounts, packages and cart lines are matched to each other by string id. No state is held;
 * only doesCartPackageContainDiscounts reads the cart manager's last accessed cart instead of a
 * passed-in cart.
 */
package com.galrelor.mbbizsdk.util;

import com.galrelor.android.api.sales.model.enums.CDiscountValueType;
import com.galrelor.android.api.sales.model.pos.cart.Cart;
import com.galrelor.android.api.sales.model.pos.cart.CartDiscountItem;
import com.galrelor.android.api.sales.model.pos.cart.CartItem;
import com.galrelor.android.api.sales.model.pos.catalog.CatalogDiscountItem;
import com.galrelor.android.api.sales.model.pos.catalog.CatalogItem;
import com.galrelor.android.api.sales.model.pos.packages.CartPackage;
import com.galrelor.android.api.sales.model.pos.schedule.CartScheduleItem;
import com.galrelor.android.api.sales.model.pos.schedule.CartScheduleItemPaymentLink;
import com.galrelor.android.api.sales.model.pos.schedule.ScheduleItem;
import com.galrelor.android.api.sales.model.pos.schedule.ScheduleItemId;
import com.galrelor.android.api.sales.util.CartItemUtil;
import com.galrelor.express.arch.datamodel.ServiceTipTarget;
import com.galrelor.express.arch.datamodel.TippableCartItem;
import com.galrelor.mbbizsdk.arch.providers.SDKCartManagerProvider;
import com.galrelor.mbbizsdk.database.sql.dbs.StaffCache;
import com.galrelor.mbbizsdk.interfaces.ICartItem;
import com.galrelor.mbbizsdk.interfaces.IDiscountItem;
import com.galrelor.mbbizsdk.interfaces.ISaleItem;
import com.galrelor.mbbizsdk.models.subscriber.ExpressCart;
import com.galrelor.mbbizsdk.models.subscriber.ExpressCartItem;
import com.galrelor.mbbizsdk.models.subscriber.ExpressCartPackage;
import com.galrelor.mbbizsdk.models.subscriber.ExpressCatalogDiscountItem;
import com.galrelor.mbbizsdk.models.subscriber.ExpressCatalogItem;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CartUtils {

    /**
     * Reads the StaffId value from the schedule item's "AppointmentScheduleItem" template;
     * getTippableCartItems groups by this, and a null result lands in the null group, which it
     * skips.
     */
    @Nullable
    private static String getStaffId(ScheduleItem scheduledItem) {
        return CartItemUtil.getValueFromTemplate(
                CartItemUtil.getTemplate(scheduledItem.getTemplates(), "AppointmentScheduleItem"), "StaffId");
    }

    /**
     * Reads StaffRecipientId from the line's "Tip" template, the staff member a tip line is paid
     * to.
     */
    @Nullable
    public static String getStaffId(CartItem item) {
        return CartItemUtil.getValueFromTemplate(
                CartItemUtil.getTemplate(item.getItem().getTemplates(), "Tip"), "StaffRecipientId");
    }

    /**
     * Compares by enum equality, so a null value gives false.
     */
    public static boolean isPercentDiscountValueType(IDiscountItem.DiscountValueType value){
       return IDiscountItem.DiscountValueType.PERCENTAGE.equals(value);
    }

    public static boolean isAmountDiscountValueType(IDiscountItem.DiscountValueType discountValueType){
        return IDiscountItem.DiscountValueType.AMOUNT.equals(discountValueType);
    }

    /**
     * These private overloads bridge the API enum CDiscountValueType to the SDK enum by comparing
     * constant names as strings; toString is called on the argument, so it must not be null.
     */
    private static boolean isPercentDiscountValueType(CDiscountValueType value){
        return IDiscountItem.DiscountValueType.PERCENTAGE.toString().equals(value.toString());
    }

    private static boolean isAmountDiscountValueType(CDiscountValueType discountValueType){
        return IDiscountItem.DiscountValueType.AMOUNT.toString().equals(discountValueType.toString());
    }

    /**
     * Determines if item can change quantity or not.
     *
     * @param cart     Cart model containing items
     * @param cartItem Item to possibly update
     */
    public static boolean allowedToUpdateQuantity(@NotNull ExpressCart cart, @NotNull ICartItem cartItem) {
        ISaleItem saleItem = cartItem.getISaleItem();

        // Only catalog items can have their quantity changed; packages and every other sale item
        // type return false.
        if (saleItem instanceof ExpressCatalogItem) {
            ExpressCatalogItem item = (ExpressCatalogItem) saleItem;
            if(item.isPerSessionPricing()){
                return false;
            }else {
                // Quantity is editable only while no schedule item has a payment link to this
                // line.
                ArrayList<CartScheduleItem> scheduleItems = CartUtils.getScheduleItemsAttached(cart, cartItem);
                return scheduleItems.isEmpty();
            }
        }
        return false;
    }

    public static boolean doesCartPackageContainDiscounts(ExpressCartPackage cartPackage) {

        // Item ids are resolved against the last accessed cart, so each id must exist there, since
        // findDiscountForCartItem dereferences the item it gets.
        ExpressCart cart = SDKCartManagerProvider.getCartManager().getLastAccessedCart();


        // Returns true on the first nested item that has a linked discount; an empty package gives
        // false.
        for (String cartItemId : cartPackage.getCartItemIDs()) {
            ICartItem cartItem = cart.getCartItem(cartItemId);
            ExpressCatalogDiscountItem foundItem = findDiscountForCartItem(cart, cartItem);

            if (foundItem != null) {
                return true;
            }
        }

        return false;
    }

    /**
     * True when any non-null link has type "AccountScheduleItemPayment";
     * getScheduleItemsWithoutAspos uses this to drop such items. The links array itself must be
     * non-null.
     */
    private static boolean doesScheduleItemHaveAccountPaymentLink(CartScheduleItem scheduleItem) {
        CartScheduleItemPaymentLink[] paymentLinks = scheduleItem.getCartScheduleItemPaymentLinks();

        for (CartScheduleItemPaymentLink paymentLink : paymentLinks) {
            if (paymentLink != null && "AccountScheduleItemPayment".equals(paymentLink.getScheduleItemPaymentType())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Builds an ExpressCatalogDiscountItem from the first cart discount whose links contain the
     * item's id, or returns null when none match or the cart has no discounts. The item's sale
     * item must be an ExpressCatalogItem, as it is cast to read the catalog type. Three switches
     * on the same type string fill the discount type, the value type and the amount in that order;
     * the percent scaling at the end depends on what the second switch set.
     */
    @Nullable
    public static ExpressCatalogDiscountItem findDiscountForCartItem(ExpressCart cart, ICartItem cartItem) {

        String cartItemId = cartItem.getID();
        CartDiscountItem[] discountItems = cart.getCart().getDiscounts();
        ExpressCatalogDiscountItem expressCatalogDiscountItem = null;

        if (discountItems != null && discountItems.length > 0) {
            for (CartDiscountItem item : discountItems) {
                for (String id : item.getLinks()) {
                    if (id.equals(cartItemId)) {

                        CatalogItem catalogItem = ((ExpressCatalogItem) cartItem.getISaleItem()).getCatalogItem();

                        CatalogDiscountItem catalogDiscountItem = item.getCatalogDiscountItem();
                        expressCatalogDiscountItem = new ExpressCatalogDiscountItem();
                        expressCatalogDiscountItem.setID(item.getId());

                        // Strings not listed fall to the default and become manual discounts, the
                        // same as "Manual".
                        switch (catalogDiscountItem.getDiscountType()) {
                            case "Package":
                                expressCatalogDiscountItem.setDiscountType(IDiscountItem.DiscountType.PACKAGE_DISCOUNT_TYPE);
                                break;
                            case "Membership":
                                expressCatalogDiscountItem.setDiscountType(IDiscountItem.DiscountType.MEMBERSHIP_DISCOUNT_TYPE);
                                break;
                            case "PromotionCode":
                                expressCatalogDiscountItem.setDiscountType(IDiscountItem.DiscountType.PROMOTION_CODE_DISCOUNT_TYPE);
                                break;
                            case "ContractFirstPaymentFree":
                                expressCatalogDiscountItem.setDiscountType(IDiscountItem.DiscountType.CONTRACT_FIRST_PAYMENT_FREE_DISCOUNT_TYPE);
                                break;
                            case "Manual":
                            default:
                                expressCatalogDiscountItem.setDiscountType(IDiscountItem.DiscountType.MANUAL_DISCOUNT_TYPE);
                                break;
                            case "EarlyBird":
                                expressCatalogDiscountItem.setDiscountType(IDiscountItem.DiscountType.EARLY_BIRD_DISCOUNT_TYPE);
                                break;
                        }

                        // ContractFirstPaymentFree is always a percentage; Membership is a
                        // percentage only for ServicePricingOption and Retail catalog items and
                        // otherwise sets no value type; PromotionCode, EarlyBird and Package copy
                        // the API's discount value type; every other type sets valueType, not
                        // discountValueType, from the API's valueType.
                        switch (catalogDiscountItem.getDiscountType()){

                            case "ContractFirstPaymentFree":
                                expressCatalogDiscountItem.setDiscountValueType(IDiscountItem.DiscountValueType.PERCENTAGE);
                                break;
                            case "Membership": {

                                if (catalogItem.getType().equals("ServicePricingOption")) {

                                    expressCatalogDiscountItem.setDiscountValueType(IDiscountItem.DiscountValueType.PERCENTAGE);

                                } else if(catalogItem.getType().equals("Retail")){
                                    expressCatalogDiscountItem.setDiscountValueType(IDiscountItem.DiscountValueType.PERCENTAGE);
                                }
                                break;
                            }
                            case "PromotionCode":
                            case "EarlyBird":
                            case "Package": {
                                if (isAmountDiscountValueType(catalogDiscountItem.getDiscountValueType())) {
                                    expressCatalogDiscountItem.setDiscountValueType(IDiscountItem.DiscountValueType.AMOUNT);
                                } else if (isPercentDiscountValueType(catalogDiscountItem.getDiscountValueType())) {
                                    expressCatalogDiscountItem.setDiscountValueType(IDiscountItem.DiscountValueType.PERCENTAGE);
                                }
                                break;
                            }
                            default: {
                                if (isAmountDiscountValueType(catalogDiscountItem.getValueType())) {
                                    expressCatalogDiscountItem.setValueType(IDiscountItem.DiscountValueType.AMOUNT);
                                } else if (isPercentDiscountValueType(catalogDiscountItem.getValueType())) {
                                    expressCatalogDiscountItem.setValueType(IDiscountItem.DiscountValueType.PERCENTAGE);
                                }
                                break;
                            }
                        }

                        // The free first payment is fixed at 1, Membership reads
                        // SeriesDiscountPercentage or RetailDiscountPercentage by catalog type,
                        // and the rest parse getDiscountValue; the BigDecimal string constructor
                        // throws NumberFormatException on text that is not a number.
                        switch (catalogDiscountItem.getDiscountType()){

                            case "ContractFirstPaymentFree": {
                                expressCatalogDiscountItem.setDiscountAmount(new BigDecimal(1));
                                break;
                            }
                            case "Membership": {
                                if (catalogItem.getType().equals("ServicePricingOption")) {
                                    String seriesDiscountAmount = catalogDiscountItem.getProperties().get("SeriesDiscountPercentage");
                                    expressCatalogDiscountItem.setDiscountAmount(new BigDecimal(seriesDiscountAmount));
                                } else if(catalogItem.getType().equals("Retail")){
                                    String retailDiscountAmount = catalogDiscountItem.getProperties().get("RetailDiscountPercentage");
                                    expressCatalogDiscountItem.setDiscountAmount(new BigDecimal(retailDiscountAmount));
                                }
                                break;
                            }
                            default:{
                                expressCatalogDiscountItem.setDiscountAmount(new BigDecimal(catalogDiscountItem.getDiscountValue()));
                            }
                        }


                        // Percentages are stored as fractions; scale them to whole percent values
                        if(isPercentDiscountValueType(expressCatalogDiscountItem.getDiscountValueType()) || isPercentDiscountValueType(expressCatalogDiscountItem.getValueType())){
                            // For example the free first payment's 1 becomes 100, and a membership
                            // value of 0.15 becomes 15.00.
                            expressCatalogDiscountItem.setDiscountAmount(expressCatalogDiscountItem.getDiscountAmount().multiply(new BigDecimal(100)));
                        }

                        return expressCatalogDiscountItem;
                    }
                }
            }
        }

        return expressCatalogDiscountItem;
    }

    /**
     * Casts cartItem to ExpressCartPackage and returns the first nested line whose sale item id
     * equals catalogId, or null; every nested id must resolve in the given cart.
     */
    public static ICartItem getCartItemInPackageForCatalogID(ExpressCart cart, ICartItem cartItem, String catalogId) {

        ICartItem nestedItem;

        for (String id : ((ExpressCartPackage) cartItem).getCartItemIDs()) {
            nestedItem = cart.getCartItem(id);
            if (nestedItem.getISaleItem().getId().equals(catalogId)) {
                return nestedItem;
            }
        }
        return null;
    }


    /**
     * Wraps the first package with a matching id in a new ExpressCartPackage, so each call returns
     * a fresh wrapper; null when none matches.
     */
    @Nullable
    public static ExpressCartPackage getCartPackage(Cart cart, String packageId) {
        for (CartPackage cp : cart.getPackages()) {
            if (cp.getId().equals(packageId)) {
                return new ExpressCartPackage(cp);
            }
        }
        return null;
    }

    private static List<String> getLinkedIds(CartScheduleItem scheduleItem) {
        CartScheduleItemPaymentLink[] links = scheduleItem.getCartScheduleItemPaymentLinks();
        if (links != null) {
            List<String> linkIds = new ArrayList<>(links.length);
            for (CartScheduleItemPaymentLink link : links) {
                linkIds.add(link.getId());
            }
            return linkIds;
        }
        return null;
    }

    /**
     * Collects schedule items having a payment link whose id equals the cart item's id; an item is
     * added once per matching link, so one with two such links appears twice.
     */
    @NotNull
    public static ArrayList<CartScheduleItem> getScheduleItemsAttached(@NotNull ExpressCart cart, @NotNull ICartItem cartItem) {
        ArrayList<CartScheduleItem> scheduleItems = new ArrayList<CartScheduleItem>();
        CartScheduleItem[] items = cart.getCart().getScheduleItems();

        for (CartScheduleItem scheduleItem : items) {
            for (CartScheduleItemPaymentLink paymentLink : scheduleItem.getCartScheduleItemPaymentLinks()) {
                if (paymentLink != null && paymentLink.getId().equals(cartItem.getID())) {
                    scheduleItems.add(scheduleItem);
                }
            }
        }
        return scheduleItems;
    }


    /**
     * Keeps schedule items with no account payment link; only these are considered for tips.
     */
    public static List<CartScheduleItem> getScheduleItemsWithoutAspos(ExpressCart cart) {
        List<CartScheduleItem> scheduleItems = new ArrayList<>();

        for(CartScheduleItem foundScheduleItem : cart.getCart().getScheduleItems()){
           if(!doesScheduleItemHaveAccountPaymentLink(foundScheduleItem)){
               scheduleItems.add(foundScheduleItem);
           }
        }

        return scheduleItems;
    }

    /**
     * Staff ids of tip lines in cart order; duplicates are kept and tip lines without a recipient
     * are skipped.
     */
    public static List<String> getStaffIdsFromCartTips(ExpressCart cart) {
        List<String> staffIds = new ArrayList<>();
        for (CartItem item : cart.getCart().getItems()) {
            if ("Tip".equals(item.getItem().getType())) {
                String staffId = getStaffId(item);
                if (staffId != null) {
                    staffIds.add(staffId);
                }
            }
        }
        return staffIds;
    }

    /**
     * Sums unit price times session consumption over the targets; e.g. a 10.00 target with
     * consumption 2 plus a 5.00 target with 1 gives 25.00. An empty list gives ZERO.
     */
    public static BigDecimal getTipAmountForTipTargets(ExpressCart cart, List<ServiceTipTarget> tipTargets) {
        BigDecimal totalCost = BigDecimal.ZERO;
        for (ServiceTipTarget tipTarget : tipTargets) {
            totalCost = totalCost.add(getUnitPriceForScheduleItemLink(cart, tipTarget.cartItemLink)
                    .multiply(new BigDecimal(tipTarget.sessionConsumption)));
        }
        return totalCost;
    }

    /**
     * One target per schedule item, with session consumption defaulting to 1 when unset; the link
     * id comes from the first payment link, so each item needs at least one.
     */
    public static List<ServiceTipTarget> getTipTargets(Collection<CartScheduleItem> cartScheduleItems) {
        List<ServiceTipTarget> tipTargets = new ArrayList<>();
        for (CartScheduleItem cartScheduleItem : cartScheduleItems) {
            int sessionConsumption = cartScheduleItem.getScheduleItem().getSessionConsumption() != null ?
                    cartScheduleItem.getScheduleItem().getSessionConsumption() : 1;
            tipTargets.add(new ServiceTipTarget(
                    cartScheduleItem.getScheduleItem().getName(),
                    cartScheduleItem.getScheduleItem().getStartCalendar(),
                    sessionConsumption,
                    cartScheduleItem.getCartScheduleItemPaymentLinks()[0].getId()));
        }
        return tipTargets;
    }

    /**
     * For each non-null staff id, one TippableCartItem carries the staff record from StaffCache,
     * that staff's targets and their summed price; Kotlin's groupBy keeps staff in order of first
     * appearance.
     */
    public static List<TippableCartItem> getTippableCartItems(@NotNull ExpressCart cart) {
        List<CartScheduleItem> scheduleItems = CartUtils.getScheduleItemsWithoutAspos(cart);

        Map<String, List<CartScheduleItem>> itemsGroupedByStaffId =
                CollectionsKt.groupBy(scheduleItems, item -> getStaffId(item.getScheduleItem()));

        List<TippableCartItem> tippableTargets = new ArrayList<>();

        for (Map.Entry<String, List<CartScheduleItem>> entry : itemsGroupedByStaffId.entrySet()) {
            if (entry.getKey() == null) continue;

            List<ServiceTipTarget> tipTargets = getTipTargets(entry.getValue());
            tippableTargets.add(
                    new TippableCartItem(
                            StaffCache.getStaffById(entry.getKey()),
                            tipTargets,
                            getTipAmountForTipTargets(cart, tipTargets)));

        }

        return tippableTargets;
    }

    /**
     * Returns the pre-tax price of one session for the line or package with this id. For a line it
     * is (payment minus tax) / quantity / session count, each division HALF_EVEN at the dividend's
     * scale; e.g. 110.00 paid with 10.00 tax, quantity 2 and 5 sessions gives 100.00 / 2 = 50.00,
     * then 10.00.
     */
    public static BigDecimal getUnitPriceForScheduleItemLink(ExpressCart cart, @NotNull String cartScheduleItemLink) {
        BigDecimal totalPrice = BigDecimal.ZERO;
        final CartItem[] items = cart.getCart().getItems();

        for (int i = 0; i < items.length; i++) {
            if (cartScheduleItemLink.equals(items[i].getId())) {
                ExpressCartItem expressCartItem = new ExpressCartItem(items[i]);
                totalPrice = totalPrice.add(
                        items[i].getPricing().getPaymentAmount()
                                .subtract(items[i].getPricing().getTax())
                                .divide(BigDecimal.valueOf(items[i].getQuantity()), RoundingMode.HALF_EVEN)
                                .divide(BigDecimal.valueOf(expressCartItem.getSessionCount()), RoundingMode.HALF_EVEN)
                );
            }
        }

        // A matching package replaces the running total with purchasing price minus tax rather
        // than adding to it, with no division by quantity or sessions; with no match at all the
        // result stays ZERO.
        CartPackage[] packages = cart.getCart().getPackages();
        for (int i = 0; i < packages.length; i++) {
            if (cartScheduleItemLink.equals(packages[i].getId())) {
                totalPrice = packages[i].getPricing().getPurchasingPrice()
                        .subtract(packages[i].getPricing().getTax());
            }
        }
        return totalPrice;
    }

    /**
     * False when the item has no id; otherwise true when any cart schedule item has a non-null id
     * whose getId() compares == to this item's.
     */
    public static boolean isScheduleItemInCart(ExpressCart cart, ScheduleItem scheduleItem) {
        ScheduleItemId scheduleItemId = scheduleItem.getId();

        if(scheduleItemId == null) {
            return false;
        } else {
            return ArraysKt.any(
                    cart.getCart().getScheduleItems(),
                    (cartScheduleItem) -> {
                        ScheduleItemId scheduleCartItemId = cartScheduleItem.getScheduleItem().getId();
                        return scheduleCartItemId != null &&
                                scheduleCartItemId.getId() == scheduleItemId.getId();
                    }
            );
        }
    }
}
