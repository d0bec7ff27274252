/*
 * Fans a log out to every wrapped logger whose accepts returns true.
 */
package com.galrelor.lumber

open class CompositeLogger(loggers: List<Logger>) : Logger {
    constructor(vararg loggers: Logger) : this(loggers.toList())

    /**
     * Mutable copy lets subclasses change the set.
     */
    protected val loggers = loggers.toMutableList()

    override fun accepts(log: Log) =
        loggers.any { it.accepts(log) }

    override fun log(log: Log) {
        loggers
            .filter { it.accepts(log) }
            .forEach { it.log(log) }
    }
}
