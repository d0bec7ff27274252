/*
 * Declares field-less events whose class alone reports an app or OS version-check outcome (upgrade
 * available, upgrade needed, or app up to date), plus a VolleyErrorEvent subtype carrying a failed
 * request's error and message.
 */
package com.galrelor.mbbizsdk.arch.events;

import com.android.volley.VolleyError;

public class MobileAppVersionRepositoryEvents {

    public static class MobileAppVersionUpgradeAvailableEvent extends ExpressEvent {
    }

    public static class MobileAppVersionUpgradeNeededEvent extends ExpressEvent {
    }

    public static class MobileAppVersionUpToDateEvent extends ExpressEvent {
    }

    // Events for OS restrictions
    public static class MobileOSVersionUpgradeAvailableEvent extends ExpressEvent {
    }

    public static class MobileOSVersionUpgradeNeededEvent extends ExpressEvent {
    }

    public static class MobileAppVersionVolleyErrorEvent extends VolleyErrorEvent {
        public MobileAppVersionVolleyErrorEvent(VolleyError error, String message) {
            super(error, message);
        }
    }
}
