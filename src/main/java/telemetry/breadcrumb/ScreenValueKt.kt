/*
 * Returns a screen value unchanged, without any validation.
 */
package telemetry.breadcrumb

fun requireScreenValue(value: String): String {
    return value
}
