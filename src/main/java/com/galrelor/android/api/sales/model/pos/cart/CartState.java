/*
 * Lists the cart states; a state's key is the constant's exact name, so renaming a constant
 * changes its key.
 */
package com.galrelor.android.api.sales.model.pos.cart;

public enum CartState {
    Creating,
    Created,
    Active,
    Abandoned,
    Locked,
    LockedForShipping,
    OrderCreated,
    PaymentAuthenticationRequired,
    PaymentAuthenticationFailed,
    OrderProcessingFailed,
    Finalized;

    /**
     * The match is case-sensitive: "Active" returns Active, while "active", null or any unknown
     * key returns null.
     */
    public static CartState fromKey(String key) {
        for (CartState state : CartState.values()) {
            if (state.getKey().equals(key)) {
                return state;
            }
        }

        return null;
    }

    public String getKey() {
        return name();
    }
}
