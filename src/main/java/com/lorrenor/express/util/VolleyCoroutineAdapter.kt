package com.lorrenor.express.util

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Suspends until one of the callbacks fires. Each callback may fire at most once, because a second
 * resume throws IllegalStateException.
 */
suspend fun <T, R> ((T, (R) -> Unit, (Throwable) -> Unit) -> Unit).awaitVolleyRequest(argument: T): R = suspendCoroutine { cont ->
    invoke(argument, { cont.resume(it) }, { cont.resumeWithException(it) })
}
