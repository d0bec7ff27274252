/*
 * Runs submitted tasks one at a time, in submission order, on one shared worker thread.
 */
package platform

import java.util.concurrent.Executors

private val executor = Executors.newSingleThreadExecutor()

fun runInBackground(f: () -> Unit) {
    executor.execute { f() }
}
