/*
 * Asks a remote SOAP function whether a resource is required for one program type and session type
 * on a given day at the configured location. The soapXml getter builds the envelope with location
 * and date parameters. parseNetworkResponseBody scans the returned SQL rows for the matching type
 * pair. An unsuccessful status becomes a VolleyError carrying the message parsed from the body.
 */
package com.galrelor.mbbizsdk.api.requests.soap.appointments

import com.android.volley.Cache
import com.android.volley.Response
import com.android.volley.VolleyError
import com.galrelor.express.util.formatToApiDate
import com.galrelor.mbbizsdk.api.requests.soap.SoapObjectRequest
import com.galrelor.mbbizsdk.api.xml.XmlParser
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider
import java.io.IOException
import java.util.Calendar
import java.util.Locale
import org.xmlpull.v1.XmlPullParserException

class GetResourceRequired(
    private val programType: Int,
    private val sessionType: Int,
    private val day: Calendar,
    url: String?,
    errorListener: Response.ErrorListener?,
    responseListener: Response.Listener<Boolean?>?
) : SoapObjectRequest<Boolean?>(url, errorListener, responseListener) {

    @Throws(IOException::class, XmlPullParserException::class)
    override fun generateStatusUnsuccessfulResponse(responseBody: String?): Response<Boolean?> {
        // The error text is pulled from the response body under this request's serviceName.
        val error = VolleyError(XmlParser.parseMessage(responseBody, serviceName))
        return Response.error(error)
    }

    override val soapXml: String
        get() {
            // The location id is read from the config singleton each time the body is built, not
            // at construction.
            val locationParam = getFunctionParamXml(
                "@getLocation",
                SDKMBOConfigProvider.getInstance().location.id,
                "string"
            )
            val dateParam = getFunctionParamXml(
                "@getDate",
                day.time.formatToApiDate("MM/dd/yyyy", Locale.US),
                "datetime"
            )
            val functionParamsXml = wrapFunctionParamsWithXml(locationParam, dateParam)
            return wrapFunctionDataWithXmlEnvelope(FUNCTION_NAME, functionParamsXml)
        }

    @Throws(IOException::class, XmlPullParserException::class)
    override fun parseNetworkResponseBody(
        responseBody: String,
        cacheEntry: Cache.Entry?
    ): Response<Boolean?> {
        val parsedDoc = XmlParser.parseString(responseBody)
        val functionDataSqlRows = XmlParser.getFunctionDataSqlRows(parsedDoc)
        // Use the flag of the row matching this program and session type; default to false
        for (sqlRow in functionDataSqlRows) {
            val typeGroup = sqlRow.getInt("Typegroup")
            val typeId = sqlRow.getInt("TypeID")
            // Only the first matching row counts: with programType 3 and sessionType 7, the first
            // row with Typegroup 3 and TypeID 7 decides the result.
            if (programType == typeGroup && sessionType == typeId) {
                return Response.success(sqlRow.getBoolean("ResourceRequired"), cacheEntry)
            }
        }
        // An empty row list also lands here and yields false rather than an error.
        return Response.success(false, cacheEntry)
    }

    override val serviceName: String = "FunctionDataXml"

    companion object {
        const val FUNCTION_NAME = "Hathway_BookSessionTypeAndStaff"
    }

    init {
        // Caching is off, so every call reaches the server.
        setShouldCache(false)
    }
}
