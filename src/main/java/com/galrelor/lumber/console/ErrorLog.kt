/*
 * ErrorLog is a ConsoleLog with a message and an optional exception, and it is built by the Error
 * overloads.
 */
package com.galrelor.lumber.console

data class ErrorLog(
    val message: String,
    val exception: Exception? = null,
    override val tag: String = TAG
) : ConsoleLog() {
    companion object {
        const val TAG = "ConsoleLog.Error"
    }
}
