package com.galrelor.android.api.sales.model.pos.schedule;

import com.galrelor.android.api.sales.model.pos.NotificationConfigurationOverrides;

/**
 * Body of a receipt send: where and how the receipt goes, instead of the client's settings.
 */
public class ConfigurationOverrides {
    private NotificationConfigurationOverrides NotificationConfigurationOverrides;

    public ConfigurationOverrides(NotificationConfigurationOverrides notificationConfigurationOverrides) {
        NotificationConfigurationOverrides = notificationConfigurationOverrides;
    }

    public NotificationConfigurationOverrides getNotificationConfigurationOverrides() {
        return NotificationConfigurationOverrides;
    }
}
