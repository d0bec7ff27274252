/*
 * Error-level LogMessage holding a message, a nullable exception and a required tag.
 */
package log.console

data class ErrorLog(val message: String, val exception: Exception?, override val tag: String ) : LogMessage() {
    companion object {}
}
