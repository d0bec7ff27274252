/*
 * Builds SOAP envelope requests for Volley and turns their XML replies into typed results. A
 * subclass builds the envelope with soapRequest, which also records serviceName. The envelope must
 * be placed in requestXml before Volley reads the body, headers or cache key. parseNetworkResponse
 * decodes the reply, asks XmlParser for the status and hands a successful node list, plus a cache
 * entry with shortened lifetimes, to the subclass's parseXmlNodes. On network-type failures,
 * deliverError may store the outgoing request in SimpleRequestCache instead of calling the error
 * listener. The companion also parses SOAP date strings into Calendar values.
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
import com.galrelor.express.R
import com.galrelor.express.util.Utilities
import com.galrelor.lumber.Lumber
import com.galrelor.lumber.breadcrumb.BreadcrumbLog
import com.galrelor.mbbizsdk.api.SimpleRequestCache
import com.galrelor.mbbizsdk.api.requests.TokenizedRequest
import com.galrelor.mbbizsdk.api.volley.ExpressDefaultRetryPolicy
import com.galrelor.mbbizsdk.api.xml.XmlNode
import com.galrelor.mbbizsdk.api.xml.XmlParser
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider
import com.galrelor.mbbizsdk.util.logging.LoggingUtilities
import com.android.volley.toolbox.HttpHeaderParser
import com.galrelor.lumber.breadcrumb.BreadcrumbError
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.UnknownHostException
import java.net.UnknownServiceException
import java.nio.charset.Charset
import java.text.ParseException
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import org.xmlpull.v1.XmlPullParserException

/**
 * Always sent as POST, and T is the type the subclass builds in parseXmlNodes. Parsed results go
 * to responseListener, while errors go to the error listener given to Request.
 */
abstract class SoapRequest<T>(
    requestUrl: String?,
    errorListener: Response.ErrorListener?,
    protected val responseListener: Response.Listener<T>

) : Request<T>(Request.Method.POST, requestUrl, errorListener), TokenizedRequest {

    /**
     * Called when the reply's status is neither Success nor InvalidCredentials. Subclasses may
     * build a result from the raw reply text; by default it returns the same generic error as the
     * other failure paths.
     */
    @Throws(IOException::class, XmlPullParserException::class)
    protected open fun generateStatusUnsuccessfulResponse(responseBody: String?): Response<T> {
        return generateErrorResponse()
    }

    /**
     * Every failure path in parseNetworkResponse ends here. It logs the service name and returns a
     * VolleyError whose message is the localized server error text.
     */
    private fun generateErrorResponse(): Response<T> {
        val logMessage = String.format("Returning generic error for %s", serviceName)
        Lumber.e(BreadcrumbLog(logMessage))

        return Response.error<T>(VolleyError(mContext.getString(R.string.server_error_dialog_message)))
    }

    /**
     * These namespace declarations go into the Envelope start tag, and the _5 prefix is the one
     * used by every element that soapRequest writes.
     */
    private fun xmlSchemaString(): String {
        return "xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" " +
                "xmlns:_5=\"http://clients.soapservice.example/api/0_5\""
    }

    /**
     * Stays null until soapRequest runs. It names the SOAPAction header, the status lookup and the
     * Response and Result elements in parseSoapHeaders.
     */
    @JvmField
    var serviceName: String? = null
    @JvmField
    var requestXml: String? = null
    /**
     * Filled by parseSoapHeaders from the Result element; left unchanged when that element has no
     * Status child.
     */
    @JvmField
    var status: String? = null
    var message: String? = null
    /**
     * Read once, when the request is built. When it is null, soapRequest leaves out
     * UserCredentials.
     */
    var locationId: String? = SDKMBOConfigProvider.getInstance()?.location?.id
    /**
     * Two days, 172,800,000 ms, which becomes the hard ttl in getCacheEntry.
     */
    private val pullFromCacheForMills = TimeUnit.DAYS.toMillis(2)
    /**
     * Five minutes, 300,000 ms, which becomes the soft ttl after which Volley refreshes the entry.
     */
    private val refreshCacheAfterMills = TimeUnit.MINUTES.toMillis(5)
    @JvmField
    protected val mContext: Context = AppContextProvider.getInstance()
    @JvmField
    protected var cacheIdentifier: String? = null

    init {
        setRetryPolicy(ExpressDefaultRetryPolicy())
        setTag("DEFAULT_NO_TAG__SPECIFIED")
    }

    override fun deliverError(error: VolleyError) {
        // Counts as a network error when the host or service could not be resolved, or when the
        // network response's status is 204, 404, 500, 501, 502 or 503.
        val isNetworkError = (error.cause is UnknownHostException
                || error.cause is UnknownServiceException
                || error.networkResponse != null && (error.networkResponse.statusCode == 204 || error.networkResponse.statusCode == 404
                || error.networkResponse.statusCode == 500 || error.networkResponse.statusCode == 501 || error.networkResponse.statusCode == 502
                || error.networkResponse.statusCode == 503))
        // This is the outgoing request XML from getBody, not the server's reply, so the checks
        // below look at what was sent.
        val rawResponse = body
        if (rawResponse != null) {
            val body = String(rawResponse)

            // queue the request for a later retry, unless its body mentions "get" or "functiondata"
            if (isNetworkError && (
                        !body
                            .lowercase(Locale.ROOT)
                            .contains("get")) && (
                            !body
                                .lowercase(Locale.ROOT)
                                .contains("functiondata"))
            ) {
                // A queued request is stored for a later retry instead of being delivered, so the
                // error listener is not called for it; one the cache does not store is delivered.
                if (SimpleRequestCache.getInstance(mContext).addRequest(false, Method.POST, url, body, HashMap(headers)) < 0) {
                    super.deliverError(error)
                }
            } else {
                super.deliverError(error)
            }
        } else {
            // When there is no outgoing body there is nothing to store for a retry.
            super.deliverError(error)
        }
    }

    /**
     * Wraps the caller's xml after SourceCredentials, which carries empty SourceName and Password
     * elements and the site id. For serviceName "GetSites" the result opens with
     * <_5:GetSites><_5:Request> and closes with the matching end tags.
     */
    protected fun soapRequest(serviceName: String, xml: String): String {
        this.serviceName = serviceName
        var body = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soapenv:Envelope ${xmlSchemaString()}><soapenv:Header/><soapenv:Body><_5:$serviceName><_5:Request>"
        body += "<_5:SourceCredentials><_5:SourceName></_5:SourceName><_5:Password></_5:Password><_5:SiteIDs><_5:int>" + SDKMBOConfigProvider.getInstance().site.id + "</_5:int></_5:SiteIDs></_5:SourceCredentials>"
        body += xml
        locationId?.let { body += "<_5:UserCredentials><_5:LocationID><_5:int>$it</_5:int></_5:LocationID></_5:UserCredentials>" }
        body += "</_5:Request></_5:$serviceName></soapenv:Body></soapenv:Envelope>"
        LoggingUtilities.logSOAPRequest(serviceName)
        return body
    }

    /**
     * Resolves to "text/xml; charset=utf-8".
     */
    override fun getBodyContentType(): String = PROTOCOL_CONTENT_TYPE


    /**
     * Encodes requestXml as UTF-8, so requestXml must be set before the request is queued.
     */
    override fun getBody(): ByteArray? {
        return try {
            requestXml!!.toByteArray(Charset.forName("utf-8"))
        } catch (uee: UnsupportedEncodingException) {
            VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", requestXml, PROTOCOL_CHARSET)
            null
        }
    }

    /**
     * Builds a new map on each call. Authorization is added only when accessToken is non-null. The
     * SOAPAction header ends with the text "null" if soapRequest has not yet set serviceName.
     */
    override fun getHeaders(): MutableMap<String, String> {
        val headers: MutableMap<String, String> = HashMap()
        headers["SiteId"] = SDKMBOConfigProvider.getInstance().site.id
        accessToken?.let { headers["Authorization"] = "Bearer ${it}" }
        headers["SOAPAction"] = "http://clients.soapservice.example/api/0_5/$serviceName"
        return headers
    }

    /**
     * Only records the exception as a breadcrumb error; the node and extra info are not used.
     */
    protected fun handleFailureToParseXml(unparseableXmlNode: XmlNode?, exception: Exception?, extraInfo: String?) {
        Lumber.e(BreadcrumbError(exception, "Caught exception while parsing response XML "))
    }

    /**
     * Joins site id, url and cacheIdentifier with no separator: site "12", url "…/Main.asmx" and
     * identifier "clients" give "12…/Main.asmxclients". A request that Volley caches must set
     * cacheIdentifier first, or this throws.
     */
    override fun getCacheKey(): String {
        if (cacheIdentifier == null) {
            throw IllegalStateException("Caching is enabled but cacheIdentifier is unset")
        }
        return SDKMBOConfigProvider.getInstance().site.id + url + cacheIdentifier
    }

    /**
     * Returns null when the reply has no usable cache headers. Otherwise it replaces the server's
     * lifetimes with absolute times: cached data may be served until now plus 2 days, and a
     * refresh is due after now plus 5 minutes.
     */
    protected fun getCacheEntry(response: NetworkResponse?): Cache.Entry? {
        val cacheEntry = HttpHeaderParser.parseCacheHeaders(response) ?: return null

        // Don't allow cache to live forever
        cacheEntry.ttl = System.currentTimeMillis() + pullFromCacheForMills
        cacheEntry.softTtl = System.currentTimeMillis() + refreshCacheAfterMills
        return cacheEntry
    }

    /**
     * The charset comes from the Content-Type header, and HttpHeaderParser gives a default when
     * none is named. An empty reply is treated as an error before any XML parsing.
     */
    override fun parseNetworkResponse(response: NetworkResponse): Response<T> {
        val xmlString: String = try {
            String(response.data, Charset.forName(HttpHeaderParser.parseCharset(response.headers)))
        } catch (e: UnsupportedEncodingException) {
            Lumber.e(BreadcrumbLog("Unsupported encoding used for decoding xml"))
            return generateErrorResponse()
        }
        if (xmlString.isEmpty()) {
            Lumber.e(BreadcrumbLog("Empty-string response received from SOAP API. API outage?"))
            return generateErrorResponse()
        }
        return try {
            // A null status, for example when no status element for serviceName is found, gets the
            // generic error. InvalidCredentials becomes an error whose message is that status
            // text.
            val status: String? = XmlParser.parseStatus(xmlString, serviceName)
            when (status) {
                null -> generateErrorResponse()
                IP_RESTRICTION_STATUS -> Response.error(VolleyError(IP_RESTRICTION_STATUS))
                SUCCESS_STATUS -> {
                    // The full node tree is parsed only for a successful status and is given to
                    // the subclass together with the shortened cache entry.
                    val xmlNodes: ArrayList<XmlNode> = XmlParser.parseString(xmlString)!!
                    parseXmlNodes(xmlNodes, getCacheEntry(response))
                }
                else -> generateStatusUnsuccessfulResponse(xmlString)
            }

        } catch (e: XmlPullParserException) {
            Lumber.e(BreadcrumbLog("Unable to parse XML"))
            generateErrorResponse()
        } catch (e: IOException) {
            Lumber.e(BreadcrumbLog("Error reading response"))
            generateErrorResponse()
        }
    }

    /**
     * Walks soap:Body, then serviceName plus "Response", then serviceName plus "Result", taking
     * the first element at each level. For "GetSites" it looks for GetSitesResponse and then
     * GetSitesResult. It copies Message and Status into the fields and logs any that are absent.
     */
    protected fun parseSoapHeaders(parsedResults: ArrayList<XmlNode>): ArrayList<XmlNode> {
        var results: ArrayList<XmlNode>? = null
        // parsedResults must hold at least one node, because element 0 is read without a check.
        val bodyNodes = parsedResults[0].objects["soap:Body"]
        if (bodyNodes != null) {
            results = bodyNodes[0]?.objects?.get(serviceName + "Response")
            results = results?.get(0)?.objects?.get("${serviceName}Result")
            if (results != null) {
                if (results[0].objects.containsKey("Message")) {
                    message = (results[0].objects["Message"] as ArrayList<XmlNode>)[0].value
                } else {
                    val logMessage = String.format("'Message' object not found in soap body for serviceName=%s", serviceName)
                    Lumber.e(BreadcrumbLog(logMessage, SoapRequest::class.java.simpleName))
                }
                if (results[0].objects.containsKey("Status")) {
                    status = (results[0].objects["Status"] as ArrayList<XmlNode>)[0].value
                } else {
                    val logMessage = String.format("'Status' object not found in soap body for serviceName=%s", serviceName)
                    Lumber.e(BreadcrumbLog(logMessage, SoapRequest::class.java.simpleName))
                }
            }
        }
        // Any missing level along the path yields an empty list rather than null.
        return results ?: arrayListOf()
    }

    protected abstract fun parseXmlNodes(parsedResults: ArrayList<XmlNode>, entry: Cache.Entry?): Response<T>

    /**
     * Hands the parsed response to the response listener.
     *
     * @param response Object produced by [parseNetworkResponse] that is to be delivered.
     */
    override fun deliverResponse(response: T) = responseListener.onResponse(response)

    companion object {
        const val SUCCESS_STATUS = "Success"
        // Compared against the parsed status; when it matches, the status text itself becomes the
        // error message.
        const val IP_RESTRICTION_STATUS = "InvalidCredentials"

        private const val PROTOCOL_CHARSET = "utf-8"

        private val PROTOCOL_CONTENT_TYPE = String.format(Locale.US, "text/xml; charset=%s", PROTOCOL_CHARSET)
        // Matches only a trailing negative offset such as "-05:00"; "+02:00" or "Z" endings are
        // left in place.
        private val INVALID_TIME_ZONE_PATTERN: Pattern = Pattern.compile("-[0-9]{2}:[0-9]{2}$")

        // Returns a Calendar in the default time zone set to the parsed instant, or null when none
        // of the three formatters accepts the text. A matched negative offset is dropped before
        // parsing, so the time is read without it.
        @JvmStatic
        fun calendarFromString(date: String): Calendar? {
            val calendar = Calendar.getInstance()
            var localValue = date
            val withoutTimeZoneOffsetMatcher = INVALID_TIME_ZONE_PATTERN.matcher(localValue)
            if (withoutTimeZoneOffsetMatcher.find()) {
                localValue = localValue.substring(0, withoutTimeZoneOffsetMatcher.start())
            }
            if (!localValue.contains("T")) {
                localValue += "T00:00:00.000" //append T00:00:00.000 so ISO parser is happy
            }
            // A value with a time part but no fraction, such as one ending "T10:30:00", gains
            // ".000". A date-only value already got one from the line above.
            if (!localValue.contains(".")) {
                localValue += ".000" //append .000 so the secondary ISO parser is happy
            }
            try {
                val date = Utilities.getSoapPrimaryDateTimeFormatter().parse(localValue)
                calendar.time = date!!
            } catch (e: ParseException) {
                try {
                    val date = Utilities.getSoapSecondaryDateTimeFormatter().parse(localValue)
                    calendar.time = date!!
                } catch (e1: ParseException) {
                    var logValue = localValue
                    try {
                        // keep only the part before the first space, if there is one
                        val spaceIndex = localValue.indexOf(' ')
                        // logValue holds the text before the first space, which is both the input
                        // to the date-only formatter and the text logged if it fails.
                        logValue = if (spaceIndex >= 0) localValue.substring(0, spaceIndex) else localValue
                        val date = Utilities.getSoapDateFormatter().parse(logValue)
                        calendar.time = date!!
                    } catch (e2: ParseException) {
                        Lumber.e(BreadcrumbError(e2, String.format("API:Failed to parse date string %s", logValue)))
                        return null
                    }
                }
            }
            return calendar
        }

    }
}
