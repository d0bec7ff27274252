/*
 * Debug console entry whose tag defaults to TAG, which Java callers may omit.
 */
package com.galrelor.express.feature.logging.console

data class Debug @JvmOverloads constructor(
    val message: String,
    override val tag: String = TAG) : ConsoleLog() {

    companion object {
        const val TAG = "ConsoleLog.Debug"
    }
}
