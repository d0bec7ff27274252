/*
 * Builds a Volley GET that fetches one appointment request, using appointmentId as the last path
 * segment after Business/Schedules/AppointmentRequests. The request has no body.
 * parseNetworkResponse turns the reply into an AppointmentRequest delivered to listener, and
 * errors are routed to onError.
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
import com.galrelor.mbbizsdk.models.rest.schedule.appointments.AppointmentRequest

import com.android.volley.toolbox.HttpHeaderParser

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

/**
 * Uri.Builder.appendPath encodes the id, so a character such as a slash stays inside one segment
 * instead of adding path levels.
 */
class GetAppointmentRequest(appointmentId: String, listener: (AppointmentRequest) -> Unit, onError: (Exception) -> Unit) : RestRequest<AppointmentRequest>(
    Request.Method.GET, Uri.parse(RequestURLs.restRequestUrl)
        .buildUpon()
        .appendPath("Business")
        .appendPath("Schedules")
        .appendPath("AppointmentRequests")
        .appendPath(appointmentId)
        .toString(), { onError(it) }, { listener(it) }) {

    // This field is never set in this class, so getJson returns null and the GET carries no body.
    private var json: String? = null

    override fun getJson(): String? {
        return json
    }

    override fun parseNetworkResponse(response: NetworkResponse): Response<AppointmentRequest> {
        try {
            val charset = Charset.forName(HttpHeaderParser.parseCharset(response.headers))
            val jsonString = String(response.data, charset)
            val gson = SafeGson.fromJson(jsonString, AppointmentRequest::class.java)

            return Response.success(gson, HttpHeaderParser.parseCacheHeaders(response))
        } catch (e: UnsupportedEncodingException) {
            return Response.error(ParseError(e))
        }
    }
}
