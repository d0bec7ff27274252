/*
 * Requests the services held by one client from the SOAP client service endpoint and turns the
 * reply into a list of ClientService models. The constructor builds the URL from the SOAP base URL
 * plus the API version and client-service path segments. soapXml renders the request body from the
 * constructor fields. parseNetworkResponseBody turns a reply body into a success Response, and
 * generateStatusUnsuccessfulResponse turns one into an error Response. The companion invoke wraps
 * all of this in a suspend call: it enqueues a request whose success and error listeners share one
 * continuation, so the caller receives either the list or the thrown VolleyError.
 */
package com.galrelor.mbbizsdk.api.requests.soap.clients

import android.net.Uri
import android.text.TextUtils
import com.android.volley.Cache
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.VolleyError
import com.galrelor.mbbizsdk.api.parsers.ClientService
import com.galrelor.mbbizsdk.api.requests.soap.SoapObjectRequest
import com.galrelor.mbbizsdk.api.xml.getArrayOrElse
import com.galrelor.mbbizsdk.api.xml.getBodyOrElse
import com.galrelor.mbbizsdk.api.xml.getTagOrElse
import com.galrelor.mbbizsdk.api.xml.serialize
import com.galrelor.mbbizsdk.api.xml.XmlParser
import com.galrelor.mbbizsdk.arch.RequestURLs
import com.galrelor.mbbizsdk.arch.providers.RequestQueueProvider
import com.galrelor.mbbizsdk.models.soap.ClientService
import kotlin.coroutines.suspendCoroutine
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException

/**
 * An [SoapObjectRequest] for the GetClientServices endpoint.
 */
class GetClientServices @JvmOverloads constructor(
        private val rssId: String,
        private val programIds: List<String>,
        private val showActiveOnly: Boolean = false,

        listener: Response.Listener<List<ClientService>>,
        errorListener: Response.ErrorListener,
        private val sessionTypeId: String? = null,
        private val startDate: String? = null,
        private val endDate: String? = null,
        private val xrLookup: Boolean = false,
        private val xrSiteOffset: Int? = null,
        private val detail: String = DETAIL_DEFAULT,
        private val pageSize: Int = PAGE_SIZE_DEFAULT,
        private val page: Int = PAGE_DEFAULT
) : SoapObjectRequest<List<ClientService>>(
        Uri.parse(RequestURLs.soapBaseUrl)
                .buildUpon()
                .appendPath(API_VERSION)
                .appendPath(RequestURLs.clientService)
                .toString(),
        errorListener, listener, API_VERSION) {

    /**
     * Also the root of the response tag names, so the reply is read from GetClientServicesResponse
     * and GetClientServicesResult.
     */
    override val serviceName = SERVICE_NAME

    init {
        // Replies are not stored in Volley's cache, so repeated requests do not get back stale
        // service lists.
        setShouldCache(false)
    }

    @Throws(IOException::class, XmlPullParserException::class)
    override fun parseNetworkResponseBody(responseBody: String, cacheEntry: Cache.Entry?): Response<List<ClientService>> {
        // Walks the body through GetClientServicesResponse, GetClientServicesResult and
        // ClientServices, then maps each ClientService element to a model. With no ClientService
        // elements, the fallback lambda yields an empty list, so the request still succeeds with
        // zero services.
        val clientServices = XmlParser.parseString(responseBody)
                .getBodyOrElse()
                .getTagOrElse("${SERVICE_NAME}Response")
                .getTagOrElse("${SERVICE_NAME}Result")
                .getTagOrElse("ClientServices")
                .getArrayOrElse("ClientService") { emptyList() }
                .map { ClientService(it) }
        return Response.success(clientServices, cacheEntry)
    }

    @Throws(IOException::class, XmlPullParserException::class)
    override fun generateStatusUnsuccessfulResponse(responseBody: String?): Response<List<ClientService>> {
        // The error's message is whatever XmlParser extracts from the body for this service name,
        // and it reaches the caller through the error listener.
        return Response.error(VolleyError(XmlParser.parseMessage(responseBody, SERVICE_NAME)))
    }

    /**
     * Rebuilt on every access from the constructor fields and handed, with the service name, to
     * wrapXmlWithNoNamespaceEnvelope.
     */
    override val soapXml: String get() {
        // Optional elements appear only when their value is non-null: with sessionTypeId null
        // there is no SessionTypeIDs element, while 5 gives
        // <SessionTypeIDs><int>5</int></SessionTypeIDs>. rssId, startDate and endDate are
        // HTML-encoded so that characters such as & or < cannot break the XML.
        return wrapXmlWithNoNamespaceEnvelope("""
            <XMLDetail>$detail</XMLDetail>
             <PageSize>$pageSize</PageSize>
             <CurrentPageIndex>$page</CurrentPageIndex>
             <ClientID>${TextUtils.htmlEncode(rssId)}</ClientID>
             ${programIds.serialize("ProgramIDs", "int")}
             ${if (sessionTypeId != null) "<SessionTypeIDs><int>$sessionTypeId</int></SessionTypeIDs>" else ""}
             <ShowActiveOnly>$showActiveOnly</ShowActiveOnly>
             ${if (startDate != null) "<StartDate>${TextUtils.htmlEncode(startDate)}</StartDate>" else ""}
             ${if (endDate != null) "<EndDate>${TextUtils.htmlEncode(endDate)}</EndDate>" else ""}
             <CrossRegionalLookup>$xrLookup</CrossRegionalLookup>
             ${if (xrSiteOffset != null) "<ClientAssociatedSitesOffset>$xrSiteOffset</ClientAssociatedSitesOffset>" else ""}
        """.trimIndent(), SERVICE_NAME)
    }

    companion object {
        private const val DETAIL_DEFAULT = "Full"
        /**
         * Together with PAGE_DEFAULT this asks for the first page, page index 0, of up to 200
         * services.
         */
        private const val PAGE_SIZE_DEFAULT = 200
        private const val PAGE_DEFAULT = 0
        private const val SERVICE_NAME = "GetClientServices"
        private const val API_VERSION = "0_5_1"

        /**
         * Suspends until the request finishes. The arguments mirror the constructor but are passed
         * positionally in its order, with the two resumers inserted after showActiveOnly. The
         * shared SOAP request queue is used unless another one is supplied.
         */
        suspend operator fun invoke(rssId: String,
                                    programIds: List<String>,
                                    showActiveOnly: Boolean = false,
                                    sessionTypeId: String? = null,
                                    startDate: String? = null,
                                    endDate: String? = null,
                                    xrLookup: Boolean = false,
                                    xrSiteOffset: Int? = null,
                                    detail: String = DETAIL_DEFAULT,
                                    pageSize: Int = PAGE_SIZE_DEFAULT,
                                    page: Int = PAGE_DEFAULT,
                                    requestQueue: RequestQueue = RequestQueueProvider.getSoapRequestQueue())
                : List<ClientService> = suspendCoroutine { continuation ->
            requestQueue.add(GetClientServices(rssId, programIds, showActiveOnly,
                    ClientServicesSuccessResumer(continuation),
                    ClientServicesErrorResumer(continuation),
                    sessionTypeId, startDate, endDate, xrLookup, xrSiteOffset,
                    detail, pageSize, page))
        }
    }
}
