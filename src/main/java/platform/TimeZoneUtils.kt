/*
 * Checks whether two time zones have the same UTC offset at one instant.
 */
package platform

import java.util.TimeZone

fun hasSameOffset(
    zone: TimeZone,
    other: TimeZone,
    timeMillis: Long
): Boolean {
    return zone.getOffset(timeMillis) == other.getOffset(timeMillis)
}
