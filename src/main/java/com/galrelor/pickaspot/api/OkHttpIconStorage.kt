/*
 * Keeps icons in OkHttp's HTTP cache: write downloads an icon from the network so the shared
 * client can store it, and read answers from that cache alone, returning null on a miss. Both
 * methods use one client built with the supplied cache, so what write stores is what read can
 * later serve. When a download fails, write calls read to decide whether the failure matters.
 */
package com.galrelor.pickaspot.api

import com.galrelor.pickaspot.api.model.ApiException
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.io.InputStream
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

@Instrumented
class OkHttpIconStorage(
    okHttpClient: OkHttpClient,
    cache: Cache,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : IconStorage {

    /**
     * Built once with the given cache so reads and writes share the same store.
     */
    internal val client = okHttpClient.newBuilder().cache(cache).build()

    override fun read(iconUrl: String): InputStream? {
        // Blocks the calling thread until the IO dispatcher finishes; under FORCE_CACHE a miss
        // comes back unsuccessful (504) instead of going to the network, so it is closed and
        // treated as null.
        val body = try {
            runBlocking {
                withContext(ioDispatcher) {
                    client.newCall(
                        Request.Builder()
                            .url(iconUrl)
                            .cacheControl(CacheControl.FORCE_CACHE)
                            .build()
                    ).execute().let { response ->
                        if (response.isSuccessful) response.body else { response.close(); null }
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure, such as a malformed URL, is treated as not cached.
            null
        }
        // The caller owns the returned stream and must close it.
        return body?.byteStream()
    }

    override suspend fun write(iconUrl: String, errorIfPresent: Boolean) {
        try {
            suspendCancellableCoroutine<Response> {
                val call = client.newCall(
                    Request.Builder()
                        .url(iconUrl)
                        .cacheControl(CacheControl.FORCE_NETWORK)
                        .build()
                )
                // Cancelling the coroutine also cancels the HTTP call.
                it.invokeOnCancellation { call.cancel() }
                call.enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        it.resumeWithException(e)
                    }

                    override fun onResponse(call: Call, response: Response) {
                        if (!response.isSuccessful) {
                            // The error body text is carried in the exception.
                            val raw = response.body?.string() ?: ""
                            it.resumeWithException(ApiException.HttpParseException(raw))
                        } else {
                            response.body?.close()
                            it.resume(response)
                        }
                    }
                })
            }
        } catch (e: Exception) {
            // read blocks, so it runs on the IO dispatcher; its stream is closed at once because
            // only its presence is checked.
            withContext(ioDispatcher) {
                // If we have already cached the icon we should not rethrow the exception (unless errorIfPresent is set), otherwise (i.e icon is not cached) we should
                if (read(iconUrl)?.also { it.close() } == null || errorIfPresent) throw e
            }
        }
    }
}
