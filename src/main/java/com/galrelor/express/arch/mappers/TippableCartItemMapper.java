/*
 * Builds and narrows lists of tippable cart items by staff. Two convenience filter overloads
 * reduce cart items or staff users to string staff ids. They then delegate to the three-argument
 * filter with isOwned true. map turns a single cart item into an empty tippable entry for its
 * cached staff member.
 */
package com.galrelor.express.arch.mappers;

import com.galrelor.android.api.sales.model.pos.cart.CartItem;
import com.galrelor.express.arch.datamodel.TippableCartItem;
import com.galrelor.mbbizsdk.database.sql.dbs.StaffCache;
import com.galrelor.mbbizsdk.models.soap.Staff;
import com.galrelor.mbbizsdk.models.subscriber.ExpressStaffUser;
import com.galrelor.mbbizsdk.util.CartUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class TippableCartItemMapper {

    public static List<TippableCartItem> filter(List<TippableCartItem> tippableCartItems, CartItem... cartItems) {
        if (tippableCartItems == null){
            return null;
        } else if (cartItems == null || tippableCartItems.isEmpty()) {
            // Collections.emptyList is immutable, so callers must not add to this result.
            return Collections.emptyList();
        } else {
            List<String> staffIds = new ArrayList<>(cartItems.length);
            for (CartItem cartItem : cartItems) {
                staffIds.add(CartUtils.getStaffId(cartItem));
            }
            return filter(tippableCartItems, staffIds, true);
        }
    }

    public static List<TippableCartItem> filter(List<TippableCartItem> tippableCartItems, List<ExpressStaffUser> expressStaffsUsers) {
        if (tippableCartItems == null){
            return null;
        } else if (expressStaffsUsers == null || tippableCartItems.isEmpty()) {
            return Collections.emptyList();
        } else {
            List<String> staffIds = new ArrayList<>(expressStaffsUsers.size());
            for (ExpressStaffUser expressStaffsUser : expressStaffsUsers) {
                staffIds.add(String.valueOf(expressStaffsUser.getStaffUser().getId()));
            }
            return filter(tippableCartItems, staffIds, true);
        }
    }

    /**
     * A null input list yields null and an empty one yields an empty list. With isOwned true,
     * items whose staff id is in sourceStaffIds are kept; with false, those not in it are kept.
     * With null ids, true returns the input list itself and false returns an empty list. Example:
     * staff 1, 2, 3 checked against ["2"] with false keeps 1 and 3.
     */
    public static List<TippableCartItem> filter(List<TippableCartItem> tippableCartItems, List<String> sourceStaffIds, boolean isOwned) {
        if (tippableCartItems == null){
            return null;
        } else if (tippableCartItems.isEmpty()) {
            return Collections.emptyList();
        } else if (sourceStaffIds == null) {
            return !isOwned ? Collections.emptyList() : tippableCartItems;
        } else {
            List<TippableCartItem> filtered = new ArrayList<>();
            for (TippableCartItem tippableCartItem : tippableCartItems) {
                if (isOwned == sourceStaffIds.contains(tippableCartItem.staff.getId())) {
                    filtered.add(tippableCartItem);
                }
            }
            return filtered;
        }
    }

    /**
     * Returns null when the cart item carries no staff id. Otherwise the entry starts with no
     * items and a zero amount.
     */
    @Nullable
    public static TippableCartItem map(CartItem cartItem){
        String staffId = CartUtils.getStaffId(cartItem);
        if(staffId == null){
            return null;
        } else {
            Staff staff = StaffCache.getStaffById(staffId);
            return new TippableCartItem(staff, Collections.emptyList(), BigDecimal.ZERO);
        }
    }
}
