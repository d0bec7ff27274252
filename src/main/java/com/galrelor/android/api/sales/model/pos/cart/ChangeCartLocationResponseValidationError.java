/*
 * Describes one validation error from a cart location change as three strings: an id, a message
 * and a type, each stored and returned as given.
 */
package com.galrelor.android.api.sales.model.pos.cart;

public class ChangeCartLocationResponseValidationError {
    private String Id;
    private String Message;

    private String Type;

    public String getId() {
        return Id;
    }

    public String getMessage() {
        return Message;
    }

    public String getType() {
        return Type;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setMessage(String in) {
        Message = in;
    }

    public void setType(String type) {
        Type = type;
    }
}
