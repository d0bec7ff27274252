/*
 * Tracks post-sale tipping for one completed sale: on construction it asks the server for staff
 * who receive tips and keeps the sale's reconciled schedule items whose StaffId matches one of
 * them, then lets the caller post a tip as a cart item. Outcomes of both the staff fetch and a tip
 * post go to a DataListener; with no listener attached, the tip outcome is stored and the fetch
 * state kept so registerListener can replay both. A flag keeps only one tip post in flight, and a
 * tip index starting at 1 is kept for callers stepping through tips.
 */
package com.galrelor.express.arch.datamodel;

import com.android.volley.VolleyError;
import com.google.common.base.Strings;
import com.galrelor.android.api.sales.model.payments.PaymentMethod;
import com.galrelor.android.api.sales.model.pos.AddTipToOrderRequest;
import com.galrelor.android.api.sales.model.pos.StaffConfigurationFilters;
import com.galrelor.android.api.sales.model.pos.StaffUser;
import com.galrelor.android.api.sales.model.pos.catalog.ItemMetadata;
import com.galrelor.android.api.sales.model.pos.schedule.CartScheduleItem;
import com.galrelor.android.api.sales.model.pos.schedule.ScheduleItem;
import com.galrelor.android.api.sales.util.CartItemUtil;
import com.galrelor.android.api.subscriber.MBSubscriberApi;
import com.galrelor.express.arch.BehaviorLogger;
import com.galrelor.express.ui.viewmodels.ShoppingCartVM;
import com.galrelor.mbbizsdk.arch.providers.SDKCartManagerProvider;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.data.CartManager;
import com.galrelor.mbbizsdk.interfaces.ICartItem;
import com.galrelor.mbbizsdk.models.subscriber.CompletedSaleData;
import com.galrelor.mbbizsdk.models.subscriber.ExpressCatalogItem;
import com.galrelor.mbbizsdk.util.SDKUtilities;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.jetbrains.annotations.Nullable;

public final class TipDataModel {

    /**
     * Receives the outcome of the staff fetch and of a tip post, with one success and one error
     * method for each.
     */
    public interface DataListener {
        void gotTippableScheduleItems();
        void gotTippableScheduleItemsError();
        void addedTips();
        void addedTipsError();
    }

    /**
     * Set while a tip post is in flight and cleared on success or failure, so another post can
     * start.
     */
    private AtomicBoolean alreadyAddingTip;
    private CompletedSaleData completedSaleData;
    private DataListener listener;
    /**
     * Null after a failed staff fetch, which is how registerListener tells an error from an empty
     * success.
     */
    private List<ScheduleItem> tippableScheduleItems;
    /**
     * Outcome of the last tip post that finished with no listener attached: true, false, or null
     * when there is nothing to replay.
     */
    private AtomicReference<Boolean> cachedSuccessResult;
    private int tipIndex;
    /**
     * True once the staff fetch has finished, whether it succeeded or failed.
     */
    private AtomicBoolean gotTips;
    private PaymentMethod paymentMethodForTipping;

    public TipDataModel(CompletedSaleData completedSaleData) {
        this.completedSaleData = completedSaleData;
        this.alreadyAddingTip = new AtomicBoolean(false);
        this.cachedSuccessResult = new AtomicReference<>();
        this.cachedSuccessResult.set(null);
        this.gotTips = new AtomicBoolean(false);
        // The staff request starts here, before any listener can be registered, which is why its
        // outcome is kept for replay.
        fetchTippableScheduleItems();
        this.tipIndex = 1;
    }

    /**
     * Rejects a null or empty staff id; a non-numeric id instead fails in Long.valueOf with
     * NumberFormatException.
     */
    private AddTipToOrderRequest buildRequest(BigDecimal tipAmount, String staffRecipientId) {
        if (Strings.isNullOrEmpty(staffRecipientId)) {
            throw new IllegalArgumentException("Cannot add a tip without a staff member to tip");
        }
        AddTipToOrderRequest request = new AddTipToOrderRequest();
        request.setAmount(tipAmount);
        request.setPaymentMethod(paymentMethodForTipping);
        request.setStaffId(Long.valueOf(staffRecipientId));
        return request;
    }

    private void fetchTippableScheduleItems() {
        this.gotTips.set(false);
        StaffConfigurationFilters staffFilters = new StaffConfigurationFilters();
        staffFilters.setReceivesTips(true);
        // The site id string is parsed as an int, and caching is turned off on the returned
        // request so each fetch goes back to the server.
        MBSubscriberApi.searchForStaff(
            Integer.parseInt(SDKMBOConfigProvider.getInstance().getSite().getId()),
            staffFilters,
            this::handleStaffFetched,
            this::handleStaffFetchError)
            .setShouldCache(false);
    }

    @Nullable
    private ItemMetadata getStaffIdMetadataFromScheduleItem(ScheduleItem scheduleItem) {
        // Picks the template matching the item's own template type and reads its StaffId metadata,
        // which may be null.
        return CartItemUtil.getMetadataFromTemplate(
            CartItemUtil.getTemplate(
                scheduleItem.getTemplates(),
                scheduleItem.getScheduleItemTemplateType()),
            "StaffId");
    }

    private void handleStaffFetched(StaffUser[] staff) {
        // A null staff array counts as success with no tippable items, not as an error.
        if (staff == null) {
            this.tippableScheduleItems = Collections.emptyList();
            this.gotTips.set(true);
            if (this.listener != null) {
                this.listener.gotTippableScheduleItems();
            }
            return;
        }
        // The capacity is only a size hint; the list holds matching schedule items, not staff.
        this.tippableScheduleItems = new ArrayList<>(staff.length);
        for (CartScheduleItem reconcilable : completedSaleData.getReconciliations()) {
            ItemMetadata staffIdMetadata =
                getStaffIdMetadataFromScheduleItem(reconcilable.getScheduleItem());
            if (staffIdMetadata != null) {
                try {
                    if (staffIdMetadata.getValue() != null) {
                        final long staffId = Long.parseLong(staffIdMetadata.getValue());
                        // An item is added once for each staff user with a matching id, so StaffId
                        // metadata "42" and a staff member with id 42 make that schedule item
                        // tippable.
                        for (StaffUser staffUser : staff) {
                            if (staffUser.getId() == staffId) {
                                tippableScheduleItems.add(reconcilable.getScheduleItem());
                            }
                        }
                    }
                } catch (NumberFormatException e) {
                    // items whose staff id is not numeric are skipped
                }
            }
        }
        this.gotTips.set(true);
        if (this.listener != null) {
            this.listener.gotTippableScheduleItems();
        }
    }

    private void handleStaffFetchError(VolleyError error) {
        // Nulling the list marks the failure so a later registerListener reports the error.
        this.tippableScheduleItems = null;
        this.gotTips.set(true);
        if (this.listener != null) {
            this.listener.gotTippableScheduleItemsError();
        }
    }

    /**
     * Clears the in-flight flag first so the caller can retry, and caches false when nobody is
     * listening.
     */
    private void onAddTipsFailed() {
        this.alreadyAddingTip.set(false);
        if (this.listener != null) {
            this.listener.addedTipsError();
        } else {
            this.cachedSuccessResult.set(false);
        }
    }

    private void addTip(
        final BigDecimal amount,
        String staffRecipientId,
        Runnable onError) {
        // Copies the tip catalog skeleton, which postAddTips makes sure is loaded before this
        // runs, then fills in the amount and staff id.
        ExpressCatalogItem addThis = new ExpressCatalogItem(ShoppingCartVM.tipSkeleton);
        // toPlainString keeps the amount free of exponent notation, so a value such as 1E+1 is
        // written as 10.
        addThis.setEditableValue("Tip", "Amount", amount.toPlainString());
        addThis.setEditableValue("Tip", "StaffRecipientId", staffRecipientId);
        final CartManager cartManager = SDKCartManagerProvider.getCartManager();
        cartManager.addItem(
            cartManager.getLastAccessedCart(),
            addThis,
            new SDKUtilities.CompletionListener() {
                public void onCartItemAdded(ICartItem addedItem) {
                    BehaviorLogger.logInteraction("Retail", "Tip Post Auth: Added");
                    alreadyAddingTip.set(false);
                    // The tip is recorded on the sale data only after the cart accepts the item.
                    completedSaleData.addTipToPayment(amount, paymentMethodForTipping);
                    if (listener != null) {
                        listener.addedTips();
                    } else {
                        cachedSuccessResult.set(true);
                    }
                }

                @Override
                public void onData(Object data) {
                    // Generic data callbacks are treated as an added cart item, so the data must
                    // be an ICartItem or the cast throws.
                    onCartItemAdded((ICartItem) data);
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    onError.run();
                }
            });

    }

    public CompletedSaleData getCompletedSaleData() {
        return completedSaleData;
    }

    public PaymentMethod getPaymentMethodForTipping() {
        return paymentMethodForTipping;
    }

    public int getTipIndex() {
        return this.tipIndex;
    }

    public List<ScheduleItem> getTippableScheduleItems() {
        return this.tippableScheduleItems;
    }

    public void incrementTipIndex() {
        tipIndex += 1;
    }

    public void postAddTips(final BigDecimal tipAmount, String staffRecipientId) {
        // A zero or negative amount counts as success without touching the cart.
        if (tipAmount.signum() <= 0) {
            if (this.listener != null) {
                this.listener.addedTips();
            } else {
                this.cachedSuccessResult.set(true);
            }
            return;
        }
        // A second call while a post is in flight returns without any callback.
        if (this.alreadyAddingTip.getAndSet(true)) {
            return;
        }
        // Any stale cached outcome is cleared so a later registerListener replays only this post's
        // result.
        this.cachedSuccessResult.set(null);
        final Runnable onError = this::onAddTipsFailed;
        final Runnable addTip = () -> addTip(tipAmount, staffRecipientId, onError);
        // Without a skeleton the tip waits for the shopping cart view model to load it; its staff
        // check then decides whether the tip is added or reported as failed.
        if (ShoppingCartVM.tipSkeleton == null) {
            ShoppingCartVM shoppingCartVM = new ShoppingCartVM();
            shoppingCartVM.regsiterUpdateCartListener(new ShoppingCartVM.UpdateCartListener() {
                @Override
                public void addedReconcilesToCart(boolean success, boolean isEmpty) {
                }

                @Override
                public void hasTippableStaff() {
                    addTip.run();
                }

                @Override
                public void hasNoTippableStaff() {
                    onError.run();
                }
            });
            // The staff check is the tip skeleton's fetch, which nothing else starts.
            shoppingCartVM.getTipCatalogSkeleton();
        } else {
            addTip.run();
        }
    }

    public void registerListener(DataListener listener) {
        // getAndSet clears the cached tip outcome so it reaches at most one listener, whereas the
        // fetch outcome below is replayed to every listener registered after the fetch finishes.
        Boolean cachedResult = this.cachedSuccessResult.getAndSet(null);
        this.listener = listener;
        if (cachedResult != null) {
            if (cachedResult) {
                listener.addedTips();
            } else {
                listener.addedTipsError();
            }
        }
        if (gotTips.get()) {
            if (this.tippableScheduleItems != null) {
                listener.gotTippableScheduleItems();
            } else {
                listener.gotTippableScheduleItemsError();
            }
        }
    }

    public void resetTipIndex() {
        this.tipIndex = 1;
    }

    /**
     * Swapping the sale restarts tip counting at 1 but does not refetch tippable items.
     */
    public void setCompletedSaleData(CompletedSaleData completedSaleData) {
        this.completedSaleData = completedSaleData;
        tipIndex = 1;
    }

    public void setPaymentMethodForTipping(PaymentMethod paymentMethod) {
        this.paymentMethodForTipping = paymentMethod;
    }

    /**
     * With no listener, later tip outcomes are cached for the next registerListener call.
     */
    public void unregisterListener() {
        this.listener = null;
    }
}
