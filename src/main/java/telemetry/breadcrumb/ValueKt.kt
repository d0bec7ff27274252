/*
 * Returns the given value unchanged, without any validation.
 */
package telemetry.breadcrumb

fun requireValue(value: String): String {
    return value
}
