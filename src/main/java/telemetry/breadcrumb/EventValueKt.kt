/*
 * Returns an event value unchanged, without any validation.
 */
package telemetry.breadcrumb

fun requireEventValue(value: String): String {
    return value
}
