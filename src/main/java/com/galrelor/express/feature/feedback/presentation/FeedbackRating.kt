/*
 * Maps each feedback rating to a score from 1 to 5, with NONE scored as -1.
 */
package com.galrelor.express.feature.feedback.presentation

enum class FeedbackRating(val value: Int) {
    NONE(-1), VERY_DISSATISFIED(1), DISSATISFIED(2), NEUTRAL(3), SATISFIED(4), VERY_SATISFIED(5)
}
