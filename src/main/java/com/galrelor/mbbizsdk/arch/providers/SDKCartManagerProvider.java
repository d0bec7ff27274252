/*
 * Lazily creates and holds one shared CartManager, which a caller may replace or drop.
 */
package com.galrelor.mbbizsdk.arch.providers;

import com.galrelor.mbbizsdk.data.CartManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SDKCartManagerProvider {
    @Nullable
    private static CartManager cartManager;

    @NotNull
    public static CartManager getCartManager() {
        // Creates a fresh manager on first use or after clearInstance, so this getter never
        // returns null.
        if (cartManager == null) {
            cartManager = new CartManager();
        }
        return cartManager;
    }

    public static void setCartManager(@NotNull CartManager newCartManager) {
        cartManager = newCartManager;
    }

    public static void clearInstance() {
        cartManager = null;
    }
}
