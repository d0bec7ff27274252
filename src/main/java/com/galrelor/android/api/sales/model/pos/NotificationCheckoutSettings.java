/*
 * Holds a map from notification type name to its configuration overrides. The getter and setter
 * pass the same map reference, so callers share one instance, and it stays null until it is set or
 * filled.
 */
package com.galrelor.android.api.sales.model.pos;

import java.util.Map;

/**
 * Per notification type (e.g. "PurchaseReceipt"), how the checkout notifies the client.
 */
public class NotificationCheckoutSettings {
    private Map<String, NotificationConfigurationOverrides> NotificationTypeSettings;

    public Map<String, NotificationConfigurationOverrides> getNotificationTypeSettings() {
        return NotificationTypeSettings;
    }

    public void setNotificationTypeSettings(Map<String, NotificationConfigurationOverrides> notificationTypeSettings) {
        NotificationTypeSettings = notificationTypeSettings;
    }
}
