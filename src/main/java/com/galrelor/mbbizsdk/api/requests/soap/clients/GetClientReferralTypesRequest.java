package com.galrelor.mbbizsdk.api.requests.soap.clients;

import com.android.volley.Cache;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrelor.mbbizsdk.api.xml.XmlNode;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Retrieves the list of client referral type names. Unlike the sibling requests, it builds its XML
 * once in the constructor through ClientSoapRequest.soapRequest and overrides parseXmlNodes. That
 * method receives already-parsed nodes and collects the text of each string element under
 * ReferralTypes.
 */
public class GetClientReferralTypesRequest extends ClientSoapRequest<ArrayList<String>> {
    public GetClientReferralTypesRequest(String locationWebserviceURL, Response.ErrorListener errorListener, Response.Listener<ArrayList<String>> successListener) {
        super(successListener, errorListener, locationWebserviceURL);

        // The request body is built up front with Full detail, page size 10 and page index 0, and
        // stored in requestXml.
        requestXml = soapRequest("GetClientReferralTypes", "<_5:XMLDetail>Full</_5:XMLDetail><_5:PageSize>10</_5:PageSize><_5:CurrentPageIndex>0</_5:CurrentPageIndex>");
        // The cache identifier is set explicitly to an empty string.
        this.cacheIdentifier = "";
    }

    @Override
    protected Response generateStatusUnsuccessfulResponse(String response) throws IOException, XmlPullParserException {
        // Any unsuccessful status yields this fixed message; the server's own message is not read.
        return Response.error(new VolleyError("Retrieval of referral types failed"));
    }

    @Override
    protected Response parseXmlNodes(ArrayList<XmlNode> xmlNodes, Cache.Entry cacheEntry) {
        XmlNode envelope = xmlNodes.get(0);
        // Reaches the Response and Result elements through serviceName plus a suffix and takes the
        // first entry at each level. The result is the array of string nodes under ReferralTypes.
        xmlNodes = envelope.objects.get("soap:Body").get(0).objects.get(serviceName + "Response").get(0).objects.get(serviceName + "Result").get(0).getTag("ReferralTypes").getArray("string");
        ArrayList<String> names = new ArrayList<>();
        for (XmlNode node: xmlNodes) {
            // Names are collected in document order, and duplicates are kept as they appear.
            names.add(node.value);
        }
        return Response.success(names, cacheEntry);
    }
}
