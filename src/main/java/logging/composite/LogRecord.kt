package logging.composite

/** A record of this package is one of lumber's logs. */
typealias LogRecord = com.galrelor.lumber.Log

/** A sink that CompositeLogger fans records out to: log is called only when isLoggable says yes. */
interface Logger {
    fun isLoggable(log: LogRecord): Boolean

    fun log(log: LogRecord)
}
