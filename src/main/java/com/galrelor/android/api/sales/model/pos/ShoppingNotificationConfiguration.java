/*
 * Pairs a type string with a DefaultToSend flag; the flag is a primitive boolean, so it reads
 * false until set and can never be null.
 */
package com.galrelor.android.api.sales.model.pos;

public class ShoppingNotificationConfiguration {
    private boolean DefaultToSend;
    private String Type;

    public String getType() {
        return Type;
    }

    public boolean isDefaultToSend() {
        return DefaultToSend;
    }

    public void setDefaultToSend(boolean defaultToSend) {
        DefaultToSend = defaultToSend;
    }

    public void setType(String type) {
        Type = type;
    }
}
