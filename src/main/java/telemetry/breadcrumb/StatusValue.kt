package telemetry.breadcrumb

/** A status as it is written to a breadcrumb. */
typealias StatusValue = String
