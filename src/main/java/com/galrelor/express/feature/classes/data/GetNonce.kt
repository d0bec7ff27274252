/*
 * Builds a Volley POST request for a nonce from the content-management service and offers a
 * suspend wrapper around it. The request body is a NonceBody serialized once at construction. The
 * response bytes are decoded with the charset parsed from the response headers and read into a
 * NonceResponse. execute queues the request and suspends until one of the two listeners resumes
 * the coroutine.
 */
package com.galrelor.express.feature.classes.data

import android.net.Uri
import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.galrelor.android.util.SafeGson
import com.galrelor.mbbizsdk.api.requests.rest.RestRequest
import com.galrelor.mbbizsdk.arch.RequestURLs
import com.android.volley.toolbox.HttpHeaderParser
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import kotlin.coroutines.suspendCoroutine

class GetNonce(
    listener: Response.Listener<NonceResponse>,
    errorListener: Response.ErrorListener,
) : RestRequest<NonceResponse>(
    Method.POST,
    Uri.parse(RequestURLs.contentManagementUrl).buildUpon().appendPath("v1").appendPath("auth").appendPath("nonce").toString(),
    errorListener,
    listener
) {
    /**
     * Serialized once per request object, so getJson returns the same string on every call.
     */
    private val json: String? = SafeGson.toJson(NonceBody())

    override fun getJson(): String? = json

    override fun parseNetworkResponse(
        response: NetworkResponse
    ): Response<NonceResponse> {
        return try {
            val charset = Charset.forName(HttpHeaderParser.parseCharset(response.headers))
            val json = charset.let { String(response.data, it) }
            Response.success(
                SafeGson.fromJson(json, NonceResponse::class.java),
                HttpHeaderParser.parseCacheHeaders(response)
            )
        } catch (e: UnsupportedEncodingException) {
            Response.error(ParseError(e))
        }
    }

    companion object {
        suspend fun execute(requestQueue: RequestQueue): NonceResponse {
            // The coroutine resumes only when Volley calls one of the listeners, and
            // suspendCoroutine does not cancel the queued request if the caller is cancelled.
            return suspendCoroutine { continuation ->
                val request =
                    GetNonce(NonceSuccessListener(continuation), NonceErrorListener(continuation))
                requestQueue.add(request)
            }
        }
    }
}
