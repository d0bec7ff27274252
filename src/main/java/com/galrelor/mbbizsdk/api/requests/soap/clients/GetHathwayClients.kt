/*
 * Runs the Hathway_GetClients function through the FunctionDataXml SOAP service for a list of
 * client IDs and parses the returned rows into Client models. The parameters getter turns each ID
 * into a numbered string parameter, and soapXml wraps those parameters into the request.
 * parseNetworkResponseBody then reads the Row entries of the first SQL result set.
 */
package com.galrelor.mbbizsdk.api.requests.soap.clients

import com.android.volley.Cache
import com.android.volley.Response
import com.android.volley.VolleyError
import com.galrelor.mbbizsdk.api.parsers.ClientParser
import com.galrelor.mbbizsdk.api.requests.soap.SoapObjectRequest
import com.galrelor.mbbizsdk.api.xml.XmlNode
import com.galrelor.mbbizsdk.api.xml.XmlParser
import com.galrelor.mbbizsdk.arch.RequestURLs
import com.galrelor.mbbizsdk.models.soap.Client
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException

class GetHathwayClients(
    private val clientIds: List<String>,
    responseListener: Response.Listener<List<Client>>,
    errorListener: Response.ErrorListener?
) : SoapObjectRequest<List<Client>>(RequestURLs.dataRequestUrl, errorListener, responseListener) {
    override val serviceName = "FunctionDataXml"
    val FUNCTION_NAME = "Hathway_GetClients"

    init {
        setShouldCache(false)
    }

    private val parameters: List<String>
        get() {
            return arrayListOf<String>().apply {
                // IDs are numbered by position, so ["12", "34"] becomes @listString0 = 12 and
                // @listString1 = 34, and an empty list sends no parameters.
                clientIds.forEachIndexed { i, id  ->
                    add(getFunctionParamXml("@listString$i", id, "string"))
                }
            }
        }

    @Throws(IOException::class, XmlPullParserException::class)
    override fun generateStatusUnsuccessfulResponse(responseBody: String?): Response<List<Client>> {
        // Uses serviceName, FunctionDataXml, rather than the function name when extracting the
        // error message.
        return Response.error(VolleyError(XmlParser.parseMessage(responseBody, serviceName)))
    }

    override val soapXml: String get() {
        return wrapFunctionDataWithXmlEnvelope(FUNCTION_NAME, wrapFunctionParamsWithXml(*parameters.toTypedArray()))
    }

    @Throws(IOException::class, XmlPullParserException::class)
    override fun parseNetworkResponseBody(
        responseBody: String,
        cacheEntry: Cache.Entry?
    ): Response<List<Client>> {
        val clients: MutableList<Client> = ArrayList()
        val functionDataSqlResults: ArrayList<XmlNode> = XmlParser.getFunctionDataSqlResults(responseBody)
        // Only the first result set is read, and if it has no Row tag the request succeeds with an
        // empty list.
        if (functionDataSqlResults[0].hasTag("Row")) {
            functionDataSqlResults[0].objects["Row"]?.forEach {
                val client = ClientParser.clientFromXml(it)
                clients.add(client)
            }
        }
        return Response.success(clients, cacheEntry)
    }

}
