/*
 * Models one cart line: a catalog item, its pricing, a quantity, a recipient id and a creation
 * timestamp kept as a raw String with a lazily parsed cache. getTotal and getTax read from
 * Pricing, and Cart.getCartTotal sums getTotal over its items. The chained setters create Item or
 * Pricing when they are missing, so a line can be built from nothing by chaining them.
 */
package com.galrelor.android.api.sales.model.pos.cart;

import com.galrelor.android.api.sales.model.pos.catalog.CatalogItem;
import com.galrelor.android.api.sales.util.CartItemUtil;
import com.galrelor.express.util.CalendarUtils;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeParseException;

import org.jetbrains.annotations.Nullable;

public class CartItem {
    protected String Created;
    protected String Id;
    protected CatalogItem Item;
    protected CartItemPricing Pricing;
    protected int Quantity;
    protected int RecipientConsumerId;

    private transient @Nullable LocalDateTime parsedCreated;

    /**
     * Parses Created on the first call and caches it. A DateTimeParseException leaves the cache
     * null, so null is returned and parsing is retried on the next call.
     */
    public LocalDateTime getCreated() {
        if (parsedCreated == null) {
            try {
                parsedCreated = CalendarUtils.toLocalDateTime(Created);
            } catch (DateTimeParseException ignored) {

            }
        }
        return parsedCreated;
    }

    public String getId() {
        return Id;
    }

    public CatalogItem getItem() {
        return Item;
    }

    public CartItemPricing getPricing() {
        return Pricing;
    }

    public int getQuantity() {
        return Quantity;
    }

    public String getRawCreated() {
        return Created;
    }

    public int getRecipientConsumerId() {
        return RecipientConsumerId;
    }

    /**
     * Adds the amounts of all taxes in Pricing, skipping null entries and null amounts; zero when
     * Pricing or its tax array is null. Unlike the Cart sums, no rounding is applied.
     */
    public BigDecimal getTax() {
        BigDecimal tax = BigDecimal.ZERO;
        if(Pricing != null
                && Pricing.getTaxes() != null) {
            for(CartItemTax t : Pricing.getTaxes()) {
                if (t != null && t.getAmount() != null) {
                    tax = tax.add(t.getAmount());
                }
            }
        }
        return tax;
    }

    /**
     * Any non-null Pricing wins, even one built only by setPrice or setTax. The catalog online
     * price from CartItemUtil is used only when Pricing is null.
     */
    public BigDecimal getTotal() {
        if(Pricing != null) {
            return Pricing.getPaymentAmount();
        } else if (Item != null) {
            return CartItemUtil.getItemOnlinePrice(Item);
        } else {
            return BigDecimal.ZERO;
        }
    }

    public void setCreated(LocalDateTime created) {
        parsedCreated = created;
        Created = CalendarUtils.toIsoString(created);
    }

    public CartItem setId(String id) {
        Id = id;
        return this;
    }

    public void setItem(CatalogItem item) {
        Item = item;
    }

    public CartItem setName(String name) {
        if (this.Item == null) {
            this.Item = new CatalogItem();
        }
        this.Item.setName(name);
        return this;
    }

    /**
     * Writes the net price, not the payment amount that getTotal reads.
     */
    public CartItem setPrice(BigDecimal onlinePrice) {
        if (Pricing == null) {
            Pricing = new CartItemPricing();
        }
        Pricing.setNetPrice(onlinePrice);
        return this;
    }

    public void setPricing(CartItemPricing pricing) {
        Pricing = pricing;
    }

    public void setQuantity(int quantity) {
        Quantity = quantity;
    }

    public void setRecipientConsumerId(int recipientConsumerId) {
        RecipientConsumerId = recipientConsumerId;
    }

    public CartItem setTax(BigDecimal taxes) {
        if (Pricing == null) {
            Pricing = new CartItemPricing();
        }

        // Creates a one-slot array only when none exists. An existing array keeps its length and
        // only slot 0 is replaced, so any other tax entries still count in getTax.
        if (Pricing.getTaxes() == null || Pricing.getTaxes().length == 0) {
            Pricing.setTaxes(new CartItemTax[1]);
        }

        Pricing.getTaxes()[0] = new CartItemTax();
        Pricing.getTaxes()[0].setAmount(taxes);
        return this;
    }

    /**
     * Sets the payment amount, which is the value getTotal returns.
     */
    public CartItem setTotalPriceAfterTax(BigDecimal price) {
        if (Pricing == null) {
            Pricing = new CartItemPricing();
        }
        Pricing.setPaymentAmount(price);
        return this;
    }

    /**
     * Sets the asking price, which neither getTotal nor getTax reads.
     */
    public CartItem setValue(BigDecimal priceValue) {
        if (Pricing == null) {
            Pricing = new CartItemPricing();
        }
        Pricing.setAskingPrice(priceValue);
        return this;
    }
}
