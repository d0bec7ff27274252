/*
 * Drives a dismissible banner that reports unpaid schedule items for one location over roughly the
 * past 30 days. The constructor sets the default text and starts an asynchronous load through
 * CatalogRepository, and the callback stores the result and recomputes visibility. Cart changes
 * arrive through updateBannerFromCart, which records the items already in the cart, swaps the text
 * and recomputes visibility. The banner stays up only while some loaded item is neither carted nor
 * hidden by the appointment checkout permission. After clearUnpaids the banner stays hidden and
 * cart updates are ignored.
 */
package com.galrelor.express.ui.viewmodels;

import androidx.databinding.ObservableBoolean;

import com.android.volley.VolleyError;
import com.galrelor.android.api.sales.model.pos.schedule.CartScheduleItem;
import com.galrelor.android.api.sales.model.pos.schedule.ScheduleItem;
import com.galrelor.express.arch.BehaviorLogger;
import com.galrelor.express.util.CalendarUtils;
import com.galrelor.express.util.MBObservableField;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.models.subscriber.ExpressCart;
import com.galrelor.mbbizsdk.repositories.CatalogRepository;
import com.galrelor.mbbizsdk.util.SDKUtilities;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

public class ReconcileUnpaidsBannerVM {
    /**
     * Day offset applied to today to get the start of the query window.
     */
    private static final int PAST_30_DAYS = -30;

    public ObservableBoolean hasScheduleItems = new ObservableBoolean();
    public final MBObservableField<CharSequence> unpaidsText = new MBObservableField<>();
    public final int locationId;

    private ScheduleItem[] scheduleItems;
    /**
     * Keys from getScheduleItemId for the schedule items currently in the cart; cleared and
     * rebuilt on every accepted cart update.
     */
    private final HashSet<String> cartedScheduleItems;
    private final CharSequence otherUnpaidsString;
    private final CharSequence unpaidsString;
    private boolean bannerDismissed=false;
    public ReconcileUnpaidsBannerVM(int siteId, int locationId, String date, CharSequence otherUnpaidsString, CharSequence unpaidsString) {
        this.otherUnpaidsString = otherUnpaidsString;
        this.unpaidsString = unpaidsString;
        this.locationId = locationId;
        cartedScheduleItems = new HashSet<>();

        // The window runs from midnight 30 days back to the end of today, both in the device's
        // default time zone.
        final Calendar start = Calendar.getInstance();
        final Calendar end = Calendar.getInstance();
        start.add(Calendar.DAY_OF_YEAR, PAST_30_DAYS);
        CalendarUtils.setToMidnight(start);
        CalendarUtils.setToEndOfDay(end);

        // Default text, kept until a cart update reports carted schedule items.
        unpaidsText.set(unpaidsString);

        CatalogRepository repo = CatalogRepository.getInstance();
        repo.getUnpaids(0, siteId, locationId, date, start, end, new SDKUtilities.TaggedCompletionListener() {
            // Not an override; it is reached only through onTaggedData, which casts the payload to
            // ScheduleItem[].
            public void onUnpaidsLoaded(ScheduleItem[] items, Object tag) {
                setScheduleItems(items);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed load is treated as no items, so updateBanner hides the banner.
                setScheduleItems(null);
            }

            @Override
            public void onTaggedData(Object data, Object tag) {
                onUnpaidsLoaded((ScheduleItem[]) data, tag);
            }
        });
    }

    /**
     * The key joins type and id, so the same id under two types stays distinct. A null item gives
     * a null key, which is also what a cart entry without a schedule item stores.
     */
    private String getScheduleItemId(ScheduleItem scheduleItem){
        return scheduleItem!=null?scheduleItem.getId().getType()+scheduleItem.getId().getId():null;
    }
    private void setScheduleItems(ScheduleItem[] scheduleItems) {
        this.scheduleItems = scheduleItems;
        updateBanner();
    }
    private void updateBanner() {
        // Shown only when not dismissed and at least one item is loaded. Each item is then
        // subtracted if it is carted, or if it is an Appointment or AddOn and staff may not check
        // out appointments.
        boolean shouldShow = !bannerDismissed && scheduleItems != null && scheduleItems.length > 0;
        if(shouldShow){
            int unfilteredCount = scheduleItems.length;
            for(ScheduleItem item: scheduleItems){
               if(cartedScheduleItems.contains(getScheduleItemId(item))||(!SDKMBOConfigProvider.getInstance().getStaffPermissions().allowedToCheckOutAppointments && ("Appointment".equals(item.getId().getType())|| "AddOn".equals(item.getId().getType())))){
                   unfilteredCount-=1;
               }
            }
            // E.g. 3 loaded items, 1 carted and 1 appointment without permission leaves a count of
            // 1, so the banner shows; if the last one were carted too the count would reach 0 and
            // it hides.
            shouldShow=unfilteredCount>0;
        }
        hasScheduleItems.set(shouldShow);
    }

    public void clearUnpaids() {
        BehaviorLogger.logInteraction("Retail","Main: Unpaids Banner X Clicked");
        // Hides at once; the flag makes later updateBanner and updateBannerFromCart calls keep it
        // hidden.
        hasScheduleItems.set(false);
        bannerDismissed=true;
    }

    /**
     * Returns loaded items that are not in the cart. Unlike updateBanner, it does not drop
     * appointments by permission. It expects the load to have produced an array.
     */
    public ScheduleItem[] getFilteredUnpaidScheduleItems(){
        List<ScheduleItem> unfilteredItems=new ArrayList<>(scheduleItems.length);
        for(ScheduleItem item: scheduleItems){
            if(!cartedScheduleItems.contains(getScheduleItemId(item))){
                unfilteredItems.add(item);
            }
        }
        return unfilteredItems.toArray(new ScheduleItem[unfilteredItems.size()]);
    }
    public void updateBannerFromCart(ExpressCart cart){
        // Does nothing after dismissal or when the cart has no schedule item array, so the
        // previous carted set and text are kept.
        if(bannerDismissed||cart==null||cart.getCart()==null||cart.getCart().getScheduleItems()==null)return;
        cartedScheduleItems.clear();
        CartScheduleItem[] cartScheduleItems = cart.getCart().getScheduleItems();
        for(CartScheduleItem cartItem: cartScheduleItems){
            cartedScheduleItems.add(getScheduleItemId(cartItem.getScheduleItem()));
        }
        // The "other unpaids" wording is used while the cart holds any schedule item.
        if(cartScheduleItems.length>0){
            unpaidsText.set(otherUnpaidsString);
        }else{
            unpaidsText.set(unpaidsString);
        }
        updateBanner();
    }
}
