package telemetry

import com.galrelor.lumber.breadcrumb.NewRelicLog.BreadcrumbType
import com.galrelor.lumber.breadcrumb.Status
import telemetry.breadcrumb.BreadcrumbFactory
import telemetry.breadcrumb.BreadcrumbKey

/** Breadcrumb values are taken as given; none is checked. */
fun requireEventValue(value: String) = value

fun requireScreenValue(value: String) = value

fun requireRegionValue(value: String) = value

fun requireTagValue(value: String) = value

fun requireStatusValue(value: String) = value

fun requireValue(value: String) = value

/** The word a lumber status writes. */
fun statusValue(status: Status) = status.value

/** A screen view: name, type, region and screen. */
fun createBreadcrumb(
    name: String, breadcrumbType: BreadcrumbType, screenName: String?, regionName: String,
    optionalParams: Map<out BreadcrumbKey, Any?> = emptyMap()
) = BreadcrumbFactory.screenView(name, breadcrumbType, screenName, regionName, optionalParams)

/** A feature breadcrumb: name, type, region, feature, action and status. */
fun createActionBreadcrumb(
    name: String, breadcrumbType: BreadcrumbType, screenName: String?, tag: String, action: String, status: String,
    optionalParams: Map<out BreadcrumbKey, Any?> = emptyMap()
) = BreadcrumbFactory.feature(name, breadcrumbType, screenName, tag, action, status, optionalParams)
