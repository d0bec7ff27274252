/*
 * Defines a field-less success event for services and a VolleyErrorEvent subtype whose two
 * constructors mirror the parent's, with or without a developer message.
 */
package com.galrelor.mbbizsdk.arch.events;

import com.android.volley.VolleyError;

public class ServicesRepositoryEvents {

    public static class ServicesVolleyErrorEvent extends VolleyErrorEvent {

        public ServicesVolleyErrorEvent(VolleyError error, String message, String dev_message) {
            super(error, message, dev_message);
        }

        /**
         * Leaves the developer message null, because the parent's two-argument constructor never
         * sets it.
         */
        public ServicesVolleyErrorEvent(VolleyError error, String message) {
            super(error, message);
        }
    }

    public static class ServicesReceivedEvent extends ExpressEvent {

    }
}
