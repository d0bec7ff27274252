/*
 * Returns a status value unchanged, without any validation.
 */
package telemetry.breadcrumb

fun requireStatusValue(value: String): String {
    return value
}
