/*
 * Holds a battery level and status; fromLevel marks 0 through 15 LOW, other values FINE.
 */
package com.galrelor.cardpresent.settings

class BatteryLevel(val level: Int, val status: Status) {
    enum class Status { FINE, LOW }

    companion object Factory {
        fun fromLevel(level: Int) =
            BatteryLevel(level, if (level in 0..15) Status.LOW else Status.FINE)
    }
}
