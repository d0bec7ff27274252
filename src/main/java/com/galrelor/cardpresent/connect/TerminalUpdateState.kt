package com.galrelor.cardpresent.connect

/**
 * Defines system states for terminal update
 */
sealed interface TerminalUpdateState {
    class UpdateProgress(val progress: Float) : TerminalUpdateState
    class UpdateCompleted(val throwable: Throwable?) : TerminalUpdateState
    /**
     * A single object, since this state carries no data.
     */
    object UpdateStarted : TerminalUpdateState
}
