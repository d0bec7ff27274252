/*
 * Turns milestone counts into "done/required" text and fractions, recomputed on every read.
 */
package com.galrelor.progresstracking.v2.state

data class MilestoneProgressViewState(
    val classesAtRank: Int,
    val requiredClassCount: Int,
    val daysAtRank: Int,
    val requiredDaysCount: Int
) {
    val classCount get() = "$classesAtRank/${requiredClassCount}"

    val daysCount get() = "$daysAtRank/$requiredDaysCount"

    /**
     * For 3 of 10 classes this gives 0.3f; it is not clamped, and a zero requirement yields
     * Infinity or NaN instead of throwing.
     */
    val classProgress get() = classesAtRank.toFloat() / requiredClassCount

    val daysProgress get() = daysAtRank.toFloat() / requiredDaysCount
}
