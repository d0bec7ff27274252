/*
 * Pairs an on/off flag with an array of ShoppingNotificationConfiguration entries; the accessors
 * only read or store fields, and nothing ties the flag to the array's contents.
 */
package com.galrelor.android.api.sales.model.pos;

public class ShoppingNotificationsConfiguration {

    private boolean Enabled;

    private ShoppingNotificationConfiguration[] Notifications;

    public ShoppingNotificationsConfiguration() {

    }

    public ShoppingNotificationConfiguration[] getNotifications() {
        return Notifications;
    }
    public boolean isEnabled() {
        return Enabled;
    }

    public void setEnabled(boolean enabled) {
        this.Enabled = enabled;
    }
    public void setNotifications(ShoppingNotificationConfiguration[] notifications) {
        this.Notifications = notifications;
    }
}
