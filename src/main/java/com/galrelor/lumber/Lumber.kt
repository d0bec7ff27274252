package com.galrelor.lumber

import logging.composite.CompositeLogger
import logging.composite.LogRecord
import logging.composite.Logger

object Lumber : CompositeLogger() {

    /**
     * JvmStatic lets Java callers write Lumber.addLogger directly instead of going through
     * INSTANCE.
     */
    @JvmStatic
    fun addLogger(logger: Logger) {
        this.loggers.add(logger)
    }

    @JvmStatic
    fun logEntry(log: LogRecord) {
        this.log(log)
    }
}
