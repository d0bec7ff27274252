/*
 * Fetches the browsable service categories for the configured site and location. The latest
 * successful result is kept, and results are forwarded to an optional callback holder that can be
 * set at construction or later.
 */
package com.galrelor.mbbizsdk.repositories;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrelor.android.api.sales.model.pos.browse.BrowseServiceCategory;
import com.galrelor.android.api.subscriber.MBSubscriberApi;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.interfaces.IMBOConfig;

public class ServiceCategoryRepository {

    private CallbackHolder callbackHolder;

    private BrowseServiceCategory[] lastReturnedCategories;

    public interface CallbackHolder {
        void onServiceCategoriesRetrieved(BrowseServiceCategory[] serviceCategories);

        void onServiceCategoriesError(VolleyError error);
    }

    public ServiceCategoryRepository() {

    }

    public ServiceCategoryRepository(CallbackHolder callbackHolder) {
        setCallbackHolder(callbackHolder);
    }

    public BrowseServiceCategory[] getLastReturnedCategories() {
        return lastReturnedCategories;
    }

    /**
     * Site and location ids are parsed with Integer.parseInt, so non-numeric config ids throw
     * before the request is queued. Caching is disabled on the request.
     */
    public void requestCategories() {
        IMBOConfig mboConfig = SDKMBOConfigProvider.getInstance();

        MBSubscriberApi.getBrowseServiceCategories(Integer.parseInt(mboConfig.getSite().getId()),
                Integer.parseInt(mboConfig.getLocation().getId()),
                true, new Response.Listener<BrowseServiceCategory[]>() {
                    @Override
                    public void onResponse(BrowseServiceCategory[] response) {
                        // Stored before the callback runs, so the callback can read
                        // getLastReturnedCategories. An error leaves the previous result in place.
                        lastReturnedCategories = response;
                        if (callbackHolder != null) {
                            callbackHolder.onServiceCategoriesRetrieved(response);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // With no holder set, responses and errors are dropped, although a
                        // successful response is still stored.
                        if (callbackHolder != null) {
                            callbackHolder.onServiceCategoriesError(error);
                        }
                    }
                }).setShouldCache(false);
    }

    public void setCallbackHolder(CallbackHolder callbackHolder) {
        this.callbackHolder = callbackHolder;
    }
}
