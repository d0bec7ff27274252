/*
 * Adds outstanding schedule-item requests to a cart and looks up whether tip recipients exist,
 * reporting both outcomes through a single registered UpdateCartListener. Cart additions run as
 * separate CartManager calls whose callbacks share counters, so only the last callback to finish
 * reports the combined outcome. An add-to-cart outcome is stored in onRegisterEvent, and
 * regsiterUpdateCartListener replays any stored outcome to the newly registered listener. The tip
 * catalog item is held in a static field, so every instance reads and overwrites the same cached
 * value.
 */
package com.galrelor.express.ui.viewmodels;

import android.util.Pair;

import com.android.volley.VolleyError;
import com.galrelor.android.api.sales.model.pos.catalog.CatalogItem;
import com.galrelor.android.api.sales.model.pos.catalog.ItemOption;
import com.galrelor.android.api.sales.model.pos.schedule.AddCartScheduleItemRequest;
import com.galrelor.android.api.sales.model.pos.schedule.ScheduleItem;
import com.galrelor.android.api.subscriber.MBSubscriberApi;
import com.galrelor.mbbizsdk.arch.providers.SDKCartManagerProvider;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.data.CartManager;
import com.galrelor.mbbizsdk.models.subscriber.ExpressCart;
import com.galrelor.mbbizsdk.util.CartUtils;
import com.galrelor.mbbizsdk.util.SDKUtilities;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;

public class ShoppingCartVM {

    private UpdateCartListener listener;
    /**
     * Last add-to-cart outcome as (success, hasErrorResponse), kept for replay on the next
     * listener registration; null when nothing is pending.
     */
    private Pair<Boolean, Boolean> onRegisterEvent = null;

    /**
     * Shared by all instances; filled by the getTipItem response and read by notifyTippableStaff,
     * which needs it set before it runs.
     */
    public static CatalogItem tipSkeleton;

    /**
     * Only options whose metadata type is StaffRecipientId trigger a callback, one per such
     * option; when no option has that type the listener hears nothing.
     */
    private void notifyTippableStaff() {
        for (ItemOption option : tipSkeleton.getOptions()) {
            if ("StaffRecipientId".equals(option.getMetadataType())) {
                if (option.getItems().length > 0) {
                    listener.hasTippableStaff();
                } else {
                    listener.hasNoTippableStaff();
                }
            }
        }
    }


    public ShoppingCartVM() {
    }


    public void addReconcilesToCart(final ExpressCart cart, AddCartScheduleItemRequest[] reconciles) {
        // keep only the requests whose schedule items are not in the cart yet
        List<AddCartScheduleItemRequest> unpaidRequestsToAdd = ArraysKt.filter(reconciles,
                (Function1<AddCartScheduleItemRequest, Boolean>) request -> ArraysKt.none(request.getScheduleItems(),
                        (Function1<ScheduleItem, Boolean>) item -> CartUtils.isScheduleItemInCart(cart, item)));


        // When every request already has a schedule item in the cart, or reconciles is empty, the
        // outcome is reported at once as (false, true).
        if (!unpaidRequestsToAdd.isEmpty()) {
            // Counts callbacks still outstanding; each success or error decrements it and the one
            // that reaches zero reports. Example: three requests where two succeed and one fails
            // give (true, true) once the third callback arrives, in whatever order they come.
            final AtomicInteger remaining = new AtomicInteger(unpaidRequestsToAdd.size());
            final AtomicBoolean hasSuccess = new AtomicBoolean(false);
            final AtomicBoolean hasError = new AtomicBoolean(false);

            CartManager cartManager = SDKCartManagerProvider.getCartManager();
            for (AddCartScheduleItemRequest unpaidRequest : unpaidRequestsToAdd) {
                cartManager.addItem(cart, unpaidRequest, new SDKUtilities.CompletionListener() {
                    @Override
                    public void onData(Object o) {
                        // Completion data is cast to Void and routed to the success path.
                        onSuccess((Void)o);
                    }

                    public void onSuccess(Void o) {
                        hasSuccess.set(true);
                        if (remaining.decrementAndGet() == 0) {
                            // Stored as well, so a listener registered after completion still
                            // receives the outcome.
                            onRegisterEvent = Pair.create(true, hasError.get());
                            if (listener != null) {
                                listener.addedReconcilesToCart(true, hasError.get());
                            }
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        hasError.set(true);
                        if (remaining.decrementAndGet() == 0) {
                            onRegisterEvent = Pair.create(hasSuccess.get(), true);
                            if (listener != null) {
                                listener.addedReconcilesToCart(hasSuccess.get(), true);
                            }
                        }
                    }
                });
            }
        } else {
            onRegisterEvent = Pair.create(false, true);
            if (listener != null) {
                listener.addedReconcilesToCart(false, true);
            }
        }
    }


    public void getTipCatalogSkeleton() {
        // With a cached item the listener is answered at once from the cache; the request below
        // still runs and refreshes it.
        if (tipSkeleton != null) {
            notifyTippableStaff();
        }

        // Site and location ids come from the SDK config as strings and are parsed as ints;
        // non-numeric ids throw NumberFormatException before any request is made.
        MBSubscriberApi.getTipItem(Integer.parseInt(SDKMBOConfigProvider.getInstance().getSite().getId()),
                Integer.parseInt(SDKMBOConfigProvider.getInstance().getLocation().getId()),
                response -> {
                    tipSkeleton = response;

                    if (listener != null) {
                        notifyTippableStaff();
                    }
                }, error -> {
                    // A failed lookup is reported as no tippable staff.
                    if (listener != null) {
                        listener.hasNoTippableStaff();
                    }
                });
    }


    public void regsiterUpdateCartListener(UpdateCartListener listener) {
        this.listener = listener;

        // deliver a result that arrived while no listener was registered
        if (onRegisterEvent != null) {
            // Replays the pending outcome once and clears it so the same registration path does
            // not deliver it twice.
            listener.addedReconcilesToCart(onRegisterEvent.first, onRegisterEvent.second);
            onRegisterEvent = null;
        }
    }

    public void unregisterUpdateCartListener() {
        listener = null;
    }

    public interface UpdateCartListener {
        void addedReconcilesToCart(boolean success, boolean hasErrorResponse);
        void hasNoTippableStaff();
        void hasTippableStaff();
    }
}
