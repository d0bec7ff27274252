/*
 * Wraps a Kotlin function as a LiveData Observer that passes each changed value to it. Equality
 * follows the wrapped function, so two wrappers of one function compare equal.
 */
package com.galrelor.cardpresent.connect

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(val function: (data: Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(t: Any?) {
        function(t)
    }

    override fun getFunctionDelegate(): Function<*> = function

    // Equal to any observer adapter that wraps the same function
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()

    /**
     * Hashes by the function to match equals, so equal wrappers land together in hash-based
     * collections.
     */
    override fun hashCode(): Int {
        return function.hashCode()
    }
}
