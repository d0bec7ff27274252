/*
 * Adapts a Stripe reader software update to Update. It turns the coarse time-estimate bucket into
 * a millisecond range and passes the estimate's description and the version through unchanged.
 */
package com.galrelor.cardpresent.adapters.stripe

import com.galrelor.cardpresent.interfaces.Update
import com.stripe.stripeterminal.external.models.ReaderSoftwareUpdate
import kotlin.ranges.ClosedRange

class ScpUpdate(
    val update: ReaderSoftwareUpdate
): Update {
    /**
     * For example, 15 minutes gives 15 * 60 * 1000 = 900000 ms.
     */
    private fun toMillis(minutes: Int): Long {
        return minutes * 60 * 1000L
    }
    /**
     * Each bucket maps to its bounds in milliseconds, for example TWO_TO_FIVE_MINUTES becomes
     * 120000..300000; any other estimate falls back to 0..0.
     */
    override val updateTimeRangeMs: ClosedRange<Long> = when(update.timeEstimate) {
        ReaderSoftwareUpdate.UpdateTimeEstimate.LESS_THAN_ONE_MINUTE -> (0L..toMillis(1))
        ReaderSoftwareUpdate.UpdateTimeEstimate.ONE_TO_TWO_MINUTES -> (toMillis(1)..toMillis(2))
        ReaderSoftwareUpdate.UpdateTimeEstimate.TWO_TO_FIVE_MINUTES -> (toMillis(2)..toMillis(5))
        ReaderSoftwareUpdate.UpdateTimeEstimate.FIVE_TO_FIFTEEN_MINUTES -> (toMillis(5)..toMillis(15))
        else -> (0L..0L)
    }
    override val updateTimeString: String = update.timeEstimate.description
    override val softwareVersion = update.version
}
