/*
 * Returns a tag value unchanged, without any validation.
 */
package telemetry.breadcrumb

fun requireTagValue(value: String): String {
    return value
}
