/*
 * Registers two receivers and sends one breadcrumb and one error through Lumber. One receiver is a
 * TimberLogger feeding a Timber tree that records priority, tag, throwable and message; the other
 * accepts every log as it is. The list indexes show that both loggers get the logs in the order
 * they were sent. The Timber output shows a breadcrumb arriving at DEBUG with no throwable, and an
 * error arriving at ERROR carrying its exception.
 */
package com.galrelor.lumber

import android.util.Log as AndroidLog
import com.galrelor.express.util.logIfNotCancelled
import com.galrelor.lumber.breadcrumb.BreadcrumbError
import com.galrelor.lumber.breadcrumb.BreadcrumbLog
import com.galrelor.lumber.breadcrumb.NewRelicLogJvm
import com.galrelor.lumber.breadcrumb.NewRelicLog.BreadcrumbType
import com.galrelor.lumber.timber.TimberLogger
import java.io.IOException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import timber.log.Timber

/** A breadcrumb and an error logged through Lumber reach every registered logger with their fields. */
class LumberTest {

    private val received = mutableListOf<Log>()
    private val console = mutableListOf<List<Any?>>()
    private val messages = mutableListOf<String>()

    @Test
    fun breadcrumbAndErrorReachEachLogger() {
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                // Priority, tag and throwable are kept together so that a single equality check
                // covers them.
                console += listOf(priority, tag, t)
                messages += message
            }
        })
        Lumber.add(TimberLogger())
        Lumber.add(object : Logger {
            // Accepting every log keeps the raw objects, so the test can compare them exactly.
            override fun accepts(log: Log) = true
            override fun log(log: Log) { received += log }
        })

        // The name and the status form the message "Checkout: started"; the type, feature, action
        // and status become the attributes.
        Lumber.logj(NewRelicLogJvm("Checkout", BreadcrumbType.FEATURE, null, "retail", "checkout", "started"))
        val failure = IOException("disk full")
        // logIfNotCancelled must run in a coroutine; an IOException is not a cancellation, so it
        // gets logged.
        runBlocking { failure.logIfNotCancelled() }

        // The breadcrumb type shows up in lowercase ("feature") under the key breadcrumbType.
        val attributes = mapOf("breadcrumbType" to "feature", "feature" to "retail", "action" to "checkout", "status" to "started")
        assertEquals(BreadcrumbLog("Checkout: started", attributes), received[0])
        assertSame(failure, (received[1] as BreadcrumbError).throwable)
        assertEquals(listOf(AndroidLog.DEBUG, "BreadcrumbLog", null), console[0])
        // Timber receives the message, then a newline, a tab, and the attributes map in square
        // brackets.
        assertEquals("Checkout: started\n\t[$attributes]", messages[0])
        assertEquals(listOf(AndroidLog.ERROR, "BreadcrumbError", failure), console[1])
    }
}
