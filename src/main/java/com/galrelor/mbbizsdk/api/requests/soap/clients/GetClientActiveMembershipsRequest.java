/*
 * Fetches the active memberships of one client through the GetActiveClientMemberships service.
 * getSoapXml sends only the escaped client id in an envelope without the namespace prefix.
 * parseNetworkResponseBody walks to the result node and parses any ClientMemberships it finds.
 */
package com.galrelor.mbbizsdk.api.requests.soap.clients;

import com.android.volley.Cache;
import com.android.volley.Response;
import com.galrelor.express.util.Utilities;
import com.galrelor.mbbizsdk.api.parsers.ClientParser;
import com.galrelor.mbbizsdk.api.requests.soap.SoapObjectRequest;
import com.galrelor.mbbizsdk.api.xml.XmlNode;
import com.galrelor.mbbizsdk.api.xml.XmlParser;
import com.galrelor.mbbizsdk.models.soap.ClientMembership;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public class GetClientActiveMembershipsRequest extends SoapObjectRequest<List<ClientMembership>> {

    private final String mClientId;

    public GetClientActiveMembershipsRequest(String clientId, String locationWebserviceURL, Response.ErrorListener errorListener, Response.Listener<List<ClientMembership>> successListener) {
        super(locationWebserviceURL, errorListener, successListener);
        // The id is kept as given and escaped only when the request XML is built.
        mClientId = clientId;
        // Disables Volley caching, so membership lists are not served from a stored response.
        setShouldCache(false);
    }

    @Override
    public String getServiceName() {
        return "GetActiveClientMemberships";
    }

    @Override
    public String getSoapXml() {
        String request = "<ClientID>" + Utilities.escapeXml(mClientId) + "</ClientID>";
        // Uses the no-namespace envelope, so the ClientID element carries no _5 prefix, unlike the
        // other client requests.
        return wrapXmlWithNoNamespaceEnvelope(request, getServiceName());
    }

    @Override
    protected Response parseNetworkResponseBody(String rawData, Cache.Entry cache) throws IOException, XmlPullParserException {
        List<ClientMembership> memberships;
        ArrayList<XmlNode> body = XmlParser.parseString(rawData);

        XmlNode soapEnvelope = (body.get(0));

        // Walks Body, Response and Result; this path has no null guard.
        XmlNode response = soapEnvelope.getTag("soap:Body").getTag("GetActiveClientMembershipsResponse").getTag("GetActiveClientMembershipsResult");

        // A result without a ClientMemberships element counts as success with an empty list, so
        // callers receive no error for a client who has no memberships.
        if(response.hasTag("ClientMemberships")) {
            XmlNode clientMembershipsNode = response.getTag("ClientMemberships");
            memberships = ClientParser.parseMemberships(clientMembershipsNode);
            return Response.success(memberships, cache);
        }
        else {
            memberships = new ArrayList<>();
            return Response.success(memberships, cache);
        }
    }
}
