package com.galrelor.push.domain.service;

import com.galrelor.push.domain.Device;
import com.galrelor.push.domain.Recipient;

import java.util.Set;

import kotlin.coroutines.Continuation;

/**
 * Repository interface for push operations.
 */
public interface PushNotificationRepository {


    /**
     * Unregisters a device from receiving push notifications.
     *
     * @param deviceToken The device token to unregister
     */
    Object unregisterDevice(String deviceToken, Continuation continuation);

    /**
     * Sends a push notification to a specific device.
     *
     * @param recipient The recipient of the notification
     * @param device The device to send the notification to
     * @param categories The categories of the notification payload
     */
    Object sendNotification(Recipient recipient, Device device, Set categories, Continuation continuation);

    /**
     * Clears all notifications for a recipient.
     *
     * @param recipient The recipient to clear notifications for
     */
    Object clearNotifications(Recipient recipient, Continuation continuation);

}
