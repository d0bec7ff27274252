/*
 * Builds a SOAP request for the appointments in a date range at a set of locations, optionally
 * narrowed by appointment IDs, client IDs or staff IDs, and turns the response into Appointment
 * models. The secondary constructors delegate to the primary one and then set the optional filter
 * fields, which soapXml reads when it builds the body. parseNetworkResponseBody walks down to the
 * Appointment array. For each node it updates the appointment passed in, or creates a new model
 * when none was given or the update gives null, then attaches a client parsed from the same node.
 * Any exception while parsing is logged and returned as a Volley error with a localized message.
 */
package com.galrelor.mbbizsdk.api.requests.soap.appointments

import appcontext.AppContextProvider
import com.android.volley.Cache
import com.android.volley.Response
import com.android.volley.VolleyError
import com.galrelor.express.R
import com.galrelor.lumber.Lumber
import com.galrelor.mbbizsdk.api.parsers.ClientParser
import com.galrelor.mbbizsdk.api.requests.soap.SoapObjectRequest
import com.galrelor.mbbizsdk.api.xml.XmlNode
import com.galrelor.mbbizsdk.api.xml.XmlParser
import com.galrelor.mbbizsdk.api.xml.getArrayOrElse
import com.galrelor.mbbizsdk.api.xml.getBodyOrElse
import com.galrelor.mbbizsdk.api.xml.getTagOrElse
import com.galrelor.mbbizsdk.api.xml.serialize
import com.galrelor.mbbizsdk.arch.RequestURLs
import com.galrelor.mbbizsdk.models.soap.Appointment
import com.galrelor.mbbizsdk.repositories.AppointmentRepository
import com.galrelor.lumber.breadcrumb.BreadcrumbError

class GetStaffAppointments(
    startDateTime: String,
    endDateTime: String,
    locationIds: List<String>,
    detail: String = "Full",
    page: Int = PAGE_DEFAULT,
    pageSize: Int = PAGE_SIZE_DEFAULT,
    listener: Response.Listener<List<Appointment>>,
    errorListener: Response.ErrorListener
) : SoapObjectRequest<List<Appointment>>(
    RequestURLs.appointmentRequestUrl,
    errorListener,
    listener
) {

    private val startDateTime: String = startDateTime
    private val endDateTime: String = endDateTime
    private val locationIds: List<String> = locationIds
    private val detail: String = detail
    private val page: Int = page
    private val pageSize: Int = pageSize
    /**
     * These filters stay null unless a secondary constructor sets them; soapXml leaves a null
     * appointment or client list out of the body.
     */
    private var appointmentIds: List<String>? = null
    private var clientIds: List<String>? = null
    private var staffIds: List<String>? = null
    private var appointment: Appointment? = null
    override val serviceName = SERVICE_NAME

    /**
     * Delegates through the appointmentIds constructor with the single ID, then keeps the
     * appointment so that parsing updates it in place.
     */
    @JvmOverloads constructor(startDateTime: String, endDateTime: String, locationIds: List<String>,
                appointment: Appointment, detail: String = "Full", page: Int = PAGE_DEFAULT,
                pageSize: Int = PAGE_SIZE_DEFAULT, listener: Response.Listener<List<Appointment>>,
                errorListener: Response.ErrorListener) :
            this(startDateTime, endDateTime, locationIds, listOf(appointment.id), detail, page, pageSize, listener, errorListener) {
        this.appointment = appointment
    }

    @JvmOverloads constructor(startDateTime: String, endDateTime: String, locationIds: List<String>,
                appointmentIds: List<String>, detail: String = "Full", page: Int = PAGE_DEFAULT,
                pageSize: Int = PAGE_SIZE_DEFAULT, listener: Response.Listener<List<Appointment>>,
                errorListener: Response.ErrorListener) :
            this(startDateTime, endDateTime, locationIds, detail, page, pageSize, listener, errorListener) {
        this.appointmentIds = appointmentIds
    }

    /**
     * staffIds may be null, in which case soapXml sends a single staff ID of "0".
     */
    @JvmOverloads constructor(startDateTime: String, endDateTime: String, locationIds: List<String>,
                clientIds: List<String>, staffIds: List<String>?, detail: String = "Full",
                page: Int = PAGE_DEFAULT, pageSize: Int = PAGE_SIZE_DEFAULT,
                listener: Response.Listener<List<Appointment>>,
                errorListener: Response.ErrorListener) :
            this(startDateTime, endDateTime, locationIds, detail, page, pageSize, listener, errorListener) {
        this.clientIds = clientIds
        this.staffIds = staffIds
    }

    init {
        // Volley will not store this response in its cache, so each send goes to the network.
        setShouldCache(false)
    }

    /**
     * Rebuilt on every read. With the defaults, the body carries Full, 500 and 0 for detail, page
     * size and page index. A null list leaves an empty line, except staff IDs, which fall back to
     * listOf("0").
     */
    override val soapXml: String get() {
        return wrapXmlWithNoNamespaceEnvelope("""
            <XMLDetail>$detail</XMLDetail>
            <PageSize>$pageSize</PageSize>
            <CurrentPageIndex>$page</CurrentPageIndex>
            <StartDate>$startDateTime</StartDate>
            <EndDate>$endDateTime</EndDate>
            ${locationIds.serialize("LocationIDs", "int")}
            ${appointmentIds?.serialize("AppointmentIDs", "int") ?: ""}
            ${clientIds?.serialize("ClientIDs", "string") ?: ""}
            ${(staffIds ?: listOf("0")).serialize("StaffIDs", "long")}
        """.trimIndent(), SERVICE_NAME)
    }

    override fun parseNetworkResponseBody(
        responseBody: String,
        cacheEntry: Cache.Entry?
    ): Response<List<Appointment>> {

        try {

            val appointmentRepository = AppointmentRepository()

            // If the Appointment array is missing, the default gives an empty list, so the result
            // is a success with no appointments.
            val parsed = XmlParser.parseString(responseBody)
                .getBodyOrElse()
                .getTagOrElse("GetStaffAppointmentsResponse")
                .getTagOrElse("GetStaffAppointmentsResult")
                .getTagOrElse("Appointments")
                .getArrayOrElse("Appointment") { emptyList<XmlNode>() }
                .map {
                    // Reuse the appointment this request was built for, if any; otherwise build a new one
                    val appointmentToUpdate = appointment
                    // Copying the mutable property into a local val lets the null check smart-cast
                    // it. When an appointment was given, every node in the response is passed to
                    // that same object.
                    val appointmentModel = if (appointmentToUpdate == null) {
                        null
                    } else {
                        appointmentRepository.updateAppointmentFromXml(appointmentToUpdate, it)
                    }

                    (appointmentModel ?: appointmentRepository.createAppointmentFromXml(it)).apply {
                        // Set on both paths, so it overwrites any client the updated appointment
                        // already had.
                        client = ClientParser.clientFromXml(it)
                    }
                }

            // The incoming cache entry is passed through unchanged; since caching is off, it is
            // not stored.
            return Response.success(parsed, cacheEntry)
        } catch (pe: Exception) {
            Lumber.instance.logEntry(BreadcrumbError(pe, "Caught exception while parsing response XML "))
            // Only the message string reaches the error listener; the exception itself goes only
            // to the log entry above.
            return Response.error(
                VolleyError(
                    AppContextProvider.context.getString(
                        R.string.appointment_not_found
                    )
                )
            )
        }
    }

    companion object {
        /**
         * Page indexes start at 0, and a request asks for up to 500 appointments unless told
         * otherwise.
         */
        private const val PAGE_DEFAULT = 0
        private const val PAGE_SIZE_DEFAULT = 500
        private const val SERVICE_NAME = "GetStaffAppointments"
    }
}
