/*
 * Looks up sales-rep staff for the configured site through the subscriber API and passes the
 * result or error to the given listener, with a lazily created shared instance alongside.
 */
package com.galrelor.mbbizsdk.repositories;

import com.galrelor.android.api.sales.model.pos.StaffConfigurationFilters;
import com.galrelor.android.api.subscriber.MBSubscriberApi;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.util.SDKUtilities;

public class CartUsersRepository {
    private static CartUsersRepository instance;

    public static CartUsersRepository getInstance() {
        if(instance == null) {
            instance = new CartUsersRepository();
        }

        return instance;
    }

    public static void searchForStaff(SDKUtilities.CompletionListener listener) {
        // The site id is held as a string, so a non-numeric id throws NumberFormatException here,
        // before any request is made.
        int site = Integer.valueOf(SDKMBOConfigProvider.getInstance().getSite().getId());
        StaffConfigurationFilters filters = new StaffConfigurationFilters();
        filters.setSalesRep(true);
        // Request caching is switched off on the returned request, so every search asks the server
        // again.
        MBSubscriberApi.searchForStaff(site, filters, result -> listener.onData(result),
                error -> listener.onErrorResponse(error)).setShouldCache(false);
    }
}
