/*
 * Lists the possible client rank statuses, with a parser that turns free text into one of them.
 */
package com.galrelor.progresstracking.ui.state

import java.util.Locale

enum class ClientRankStatus {
    INACTIVE,
    ACTIVE,
    COMPLETED,
    UNKNOWN;

    companion object {
        /**
         * Matching ignores case, so "active" gives ACTIVE, and any unmatched text gives UNKNOWN.
         */
        fun parse(status: String): ClientRankStatus {
            return try {
                valueOf(status.uppercase(Locale.US))
            } catch (e: IllegalArgumentException) {
                UNKNOWN
            }
        }
    }

}
