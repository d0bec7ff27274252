package com.galrelor.express.ui.viewmodels

/**
 * Reports reader update progress: a start, a progress value, and completion with an optional
 * throwable.
 */
sealed interface ReaderUpdateState {

	object UpdateStarted : ReaderUpdateState
	class UpdateCompleted(val throwable: Throwable?) : ReaderUpdateState
	class UpdateProgress(val progress: Float) : ReaderUpdateState

}
