/*
 * Sends a SOAP request that adds one client to one class, optionally through the waitlist, and
 * reports whether the server accepted it. Each AddClientToClass object is a Volley request whose
 * soapXml getter builds the body from the constructor values and whose URL joins the SOAP base
 * URL, the 0_5_1 path and the class service path. A success body is read down to Classes, Class,
 * Clients, Client to work out a Boolean. A failed status becomes a VolleyError carrying the first
 * line of the server message. The companion invoke wraps the same request in a suspend call that
 * returns the Boolean or throws the VolleyError.
 */
package com.galrelor.mbbizsdk.api.requests.soap.classes

import android.net.Uri
import com.android.volley.Cache
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.VolleyError
import com.galrelor.mbbizsdk.api.requests.soap.SoapObjectRequest
import com.galrelor.mbbizsdk.api.xml.XmlNode
import com.galrelor.mbbizsdk.api.xml.getBodyOrElse
import com.galrelor.mbbizsdk.api.xml.getStringOrElse
import com.galrelor.mbbizsdk.api.xml.getTagOrElse
import com.galrelor.mbbizsdk.api.xml.XmlParser
import com.galrelor.mbbizsdk.arch.RequestURLs
import com.galrelor.mbbizsdk.arch.providers.RequestQueueProvider
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Adds a client to an class you specify
 *
 * Usage:
 *      RequestQueueProvider
 *          .getSoapRequestQueue()
 *          .add((AddClientToClass("<class_id>", "<client_id>", Response.Listener { result -> TODO("Handle adding client to classes") }, Response.ErrorListener { error -> TODO("Handle errors") }, false)))
 */
class AddClientToClass @JvmOverloads constructor(classId: String,
                       private val rssId: String,
                       listener: Response.Listener<Boolean>,
                       errorListener: Response.ErrorListener,
                       private val sendEmail: Boolean,
                       private val waitlist: Boolean = false,
                       private val waitlistEntryId: String? = null,
                       private val clientServiceId: String? = null,
                       private val xrBooking: Boolean = false,
                       private val xrServiceSiteId: String? = null,
                       private val requirementPayment: Boolean = false,
                       private val detail: String = "Full",
                       private val pageSize: Int = 10,
                       private val page: Int = 0) : SoapObjectRequest<Boolean>(
        url = Uri.parse(RequestURLs.soapBaseUrl)
                .buildUpon()
                .appendPath("0_5_1")
                .appendPath(RequestURLs.classService)
                .toString(),
        errorListener = errorListener,
        responseListener = listener,
        apiVersion = "0_5_1")
{
    /**
     * Holds the service name, the paging defaults used by invoke, a known server message, and the
     * suspending entry point.
     */
    companion object {
        private const val SERVICE_NAME = "AddClientToClass"
        /**
         * Same value as the constructor's literal pageSize default, so both entry points page
         * alike.
         */
        private const val PAGE_SIZE_DEFAULT = 10
        private const val PAGE_DEFAULT = 0

        /**
         * Because this is an operator invoke, a call such as AddClientToClass(classId, rssId,
         * sendEmail = true) with no listeners resolves here and suspends. It enqueues a new
         * request whose listeners resume the coroutine, so the caller gets the parsed Boolean or
         * the VolleyError thrown. Each listener runs at most once per request, so the continuation
         * is resumed only once.
         */
        suspend operator fun invoke(classId: String,
                                    rssId: String,
                                    sendEmail: Boolean,
                                    waitlist: Boolean = false,
                                    waitlistEntryId: String? = null,
                                    clientServiceId: String? = null,
                                    xrBooking: Boolean = false,
                                    xrServiceSiteId: String? = null,
                                    requirementPayment: Boolean = false,
                                    detail: String = "Full",
                                    pageSize: Int = PAGE_SIZE_DEFAULT,
                                    page: Int = PAGE_DEFAULT,
                                    requestQueue: RequestQueue = RequestQueueProvider.getSoapRequestQueue()) : Boolean {
            return suspendCoroutine { continuation ->
                requestQueue.add(AddClientToClass(
              classId = classId,
                    rssId = rssId,
                    listener = Response.Listener { continuation.resume(it) },
                    errorListener = Response.ErrorListener { continuation.resumeWithException(it) },
                    sendEmail = sendEmail,
                    waitlist = waitlist,
                    waitlistEntryId = waitlistEntryId,
                    clientServiceId = clientServiceId,
                    xrBooking = xrBooking,
                    xrServiceSiteId = xrServiceSiteId,
                    requirementPayment = requirementPayment,
                    detail = detail,
                    pageSize = pageSize,
                    page = page))
            }
        }

        /**
         * Server message text that may come back as the first line of the VolleyError message from
         * generateStatusUnsuccessfulResponse, so callers can compare against it.
         */
        const val CLIENT_ALREADY_BOOKED = "Client is already booked at this time"
    }

    init {
        // Responses are never cached, so each enrolment attempt reaches the server instead of
        // replaying an earlier answer.
        setShouldCache(false)
    }

    override val serviceName: String = SERVICE_NAME

    /**
     * Keeps the constructor argument as a property, because the soapXml getter runs after
     * construction and can only read properties.
     */
    private val classId = classId

    /**
     * Rebuilt on every read from the current fields. WaitlistEntryID, ClientServiceID and
     * CrossRegionalBookingClientServiceSiteId are sent only when their value is neither null nor
     * blank. For example, a null waitlistEntryId leaves an empty line instead of an element.
     * Booleans appear as true or false, and detail Full with pageSize 10 gives
     * <XMLDetail>Full</XMLDetail> and <PageSize>10</PageSize>.
     */
    override val soapXml: String get() = wrapXmlWithNoNamespaceEnvelope("""
                    <XMLDetail>$detail</XMLDetail>
                    <PageSize>${pageSize}</PageSize>
                    <CurrentPageIndex>$page</CurrentPageIndex>
                    <ClientID>$rssId</ClientID>
                    <ClassID>${classId}</ClassID>
                    <RequirePayment>$requirementPayment</RequirePayment>
                    <Waitlist>${waitlist}</Waitlist>
                    ${if(!waitlistEntryId.isNullOrBlank()) "<WaitlistEntryID>$waitlistEntryId</WaitlistEntryID>" else ""}
                    ${if(!clientServiceId.isNullOrBlank()) "<ClientServiceID>$clientServiceId</ClientServiceID>" else ""}
                    <SendEmail>$sendEmail</SendEmail>
                    <CrossRegionalBooking>$xrBooking</CrossRegionalBooking>
                    ${if(!xrServiceSiteId.isNullOrBlank()) "<CrossRegionalBookingClientServiceSiteId>$xrServiceSiteId</CrossRegionalBookingClientServiceSiteId>" else ""}
                """.trimIndent(), SERVICE_NAME)

    /**
     * The cache entry is passed through unchanged. Caching is off, so it only reaches
     * Response.success.
     */
    override fun parseNetworkResponseBody(responseBody: String,
                                          cacheEntry: Cache.Entry?): Response<Boolean> {
        val clazz = responseBody.getResult().getClazz()
        val client = clazz.getClient()
        // True when the client's Action is Added, or when Action is None and the client message is
        // Added to waitlist. (case ignored). Any other combination, such as Action None with a
        // different message, gives false while still being a success response.
        val result = client.getAdded() || client.getWaitlisted()

        return Response.success(result, cacheEntry)
    }

    /**
     * @param responseBody A valid XML SOAP response body
     * @return A non-null error Response carrying the first line of the returned message
     */
    override fun generateStatusUnsuccessfulResponse(responseBody: String?): Response<Boolean> {
        // Reads the same Result, Classes and Class path as a success body.
        val clazz = responseBody.getResult().getClazz()

        // Prefers a message on the Class, then one on its Client, and finally asks XmlParser for a
        // message under the service name.
        var message = clazz.getMessage() ?: clazz.getClient().getMessage()
        if (message == null) {
            message = XmlParser.parseMessage(responseBody, SERVICE_NAME)
        }
        // Messages can come back with new lines in the text, so we need to separate it from the rest here
        val parsedMessage = message?.split("\\n")?.getOrNull(0)

        // The split is on the two characters backslash and n, not on a newline character. A
        // message written as Full\nSee desk becomes Full. If no message was found at all,
        // parsedMessage is null and the VolleyError has no message.
        return Response.error(VolleyError(parsedMessage))
    }

    private fun XmlNode.getAction() = getStringOrElse("Action")

    /**
     * Compares case-insensitively, so ADDED and added both count.
     */
    private fun XmlNode.getAdded(): Boolean = getAction().equals("Added", ignoreCase = true)

    private fun XmlNode.getClazz(): XmlNode = getTagOrElse("Classes").getTagOrElse("Class")

    private fun XmlNode.getClient(): XmlNode = getTagOrElse("Clients").getTagOrElse("Client")

    /**
     * Returns null when the node has no Messages tag. Only the string element under Messages is
     * read.
     */
    private fun XmlNode.getMessage(): String? = getTag("Messages")?.getString("string")

    /**
     * Parses the raw body and descends through the SOAP body to AddClientToClassResult, the root
     * that both response handlers read.
     */
    private fun String?.getResult(): XmlNode =
        XmlParser.parseString(this)
            .getBodyOrElse()
            .getTagOrElse("AddClientToClassResponse")
            .getTagOrElse("AddClientToClassResult")

    // A client that could not be added may still have been put on the waitlist
    private fun XmlNode.getWaitlisted(): Boolean =
        getAction().equals("None", ignoreCase = true) && getMessage().equals("Added to waitlist.", ignoreCase = true)
}
