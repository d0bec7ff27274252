/*
 * Sends any exception from the validateAndAddClient coroutine, such as a failed duplicate check,
 * to addClientError through postValue.
 */
package com.galrelor.express.feature.clients.add.viewmodel

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class ValidateAndAddClientExceptionHandler(
    private val model: AddClientViewModel
) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        model.getAddClientError().postValue(exception)
    }
}
