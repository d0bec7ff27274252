/*
 * Helpers that move a State between Loading, Loaded and Error while keeping or replacing its data;
 * updateState turns an Exception thrown by its block into an Error carrying the previous data.
 */
package com.galrelor.state.ktx

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

fun <T, S> State<T>.mapData(data: S?): State<S> {
    // Loaded demands non-null data and throws IllegalStateException otherwise, while Loading and
    // Error accept null data.
    return when (this) {
        is State.Loading -> State.Loading(data)
        is State.Loaded -> State.Loaded(checkNotNull(data) { "State is: State.Loaded but parameter data was: null" })
        is State.Error -> State.Error(error, data)
    }
}

fun <T> State<T>.toError(error: Exception): State<T> {
    return State.Error(error, data)
}

fun <T> State<T>.toLoading(): State<T> {
    return State.Loading(data)
}

inline fun <T> MutableStateFlow<State<T>>.updateState(block: State<T>.() -> State<T>) {
    val state = try {
        value.block()
    } catch (e: Exception) {
        value.toError(e)
    }
    value = state
}

/**
 * Map state data
 */
inline fun <T, S> Flow<State<T>>.mapData(crossinline block: suspend T.() -> S): Flow<State<S>> {
    return map {
        val data = it.data
        it.mapData(data?.let { d -> block(d) })
    }
}
