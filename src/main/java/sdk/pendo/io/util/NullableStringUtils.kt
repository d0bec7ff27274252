/*
 * Null-aware String extensions for equality, blankness tests and running a block only for suitable
 * values.
 */
package sdk.pendo.io.util

fun String?.equalsNullSafe(other: String?) = run {
    when {
        this == null && other == null -> true
        this == null && other != null -> false
        else -> this == other
    }
}

val String?.isNullOrBlankString
    get() = this?.isBlank() ?: true

fun String?.runIfNotBlankOrNull(block: String?.() -> Unit) {
    // Runs for null or non-blank text; only blank strings such as "" or "  " skip block.
    if (this == null || !this.isBlank()) { block (this) }
}

fun String?.runIfNotBlank(block: String.() -> Unit) {
    if (this != null && !isBlank()) { block (this) }
}
