/*
 * Runs after the server answers a remove-item request. It drops the item from the local cart and
 * tells the manager's optional cart listener. It then verifies the cart and removes empty schedule
 * items, and reports to the caller only after both succeed. A failure at any stage reaches the
 * caller as a VolleyError. A failed request also calls the cart listener's onRequestFailed.
 */
package com.galrelor.mbbizsdk.data;

import com.android.volley.VolleyError;
import com.galrelor.mbbizsdk.interfaces.ICartItem;
import com.galrelor.mbbizsdk.models.subscriber.ExpressCart;
import com.galrelor.mbbizsdk.util.SDKUtilities;

class RemoveItemListener implements SDKUtilities.CompletionListener    {

    final CartManager manager;
    final ExpressCart cart;
    final ICartItem cartItem;
    final SDKUtilities.CompletionListener listener;

    RemoveItemListener(final CartManager manager, final ExpressCart cart,
                              final ICartItem cartItem, final SDKUtilities.CompletionListener listener){
        this.manager = manager;
        this.cart = cart;
        this.cartItem = cartItem;
        this.listener = listener;
    }

    public void removeItemAndVerify(ICartItem item) {
            // The null check is on the server's result, but the item removed is the cartItem given
            // at construction. A null result skips the local removal but still notifies the cart
            // listener and verifies the cart.
            if (item != null) {
                cart.removeCartItem(cartItem);
            }

            if (manager.cartListener != null) {
                manager.cartListener.onScheduleItemRemoved(-1);
            }

            manager.verifyCart(cart, new CartManager.ReconcileListener() {
                @Override
                public void onData(ExpressCart cart) {
                    manager.removeEmptyCartScheduleItems(RemoveItemListener.this.cart, new SDKUtilities.CompletionListener() {
                        @Override
                        public void onData(Object o) {
                            // The caller receives the server's item, which may be null, rather
                            // than the constructor's cartItem.
                            listener.onData(item);
                        }

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            listener.onErrorResponse(error);
                        }
                    });
                }

                @Override
                public void onError(String msg) {
                    listener.onErrorResponse(new VolleyError(msg));
                }
            });

        }

    @Override
    public void onData(Object o) {
        // The result must be an ICartItem or null, and any other type makes this cast throw.
        removeItemAndVerify((ICartItem) o);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The caller's listener is told before the cart listener, and cartListener is optional,
        // hence the null check.
        listener.onErrorResponse(error);
        if (manager.cartListener != null) {
            manager.cartListener.onRequestFailed();
        }
    }
}
