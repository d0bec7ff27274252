/*
 * Routes Resource emissions: Success goes to onSuccess with its data, Error goes to onError with
 * the throwable and any data, and a null emission goes to onError(null, null).
 */
package com.galrelor.express.arch.components

import androidx.lifecycle.Observer

abstract class MBObserver<T>: Observer<Resource<T>> {

    override fun onChanged(result: Resource<T>) {
        when (result) {
            is Resource.Success -> {
                onSuccess(result.data)
            }
            is Resource.Error -> {
                onError(result.error, result.data)
            }
            null -> {
                onError(null, null)
            }
        }
    }

    abstract fun onSuccess(result: T)
    abstract fun onError(e: Throwable?, data: T?)
}
