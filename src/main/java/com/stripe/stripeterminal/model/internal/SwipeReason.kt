/*
 * Why a card was swiped, each with a lowercase string form.
 */
package com.stripe.stripeterminal.model.internal

enum class SwipeReason constructor(internal val reason: String) {
    CHIP_ERROR("chip_error"),
    EMPTY_CANDIDATE_LIST("empty_candidate_list")
}
