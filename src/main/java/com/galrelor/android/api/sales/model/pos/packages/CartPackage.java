/*
 * Holds one package in a cart: string arrays of cart items and discounts, the catalog package, a
 * contract payment method, pricing and a creation time. The time is kept as raw text in Created
 * and parsed on demand into a LocalDateTime, which is cached in a transient field. setCreated
 * writes both forms so they stay in step.
 */
package com.galrelor.android.api.sales.model.pos.packages;

import com.galrelor.android.api.sales.model.payments.PaymentMethod;
import com.galrelor.express.util.CalendarUtils;

import java.time.LocalDateTime;
import java.time.format.DateTimeParseException;

import org.jetbrains.annotations.Nullable;

public class CartPackage {
    protected String[] CartItems;
    protected CartCatalogPackage CatalogPackage;
    protected PaymentMethod ContractPaymentMethod;
    protected String Created;
    @Nullable
    private transient LocalDateTime parsedCreated;
    protected String[] Discounts;
    protected String Id;
    protected CartPackagePricing Pricing;

    public String[] getCartItems() {
        return CartItems;
    }

    public CartCatalogPackage getCatalogPackage() {
        return CatalogPackage;
    }

    public PaymentMethod getContractPaymentMethod() {
        return ContractPaymentMethod;
    }

    /**
     * Parses Created through CalendarUtils on the first call and caches the result. A
     * DateTimeParseException is swallowed and null is returned. Because the cache stays null, the
     * parse is tried again on every later call.
     */
    public LocalDateTime getCreated() {
        if(parsedCreated == null){
            try {
                parsedCreated = CalendarUtils.toLocalDateTime(Created);
            } catch (DateTimeParseException ignored) {}
        }
        return parsedCreated;
    }

    public String[] getDiscounts() {
        return Discounts;
    }

    public String getId() {
        return Id;
    }

    public CartPackagePricing getPricing() {
        return Pricing;
    }

    /**
     * Returns the text as received, which is still available when getCreated gives null because
     * the text could not be parsed.
     */
    public String getRawCreated() {
        return Created;
    }

    public void setCartItems(String[] cartItems) {
        CartItems = cartItems;
    }

    public void setCatalogPackage(CartCatalogPackage catalogPackage) {
        CatalogPackage = catalogPackage;
    }

    public void setContractPaymentMethod(PaymentMethod contractPaymentMethod) {
        ContractPaymentMethod = contractPaymentMethod;
    }

    /**
     * Sets the cache directly and formats the text form from it, so getCreated does not need to
     * parse again.
     */
    public void setCreated(LocalDateTime created) {
        parsedCreated = created;
        Created = CalendarUtils.toIsoString(created);
    }

    public void setDiscounts(String[] discounts) {
        Discounts = discounts;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setPricing(CartPackagePricing pricing) {
        Pricing = pricing;
    }
}
