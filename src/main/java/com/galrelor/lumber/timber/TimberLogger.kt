/*
 * Writes every log to Timber under the log's tag. Console logs map Debug, Info and Warn to d, i
 * and w, breadcrumbs go out at debug level, and both error kinds share logError. Any other log is
 * printed at debug level using its toString. accepts always returns true, so this logger takes
 * every log it is offered.
 */
package com.galrelor.lumber.timber

import com.galrelor.lumber.Log
import com.galrelor.lumber.Logger
import com.galrelor.lumber.breadcrumb.Breadcrumb
import com.galrelor.lumber.breadcrumb.BreadcrumbError
import com.galrelor.lumber.breadcrumb.BreadcrumbLog
import com.galrelor.lumber.console.ConsoleLog
import com.galrelor.lumber.console.Debug
import com.galrelor.lumber.console.ErrorLog
import com.galrelor.lumber.console.Info
import com.galrelor.lumber.console.Warn
import timber.log.Timber

class TimberLogger() : Logger {
    private fun logBreadcrumb(log: Breadcrumb) {
        when (log) {
            is BreadcrumbLog -> {
                // The message is followed by a newline and a tab, then the attributes' string form
                // in square brackets.
                Timber.tag(log.tag).d("${log.message}\n\t[${log.attributes}]")
            }
            is BreadcrumbError -> logError(log.tag, log.throwable, log.message)
        }
    }

    private fun logConsole(log: ConsoleLog) {
        when (log) {
            is Debug -> Timber.tag(log.tag).d(log.message)
            is Info -> Timber.tag(log.tag).i(log.message)
            is Warn -> Timber.tag(log.tag).w(log.message)
            is ErrorLog -> logError(log.tag, log.exception, log.message)
        }
    }

    private fun logError(
        tag: String,
        e: Throwable?,
        message: String
    ) {
        // When a throwable is present and the message is blank, only the throwable is passed, so
        // no empty message is logged with it.
        if (e != null) {
            if (message.isNotBlank()) {
                Timber.tag(tag).e(e, message)
            } else {
                Timber.tag(tag).e(e)
            }
        } else {
            // Without a throwable, the message is logged alone, even if it is blank.
            Timber.tag(tag).e(message)
        }
    }

    override fun log(log: Log) {
        // ConsoleLog is tested before Breadcrumb, so a log matching both takes the console path.
        when (log) {
            is ConsoleLog -> logConsole(log)
            is Breadcrumb -> logBreadcrumb(log)
            else -> Timber.tag(log.tag).d(log.toString())
        }
    }

    override fun accepts(log: Log): Boolean = true
}
