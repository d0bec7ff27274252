/*
 * Builds log records for New Relic breadcrumbs and custom events. Each builder turns typed
 * wrappers for names, regions, features, actions, statuses, screens and views into a message plus
 * a map keyed by plain strings. The NewRelicLog class holds the fixed vocabulary: breadcrumb types
 * with their raw strings, and Actions and Statuses objects that pair each string constant with a
 * ready-made wrapper. The top-level NewRelicLog overloads choose which attributes to write,
 * returning BreadcrumbLog for breadcrumbs and CustomEventLog for typed events. Every overload
 * merges caller-supplied additionalAttributes last, and NewRelicLogJvm wraps plain strings so Java
 * callers can use the status overload.
 */
package com.galrelor.lumber.breadcrumb

import com.galrelor.lumber.Log

/**
 * The class declares no members of its own and keeps only its implicit no-argument constructor, so
 * any call to NewRelicLog with arguments resolves to the top-level functions of the same name
 * below.
 */
public class NewRelicLog {

    /**
     * Defines New Relic breadcrumb types.
     *
     * @property raw the value written to the log
     */
    public enum class BreadcrumbType(public val raw: String) {
        FEATURE("feature"),
        INTERACTION("interaction"),
        /**
         * Several raw values are hyphenated, so the enum constant's name cannot be used in place
         * of raw.
         */
        SCREEN_VIEW("screen-view"),
        METRIC("metric"),
        NETWORK_REQUEST("network-request"),
        ERROR("error"),
        DATA_LOAD("data-load")
    }

    /**
     * Defines actions that can be used to describe a status.
     */
    public object Actions {
        /**
         * Each string constant has a matching Action value further down. The strings work where a
         * compile-time constant is needed, such as a when branch, and the Action values feed the
         * typed builders.
         */
        public const val ADD: String = "add"
        public const val ADD_CLIENT: String = "add-client"
        public const val CANCEL: String = "cancel"
        public const val CLICK: String = "click"
        public const val DELETE: String = "delete"
        public const val EDIT: String = "edit"
        public const val REMOVE: String = "remove"
        public const val SELECT: String = "select"
        /**
         * This emits "checkin" with no hyphen, unlike the other multi-word actions; changing it
         * changes the attribute value sent.
         */
        public const val CHECK_IN: String = "checkin"
        public const val REMOVE_WAIT_LIST: String = "remove-waitlist"
        public const val ADD_WAIT_LIST: String = "add-waitlist"
        public const val EARLY_CANCEL: String = "early-cancel"
        public const val LATE_CANCEL: String = "late-cancel"
        public const val EARLY_CANCEL_CLIENT: String = "early-cancel-client"
        public const val LATE_CANCEL_CLIENT: String = "late-cancel-client"
        public const val LOGIN: String = "login"
        public const val LOGOUT: String = "logout"
        public const val VIEW_ALL: String = "view-all"
        public const val RESET: String = "reset"
        public const val SEND: String = "send"
        public const val RESEND: String = "resend"
        public const val VIEW_DETAILS: String = "view-details"
        public const val VIEW_LOG: String = "view-log"
        public const val SELECT_SPOT: String = "select-spot"
        public const val SELECT_PREVIOUS_SPOT: String = "select-previous-spot"
        public const val SELECT_NEXT_SPOT: String = "select-next-spot"
        public const val SELECT_GROUP: String = "select-group"
        public const val INCREASE_ZOOM_LEVEL: String = "increase-zoom-level"
        public const val DECREASE_ZOOM_LEVEL: String = "decrease-zoom-level"
        public const val RESERVE_SPOT: String = "reserve-spot"
        public const val CONFIRM_SPOT: String = "confirm-spot"
        public const val CHANGE_SPOT: String = "change-spot"
        public const val SUBSTITUTE: String = "substitute"
        public const val CHECKOUT: String = "checkout"
        /**
         * Java callers can instead pass the matching string constant to NewRelicLogJvm, which
         * wraps it in an Action itself.
         */
        public val add: Action = Action(ADD)
        public val addClient: Action = Action(ADD_CLIENT)
        public val edit: Action = Action(EDIT)
        public val select: Action = Action(SELECT)
        public val cancel: Action = Action(CANCEL)
        public val click: Action = Action(CLICK)
        public val delete: Action = Action(DELETE)
        public val remove: Action = Action(REMOVE)
        public val checkIn: Action = Action(CHECK_IN)
        public val removeWaitList: Action = Action(REMOVE_WAIT_LIST)
        public val addWaitList: Action = Action(ADD_WAIT_LIST)
        public val earlyCancel: Action = Action(EARLY_CANCEL)
        public val lateCancel: Action = Action(LATE_CANCEL)
        public val earlyCancelClient: Action = Action(EARLY_CANCEL_CLIENT)
        public val lateCancelClient: Action = Action(LATE_CANCEL_CLIENT)
        public val login: Action = Action(LOGIN)
        public val logout: Action = Action(LOGOUT)
        public val viewAll: Action = Action(VIEW_ALL)
        public val reset: Action = Action(RESET)
        public val send: Action = Action(SEND)
        public val resend: Action = Action(RESEND)
        public val viewDetails: Action = Action(VIEW_DETAILS)
        public val viewLog: Action = Action(VIEW_LOG)
        public val selectSpot: Action = Action(SELECT_SPOT)
        public val selectPreviousSpot: Action = Action(SELECT_PREVIOUS_SPOT)
        public val selectNextSpot: Action = Action(SELECT_NEXT_SPOT)
        public val selectGroup: Action = Action(SELECT_GROUP)
        public val increaseZoomLevel: Action = Action(INCREASE_ZOOM_LEVEL)
        public val decreaseZoomLevel: Action = Action(DECREASE_ZOOM_LEVEL)
        public val reserveSpot: Action = Action(RESERVE_SPOT)
        public val confirmSpot: Action = Action(CONFIRM_SPOT)
        public val changeSpot: Action = Action(CHANGE_SPOT)
        public val substitute: Action = Action(SUBSTITUTE)
        public val checkout: Action = Action(CHECKOUT)
    }

    /**
     * Defines named status values that can be used to describe a status.
     */
    public object Statuses {
        /**
         * The status string becomes the suffix of the breadcrumb message; for example, name
         * "checkout" with started gives "checkout: started".
         */
        public const val STARTED: String = "started"
        public const val FAILED: String = "failed"
        public const val COMPLETED: String = "completed"
        public const val CANCELED: String = "canceled"
        public const val DELETED: String = "deleted"
        public const val SUBMITTED: String = "submitted"
        public const val SAVED: String = "saved"
        public val started: Status = Status(STARTED)
        public val failed: Status = Status(FAILED)
        public val completed: Status = Status(COMPLETED)
        public val canceled: Status = Status(CANCELED)
        public val deleted: Status = Status(DELETED)
        public val submitted: Status = Status(SUBMITTED)
        public val saved: Status = Status(SAVED)
    }

}

const val JAVA_ONLY_DEPRECATION_MESSAGE =
    "Only for Java callers since Java can't see static properties with an inline type"

/**
 * Records a status step of a feature action. The message joins name and status with ": ". The
 * attributes always hold the breadcrumb type, feature, action and status.
 */
fun NewRelicLog(
    name: BreadcrumbName,
    breadcrumbType: NewRelicLog.BreadcrumbType,
    region: BreadcrumbRegion?,
    feature: BreadcrumbFeature,
    action: Action,
    status: Status,
    additionalAttributes: Map<NewRelicKeyword, Any?> = emptyMap()
): Log {
    return BreadcrumbLog(
        message = "${name.value}: ${status.value}",
        attributes = buildMap {
            // The enum's raw string is stored, not its name, so SCREEN_VIEW is written as
            // "screen-view".
            put(NewRelicKeyword.BreadcrumbType.raw, breadcrumbType.raw)
            put(NewRelicKeyword.Feature.raw, feature.value)
            put(NewRelicKeyword.Action.raw, action.value)
            put(NewRelicKeyword.Status.raw, status.value)
            // A null region leaves the key absent rather than mapping it to null.
            if (region != null) {
                put(NewRelicKeyword.Region.raw, region.value)
            }
            // mapKeys swaps each keyword for its raw string so the map has only string keys.
            // Because this runs after the fixed puts, an extra entry under the Status keyword
            // would overwrite the status attribute, while the message would keep the original
            // status.
            putAll(
                additionalAttributes.mapKeys { (key, _) -> key.raw }
            )
        }
    )
}

/**
 * Logs a screen breadcrumb. The message always ends in ": view" whatever breadcrumbType is passed,
 * so name "home" gives "home: view". No feature, action or status keys are written.
 */
fun NewRelicLog(
    name: BreadcrumbName,
    breadcrumbType: NewRelicLog.BreadcrumbType,
    region: BreadcrumbRegion?,
    screen: BreadcrumbScreen,
    additionalAttributes: Map<NewRelicKeyword, Any?> = emptyMap()
): Log {
    return BreadcrumbLog(
        message = "${name.value}: view",
        attributes = buildMap {
            put(NewRelicKeyword.BreadcrumbType.raw, breadcrumbType.raw)
            put(NewRelicKeyword.Screen.raw, screen.value)
            if (region != null) {
                put(NewRelicKeyword.Region.raw, region.value)
            }
            putAll(
                additionalAttributes.mapKeys { (key, _) -> key.raw }
            )
        }
    )
}

fun NewRelicLog(
    type: String,
    name: String,
    customAttributes: Map<CustomAttributeName, Any?>,
    additionalAttributes: Map<NewRelicKeyword, Any?> = emptyMap()
): Log {
    // No message is built here; type and name go to CustomEventLog directly.
    return CustomEventLog(
        type = type,
        name = name,
        attributes = buildMap {
            // Custom attribute names become their value strings and are put first, so an
            // additionalAttributes entry whose raw key is the same string replaces that value.
            putAll(
                customAttributes.mapKeys { (key, _) -> key.value }
            )
            putAll(
                additionalAttributes.mapKeys { (key, _) -> key.raw }
            )
        }
    )
}

/**
 * Matches the named overload except that it passes name = null to CustomEventLog.
 */
fun NewRelicLog(
    type: String,
    customAttributes: Map<CustomAttributeName, Any?>,
    additionalAttributes: Map<NewRelicKeyword, Any?> = emptyMap()
): Log {
    return CustomEventLog(
        type = type,
        name = null,
        attributes = buildMap {
            putAll(
                customAttributes.mapKeys { (key, _) -> key.value }
            )
            putAll(
                additionalAttributes.mapKeys { (key, _) -> key.raw }
            )
        }
    )
}

/**
 * Region is non-null in this overload, so its key is always present. The message uses the action
 * instead of a status: name "spot-map" with selectSpot gives "spot-map: select-spot".
 */
fun NewRelicLog(
    name: BreadcrumbName,
    breadcrumbType: NewRelicLog.BreadcrumbType,
    region: BreadcrumbRegion,
    action: Action,
    view: BreadcrumbView,
    additionalAttributes: Map<NewRelicKeyword, Any?> = emptyMap()
): Log {
    return BreadcrumbLog(
        message = "${name.value}: ${action.value}",
        attributes = buildMap {
            put(NewRelicKeyword.BreadcrumbType.raw, breadcrumbType.raw)
            put(NewRelicKeyword.Region.raw, region.value)
            put(NewRelicKeyword.Action.raw, action.value)
            put(NewRelicKeyword.View.raw, view.value)
            putAll(
                additionalAttributes.mapKeys { (key, _) -> key.raw }
            )
        }
    )
}

/**
 * The message is the bare name with no suffix, and the attributes carry only type, region and
 * feature before the extras.
 */
fun NewRelicLog(
    name: BreadcrumbName,
    breadcrumbType: NewRelicLog.BreadcrumbType,
    region: BreadcrumbRegion,
    feature: BreadcrumbFeature,
    additionalAttributes: Map<NewRelicKeyword, Any?> = emptyMap()
): Log {
    return BreadcrumbLog(
        message = name.value,
        attributes = buildMap {
            put(NewRelicKeyword.BreadcrumbType.raw, breadcrumbType.raw)
            put(NewRelicKeyword.Region.raw, region.value)
            put(NewRelicKeyword.Feature.raw, feature.value)
            putAll(
                additionalAttributes.mapKeys { (key, _) -> key.raw }
            )
        }
    )
}

@JvmOverloads
fun NewRelicLogJvm(
    name: String,
    breadcrumbType: NewRelicLog.BreadcrumbType,
    region: String?,
    feature: String,
    action: String,
    status: String,
    additionalAttributes: Map<NewRelicKeyword, Any?> = emptyMap()
): Log = NewRelicLog(
    BreadcrumbName(name),
    breadcrumbType,
    region?.let { BreadcrumbRegion(it) },
    BreadcrumbFeature(feature),
    Action(action),
    Status(status),
    additionalAttributes
)
