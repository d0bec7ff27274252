/*
 * Fans a log out to its loggers: accepts is true if any member accepts the log, and log hands it,
 * in list order, only to the members that accept it, so an empty list accepts nothing.
 */
package com.galrelor.express.feature.logging.domain

import com.galrelor.lumber.Log

open class CompositeLogger(loggers: List<Logger>): Logger {

    protected val loggers: MutableList<Logger> = loggers.toMutableList() //we make a defensive copy to clone the list

    constructor(vararg loggers: Logger): this(loggers.toList())

    override fun accepts(log: Log): Boolean = loggers.any { logger -> logger.accepts(log) }

    override fun log(log: Log) {
        loggers.filter { logger -> logger.accepts(log) }
            .forEach { logger ->
                logger.log(log)
            }
    }

}
