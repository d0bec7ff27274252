package com.galrelor.lumber

import com.galrelor.lumber.breadcrumb.Breadcrumb
import com.galrelor.lumber.console.ConsoleLog

object Lumber : CompositeLogger() {

    /**
     * The shared logger itself, for callers that write Lumber.instance.
     */
    val instance: Lumber
        get() = this

    val logger: Logger
        get() = this

    /** The same shared logger, for callers that write Lumber.Default. */
    val Default: Lumber
        get() = this

    /**
     * JvmStatic lets Java callers write Lumber.addLogger directly instead of going through
     * INSTANCE.
     */
    @JvmStatic
    fun addLogger(logger: Logger) {
        this.loggers.add(logger)
    }

    @JvmStatic
    fun add(logger: Logger) = addLogger(logger)

    @JvmStatic
    fun logEntry(log: Log) {
        this.log(log)
    }

    @JvmStatic
    fun e(log: Log) = log(log)

    @JvmStatic
    fun logj(log: Log) = log(log)

    fun logBreadcrumb(log: Breadcrumb) = log(log)

    fun leaveBreadcrumb(log: Breadcrumb) = log(log)

    fun breadcrumb(log: Breadcrumb) = log(log)

    fun logError(log: ConsoleLog) = log(log)
}
