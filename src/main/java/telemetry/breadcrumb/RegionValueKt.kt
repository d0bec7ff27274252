/*
 * Returns a region value unchanged, without any validation.
 */
package telemetry.breadcrumb

fun requireRegionValue(value: String): String {
    return value
}
