/*
 * Fetches staff lists and payment and shopping configuration for the current site, wrapping staff
 * as ExpressStaffUser objects. Each request has a no-argument form that reports through
 * SDKBusProvider events. Sales reps and tippable staff also have a form that reports to
 * caller-supplied listeners. The site id is read from SDKMBOConfigProvider at call time, requests
 * made through MBSubscriberApi have caching turned off, and results arrive asynchronously through
 * the events or callbacks.
 */
package com.galrelor.mbbizsdk.repositories;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrelor.android.api.sales.model.payments.PaymentConfiguration;
import com.galrelor.android.api.sales.model.pos.StaffConfigurationFilters;
import com.galrelor.android.api.sales.model.pos.StaffUser;
import com.galrelor.android.api.sales.model.pos.SubscriberUserShoppingConfiguration;
import com.galrelor.android.api.subscriber.MBSubscriberApi;
import com.galrelor.mbbizsdk.arch.events.MarketplaceConfigurationRepositoryEvents;
import com.galrelor.mbbizsdk.arch.providers.SDKBusProvider;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.models.subscriber.ExpressStaffUser;
import com.galrelor.mbbizsdk.util.SDKUtilities;

import java.util.ArrayList;
import java.util.List;

public class MarketplaceConfigurationRepository {

    /**
     * Lazily created shared instance returned by getInstance.
     */
    private static MarketplaceConfigurationRepository instance;

    /**
     * Posts SubscriberSalesRepsReceivedEvent with the wrapped staff, or with null when the search
     * yields no array; a search error posts SubscriberSalesRepsErrorEvent instead.
     */
    public void getSubscriberSalesReps() {
        CartUsersRepository.searchForStaff(new SDKUtilities.CompletionListener<StaffUser[]>() {
            @Override
            public void onData(StaffUser[] response) {
                handleStaff(response);
            }

            public void handleStaff(StaffUser[] staff) {
                if (staff != null) {
                    // Each StaffUser is wrapped in order; for example, three staff give a
                    // three-element list.
                    ArrayList<ExpressStaffUser> salesReps = new ArrayList<>();
                    for (StaffUser user : staff) {
                        salesReps.add(new ExpressStaffUser(user));
                    }
                    SDKBusProvider.getInstance().post(new MarketplaceConfigurationRepositoryEvents.SubscriberSalesRepsReceivedEvent(salesReps));
                } else {
                    SDKBusProvider.getInstance().post(new MarketplaceConfigurationRepositoryEvents.SubscriberSalesRepsReceivedEvent(null));
                }
            }

            @Override
            public void onErrorResponse(VolleyError exception) {
                SDKBusProvider.getInstance().post(new MarketplaceConfigurationRepositoryEvents.SubscriberSalesRepsErrorEvent(exception, exception.getMessage()));
            }
        });
    }

    public void getSubscriberTippableStaff() {
        // The cast fixes the lambda's generic listener type, because the overload it calls takes
        // raw listeners; success posts the list, and an error posts the exception with its
        // message.
        getSubscriberTippableStaff(
                (Response.Listener<List<ExpressStaffUser>>) salesReps -> SDKBusProvider.getInstance()
                        .post(new MarketplaceConfigurationRepositoryEvents.SubscriberTippableStaffReceivedEvent(salesReps)),
                exception -> SDKBusProvider
                        .getInstance()
                        .post(new MarketplaceConfigurationRepositoryEvents
                                .SubscriberTippableStaffErrorEvent(exception, exception.getMessage())));
    }

    /**
     * Callback form: unlike the bus version, a null staff array is reported as an error with the
     * message "Failed to get sales reps" rather than as a null list.
     */
    public void getSubscriberSalesReps(final SDKUtilities.CompletionListener<ArrayList<ExpressStaffUser>> callback) {
        CartUsersRepository.searchForStaff(new SDKUtilities.CompletionListener<StaffUser[]>() {
            @Override
            public void onData(StaffUser[] response) {
                handleStaff(response);
            }

            public void handleStaff(StaffUser[] staff) {
                if (staff != null) {
                    ArrayList<ExpressStaffUser> salesReps = new ArrayList<>();
                    for (StaffUser user : staff) {
                        salesReps.add(new ExpressStaffUser(user));
                    }
                    callback.onData(salesReps);
                } else {
                    callback.onErrorResponse(new VolleyError("Failed to get sales reps"));
                }
            }

            @Override
            public void onErrorResponse(VolleyError exception) {
                callback.onErrorResponse(exception);
            }
        });
    }

    public void getSubscriberTippableStaff(Response.Listener salesReps, Response.ErrorListener errorListener) {
        // The site id must parse as an int; a non-numeric id throws NumberFormatException here,
        // before any request is sent.
        int locationId = Integer.parseInt(SDKMBOConfigProvider.getInstance().getSite().getId());

        StaffConfigurationFilters staffConfigurationFilters = new StaffConfigurationFilters();
        // Restricts the staff search to staff who receive tips.
        staffConfigurationFilters.setReceivesTips(true);
        MBSubscriberApi.searchForStaff(
                locationId,
                staffConfigurationFilters,
                (Response.Listener<StaffUser[]>) resp -> {
                    final ArrayList<ExpressStaffUser> users = new ArrayList<>();
                    // A null response still reaches the listener, as an empty list rather than an
                    // error.
                    if (resp != null) {
                        for (StaffUser staffUser : resp) {
                            users.add(new ExpressStaffUser((staffUser)));
                        }
                    }
                    salesReps.onResponse(users);
                },
                errorListener
        ).setShouldCache(false);
    }

    /**
     * Creates the shared instance on the first call and returns the same one afterwards.
     */
    public static MarketplaceConfigurationRepository getInstance() {
        if (instance == null) {
            instance = new MarketplaceConfigurationRepository();
        }

        return instance;
    }

    //region Request

    public void getSubscriberPaymentConfiguration() {
        // Integer.valueOf likewise throws on a non-numeric site id. A successful call with a null
        // body becomes SubscriberPaymentConfigurationErrorEvent with a new VolleyError, so the
        // received event only ever carries a non-null configuration.
        MBSubscriberApi.getSubscriberPaymentConfiguration(
                Integer.valueOf(SDKMBOConfigProvider.getInstance().getSite().getId()),
                (Response.Listener<PaymentConfiguration>) resp -> {
                    if (resp != null) {
                        SDKBusProvider.getInstance().post(new MarketplaceConfigurationRepositoryEvents
                                .SubscriberPaymentConfigurationReceivedEvent(resp));
                    } else {
                        SDKBusProvider.getInstance().post(new MarketplaceConfigurationRepositoryEvents
                                .SubscriberPaymentConfigurationErrorEvent(new VolleyError("Failed to get payment configuration"), "Failed to get payment configuration"));
                    }
                },
                (Response.ErrorListener) exception -> SDKBusProvider.getInstance()
                        .post(new MarketplaceConfigurationRepositoryEvents
                                .SubscriberPaymentConfigurationErrorEvent(exception, exception.getMessage()))
        ).setShouldCache(false);
    }

    public void getSubscriberUserShoppingConfiguration() {
        // Same pattern as the payment configuration: a null body becomes an error event with
        // "Failed to get shopping configuration", and a network error carries the original
        // exception and its message.
        MBSubscriberApi.getSubscriberUserShoppingConfiguration(
                Integer.valueOf(SDKMBOConfigProvider.getInstance().getSite().getId()),
                (Response.Listener<SubscriberUserShoppingConfiguration>) resp -> {
                    if (resp != null) {
                        SDKBusProvider.getInstance().post(new MarketplaceConfigurationRepositoryEvents
                                .SubscriberUserShoppingConfigurationReceivedEvent(resp));
                    } else {
                        SDKBusProvider.getInstance().post(new MarketplaceConfigurationRepositoryEvents
                                .SubscriberUserShoppingConfigurationErrorEvent(new VolleyError("Failed to get shopping configuration"), "Failed to get shopping configuration"));
                    }
                },
                (Response.ErrorListener) exception -> SDKBusProvider.getInstance()
                        .post(new MarketplaceConfigurationRepositoryEvents
                                .SubscriberUserShoppingConfigurationErrorEvent(exception, exception.getMessage()))
        ).setShouldCache(false);
    }

}
