package com.galrelor.mbbizsdk.arch.events;

import com.android.volley.VolleyError;

/**
 * Holder for the auth-related event types; each nested class is a plain value object.
 */
public class AuthRepositoryEvents {

    // Represents the user canceling re-authorization.
    public static class ReauthCanceledEvent { }

    // Represents the screen responsible for showing authorization failure messages to the user has
    // completed an operation and user input can be re-enabled.
    public static class AuthFailureUiResolutionEvent {
        private final boolean isValidLogin;

        /**
         * isValidLogin is fixed at construction and only readable through getIsValidLogin.
         */
        public AuthFailureUiResolutionEvent(boolean isValidLogin) {
            this.isValidLogin = isValidLogin;
        }

        public boolean getIsValidLogin() {
            return isValidLogin;
        }
    }

    /** event used to get notified if we get an authentication error while requesting and AuthToken. */
    public static class AuthTokenVolleyErrorEvent extends VolleyErrorEvent {
        /**
         * Its own subclass so listeners can tell token-request failures apart from other
         * VolleyErrorEvents by type alone.
         */
        public AuthTokenVolleyErrorEvent(VolleyError volleyError, String tag) {
            super(volleyError, tag);
        }
    }
}
