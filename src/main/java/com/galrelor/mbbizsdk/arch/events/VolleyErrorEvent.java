/*
 * Base event for failed Volley requests, holding the VolleyError, a user-facing message and an
 * optional developer message. Every error event in this package forwards to one of its two
 * constructors.
 */
package com.galrelor.mbbizsdk.arch.events;

import com.android.volley.VolleyError;

public class VolleyErrorEvent extends ExpressEvent {

        private final VolleyError error;
        private String message = null;
        private String devMessage;

        public VolleyErrorEvent(VolleyError error, String message, String dev_message) {
            this.error = error;
            this.message = message;
            this.devMessage = dev_message;

        }

        /**
         * With this constructor devMessage stays null unless setDevMessage is called later.
         */
        public VolleyErrorEvent(VolleyError error, String message) {
            this.error = error;
            this.message = message;
        }

        public String getDevMessage() {
            return devMessage;
        }

        public VolleyError getError() {
            return error;
        }

        /**
         * message and devMessage can still be changed through the setters, while error is fixed at
         * construction.
         */
        public String getMessage() {
            return message;
        }

        public void setDevMessage(String devMessage) {
            this.devMessage = devMessage;
        }

        public void setMessage(String message) {
            this.message = message;
        }


}
