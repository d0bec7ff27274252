/*
 * Base for SOAP calls sent as Volley POSTs: subclasses supply serviceName and soapXml, usually
 * built with the envelope helpers here, and parse the body of a successful reply. Construction
 * captures the configured site and location IDs, the retry policy and the app context. getBody
 * builds and caches the XML, and getHeaders adds SiteId, a bearer token and SOAPAction.
 * parseNetworkResponse checks the reply's status before handing the body to
 * parseNetworkResponseBody with a cache entry of fixed lifetimes, while deliverError may store a
 * failed request in SimpleRequestCache instead of reporting it.
 */
package com.galrelor.mbbizsdk.api.requests.soap

import android.content.Context
import appcontext.AppContextProvider
import com.android.volley.Cache
import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.VolleyLog
import com.android.volley.toolbox.HttpHeaderParser
import com.galrelor.express.R
import com.galrelor.lumber.Lumber
import com.galrelor.lumber.breadcrumb.BreadcrumbLog
import com.galrelor.mbbizsdk.api.SimpleRequestCache
import com.galrelor.mbbizsdk.api.requests.TokenizedRequest
import com.galrelor.mbbizsdk.api.volley.ExpressDefaultRetryPolicy
import com.galrelor.mbbizsdk.api.xml.XmlParser
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider
import com.galrelor.mbbizsdk.util.logging.LoggingUtilities
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.UnknownHostException
import java.net.UnknownServiceException
import java.nio.charset.Charset
import java.util.Locale
import kotlin.annotation.AnnotationRetention
import org.xmlpull.v1.XmlPullParserException

abstract class SoapObjectRequest<T> @JvmOverloads constructor(
    url: String?,
    errorListener: Response.ErrorListener?,
    responseListener: Response.Listener<T>?,
    private val apiVersion: String = API_VERSION_5_0
) : Request<T>(Method.POST, url, errorListener), TokenizedRequest {

    protected val mContext: Context
    /**
     * Holds the envelope after the first getBody call, so soapXml is evaluated only once per
     * request.
     */
    private var cachedSoapXml: String? = null

    private val pullFromCacheForMills = 172800000 //2days

    private val refreshCacheAfterMills = 300000 //5min

    @JvmField
    protected var mSiteId: String? = null

    /**
     * Must be set by subclasses that use caching, since getCacheKey throws while it is null.
     */
    @JvmField
    protected var cacheIdentifier: String? = null

    protected var listener: Response.Listener<T>? = null

    /**
     * Null when no location is configured, in which case the envelopes omit UserCredentials.
     */
    protected var locationId: String? = null


    override fun getBody(): ByteArray {
        // Cached because getBody runs both when the request is sent and again in deliverError to
        // inspect the body.
        if (cachedSoapXml == null) {
            cachedSoapXml = soapXml
        }
        try {
            return cachedSoapXml!!.toByteArray(Charset.forName(PROTOCOL_CHARSET))

        } catch (uee: UnsupportedEncodingException) {
            VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", cachedSoapXml, PROTOCOL_CHARSET)
            throw RuntimeException("Encoding not supported: $cachedSoapXml", uee)
        }

    }

    abstract val soapXml: String
    abstract val serviceName: String

    object DataType {
        const val INT = "int"
        const val DATETIME = "datetime"
        const val STRING = "string"

        /**
         * SOURCE retention leaves nothing at run time, so the annotation marks paramDataType but
         * does not restrict its values.
         */
        @kotlin.annotation.Retention(
            AnnotationRetention.SOURCE
        )
        annotation class ParamDataType
    }

    /**
     * Runs after the property initializers above, so the listener assigned here is not overwritten
     * by its null default.
     */
    init {
        setRetryPolicy(ExpressDefaultRetryPolicy())
        // When no site is configured, "0" is used in the headers, the cache key and the envelopes.
        mSiteId = if (SDKMBOConfigProvider.getInstance().site != null) {
            SDKMBOConfigProvider.getInstance().site.id
        } else {
            "0"
        }

        locationId = SDKMBOConfigProvider.getInstance()?.location?.id
        mContext = AppContextProvider.getInstance()
        this.listener = responseListener
        setTag("DEFAULT_NO_TAG_SPECIFIED")
    }

    /**
     * Used by the failure paths of parseNetworkResponse and by the default
     * generateStatusUnsuccessfulResponse; the error carries the localized server-error message.
     */
    private fun generateErrorResponse(): Response<T> {
        Lumber.e(BreadcrumbLog(String.format("Returning generic error for %s", serviceName)))
        var errorText = mContext.getString(R.string.server_error_dialog_message)
        return Response.error<T>(
            VolleyError(errorText)
        )
    }

    /**
     * Overrides both lifetimes relative to now: at time t the entry is refreshed after t+300000 ms
     * and expires at t+172800000 ms. Returns null when parseCacheHeaders does.
     */
    private fun getCacheEntry(response: NetworkResponse): Cache.Entry? {
        val entryHeader = HttpHeaderParser.parseCacheHeaders(response)
        entryHeader?.run {
            this.ttl = System.currentTimeMillis() + pullFromCacheForMills
            this.softTtl = System.currentTimeMillis() + refreshCacheAfterMills
        }
        return entryHeader
    }


    /**
     * Requests that failed because of an unknown host or service, or with one of the listed
     * status codes, are queued in the [SimpleRequestCache] instead of reporting the error; when
     * the cache stores nothing (not silent), the error is reported.
     * Requests whose body contains "get" or "functiondata" are never queued.
     *
     * @param error
     */

    override fun deliverError(error: VolleyError) {

        //this will add this request to the Simple Request Cache
        fun addToSimpleRequestCache(requestBody: String): Long {
            val cache = SimpleRequestCache.getInstance(mContext)
            val requestType = 1 //soap

            // The headers are copied into a new HashMap, so the stored entry keeps the SiteId,
            // Authorization and SOAPAction values of this moment.
            return cache.addRequest(
                false,
                requestType,
                url,
                requestBody,
                HashMap(headers)
            )
        }


        val cause = error.cause
        val response = error.networkResponse
        // A request is queued when the cause is an unknown host or service, or when the network
        // response has a status code in the list.
        val retryRequest = (cause != null && listOf(
                UnknownHostException::class,
                UnknownServiceException::class,
                ).any { it.isInstance(cause) })
                || (response != null && listOf(
                204,//HTTP_NO_CONTENT
                404,
                500,
                501,
                502,
                503,
        ).contains(response.statusCode))

        // Decoding the cached bytes as UTF-8 gives back the same text that was sent.
        val body = String(getBody(), Charsets.UTF_8)

        // Envelopes from wrapFunctionDataWithXmlEnvelope contain FunctionDataXml, so they are
        // never queued. "get" is matched as a substring anywhere in the lowercased XML. Example: a
        // 503 for a body without either substring is queued, and the error listener is called only
        // if addRequest returns a negative value.
        when{

            !retryRequest -> super.deliverError(error)
            //Do not queue these requests
            "get" in body.lowercase(Locale.ROOT) ||
            "functiondata" in body.lowercase(Locale.ROOT) -> super.deliverError(error)
            //finally add to queue
            else -> if (addToSimpleRequestCache(body) < 0) super.deliverError(error)
        }



    }

    /**
     * With a null listener the response is dropped silently.
     */
    override fun deliverResponse(response: T) {
        if (listener != null)
            listener!!.onResponse(response)
    }

    override fun getBodyContentType(): String {
        return PROTOCOL_CONTENT_TYPE
    }

    /**
     * The key is site ID, URL and cacheIdentifier joined, e.g. "12" + url + "classes". Requests
     * that differ only in body share a key unless cacheIdentifier differs.
     */
    override fun getCacheKey(): String {
        if (cacheIdentifier == null) {
            throw IllegalStateException("Caching is enabled but cacheIdentifier is unset")
        }
        return "" + mSiteId + getUrl() + cacheIdentifier
    }

    override fun getHeaders(): MutableMap<String, String> {
        val headers = HashMap<String, String>()
        // accessToken comes from TokenizedRequest, and the Authorization header is left out when
        // it is null.
        headers["SiteId"] = mSiteId!!
        val token = accessToken
        if (token != null) {
            headers["Authorization"] = "Bearer $token"
        }
        // Built from apiVersion and serviceName, so both must match the envelope sent as the body.
        headers["SOAPAction"] = "http://clients.galrelor.com/api/$apiVersion/$serviceName"
        return headers
    }

    @Throws(IOException::class, XmlPullParserException::class)
    protected open fun generateStatusUnsuccessfulResponse(responseBody: String?): Response<T> {
        return generateErrorResponse()
    }

    override fun parseNetworkResponse(response: NetworkResponse): Response<T> {
        val responseBody: String
        try {
            // Volley's parseCharset falls back to ISO-8859-1 when the headers name no charset.
            responseBody = String(response.data, Charset.forName(HttpHeaderParser.parseCharset(response.headers)))
        } catch (e: UnsupportedEncodingException) {
            Lumber.e(BreadcrumbLog("Unsupported encoding used for decoding xml"))
            return generateErrorResponse()
        }

        if (responseBody.isEmpty()) {
            Lumber.e(BreadcrumbLog("Empty-string response received from SOAP API. API outage?"))
            return generateErrorResponse()
        }

        try {
            // A null status gives the generic error, and only the exact string "Success" reaches
            // parseNetworkResponseBody; "Failed", for instance, goes to
            // generateStatusUnsuccessfulResponse.
            val status = XmlParser.parseStatus(responseBody, serviceName)
            if (status == null) {
                return generateErrorResponse()
            } else if (status != SUCCESS_STATUS) {
                return generateStatusUnsuccessfulResponse(responseBody)
            }
            return parseNetworkResponseBody(responseBody, getCacheEntry(response))

        } catch (e: XmlPullParserException) {
            Lumber.e(BreadcrumbLog("Unable to parse XML"))
            return generateErrorResponse()
        } catch (e: IOException) {
            Lumber.e(BreadcrumbLog("Error reading response"))
            return generateErrorResponse()
        }

    }

    /**
     * Called only for a non-empty reply whose status is Success; XML or IO exceptions thrown here
     * become the generic error.
     */
    @Throws(IOException::class, XmlPullParserException::class)
    protected abstract fun parseNetworkResponseBody(responseBody: String, cacheEntry: Cache.Entry?): Response<T>

    /**
     * Builds a FunctionDataXml call under the _5 prefix with an empty source name and password and
     * the site ID. Unlike wrapXmlWithEnvelope, it adds no UserCredentials even when locationId is
     * set.
     */
    protected fun wrapFunctionDataWithXmlEnvelope(functionName: String, functionParams: String): String {
        var rawXml =
            "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:_5=\"http://clients.galrelor.com/api/$apiVersion\"><soapenv:Header/><soapenv:Body><_5:FunctionDataXml><_5:Request>"
        rawXml += "<_5:SourceCredentials><_5:SourceName></_5:SourceName><_5:Password></_5:Password><_5:SiteIDs><_5:int>" +
                "$mSiteId</_5:int></_5:SiteIDs></_5:SourceCredentials>"
        rawXml += "<_5:XMLDetail>Bare</_5:XMLDetail><_5:PageSize>10000</_5:PageSize><_5:CurrentPageIndex>15</_5:CurrentPageIndex><_5:FunctionName>$functionName</_5:FunctionName>$functionParams</_5:Request></_5:FunctionDataXml></soapenv:Body></soapenv:Envelope>"
        LoggingUtilities.logSOAPRequest(functionName)
        return rawXml
    }

    /**
     * The serviceName parameter shadows the property and names the wrapper element. xml must use
     * the _5 prefix to fall in the API namespace.
     */
    protected fun wrapXmlWithEnvelope(xml: String, serviceName: String): String {
        var rawXml =
            "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:_5=\"http://clients.galrelor.com/api/$apiVersion\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"><soapenv:Header/><soapenv:Body><_5:$serviceName><_5:Request>"
        rawXml += "<_5:SourceCredentials><_5:SourceName></_5:SourceName><_5:Password></_5:Password><_5:SiteIDs><_5:int>" +
                "$mSiteId</_5:int></_5:SiteIDs></_5:SourceCredentials>"
        rawXml += xml
        rawXml += locationId?.let { "<_5:UserCredentials><_5:LocationID><_5:int>$it</_5:int></_5:LocationID></_5:UserCredentials>" } ?: ""
        rawXml += "</_5:Request></_5:$serviceName></soapenv:Body></soapenv:Envelope>"
        LoggingUtilities.logSOAPRequest(serviceName)
        return rawXml
    }

    /**
     * Same layout as wrapXmlWithEnvelope, but the API namespace is the default here and _5 is not
     * declared, so xml must be unprefixed.
     */
    protected fun wrapXmlWithNoNamespaceEnvelope(xml: String, serviceName: String): String {
        var rawXml = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" " +
                "xmlns=\"http://clients.galrelor.com/api/${apiVersion}\" " +
                "xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" " +
                "xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">" +
                "<soapenv:Header/><soapenv:Body><${serviceName}><Request>"
        rawXml += "<SourceCredentials><SourceName></SourceName><Password></Password>" +
                "<SiteIDs><int>$mSiteId</int></SiteIDs>" +
                "</SourceCredentials>"
        rawXml += xml
        rawXml += locationId?.let {
            "<UserCredentials><LocationID><int>$it</int>" +
                    "</LocationID></UserCredentials>"
        } ?: ""
        rawXml += "</Request></$serviceName></soapenv:Body></soapenv:Envelope>"
        LoggingUtilities.logSOAPRequest(serviceName)
        return rawXml
    }

    companion object {

        private const val PROTOCOL_CHARSET = "utf-8"
        private val PROTOCOL_CONTENT_TYPE = String.format(Locale.US, "text/xml; charset=%s", PROTOCOL_CHARSET)
        private const val SUCCESS_STATUS = "Success"
        const val XML_DETAIL_BARE = "Bare"
        const val XML_DETAIL_FULL = "Full"
        const val API_VERSION_5_0 = "0_5"
        const val API_VERSION_5_1 = "0_5_1"

        @JvmStatic
        protected fun getFunctionParamXml(
            paramName: String,
            paramValue: String?,
            @DataType.ParamDataType paramDataType: String
        ): String {
            // Null or empty values are sent as a single space, e.g. ("ClientID", null,
            // DataType.INT) gives a ParamValue of " ".
            return "<_5:FunctionParam><_5:ParamName>" + paramName +
                    "</_5:ParamName><_5:ParamValue>" + (if (paramValue == null || paramValue == "") " " else paramValue) +
                    "</_5:ParamValue><_5:ParamDataType>" + paramDataType + "</_5:ParamDataType></_5:FunctionParam>"
        }

        @JvmStatic
        protected fun wrapFunctionParamsWithXml(vararg functionParams: String): String {
            // Joins the fragments in order with no separator; with no arguments the result is an
            // empty FunctionParams element.
            return "<_5:FunctionParams>" + functionParams.joinToString("") + "</_5:FunctionParams>"
        }
    }
}
