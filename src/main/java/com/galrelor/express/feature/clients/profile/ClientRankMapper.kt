/*
 * Converts one ClientRank from the API into the progress tracking item view state. Missing names
 * become empty strings and missing counts become zero. It also derives the whole days since the
 * rank was acquired and, for completed ranks only, a completion date in MM/dd/yyyy form.
 */
package com.galrelor.express.feature.clients.profile

import com.galrelor.express.util.formatApiDate
import com.galrelor.express.util.toViewDate
import com.galrelor.fitmetrix.api.model.ClientRank
import com.galrelor.progresstracking.v2.state.ClientRankStatus
import com.galrelor.progresstracking.v2.state.MilestoneProgressViewState
import com.galrelor.progresstracking.v2.state.ProgressTrackingItemViewState
import java.util.Calendar
import java.util.concurrent.TimeUnit

fun ClientRank.toViewState(): ProgressTrackingItemViewState {

    val rankTitle = rankInfo?.name ?: ""
    val programClassName = programInfo?.name ?: ""

    val rankOrder = rankInfo?.order ?: 0

    val classCount = classCount ?: 0
    val requiredCount = requiredClassCount ?: 0

    //time at rank
    val daysAtRank = rankInfo?.daysAtRank ?: 0
    //days
    
    var duration = 0
    
    // duration stays 0 when dateAcquired is null or formatApiDate returns null; otherwise it
    // counts whole days from then to now, truncated, so a rank acquired 36 hours ago gives 1.
    dateAcquired?.let {
        it.formatApiDate()?.let { date ->
            duration = TimeUnit.MILLISECONDS.toDays(Calendar.getInstance().timeInMillis - date.time).toInt()
        }
    }

    // Classes and days at the rank against the rank's requirements.
    val status = MilestoneProgressViewState(classCount, requiredCount, duration, daysAtRank)

    // this.status is the ClientRank's own status string, because the local status above shadows
    // it; only the exact value "Completed" produces a date, and anything else gives an empty
    // string.
    val dateAchieved = if (this.status == "Completed") {
        dateCompleted?.let {
            it.formatApiDate()?.toViewDate("MM/dd/yyyy")?.orEmpty()
        } ?: ""
    } else {
        ""
    }


    // The v2 view state names: the completion is the rank's status, the milestone its progress.
    return ProgressTrackingItemViewState(
        programClassName = programClassName,
        rankTitle = rankTitle,
        rankOrder = rankOrder,
        clientRankStatus = if (this.status == "Completed") {
            // The date is empty when dateCompleted is missing or does not parse, but the rank
            // still shows as Completed.
            ClientRankStatus.Completed(dateAchieved)
        } else {
            ClientRankStatus.Active
        },
        allowEdit = true,
        milestoneProgressViewState = status
    )
}
