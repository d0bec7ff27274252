package com.galrelor.lumber.breadcrumb

/**
 * Status of the action
 */
@JvmInline
value class Status(val value: String) {
}
