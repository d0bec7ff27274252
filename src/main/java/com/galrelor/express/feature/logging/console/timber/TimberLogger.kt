/*
 * Writes every Log to Timber under the log's own tag, choosing the level from the log's type.
 * Debug, Info and Warn map to d, i and w, a breadcrumb message goes to d, and both error kinds
 * share logException. Any other Log is written at debug level as its toString, and accepts takes
 * every log.
 */
package com.galrelor.express.feature.logging.console.timber

import com.galrelor.express.feature.logging.breadcrumb.Breadcrumb
import com.galrelor.express.feature.logging.breadcrumb.BreadcrumbError
import com.galrelor.express.feature.logging.breadcrumb.BreadcrumbLog
import com.galrelor.express.feature.logging.console.ConsoleLog
import com.galrelor.express.feature.logging.console.Debug
import com.galrelor.express.feature.logging.console.ErrorLog
import com.galrelor.express.feature.logging.console.Info
import com.galrelor.express.feature.logging.console.Warn
import com.galrelor.lumber.Log
import com.galrelor.lumber.Logger
import timber.log.Timber

class TimberLogger: Logger {

    private fun breadcrumb(log: Breadcrumb) = when(log) {
        is BreadcrumbLog -> Timber.tag(log.tag).d(log.message)
        is BreadcrumbError -> logException(log.tag, log.throwable, log.message)
    }

    private fun consoleLog(log: ConsoleLog) = when(log) {
        is Debug -> Timber.tag(log.tag).d(log.message)
        is Info -> Timber.tag(log.tag).i(log.message)
        is Warn -> Timber.tag(log.tag).w(log.message)
        is ErrorLog -> logException(log.tag, log.exception, log.message)
    }

    /**
     * Picks the Timber error overload. With no throwable, only the message is logged. With a
     * throwable, a null or blank message is dropped and only the throwable is passed.
     */
    private fun logException(tag: String, e: Throwable?, message: String?) = when {
        e == null -> Timber.tag(tag).e(message)
        message.isNullOrBlank().not() -> Timber.tag(tag).e(e, message)
        else -> Timber.tag(tag).e(e)
    }

    override fun log(log: Log) {
        when(log) {
            is ConsoleLog -> consoleLog(log)
            is Breadcrumb -> breadcrumb(log)
            else -> Timber.tag(log.tag).d(log.toString())
        }
    }

    override fun accepts(log: Log): Boolean = true

}
