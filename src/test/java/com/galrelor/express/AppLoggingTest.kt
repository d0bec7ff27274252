package com.galrelor.express

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/**
 * The app's start adds AppLogger to Lumber (ExpressApplication.setupLogging), so what the first
 * screens log through Lumber reaches the console logger (Timber) with its tag.
 */
@RunWith(RobolectricTestRunner::class)
class AppLoggingTest {

    @Test
    fun startLogsThroughLumberToTheConsole() {
        val backend = AppStart.startBackend()
        try {
            val app = RuntimeEnvironment.getApplication()
            AppStart.launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
            AppStart.launch(AppStart.nextStartedActivity(10_000)!!)

            // LoginFlowViewModel and LoginFragment log their states as lumber Debug records.
            val debug = ShadowLog.getLogsForTag("ConsoleLog.Debug").map { it.msg }
            assertTrue(debug.toString(), debug.any { it.startsWith("AuthState: ") || it.startsWith("LoginState: ") })
        } finally {
            backend.stop()
        }
    }
}
