package com.galrelor.state.ktx

/**
 * Every state exposes data, so Loading and Error can still carry results.
 */
sealed class State(open val data: Any?) {

    data class Loading(
        override val data: Any? = null
    ) : State(data)

    data class Loaded(
        override val data: Any?
    ) : State(data)

    data class Error(
        val error: Exception,
        override val data: Any?
    ) : State(data)
}
