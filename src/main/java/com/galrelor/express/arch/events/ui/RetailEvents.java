/*
 * Defines retail events: a completed-sale signal with no data, and a cart-item event base whose
 * three subclasses mark editing a service or product, removing an item, or editing a package. The
 * subclasses add nothing but their type, so receivers choose the action by class and read the item
 * through getCartItem.
 */
package com.galrelor.express.arch.events.ui;

import com.galrelor.mbbizsdk.arch.events.ExpressEvent;
import com.galrelor.mbbizsdk.interfaces.ICartItem;

public class RetailEvents {
    public static class SaleCompletedEvent extends ExpressEvent {
        public SaleCompletedEvent() {
        }
    }

    public static class EditServiceOrProductEvent extends EditCartItemEvent {
        public EditServiceOrProductEvent(ICartItem cartItem) {
            super(cartItem);
        }
    }

    public static class RemoveItemEvent extends EditCartItemEvent {
        public RemoveItemEvent(ICartItem cartItem) {
            super(cartItem);
        }
    }

    public static class EditPackageEvent extends EditCartItemEvent {
        public EditPackageEvent(ICartItem cartItem) {
            super(cartItem);
        }
    }

    public static class EditCartItemEvent extends ExpressEvent {
        private ICartItem cartItem;

        public EditCartItemEvent(ICartItem cartItem) {
            this.cartItem = cartItem;
        }

        public ICartItem getCartItem() {
            return cartItem;
        }
    }
}
