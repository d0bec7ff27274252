/*
 * ConsoleLog is the sealed Log base for the Debug, ErrorLog, Info and Warn entries. Each Error
 * overload builds an ErrorLog, and the exception-only overload passes an empty message.
 */
package com.galrelor.lumber.console

import com.galrelor.lumber.Log

sealed class ConsoleLog : Log

@JvmOverloads
fun Error(exception: Exception, tag: String = ErrorLog.TAG): ConsoleLog {
    return ErrorLog("", exception, tag)
}

@JvmOverloads
fun Error(message: String, tag: String = ErrorLog.TAG): ConsoleLog {
    return ErrorLog(message, null, tag)
}

@JvmOverloads
fun Error(message: String, exception: Exception, tag: String = ErrorLog.TAG): ConsoleLog {
    return ErrorLog(message, exception, tag)
}
