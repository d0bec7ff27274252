package com.galrelor.android.api.sales.model.pos;

import com.galrelor.android.api.sales.model.pos.cart.Cart;

/**
 * A client's (or a walk-in's) shopping session at a location; CurrentCart is null when the
 * session has no cart.
 */
public class SubscriberShoppingContext {
    private Cart CurrentCart;

    public Cart getCurrentCart() {
        return CurrentCart;
    }
}
