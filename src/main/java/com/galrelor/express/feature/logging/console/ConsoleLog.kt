/*
 * Defines the sealed ConsoleLog entry type, a factory that builds a CompositeLogger holding one
 * TimberLogger, and Error helpers that create ErrorLog entries with ErrorLog.TAG as the default
 * tag.
 */
package com.galrelor.express.feature.logging.console

import com.galrelor.express.feature.logging.console.timber.TimberLogger
import com.galrelor.lumber.CompositeLogger
import com.galrelor.lumber.Log

sealed class ConsoleLog: Log

fun ConsoleLogger(): CompositeLogger {
    // add all logging providers/ console loggers here
    return CompositeLogger(
        TimberLogger()
    )
}

@JvmOverloads
fun Error(message: String, tag: String = ErrorLog.TAG): ConsoleLog = ErrorLog(message, tag = tag)

@JvmOverloads
fun Error(exception: Exception, tag: String = ErrorLog.TAG): ConsoleLog = ErrorLog("", exception, tag)

@JvmOverloads
fun Error(message: String, exception: Exception, tag: String = ErrorLog.TAG): ConsoleLog =
    ErrorLog(message, exception, tag)
