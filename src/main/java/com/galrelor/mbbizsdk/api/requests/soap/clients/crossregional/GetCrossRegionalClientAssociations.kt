/*
 * Sends one paged SOAP request for a client's cross-regional associations and turns the reply into
 * a result. The constructor builds the endpoint from the SOAP base URL, the "0_5_1" segment and
 * the client service path, then turns caching off. soapXml fills the request fields from the
 * constructor values. parseNetworkResponseBody walks the reply into CrossRegionalAssociation
 * objects. The companion invoke wraps this callback flow in a coroutine that suspends until a
 * listener fires.
 */
package com.galrelor.mbbizsdk.api.requests.soap.clients.crossregional

import android.net.Uri
import com.android.volley.Cache
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.galrelor.mbbizsdk.api.requests.soap.SoapObjectRequest
import com.galrelor.mbbizsdk.api.xml.XmlParser
import com.galrelor.mbbizsdk.api.xml.getArrayOrElse
import com.galrelor.mbbizsdk.api.xml.getBodyOrElse
import com.galrelor.mbbizsdk.api.xml.getStringOrElse
import com.galrelor.mbbizsdk.api.xml.getTagOrElse
import com.galrelor.mbbizsdk.arch.RequestURLs
import com.galrelor.mbbizsdk.arch.providers.RequestQueueProvider
import kotlin.coroutines.suspendCoroutine

class GetCrossRegionalClientAssociations(
    private val rssId: String,
    listener: Response.Listener<GetCrossRegionalClientAssociationsResult>,
    errorListener: Response.ErrorListener,
    private val detail: String = "Full",
    private val pageSize: Int = PAGE_SIZE_DEFAULT,
    private val page: Int = PAGE_DEFAULT
) : SoapObjectRequest<GetCrossRegionalClientAssociationsResult>(
    Uri.parse(RequestURLs.soapBaseUrl)
        .buildUpon()
        .appendPath("0_5_1")
        .appendPath(RequestURLs.clientService)
        .toString(),
    errorListener,
    listener,
    "0_5_1"
) {

    init {
        // Volley then neither stores nor reuses a response, so each call goes to the network.
        setShouldCache(false)
    }

    override val serviceName: String = SERVICE_NAME

    /**
     * Rebuilt on each read. With the defaults and rssId "abc", the fields are XMLDetail Full,
     * PageSize 10, CurrentPageIndex 0 and ClientID abc.
     */
    override val soapXml: String get() {
        val xml = """
                <XMLDetail>$detail</XMLDetail>
                <PageSize>$pageSize</PageSize>
                <CurrentPageIndex>$page</CurrentPageIndex>
                <ClientID>$rssId</ClientID>
            """.trimIndent()
        // The fields are wrapped in an envelope named after the service.
        return wrapXmlWithNoNamespaceEnvelope(xml, SERVICE_NAME)
    }

    override fun parseNetworkResponseBody(
        responseBody: String,
        cacheEntry: Cache.Entry?
    ): Response<GetCrossRegionalClientAssociationsResult> {
        val envelope = XmlParser.parseString(responseBody)
        // Lookup path is Body, then GetCrossRegionalClientAssociationsResponse, then
        // GetCrossRegionalClientAssociationsResult inside it.
        val response = envelope.getBodyOrElse().getTagOrElse("GetCrossRegionalClientAssociationsResponse")
        val result = response.getTagOrElse("GetCrossRegionalClientAssociationsResult")
        // Read as the server sends it, not counted from the parsed list, so it can differ from
        // that list's size.
        val resultCount = result.getInt("ResultCount")

        val crossRegionalAssociations = mutableListOf<CrossRegionalAssociation>()

        val crossRegionalAssociationsNodes =
            result.getArrayOrElse("CrossRegionalClientAssociations")
        for (node in crossRegionalAssociationsNodes) {
            // Each array node wraps its fields in a CrossRegionalAssociation element, which is
            // read before the field lookups.
            val crossRegionalAssociation = node.getTagOrElse("CrossRegionalAssociation")
            val siteId = crossRegionalAssociation.getStringOrElse("SiteID")
            val clientId = crossRegionalAssociation.getStringOrElse("ClientID")
            // This local shadows the constructor's rssId inside the loop.
            val rssId = crossRegionalAssociation.getStringOrElse("UniqueID")
            crossRegionalAssociations.add(
                CrossRegionalAssociation(
                    siteId,
                    clientId,
                    rssId
                )
            )
        }

        val parsed =
            GetCrossRegionalClientAssociationsResult(
                resultCount,
                crossRegionalAssociations
            )

        return Response.success(parsed, cacheEntry)
    }

    companion object {
        private const val SERVICE_NAME = "GetCrossRegionalClientAssociations"
        private const val PAGE_DEFAULT = 0
        private const val PAGE_SIZE_DEFAULT = 10

        /**
         * Called as GetCrossRegionalClientAssociations(rssId) from a coroutine; Kotlin tells it
         * apart from the constructor because it takes no listeners.
         */
        suspend operator fun invoke(
            rssId: String,
            detail: String = "Full",
            pageSize: Int = PAGE_SIZE_DEFAULT,
            page: Int = PAGE_DEFAULT,
            requestQueue: RequestQueue = RequestQueueProvider.getSoapRequestQueue()
        ): GetCrossRegionalClientAssociationsResult {
            // Both listeners wrap the same continuation, so whichever one Volley calls, success or
            // error, ends the suspension.
            return suspendCoroutine { continuation ->
                val soapObjectRequest = GetCrossRegionalClientAssociations(
                    rssId,
                    ContinuationResponseListener(continuation),
                    ContinuationErrorListener(continuation),
                    detail,
                    pageSize,
                    page
                )
                requestQueue.add(
                    soapObjectRequest
                )
            }
        }
    }
}
