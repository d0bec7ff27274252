/*
 * Counts down completions across a group of requests that share one AtomicInteger. Each success
 * decrements it, and only the success that brings it to zero verifies the cart. After that it
 * removes empty schedule items, passing the caller's listener on so it receives the final result.
 * Any error starts a verification without waiting for it and forwards the error at once. Errors do
 * not decrement the counter.
 */
package com.galrelor.mbbizsdk.data;

import com.android.volley.VolleyError;
import com.galrelor.mbbizsdk.models.subscriber.ExpressCart;
import com.galrelor.mbbizsdk.util.SDKUtilities;

import java.util.concurrent.atomic.AtomicInteger;

class PackageCountListener implements SDKUtilities.CompletionListener {

    final CartManager manager;
    final AtomicInteger count;
    final ExpressCart cart;
    final SDKUtilities.CompletionListener listener;

    PackageCountListener(final CartManager manager, final AtomicInteger integer, final ExpressCart cart,
                                final SDKUtilities.CompletionListener listener) {
        this.manager = manager;
        this.count = integer;
        this.cart = cart;
        this.listener = listener;
    }

    public void onAllCompleted(Void v) {
        // With a counter that starts at 3, the first two successes give 2 and 1 and do nothing,
        // and the third gives 0 and starts verification.
        if (count.decrementAndGet() == 0) {
            manager.verifyCart(cart, new CartManager.ReconcileListener() {
                @Override
                public void onData(ExpressCart cart) {
                    // The caller's listener is handed straight to the cleanup, so its onData or
                    // onErrorResponse comes from removeEmptyCartScheduleItems.
                    manager.removeEmptyCartScheduleItems(PackageCountListener.this.cart, listener);
                }

                @Override
                public void onError(String msg) {
                    listener.onErrorResponse(new VolleyError(msg));
                }
            });
        }
    }

    @Override
    public void onData(Object o) {
        // The result is expected to be Void, which is in practice null, and any non-null object
        // throws here.
        onAllCompleted((Void) o);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Fire off a verify request without waiting for its result.
        manager.verifyCart(cart, null);
        // Each failing request forwards its own error, so a group with several failures reaches
        // the listener several times.
        listener.onErrorResponse(error);
    }
}
