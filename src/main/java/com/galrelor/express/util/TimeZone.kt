/*
 * Checks whether two time zones have the same UTC offset at a given epoch-millisecond instant.
 */
package com.galrelor.express.util

import java.util.TimeZone

fun TimeZone.isSameOffsetAs(other: TimeZone, date: Long): Boolean = getOffset(date) == other.getOffset(date)
