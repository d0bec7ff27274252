/*
 * Three states carrying data: Loaded requires it, Loading defaults it to null, Error adds the
 * exception.
 */
package com.galrelor.state.ktx

sealed class State<out T>(open val data: T?) {

    data class Loading<out T>(
        override val data: T? = null
    ) : State<T>(data)

    data class Loaded<out T>(
        override val data: T
    ) : State<T>(data)

    data class Error<out T>(
        val error: Exception,
        override val data: T?
    ) : State<T>(data)
}
