/*
 * Requests the site service's session types under the 0_5_1 path and returns them as ClassType
 * objects. soapXml supplies the request body inside an envelope, and parseNetworkResponseBody
 * walks the reply from soap:Body down to SessionTypes, handing each SessionType node to the
 * repository for conversion.
 */
package com.galrelor.mbbizsdk.api.requests.soap.sites

import android.net.Uri
import com.android.volley.Cache
import com.android.volley.Response
import com.android.volley.VolleyError
import com.galrelor.lumber.Lumber
import com.galrelor.lumber.breadcrumb.BreadcrumbLog
import com.galrelor.mbbizsdk.api.requests.soap.SoapObjectRequest
import com.galrelor.mbbizsdk.api.xml.XmlNode
import com.galrelor.mbbizsdk.api.xml.XmlParser
import com.galrelor.mbbizsdk.arch.RequestURLs
import com.galrelor.mbbizsdk.models.soap.ClassType
import com.galrelor.mbbizsdk.repositories.SessionTypeRepository
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException

class GetSessionTypes(responseListener: Response.Listener<ArrayList<ClassType>>, errorListener: Response.ErrorListener?) : SoapObjectRequest<ArrayList<ClassType>>(Uri.parse(RequestURLs.soapBaseUrl).buildUpon().appendPath("0_5_1").appendPath(RequestURLs.siteService).toString(), errorListener, responseListener, "0_5_1") {
    override val serviceName = "GetSessionTypes"
    var sessionTypeRepo = SessionTypeRepository()

    init {
        // Responses are not written to Volley's cache.
        setShouldCache(false)
    }

    override val soapXml: String get() {
        // Asks for full detail, the first page of at most 1000 entries, an empty ProgramIDs
        // element, and not only online types.
        val rawXml = """<XMLDetail>Full</XMLDetail>
 <PageSize>1000</PageSize>
 <CurrentPageIndex>0</CurrentPageIndex>
 <ProgramIDs></ProgramIDs>
 <OnlineOnly>false</OnlineOnly>"""

        return wrapXmlWithNoNamespaceEnvelope(rawXml, serviceName)
    }

    @Throws(IOException::class, XmlPullParserException::class)
    override fun parseNetworkResponseBody(responseBody: String, cacheEntry: Cache.Entry?): Response<ArrayList<ClassType>> {
        val parsedXml = XmlParser.parseString(responseBody)
        var sessionTypesXmlList: List<XmlNode>?
        try {
            // Each step takes the first node of a tag, and a missing map entry makes the whole
            // chain null instead of throwing.
            sessionTypesXmlList = parsedXml?.
                    get(0)?.
                    objects?.get("soap:Body")?.
                    get(0)?.
                    objects?.get("GetSessionTypesResponse")?.
                    get(0)?.
                    objects?.get("GetSessionTypesResult")?.
                    get(0)?.
                    objects?.get("SessionTypes")?.
                    get(0)?.
                    objects?.get("SessionType")

        } catch(e: Exception) {
            // Any exception while walking the path becomes a Volley error result instead of being
            // thrown.
            return Response.error(VolleyError(e))
        }

        val sessionTypes = ArrayList<ClassType>()
        // A null list still gives a successful empty result; the absence is only logged.
        if(sessionTypesXmlList == null) {
            Lumber.e(BreadcrumbLog("No session types available", "GetSessionTypesRequest"))
        } else {
            sessionTypesXmlList.forEach { sessionType ->
                sessionTypes.add(sessionTypeRepo.createClassTypeFromXmlNode(sessionType))
            }
        }

        return Response.success(sessionTypes, cacheEntry)
    }

}
