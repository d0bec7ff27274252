package com.galrelor.express.util

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * One thread, so queued blocks run one at a time in submission order.
 */
private val IO_EXECUTOR: ExecutorService = Executors.newSingleThreadExecutor()

/**
 * Utility method to run blocks on a dedicated thread for IO bound tasks.
 */
fun ioThread(f: () -> Unit) {
    IO_EXECUTOR.execute(f)
}
