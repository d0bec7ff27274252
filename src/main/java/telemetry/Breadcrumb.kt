package telemetry

import telemetry.breadcrumb.BreadcrumbKey

/** Breadcrumb names that callers reach through Breadcrumb. */
object Breadcrumb {
    typealias CustomKey = BreadcrumbKey.CustomKey
}
