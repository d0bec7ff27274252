/*
 * Holds an event carrying a sale item and a quantity to add to the cart. Both are stored as given,
 * with no check on the quantity.
 */
package com.galrelor.express.arch.events.ui;

import com.galrelor.mbbizsdk.arch.events.ExpressEvent;
import com.galrelor.mbbizsdk.interfaces.ISaleItem;

public class BarcodeLookupServiceEvents {

    public static class AddItemToCart extends ExpressEvent {
        private ISaleItem item;
        private int quantity;

        public AddItemToCart(ISaleItem item, int quantity) {
            this.item = item;
            this.quantity = quantity;
        }

        public ISaleItem getItem() {
            return item;
        }

        public int getQuantity() {
            return quantity;
        }
    }
}
