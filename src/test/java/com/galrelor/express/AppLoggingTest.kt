package com.galrelor.express

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/**
 * The app's start adds AppLogger to Lumber (ExpressApplication.setupLogging), so the breadcrumbs
 * that the app logs through Lumber as its first screen opens reach the console logger (Timber).
 */
@RunWith(RobolectricTestRunner::class)
class AppLoggingTest {

    @Test
    fun startLogsThroughLumberToTheConsole() {
        val app = RuntimeEnvironment.getApplication()
        AppStart.launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)

        // The activity callbacks that startApplication registers log each step via BehaviorLogger.
        val breadcrumbs = ShadowLog.getLogsForTag("BreadcrumbLog").map { it.msg }
        assertTrue(breadcrumbs.toString(), breadcrumbs.any { it.startsWith("Created Activity: SplashActivity") })
    }
}
