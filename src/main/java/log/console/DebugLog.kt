/*
 * Debug-level LogMessage carrying a message and a tag that defaults to ConsoleLog.Debug.
 */
package log.console

data class DebugLog @JvmOverloads constructor(val message: String, override val tag: String = "ConsoleLog.Debug") : LogMessage() {
    override fun toString(): String {
        return "Debug(message=$message, tag=$tag)"
    }

    companion object {}
}
