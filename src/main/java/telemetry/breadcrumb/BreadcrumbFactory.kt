/*
 * Turns plain strings and BreadcrumbKey maps into lumber breadcrumb logs. Four builders wrap each
 * string in lumber's value type and call a NewRelicLog constructor. The public functions are named
 * entry points that forward to one of these builders. A status given as AddOnBookingStatuses or
 * BreadcrumbStatus is unwrapped to its value first, and every result is typed as BreadcrumbLog.
 */
package telemetry.breadcrumb

import breadcrumb.BreadcrumbStatus
import com.galrelor.lumber.breadcrumb.Action
import com.galrelor.lumber.breadcrumb.BreadcrumbFeature
import com.galrelor.lumber.breadcrumb.BreadcrumbLog
import com.galrelor.lumber.breadcrumb.BreadcrumbName
import com.galrelor.lumber.breadcrumb.BreadcrumbRegion
import com.galrelor.lumber.breadcrumb.BreadcrumbScreen
import com.galrelor.lumber.breadcrumb.BreadcrumbView
import com.galrelor.lumber.breadcrumb.NewRelicKeyword
import com.galrelor.lumber.breadcrumb.NewRelicLog
import com.galrelor.lumber.breadcrumb.NewRelicLog.BreadcrumbType
import com.galrelor.lumber.breadcrumb.Status

/**
 * Builds breadcrumbs from plain strings and [BreadcrumbKey] attributes through lumber's NewRelicLog
 * factories, in their argument order: name, type, region, then feature, action and status (a
 * feature breadcrumb), screen (a screen view) or action and view (an interaction).
 */
object BreadcrumbFactory {

    /**
     * The full shape, with action and status. A null region is passed on as null, not wrapped.
     */
    internal fun feature(
        name: String, type: BreadcrumbType, region: String?, feature: String, action: String, status: String,
        attributes: Map<out BreadcrumbKey, Any?> = emptyMap()
    ) = NewRelicLog(
        BreadcrumbName(name), type, region?.let { BreadcrumbRegion(it) }, BreadcrumbFeature(feature),
        Action(action), Status(status), attributes.keywords()
    ) as BreadcrumbLog

    /**
     * Has no action or status, and the region is required.
     */
    internal fun featureOnly(
        name: String, type: BreadcrumbType, region: String, feature: String, attributes: Map<out BreadcrumbKey, Any?>
    ) = NewRelicLog(BreadcrumbName(name), type, BreadcrumbRegion(region), BreadcrumbFeature(feature), attributes.keywords())
        as BreadcrumbLog

    /**
     * Adds the screen and has no action or status. The region may be null, as in feature.
     */
    internal fun screenView(
        name: String, type: BreadcrumbType, region: String?, screen: String,
        attributes: Map<out BreadcrumbKey, Any?> = emptyMap()
    ) = NewRelicLog(BreadcrumbName(name), type, region?.let { BreadcrumbRegion(it) }, BreadcrumbScreen(screen), attributes.keywords())
        as BreadcrumbLog

    /**
     * Has no status and no custom attributes. It is private, so callers reach it only through the
     * public wrappers below.
     */
    private fun interaction(name: String, type: BreadcrumbType, region: String, action: String, view: String) =
        NewRelicLog(BreadcrumbName(name), type, BreadcrumbRegion(region), Action(action), BreadcrumbView(view)) as BreadcrumbLog

    /** The keys go in under their names, as lumber's custom keywords. */
    private fun Map<out BreadcrumbKey, Any?>.keywords(): Map<NewRelicKeyword, Any?> =
        entries.associate { (key, value) -> NewRelicKeyword.Custom(key.name) to value }

    /**
     * JvmStatic lets Java call this create directly on BreadcrumbFactory. The other overloads are
     * reached from Java through INSTANCE.
     */
    @JvmStatic
    fun create(eventName: String, type: BreadcrumbType, screen: String?, tag: String, action: String, status: String) =
        feature(eventName, type, screen, tag, action, status)

    /**
     * Same as above, plus custom attributes; each is sent as a custom keyword under its key's
     * name.
     */
    fun create(
        event: String, type: BreadcrumbType, screen: String?, tag: String, action: String, status: String,
        map: Map<out BreadcrumbKey, Any?>
    ) = feature(event, type, screen, tag, action, status, map)

    /**
     * Takes the status as AddOnBookingStatuses and logs its value. For example, COMPLETED and
     * SUCCESS log the same word.
     */
    fun create(event: String, type: BreadcrumbType, screen: String, tag: String, action: String, label: AddOnBookingStatuses) =
        feature(event, type, screen, tag, action, label.value)

    fun create(
        event: String, type: BreadcrumbType, screen: String, tag: String, action: String, status: AddOnBookingStatuses,
        params: Map<out BreadcrumbKey, Any?>
    ) = feature(event, type, screen, tag, action, status.value, params)

    /**
     * Accepts any BreadcrumbStatus; only its value is logged.
     */
    fun create(
        name: String, type: BreadcrumbType, screen: String, feature: String, action: String, status: BreadcrumbStatus,
        attributes: Map<out BreadcrumbKey, Any?>
    ) = feature(name, type, screen, feature, action, status.value, attributes)

    /**
     * Four strings make a screen view and five make an interaction, so the number of string
     * arguments decides the shape.
     */
    fun create(name: String, type: BreadcrumbType, region: String, screen: String) =
        screenView(name, type, region, screen)

    fun create(name: String, type: BreadcrumbType, region: String, action: String, view: String) =
        interaction(name, type, region, action, view)

    /**
     * Forwards to feature with a required region.
     */
    fun createBreadcrumb(name: String, type: BreadcrumbType, region: String, feature: String, action: String, status: String) =
        feature(name, type, region, feature, action, status)

    /**
     * Like createBreadcrumb, except the region may be null.
     */
    fun createNetwork(name: String, type: BreadcrumbType, region: String?, feature: String, action: String, status: String) =
        feature(name, type, region, feature, action, status)

    fun featureBreadcrumb(name: String, type: BreadcrumbType, region: String, feature: String, action: String, status: String) =
        feature(name, type, region, feature, action, status)

    /**
     * Same as the attribute form of create, under longer parameter names.
     */
    fun breadcrumbEvent(
        breadcrumbEvent: String, breadcrumbType: BreadcrumbType, breadcrumbScreen: String, breadcrumbTag: String,
        breadcrumbAction: String, breadcrumbStatus: String, additionalAttributes: Map<out BreadcrumbKey, Any?>
    ) = feature(breadcrumbEvent, breadcrumbType, breadcrumbScreen, breadcrumbTag, breadcrumbAction, breadcrumbStatus, additionalAttributes)

    fun appointmentBooking(
        name: String, type: BreadcrumbType, region: String?, feature: String, action: String, status: String,
        attributes: Map<out BreadcrumbKey, Any?>
    ) = feature(name, type, region, feature, action, status, attributes)

    /**
     * Unwraps the status from AddOnBookingStatuses and sends no attributes.
     */
    fun statusBreadcrumb(
        event: String, type: BreadcrumbType, region: String, feature: String, action: String, status: AddOnBookingStatuses
    ) = feature(event, type, region, feature, action, status.value)

    fun errorBreadcrumb(
        event: String, type: BreadcrumbType, region: String, feature: String, action: String, status: AddOnBookingStatuses,
        additionalAttributes: Map<out BreadcrumbKey, Any?>
    ) = feature(event, type, region, feature, action, status.value, additionalAttributes)

    /**
     * This overload has no action or status, so it builds a feature-only breadcrumb, unlike the
     * errorBreadcrumb above.
     */
    fun errorBreadcrumb(name: String, type: BreadcrumbType, region: String, feature: String, attributes: Map<out BreadcrumbKey, Any?>) =
        featureOnly(name, type, region, feature, attributes)

    fun error(name: String, type: BreadcrumbType, region: String, feature: String, attributes: Map<out BreadcrumbKey, Any?>) =
        featureOnly(name, type, region, feature, attributes)

    fun eventBreadcrumb(event: String, type: BreadcrumbType, region: String, feature: String, attributes: Map<out BreadcrumbKey, Any?>) =
        featureOnly(event, type, region, feature, attributes)

    fun createWithAttributes(name: String, type: BreadcrumbType, region: String, feature: String, attributes: Map<out BreadcrumbKey, Any?>) =
        featureOnly(name, type, region, feature, attributes)

    /**
     * The screen argument fills the region and the tag fills the feature.
     */
    fun breadcrumbWithTag(
        event: String, type: BreadcrumbType, screen: String, tag: String, additionalProperties: Map<out BreadcrumbKey, Any?>
    ) = featureOnly(event, type, screen, tag, additionalProperties)

    /**
     * Another name for the interaction shape.
     */
    fun interactionBreadcrumb(name: String, type: BreadcrumbType, region: String, action: String, view: String) =
        interaction(name, type, region, action, view)

    fun breadcrumbWithAction(event: String, type: BreadcrumbType, screen: String, action: String, status: String) =
        interaction(event, type, screen, action, status)

    fun createScreenView(name: String, type: BreadcrumbType, screen: String, region: String) =
        screenView(name, type, screen, region)

    fun createConflictView(
        name: String, type: BreadcrumbType, screen: String, region: String, attributes: Map<out BreadcrumbKey, Any?>
    ) = screenView(name, type, screen, region, attributes)
}
