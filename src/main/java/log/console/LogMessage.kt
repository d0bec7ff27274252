/*
 * Sealed LogRecord base that the Debug, Error and Warn log classes extend.
 */
package log.console

import logging.composite.LogRecord

sealed class LogMessage : LogRecord {
}
