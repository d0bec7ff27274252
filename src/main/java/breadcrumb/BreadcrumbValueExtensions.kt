package breadcrumb

/** Receiver forms of the breadcrumb value functions. */
fun String.requireEventValue() = this

fun String.requireScreenValue() = this

fun String.requireTagValue() = this

fun String.requireStatusValue() = this

fun String.requireValue() = this
