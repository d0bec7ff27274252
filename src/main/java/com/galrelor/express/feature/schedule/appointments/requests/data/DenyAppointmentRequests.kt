/*
 * Builds a Volley POST that denies appointment requests by id at the REST path
 * Business/Schedules/AppointmentRequests/Deny. It follows the same shape as
 * ApproveAppointmentRequest. Here the body is the serialized LongArray of ids, and the reply is
 * parsed into DenyAppointmentRequestsResponse for listener.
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
import com.galrelor.mbbizsdk.models.rest.schedule.appointments.DenyAppointmentRequestsResponse

import com.android.volley.toolbox.HttpHeaderParser

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

class DenyAppointmentRequests(appointmentRequestIds: LongArray, listener: (DenyAppointmentRequestsResponse) -> Unit, onError: (Exception) -> Unit) : RestRequest<DenyAppointmentRequestsResponse>(
    Request.Method.POST, Uri.parse(RequestURLs.restRequestUrl)
        .buildUpon()
        .appendPath("Business")
        .appendPath("Schedules")
        .appendPath("AppointmentRequests")
        .appendPath("Deny")
        .toString(), { onError(it) }, { listener(it) }) {

    // Computed once from the id array at construction, so every getJson call returns the same
    // body.
    private val json: String? = SafeGson.toJson(appointmentRequestIds)

    override fun getJson(): String? {
        return json
    }

    override fun parseNetworkResponse(response: NetworkResponse): Response<DenyAppointmentRequestsResponse> {
        try {
            // The charset comes from the response headers, and only an
            // UnsupportedEncodingException is turned into a ParseError here.
            val charset = Charset.forName(HttpHeaderParser.parseCharset(response.headers))
            val jsonString = String(response.data, charset)
            val gson = SafeGson.fromJson(jsonString, DenyAppointmentRequestsResponse::class.java)

            return Response.success(gson, HttpHeaderParser.parseCacheHeaders(response))
        } catch (e: UnsupportedEncodingException) {
            return Response.error(ParseError(e))
        }
    }
}
