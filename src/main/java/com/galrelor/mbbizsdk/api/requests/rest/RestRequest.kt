/*
 * Supplies the shared Volley behaviour for JSON REST calls. The constructor fixes the retry policy
 * and a default tag, and turns caching off. Subclasses supply the JSON body through getJson and
 * their own parseNetworkResponse. Volley reads getBody, getBodyContentType and getHeaders when
 * sending, then passes the parsed value to deliverResponse. The headers take the site id from the
 * config provider singleton and the bearer token from the tokenized-request contract.
 */
package com.galrelor.mbbizsdk.api.requests.rest

import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyLog
import com.galrelor.mbbizsdk.api.requests.TokenizedRequest
import com.galrelor.mbbizsdk.api.volley.ExpressDefaultRetryPolicy
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider

import com.android.volley.toolbox.HttpHeaderParser

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.util.Locale

import kotlin.jvm.JvmStatic

/**
 * All the data that each rest request has in common.
 */
abstract class RestRequest<T>(
    httpMethod: Int, url: String?, errorListener: Response.ErrorListener?,
    responseListener: Response.Listener<T>?
) : Request<T>(httpMethod, url, errorListener), TokenizedRequest {
    /**
     * Set from the constructor's responseListener; when it is null, deliverResponse drops
     * successful results silently.
     */
    protected var listener: Response.Listener<T>? = null

    init {
        setRetryPolicy(ExpressDefaultRetryPolicy())
        listener = responseListener
        setTag("DEFAULT__NO_TAG_SPECIFIED")
        setShouldCache(false)
    }

    /**
     * Return null for requests without a body; getBody then sends nothing.
     */
    abstract fun getJson(): String?

    override fun deliverResponse(response: T){
        listener?.onResponse(response)
    }

    /**
     * returns the entire request body or returns null if there is no json field.
     */
    override fun getBody(): ByteArray? {
        val json = getJson() ?: return null
        return try {
            json.toByteArray(Charset.forName(PROTOCOL_CHARSET))
        } catch (uee: UnsupportedEncodingException) {
            VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", json, PROTOCOL_CHARSET)
            throw RuntimeException("Encoding not supported: $json", uee)
        }
    }

    override fun getBodyContentType(): String {
        return PROTOCOL_CONTENT_TYPE
    }

    override fun getHeaders(): Map<String, String> {
        val headers = HashMap<String, String>()
        // This is read on every call, so the header follows the config provider's current site
        // rather than the site at construction time.
        val siteId = SDKMBOConfigProvider.getInstance().site.id
        headers["SiteId"] = siteId
        (accessToken)?.let {
            headers["Authorization"] = "Bearer $it"
        }
        return headers
    }

    override abstract fun parseNetworkResponse(response: NetworkResponse): Response<T>

    companion object {

        private val PROTOCOL_CHARSET = "utf-8"

        private val PROTOCOL_CONTENT_TYPE =
            String.format(Locale.US, "application/json; charset=%s", PROTOCOL_CHARSET)

        @JvmStatic
        protected fun <E> helpParse(response: NetworkResponse, parseJson: (String) -> E): Response<E> {
            val charset = Charset.forName(HttpHeaderParser.parseCharset(response.headers))
            val cacheEntry = HttpHeaderParser.parseCacheHeaders(response)

            return try {
                Response.success(parseJson((String(response.data, charset))), cacheEntry)
            } catch (e: UnsupportedEncodingException) {
                Response.error(ParseError(e))
            }
        }
    }
}
