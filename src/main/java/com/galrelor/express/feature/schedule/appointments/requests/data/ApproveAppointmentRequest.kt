/*
 * Builds a Volley POST that approves appointment requests by sending confirmation objects to the
 * REST path Business/Schedules/AppointmentRequests/Approve. The body is serialized once at
 * construction and handed out through getJson. parseNetworkResponse turns the reply into a
 * StaffConfirmRequestResponse that reaches listener, and failures go to onError.
 */
package com.galrelor.express.feature.schedule.appointments.requests.data

import android.net.Uri

import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.Response
import com.galrelor.android.util.SafeGson
import com.galrelor.mbbizsdk.api.requests.rest.RestRequest
import com.galrelor.mbbizsdk.arch.RequestURLs
import com.galrelor.mbbizsdk.models.rest.schedule.appointments.AppointmentRequestConfirmation
import com.galrelor.mbbizsdk.models.rest.schedule.appointments.StaffConfirmRequestResponse

import com.android.volley.toolbox.HttpHeaderParser

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

class ApproveAppointmentRequest(appointmentRequestConfirmations: List<AppointmentRequestConfirmation>, listener: (StaffConfirmRequestResponse) -> Unit, onError: (Exception) -> Unit) : RestRequest<StaffConfirmRequestResponse>(
    Request.Method.POST, Uri.parse(RequestURLs.restRequestUrl)
        .buildUpon()
        .appendPath("Business")
        .appendPath("Schedules")
        .appendPath("AppointmentRequests")
        .appendPath("Approve")
        .toString(), { onError(it) }, { listener(it) }) {

    // The string is built eagerly, so changing the caller's list after construction does not alter
    // the body that is sent.
    private val json: String? = SafeGson.toJson(appointmentRequestConfirmations)

    override fun getJson(): String? {
        return json
    }

    override fun parseNetworkResponse(response: NetworkResponse): Response<StaffConfirmRequestResponse> {
        try {
            // Decodes the bytes with the charset named in the response headers. An
            // UnsupportedEncodingException becomes a ParseError, and the cache headers travel with
            // the parsed result.
            val charset = Charset.forName(HttpHeaderParser.parseCharset(response.headers))
            val jsonString = String(response.data, charset)
            val gson = SafeGson.fromJson(jsonString, StaffConfirmRequestResponse::class.java)

            return Response.success(gson, HttpHeaderParser.parseCacheHeaders(response))
        } catch (e: UnsupportedEncodingException) {
            return Response.error(ParseError(e))
        }
    }
}
