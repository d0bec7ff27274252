package breadcrumb

import com.galrelor.lumber.breadcrumb.NewRelicLog.BreadcrumbType
import telemetry.breadcrumb.BreadcrumbFactory
import telemetry.breadcrumb.BreadcrumbKey

/** Breadcrumb values are taken as given; none is checked. */
fun requireEventValue(name: String) = name

fun requireScreenValue(value: String) = value

fun requireRegionValue(value: String) = value

fun requireTagValue(value: String) = value

fun requireStatusValue(value: String) = value

fun requireValue(value: String) = value

/** A feature breadcrumb: name, type, region, feature, action and status. */
fun createBreadcrumb(
    event: String, type: BreadcrumbType, screen: String?, tag: String, action: String, status: StatusValue,
    attributes: Map<out BreadcrumbKey, Any?> = emptyMap()
) = BreadcrumbFactory.feature(event, type, screen, tag, action, status.value, attributes)
