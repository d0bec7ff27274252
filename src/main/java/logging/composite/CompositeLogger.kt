package logging.composite

/** Composite logger is composed from multiple actual loggers that implement the log method. */
abstract class CompositeLogger(
    vararg loggers: Logger
) : Logger {

    protected val loggers = loggers.toList().toMutableList()

    /**
     * True when at least one logger accepts the record, and false when there are no loggers.
     */
    override fun isLoggable(log: LogRecord): Boolean =
        loggers.any { it.isLoggable(log) }

    /**
     * Each logger gets the record only if it accepts it.
     */
    override fun log(log: LogRecord) {
        loggers
            .filter { it.isLoggable(log) }
            .forEach { it.log(log) }
    }
}
