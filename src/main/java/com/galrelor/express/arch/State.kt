/*
 * Wraps a value with its status. Loading and Error may carry earlier data, while Loaded always
 * holds non-null data.
 */
package com.galrelor.express.arch

/** Generic resource state. */
sealed class State<out Data>(
    open val data: Data?
) {
    class Loading<Data>(data: Data? = null) : State<Data>(data)
    class Error<Data>(val error: Exception, data: Data? = null) : State<Data>(data)
    data class Loaded<Data : Any>(override val data: Data) : State<Data>(data)

    val isLoading get() = this is Loading
    val isError get() = this is Error
    val isLoaded get() = this is Loaded

    /**
     * Changes the data but keeps the kind of state. Null data skips block, so Loading(null) stays
     * Loading(null). Loaded(2) with { it * 3 } becomes Loaded(6).
     */
    fun <Other : Any> map(block: (Data) -> Other): State<Other> {
        return when (this) {
            is Loading -> Loading(data?.let(block))
            is Error -> Error(error, data?.let(block))
            is Loaded -> Loaded(block(data))
        }
    }
}
