package platform

import java.util.TimeZone

fun TimeZone.hasSameOffset(
    other: TimeZone,
    timeMillis: Long
): Boolean {
    // Compares offsets at one instant only, so zones with different rules can still match.
    return getOffset(timeMillis) == other.getOffset(timeMillis)
}
