/*
 * Sends analytics events to Pendo and holds the strings for them. Callers build each property with
 * createEventPropertyMap and pass the one-entry maps to analyticsEvent, which merges them into one
 * map for Pendo.track.
 */
package com.galrelor.express.feature.settings

import sdk.pendo.io.Pendo

/**
 * Sends a named analytics event with its properties, each passed as a one-entry map.
 */
object AnalyticsTracker {
    fun analyticsEvent(event: String, vararg properties: Map<String, String>) {
        // The fold adds the maps left to right, so on a repeated key the later value wins;
        // object=customer then action=viewed gives {object=customer, action=viewed}, and no
        // properties give an empty map.
        Pendo.track(event, properties.fold(emptyMap<String, String>()) { all, one -> all + one })
    }
}

/**
 * Event names and property keys and values of the push notification settings screen.
 */
object AnalyticsEvents {
    const val PUSH_NOTIFICATION_SETTINGS_ON_LOAD = "Business app | Push notification settings | Load"
    const val PUSH_NOTIFICATION_SETTINGS_ON_PAUSE_ALERT = "Business app | Push notification settings | Alert"
    const val PUSH_NOTIFICATION_SETTINGS_ON_PAUSE_OPT_OUT_ALL = "Business app | Push notification settings | Opt out all"
    const val PUSH_NOTIFICATION_SETTINGS_ON_PAUSE_OPT_OUT_TOGGLE = "Business app | Push notification settings | Opt out toggle"
    const val PUSH_NOTIFICATION_SETTINGS_ON_PAUSE_OPT_IN_ALL = "Business app | Push notification settings | Opt in all"

    /**
     * Property keys; the constants after them are values for these keys.
     */
    const val EVENT_PROPERTY_OBJECT = "object"
    const val EVENT_PROPERTY = "property"
    const val EVENT_ACTION = "action"
    const val EVENT_PROPERTY_VALUE = "value"

    const val EVENT_CUSTOMER = "customer"
    const val EVENT_PUSH_NOTIFICATION_SETTINGS = "push notification settings"
    const val EVENT_VIEW_PAGE = "view page"
    const val EVENT_VIEWED = "viewed"
    const val EVENT_ALERT = "alert"
    const val EVENT_CUSTOMER_HAS_OPTED_OUT_PUSH_NOTIFICATIONS = "customer has opted out of push notifications"
    const val EVENT_CUSTOMER_HAS_OPTED_IN_PUSH_NOTIFICATIONS = "customer has opted in to push notifications"
    const val EVENT_OPT_OUT_TOGGLE = "opt out toggle"

    fun createEventPropertyMap(key: String, value: String): Map<String, String> = mapOf(key to value)
}
