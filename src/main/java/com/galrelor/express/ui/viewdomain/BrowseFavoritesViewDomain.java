/*
 * Loads the browse configuration for the configured site and location and reports the outcome
 * through an event queue. While the request runs, an observable flag drives a loading indicator,
 * and the last successful response stays available for later reads.
 */
package com.galrelor.express.ui.viewdomain;

import androidx.databinding.ObservableBoolean;

import com.galrelor.android.api.sales.model.pos.browse.BrowseConfig;
import com.galrelor.android.api.subscriber.MBSubscriberApi;
import com.galrelor.express.arch.eventqueue.EventQueue;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.interfaces.IMBOConfig;

public class BrowseFavoritesViewDomain {

    public static final int MESSAGE_BROWSE_CONFIG_RETRIEVED = 1;
    public static final int MESSAGE_API_ERROR = 2;
    private final int SUBSCRIBER_ID;
    private final int LOCATION_ID;
    private BrowseConfig browseConfig;
    public final EventQueue eventQueue;
    public final ObservableBoolean loadingVisible;

    /**
     * Both ids are parsed from the SDK configuration, so this constructor throws
     * NumberFormatException if either id is not numeric text.
     */
    public BrowseFavoritesViewDomain() {
        IMBOConfig iMBOConfig = SDKMBOConfigProvider.getInstance();
        SUBSCRIBER_ID = Integer.parseInt(iMBOConfig.getSite().getId());
        LOCATION_ID = Integer.parseInt(iMBOConfig.getLocation().getId());
        loadingVisible = new ObservableBoolean();
        eventQueue = new EventQueue();
    }

    /**
     * The loading flag is raised before the request and cleared on both success and error. On
     * success the response is stored before MESSAGE_BROWSE_CONFIG_RETRIEVED is posted, so
     * listeners can read it through getCachedBrowseConfig. On error only MESSAGE_API_ERROR is
     * posted, with no payload.
     */
    public void getBrowseConfig() {
        loadingVisible.set(true);
        MBSubscriberApi.getBrowseConfig(SUBSCRIBER_ID, LOCATION_ID, browseConfigResponse -> {
                    browseConfig = browseConfigResponse;
                    loadingVisible.set(false);
                    eventQueue.post(MESSAGE_BROWSE_CONFIG_RETRIEVED, browseConfig);
                },
                volleyError -> {
                    loadingVisible.set(false);
                    eventQueue.post(MESSAGE_API_ERROR);
                }
        ).setShouldCache(false);
    }

    /**
     * Returns null until a request has succeeded. A failed request leaves the earlier value in
     * place.
     */
    public BrowseConfig getCachedBrowseConfig() {
        return browseConfig;
    }

}
