/*
 * Offers one way to pay for a schedule item: an int option type, together with a catalog item and
 * its quantity, a catalog package, or an account payment. The fields are independent, and nothing
 * ties them to the option type, so any mix of them may be set. References default to null and the
 * two ints to 0.
 */
package com.galrelor.android.api.sales.model.pos.schedule;

import com.galrelor.android.api.sales.model.pos.catalog.CatalogItem;
import com.galrelor.android.api.sales.model.pos.packages.CatalogPackage;

public class ScheduleItemPaymentOption {
    private int ScheduleItemPaymentOptionType;
    private CatalogItem CatalogItem;
    /**
     * Count of CatalogItem, not checked to be positive.
     */
    private int CatalogItemQuantity;
    private CatalogPackage CatalogPackage;
    private AccountScheduleItemPayment AccountScheduleItemPayment;

    public AccountScheduleItemPayment getAccountScheduleItemPayment() {
        return AccountScheduleItemPayment;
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

    public int getScheduleItemPaymentOptionType() {
        return ScheduleItemPaymentOptionType;
    }

    public void setAccountScheduleItemPayment(AccountScheduleItemPayment accountScheduleItemPayment) {
        AccountScheduleItemPayment = accountScheduleItemPayment;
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

    public void setScheduleItemPaymentOptionType(int scheduleItemPaymentOptionType) {
        ScheduleItemPaymentOptionType = scheduleItemPaymentOptionType;
    }
}
