/*
 * Error console entry with a message, an optional exception, and a tag defaulting to TAG.
 */
package com.galrelor.express.feature.logging.console

data class ErrorLog(
    val message: String,
    val exception: Exception? = null,
    override val tag: String = TAG) : ConsoleLog() {

    companion object {
        const val TAG = "ConsoleLog.Error"
    }
}
