/*
 * Awaits a deferred value and logs any failure to Lumber, returning null instead of throwing. A
 * CancellationException is always rethrown, so coroutine cancellation still propagates instead of
 * being logged and swallowed.
 */
package com.galrelor.express.util

import com.galrelor.lumber.Lumber
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Deferred
import com.galrelor.lumber.Log as LogRecord
import com.galrelor.lumber.breadcrumb.BreadcrumbError

suspend fun <T> Deferred<T>.awaitOrLog(): T? =
    try {
        await()
    } catch (t: Exception) {
        t.logIfNotCancelled()
        null
    }

suspend fun <T> Throwable.ifNotCancelled(block: suspend Throwable.() -> T) =
    when (this) {
        is CancellationException -> throw this
        else -> block()
    }

/**
 * By default each non-cancellation throwable is wrapped in a BreadcrumbError before it is logged.
 */
suspend fun Throwable.logIfNotCancelled(
    block: suspend Throwable.() -> LogRecord = { BreadcrumbError(this) }
) = ifNotCancelled { Lumber.instance.log(block()) }
