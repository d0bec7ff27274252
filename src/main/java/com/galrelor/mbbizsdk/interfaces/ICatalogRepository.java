/*
 * Asynchronous catalog lookups for a site. Every method returns void and delivers its result
 * through a TaggedCompletionListener typed to that result. Calls cover unpaid schedule items in a
 * date range, pricing options for schedule items, account pricing options, a contract for a sale
 * item, and favorite products for a location. The ScheduleItem[] that getUnpaids delivers has the
 * same type that getPricingOptions accepts, so the two calls can be chained.
 */
package com.galrelor.mbbizsdk.interfaces;

import com.galrelor.android.api.sales.model.pos.schedule.FindAccountScheduleItemPaymentsResponse;
import com.galrelor.android.api.sales.model.pos.schedule.FindScheduleItemPaymentsResponse;
import com.galrelor.android.api.sales.model.pos.schedule.ScheduleItem;
import com.galrelor.android.api.sales.model.pos.schedule.ScheduleItemAccountPaymentSearchRequest;
import com.galrelor.mbbizsdk.models.soap.Client;
import com.galrelor.mbbizsdk.util.SDKUtilities;

import java.util.ArrayList;
import java.util.Calendar;

public interface ICatalogRepository {

    /**
     * Bounds the search with a start and an end Calendar and filters by site, location, staff and
     * client; the listener receives a ScheduleItem array.
     */
    void getUnpaids(final int siteID,
                    final int locationID,
                    final int staffID,
                    final String clientID,
                    final Calendar startDate,
                    final Calendar endDate,
                    final SDKUtilities.TaggedCompletionListener<ScheduleItem[]> listener);

    void getPricingOptions(final int siteID,
                           final String clientID,
                           final int programID,
                           final ScheduleItem[] scheduleItems,
                           final SDKUtilities.TaggedCompletionListener<FindScheduleItemPaymentsResponse> listener);

    /**
     * Account variant: it takes search requests rather than ScheduleItems and answers with a
     * FindAccountScheduleItemPaymentsResponse.
     */
    void getAccountScheduleItemPricingOptions(final int siteID,
                                              final String clientID,
                                              final int programID,
                                              final ScheduleItemAccountPaymentSearchRequest[] scheduleItems,
                                              final SDKUtilities.TaggedCompletionListener<FindAccountScheduleItemPaymentsResponse> listener);


    /**
     * Resolves a contract for the given sale item and client, and hands it back as an ISaleItem.
     */
    void getContract(final ISaleItem saleItem, final Client client, final SDKUtilities.TaggedCompletionListener<ISaleItem> listener);

    /**
     * The listener here is named itemsListener and receives an ArrayList of ISaleItem.
     */
    void getFavoriteProducts(final int locationID, final Client client,
                             final SDKUtilities.TaggedCompletionListener<ArrayList<ISaleItem>> itemsListener);

}
