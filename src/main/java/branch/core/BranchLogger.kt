/*
 * Sends SDK log messages to the instrumented Android log under the tag BranchSDK, with one method
 * per level. Each call writes only when the private debug flag is true and the message is
 * non-empty. debug, warn and verbose also need enabled, which setEnabled sets, but error and info
 * do not check it.
 */
package branch.core

import com.newrelic.agent.android.instrumentation.LogInstrumentation
import branch.session.SessionStore

object BranchLogger {
    /**
     * Shared switch written by setEnabled and read by debug, warn and verbose; it starts off.
     */
    private var enabled = false

    private val debug: Boolean = false

    @JvmStatic
    fun error(message: String, e: Exception?) {
        if (message.isNotEmpty() && debug) {
            LogInstrumentation.e("BranchSDK", message, e)
        }
    }

    @JvmStatic
    fun ignore(store: SessionStore?){
        // Intentionally does nothing.
    }

    @JvmStatic
    fun debug(s: String?) {
        if (debug && s != null && s.isNotEmpty() && enabled) {
            LogInstrumentation.d("BranchSDK", s)
        }
    }

    @JvmStatic
    fun info(  message: String) {
        if (  message.isNotEmpty() && debug) {
            LogInstrumentation.i("BranchSDK", message)
        }
    }

    @JvmStatic
    fun setEnabled(value: Boolean) {
        enabled = value
    }

    @JvmStatic
    fun warn(  message: String) {
        if (!enabled || !debug || message.isEmpty()) {
            return
        }
        LogInstrumentation.w("BranchSDK", message)
    }

    @JvmStatic
    fun verbose(  message: String) {
        if (!enabled || !debug || message.isEmpty()) {
            return
        }
        LogInstrumentation.v("BranchSDK", message)
    }
}
