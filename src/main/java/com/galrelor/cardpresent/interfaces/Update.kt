package com.galrelor.cardpresent.interfaces

/**
 * A software update offered for the connected reader.
 */
interface Update {
    val updateTimeRangeMs: ClosedRange<Long>
    val updateTimeString: String
    val softwareVersion: String
}
