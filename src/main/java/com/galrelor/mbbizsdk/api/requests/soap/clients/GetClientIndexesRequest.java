/*
 * Loads the site's client index definitions through the GetClientIndexes service. getSoapXml asks
 * for Full detail and up to 200 entries on page 0. parseNetworkResponseBody walks the reply to the
 * ClientIndexes node and converts it with ClientParser. A status reported as unsuccessful is
 * turned into a VolleyError that carries the message XmlParser extracts for this service.
 */
package com.galrelor.mbbizsdk.api.requests.soap.clients;

import com.android.volley.Cache;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrelor.mbbizsdk.api.parsers.ClientParser;
import com.galrelor.mbbizsdk.api.requests.soap.SoapObjectRequest;
import com.galrelor.mbbizsdk.api.xml.XmlNode;
import com.galrelor.mbbizsdk.api.xml.XmlParser;
import com.galrelor.mbbizsdk.models.soap.ClientIndex;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParserException;

public class GetClientIndexesRequest extends SoapObjectRequest<ArrayList<ClientIndex>> {

    public static final String SERVICE_NAME = "GetClientIndexes";

    public GetClientIndexesRequest(String locationWebserviceURL, Response.ErrorListener errorListener, Response.Listener<ArrayList<ClientIndex>> successListener) {
        super(locationWebserviceURL, errorListener, successListener);
        // Caching is disabled, so each call reads the current index definitions from the server.
        setShouldCache(false);
    }

    @Override
    protected Response generateStatusUnsuccessfulResponse(String response) throws IOException, XmlPullParserException {
        String message = XmlParser.parseMessage(response, getServiceName());
        VolleyError error = new VolleyError(message);
        return Response.error(error);
    }

    @Override
    public String getServiceName() {
        return SERVICE_NAME;
    }

    @Override
    public String getSoapXml() {
        // The newlines and indentation only add whitespace between elements. The page size of 200
        // limits a single call to the first 200 indexes.
        String body = "<_5:XMLDetail>Full</_5:XMLDetail>\n" +
                "     <_5:PageSize>200</_5:PageSize>\n" +
                "     <_5:CurrentPageIndex>0</_5:CurrentPageIndex>\n";

        // Passes the constant directly; it is the same value getServiceName returns.
        return wrapXmlWithEnvelope(body, SERVICE_NAME);
    }

    @Override
    protected Response parseNetworkResponseBody(String response, Cache.Entry cacheEntry) throws IOException, XmlPullParserException {
        ArrayList<XmlNode> nodes = XmlParser.parseString(response);
        ArrayList<ClientIndex> clientIndexes;

        // Walks Body, Response, Result and ClientIndexes without null checks, so the reply must
        // contain that whole path.
        XmlNode indexesNode = nodes.get(0).getTag("soap:Body").getTag("GetClientIndexesResponse").getTag("GetClientIndexesResult").getTag("ClientIndexes");
        // The false argument is passed through to ClientParser.createClientIndexesFromXmlNode
        // unchanged.
        clientIndexes = ClientParser.createClientIndexesFromXmlNode(indexesNode, false);
        return Response.success(clientIndexes, cacheEntry);
    }
}
