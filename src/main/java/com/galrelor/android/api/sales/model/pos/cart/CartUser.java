/*
 * Pairs a session id string with the User it belongs to; both are stored and returned without
 * checks.
 */
package com.galrelor.android.api.sales.model.pos.cart;

import com.galrelor.android.api.sales.model.pos.User;

public class CartUser {
    private String SessionId;
    private User User;

    public String getSessionId() {
        return SessionId;
    }

    public User getUser() {
        return User;
    }

    public void setSessionId(String sessionId) {
        SessionId = sessionId;
    }

    public void setUser(User user) {
        User = user;
    }
}
