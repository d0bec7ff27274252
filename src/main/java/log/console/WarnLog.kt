/*
 * Warning-level LogMessage with a message and a tag that defaults to ConsoleLog.Warn.
 */
package log.console

data class WarnLog @JvmOverloads constructor(val message: String, override val tag: String = "ConsoleLog.Warn") : LogMessage() {
    override fun toString(): String {
        return "Warn(message=$message, tag=$tag)"
    }

    companion object {}
}
