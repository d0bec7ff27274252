/*
 * Exposes a boolean state as a setter callback; each call overwrites the completion flag with its
 * argument.
 */
package com.galrelor.express.feature.progressnote.ui

import androidx.compose.runtime.MutableState

class IsCompleteUpdater(
    private val isComplete: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(update: Boolean) {
        isComplete.value = update
    }

}
