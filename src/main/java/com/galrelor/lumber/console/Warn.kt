/*
 * Warn is a ConsoleLog holding a message, tagged TAG unless the caller passes another tag.
 */
package com.galrelor.lumber.console

data class Warn @JvmOverloads constructor(
    val message: String,
    override val tag: String = TAG
) : ConsoleLog() {
    companion object {
        const val TAG = "ConsoleLog.Warn"
    }

}
