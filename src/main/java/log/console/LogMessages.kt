/*
 * Builds ErrorLog values typed as LogMessage. error delegates to errorWithTag, which leaves the
 * message empty, and both tagged builders default the tag to ConsoleLog.Error.
 */
package log.console

object LogMessages {

    @JvmStatic
    fun error(exception: Exception): LogMessage {
        return errorWithTag(exception)
    }

    @JvmStatic
    fun errorWithTag(exception: Exception, tag: String = "ConsoleLog.Error") : LogMessage {
        return ErrorLog("", exception, tag)
    }

    @JvmStatic
    fun errorWithMessage(
        message: String,
        exception: Exception,
        tag: String = "ConsoleLog.Error",
    ) : LogMessage {
        return ErrorLog(message, exception, tag)
    }
}
