/*
 * Builds a Volley SOAP request asking the FunctionDataXml service for one staff member's sessions
 * and returns them as programs. The request body carries the staff id plus one numbered parameter
 * per appointment program from the config provider's program map. Reply rows are matched back to
 * that same map by ProgramID. Caching is turned off at construction.
 */
package com.galrelor.mbbizsdk.api.requests.soap.availabilities

import com.android.volley.Cache
import com.android.volley.Response
import com.galrelor.mbbizsdk.api.requests.soap.SoapObjectRequest
import com.galrelor.mbbizsdk.api.xml.XmlParser
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider
import com.galrelor.mbbizsdk.models.soap.Program

class ForStaffSessionsRequest(
    responseListener: Response.Listener<List<Program>>,
    errorListener: Response.ErrorListener,
    url: String,
    private val staffId: String
) : SoapObjectRequest<List<Program>>(url, errorListener, responseListener) {
    override val serviceName: String
        get() = SERVICE_NAME

    private fun parseResults(responseString: String): List<Program> {
        // Rows whose ProgramID is not a key in this map are dropped by mapNotNull, so only
        // programs the config already holds are returned.
        val programs: Map<Int, Program> = SDKMBOConfigProvider.getInstance().getPrograms()
        val root = XmlParser.parseString(responseString)
        return XmlParser.getFunctionDataSqlRows(root)
            .filter { it.hasTag("ProgramID") }
            .mapNotNull { programs[it.getInt("ProgramID")] }
            .toSet()
            .sortedBy { it.getName() }
    }

    override val soapXml: String get() {
        val inputXml = buildString {
            append(SoapObjectRequest.Companion.getFunctionParamXml("@trainerID", staffId, "string"))
            val appointments: Collection<Program> = SDKMBOConfigProvider.getInstance().getPrograms().values
            // Numbered only across appointment programs
            var count = 0
            for ((_, program) in appointments.withIndex()) {
                if (!program.isAppointment) continue
                append(
                    SoapObjectRequest.Companion.getFunctionParamXml(
                        "@typeGroups$count",
                        program.id.toString(),
                        "int"
                    )
                )
                // With A (appointment), B (not) and C (appointment), A gets @typeGroups0 and C
                // gets @typeGroups1; B leaves no gap.
                count++
            }
        }
        return wrapFunctionDataWithXmlEnvelope(FUNCTION_NAME, wrapFunctionParamsWithXml(inputXml))
    }

    override fun parseNetworkResponseBody(
        responseBody: String,
        cacheEntry: Cache.Entry?
    ): Response<List<Program>> {
        return Response.success(parseResults(responseBody), cacheEntry)
    }

    init {
        setShouldCache(false)
    }

    companion object {
        val SERVICE_NAME: String = "FunctionDataXml"
        val FUNCTION_NAME: String = "Hathway_ForStaffSessions"
    }
}
