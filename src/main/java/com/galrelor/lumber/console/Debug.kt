/*
 * Debug is a ConsoleLog holding a message, tagged TAG unless another tag is given.
 */
package com.galrelor.lumber.console

data class Debug @JvmOverloads constructor(
    val message: String,
    override val tag: String = TAG
) : ConsoleLog() {
    companion object {
        const val TAG = "ConsoleLog.Debug"
    }
}
