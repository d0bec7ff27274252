/*
 * Shared composite logger that starts with no loggers. add, +=, remove, -= and removeAll change
 * its single list, and logj exposes log as a static method for Java callers.
 */
package com.galrelor.express.feature.logging.domain

import com.galrelor.lumber.Log

object Lumber: CompositeLogger() {

    @JvmStatic
    fun add(logger: Logger) {
        loggers += logger
    }

    @JvmStatic
    fun logj(log: Log) = log(log)

    @JvmStatic
    fun remove(logger: Logger) {
        loggers -= logger
    }

    @JvmStatic
    fun removeAll() = loggers.clear()

    operator fun plusAssign(logger: Logger) = add(logger)

    operator fun minusAssign(logger: Logger) = remove(logger)

}
