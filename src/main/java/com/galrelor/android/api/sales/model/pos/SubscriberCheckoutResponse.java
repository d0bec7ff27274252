package com.galrelor.android.api.sales.model.pos;

import com.galrelor.android.api.sales.model.pos.cart.Cart;

import java.util.Map;

/**
 * The answer to a cart checkout: the finished cart and, for each cart package that became a
 * contract, the id of the client's new account contract. The map is null when none did.
 */
public class SubscriberCheckoutResponse {
    private Cart Cart;
    private Map<String, Integer> CartPackageToAccountContract;

    public Cart getCart() {
        return Cart;
    }

    public Map<String, Integer> getCartPackageToAccountContract() {
        return CartPackageToAccountContract;
    }
}
