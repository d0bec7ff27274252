/*
 * Defines a sites-request success event holding the received Site list, and a VolleyErrorEvent
 * subtype for a failed request.
 */
package com.galrelor.mbbizsdk.arch.events;

import com.android.volley.VolleyError;
import com.galrelor.mbbizsdk.models.soap.Site;

import java.util.List;

public class SiteRepositoryEvents {
    public static class SitesReceivedEvent extends ExpressEvent {
        /**
         * Public and not final: receivers read it directly and can also reassign it.
         */
        public List<Site> sites;
        public SitesReceivedEvent(List<Site> sites) {
            this.sites = sites;
        }
    }
    public static class RequestSitesVolleyErrorEvent extends VolleyErrorEvent {
        public RequestSitesVolleyErrorEvent(VolleyError error, String message) {
            super(error, message);
        }
    }
}
