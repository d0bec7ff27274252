/*
 * Sends any exception thrown in the continueAddClient coroutine to the view model's addClientError
 * LiveData through postValue, which accepts calls from any thread.
 */
package com.galrelor.express.feature.clients.add.viewmodel

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class ContinueAddClientExceptionHandler(
    private val model: AddClientViewModel
) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        model.getAddClientError().postValue(exception)
    }
}
