/*
 * Describes one progress card's program, rank and milestone progress.
 */
package com.galrelor.progresstracking.v2.state

data class ProgressTrackingItemViewState(
    val programClassName: String,
    val rankTitle: String?,
    val rankOrder: Int,
    val clientRankStatus: ClientRankStatus,
    val allowEdit: Boolean,
    val milestoneProgressViewState: MilestoneProgressViewState,
) {
    /**
     * True only when allowEdit is set and the status is Ranked.
     */
    val canEdit: Boolean
        get() = allowEdit && clientRankStatus is ClientRankStatus.Ranked
}
