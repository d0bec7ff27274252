package com.galrelor.express.ui.fragments

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a Kotlin function as an [Observer]; two adapters are equal when they wrap the same function.
 */
internal class ObserverAdapter<T>
    constructor(
        private val function: (T) -> Unit
    ):
            Observer<T>,
            FunctionAdapter
{
    override
    fun onChanged(value: T) {
        function(value)
    }

    override
    fun getFunctionDelegate(): Function<*>
        = function

    override
    // Equality and hash follow the wrapped function, so a new adapter around the same function
    // matches one already registered as an observer.
    fun equals(other: Any?): Boolean {
        return (other is Observer<*> &&
                other is FunctionAdapter &&
                functionDelegate == other.functionDelegate)
    }

    override
    fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
