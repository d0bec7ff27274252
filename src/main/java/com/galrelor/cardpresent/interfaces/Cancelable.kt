package com.galrelor.cardpresent.interfaces

/**
 * Handle to a running terminal operation.
 */
interface Cancelable {
    fun cancel()
}

/**
 * Handle to an operation that has already completed, so there is nothing to cancel.
 */
class NoOpCancelable : Cancelable {
    override fun cancel() {}
}
