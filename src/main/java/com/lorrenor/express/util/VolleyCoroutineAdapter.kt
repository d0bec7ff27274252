/*
 * Suspends until the callback-style request reports success or failure, then returns its result or
 * throws its error.
 */
package com.lorrenor.express.util

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

suspend fun <T, R> awaitVolleyRequest(request: (T, (R) -> Unit, (Throwable) -> Unit) -> Unit, argument: T): R = suspendCoroutine { cont ->
    request(argument, { cont.resume(it) }, { cont.resumeWithException(it) })
}
