package breadcrumb

/** A status as it is written to a breadcrumb. */
@JvmInline
value class StatusValue(val value: String)
