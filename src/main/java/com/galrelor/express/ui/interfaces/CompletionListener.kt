/*
 * Reports a finished operation's typed result or its Throwable.
 */
package com.galrelor.express.ui.interfaces

interface CompletionListener<T> {
    fun onSuccess(data: T)
    fun onError(error: Throwable)
}
