/*
 * Holds a payment method token and its type string, stored exactly as set and returned unchanged
 * by the getters.
 */
package com.galrelor.android.api.sales.model.pos;

public class SecurePaymentMethodReference {
    private String Token;
    private String Type;

    public String getToken() {
        return Token;
    }

    public String getType() {
        return Type;
    }

    public void setToken(String token) {
        Token = token;
    }

    public void setType(String type) {
        Type = type;
    }
}
