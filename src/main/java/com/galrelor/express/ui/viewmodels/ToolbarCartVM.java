/*
 * Feeds a toolbar's client name and cart-count badge through observable fields. The client is
 * fixed at construction and its name is published immediately, while the cart is read from the
 * cart manager only when refreshCart is called, so the badge stays hidden until then.
 */
package com.galrelor.express.ui.viewmodels;

import androidx.databinding.ObservableBoolean;

import com.galrelor.express.util.MBObservableField;
import com.galrelor.mbbizsdk.arch.providers.SDKCartManagerProvider;
import com.galrelor.mbbizsdk.models.soap.Client;
import com.galrelor.mbbizsdk.models.subscriber.ExpressCart;

import org.jetbrains.annotations.NotNull;

public class ToolbarCartVM {

    public final MBObservableField<CharSequence> clientName = new MBObservableField<>();
    public final ObservableBoolean isClientNameVisible = new ObservableBoolean();

    public final MBObservableField<CharSequence> cartItemCount = new MBObservableField<>();
    public final ObservableBoolean isCartItemCountVisible = new ObservableBoolean(false);

    private Client client;
    private ExpressCart cart;
    private boolean showingName;

    public ToolbarCartVM(@NotNull Client client, boolean showingName) {
        this.client = client;
        this.showingName = showingName;
        refreshClient();
    }

    public CharSequence getCartItemCountString() {
        return String.valueOf(cart == null ? 0 : cart.getItemCount());
    }

    /**
     * The badge shows only for a loaded cart with a non-zero item count.
     */
    public boolean getCartItemCountVisibility() {
        return cart != null && cart.getItemCount() != 0;
    }

    /**
     * The client picture is hidden only for a walk-in client.
     */
    public boolean getClientImageVisibility() {
        return client == null || !client.isWalkInClient();
    }

    public CharSequence getClientInitialsString() {
        return client == null || client.getInitials() == null ? "" : client.getInitials();
    }

    public CharSequence getClientNameString() {
        return client == null || client.getName() == null ? "" : client.getName();
    }

    public void refreshCart() {
        // Takes whatever cart the manager last accessed; with none, the count falls back to "0"
        // and the badge hides.
        cart = SDKCartManagerProvider.getCartManager().getLastAccessedCart();

        if (cart != null) {
            cartItemCount.set(getCartItemCountString());
            isCartItemCountVisible.set(getCartItemCountVisibility());
        } else {
            cartItemCount.set("0");
            isCartItemCountVisible.set(false);
        }

    }

    public void refreshClient() {
        clientName.set(getClientNameString());
        // Name visibility follows the constructor flag, not whether a name exists.
        isClientNameVisible.set(showingName);
    }
}
