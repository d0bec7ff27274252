/*
 * Holds the client id, requested program ids, date range and cross-regional flag for the matcher.
 */
package com.galrelor.express.feature.classes

import java.util.Calendar

data class MatchClientServiceParam(
    val rssId: String,
    val programIds: Set<String>,
    val startDateTime: Calendar,
    val endDateTime: Calendar,
    val matchCrossRegionally: Boolean = false
)
