/*
 * Gives event types their own type, so an event type can't be passed where an event name is
 * expected.
 */
package com.galrelor.lumber.breadcrumb

@JvmInline
value class CustomEventType(val value: String)
