/*
 * Defines events for site data requests. Three VolleyErrorEvent subtypes, for relationship types,
 * genders and mobile providers, each pass a failed request's error and message to the parent. A
 * success event carries the loaded gender options.
 */
package com.galrelor.mbbizsdk.arch.events;

import com.android.volley.VolleyError;
import com.galrelor.mbbizsdk.models.soap.GenderOption;

import java.util.List;

public class SiteDataRepositoryEvents {

    public static class RelationshipTypesNetworkErrorEvent extends VolleyErrorEvent {

        public RelationshipTypesNetworkErrorEvent(VolleyError error, String message) {
            super(error, message);
        }
    }

    public static class GenderNetworkErrorEvent extends VolleyErrorEvent {

        public GenderNetworkErrorEvent(VolleyError error, String message) {
            super(error, message);
        }
    }

    public static class GendersLoadedEvent extends ExpressEvent {
        /**
         * Not final but has no setter, so it keeps whatever list the constructor was given.
         */
        private List<GenderOption> mGenderOptions;

        public GendersLoadedEvent(List<GenderOption> mGenderOptions) {
            this.mGenderOptions = mGenderOptions;
        }

        /**
         * Returns the stored list reference unchanged.
         */
        public List<GenderOption> getmGenderOptions() {
            return mGenderOptions;
        }
    }

    public static class MobileProvidersErrorEvent extends VolleyErrorEvent {

        public MobileProvidersErrorEvent(VolleyError error, String message) {
            super(error, message);
        }
    }
}
