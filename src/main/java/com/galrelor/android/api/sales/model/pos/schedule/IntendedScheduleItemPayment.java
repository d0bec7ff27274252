/*
 * Describes how a schedule item is meant to be paid, with a slot for each source: a catalog item
 * with its quantity, a catalog package, or an account payment. String ids link the choice to
 * existing cart records: a cart item, a cart package or a cart account payment. An int Type is
 * stored alongside these. Nothing here checks which slots are filled or whether they agree with
 * Type. AddCartScheduleItemRequest and SetScheduleItemPaymentRequest each carry one instance.
 */
package com.galrelor.android.api.sales.model.pos.schedule;

import com.galrelor.android.api.sales.model.pos.catalog.CatalogItem;
import com.galrelor.android.api.sales.model.pos.packages.CatalogPackage;

public class IntendedScheduleItemPayment {
    private CatalogItem CatalogItem;
    /**
     * Quantity of CatalogItem. It defaults to 0 and is not range-checked.
     */
    private int CatalogItemQuantity;
    private CatalogPackage CatalogPackage;
    private AccountScheduleItemPayment AccountScheduleItemPayment;
    private int Type;
    /**
     * String ids of existing cart records, one per source kind; each is null until set.
     */
    private String CartItemId;
    private String CartPackageId;
    private String CartAccountScheduleItemPaymentId;

    public AccountScheduleItemPayment getAccountScheduleItemPayment() {
        return AccountScheduleItemPayment;
    }

    public String getCartAccountScheduleItemPaymentId() {
        return CartAccountScheduleItemPaymentId;
    }

    public String getCartItemId() {
        return CartItemId;
    }

    public String getCartPackageId() {
        return CartPackageId;
    }

    public CatalogItem getCatalogItem() {
        return CatalogItem;
    }

    public int getCatalogItemQuantity() {
        return CatalogItemQuantity;
    }

    public CatalogPackage getCatalogPackage() {
        return CatalogPackage;
    }

    public int getType() {
        return Type;
    }

    public void setAccountScheduleItemPayment(AccountScheduleItemPayment accountScheduleItemPayment) {
        AccountScheduleItemPayment = accountScheduleItemPayment;
    }

    public void setCartAccountScheduleItemPaymentId(String cartAccountScheduleItemPaymentId) {
        CartAccountScheduleItemPaymentId = cartAccountScheduleItemPaymentId;
    }


    public void setCartItemId(String cartItemId) {
        CartItemId = cartItemId;
    }

    public void setCartPackageId(String cartPackageId) {
        CartPackageId = cartPackageId;
    }

    public void setCatalogItem(CatalogItem catalogItem) {
        CatalogItem = catalogItem;
    }

    public void setCatalogItemQuantity(int catalogItemQuantity) {
        CatalogItemQuantity = catalogItemQuantity;
    }

    public void setCatalogPackage(CatalogPackage catalogPackage) {
        CatalogPackage = catalogPackage;
    }

    public void setType(int type) {
        Type = type;
    }
}
