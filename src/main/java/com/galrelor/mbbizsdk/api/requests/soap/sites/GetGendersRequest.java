/*
 * Requests the list of gender options and parses the SOAP reply into GenderOption models.
 * getSoapXml sends a fixed first-page request, and parseNetworkResponseBody walks from the
 * envelope root down to the GenderOptions element and hands its children to GenderParser. A reply
 * without that element still succeeds, with an empty list.
 */
package com.galrelor.mbbizsdk.api.requests.soap.sites;

import com.android.volley.Cache;
import com.android.volley.Response;
import com.galrelor.mbbizsdk.api.parsers.GenderParser;
import com.galrelor.mbbizsdk.api.requests.soap.SoapObjectRequest;
import com.galrelor.mbbizsdk.api.xml.XmlNode;
import com.galrelor.mbbizsdk.api.xml.XmlParser;
import com.galrelor.mbbizsdk.models.soap.GenderOption;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public class GetGendersRequest extends SoapObjectRequest<List<GenderOption>> {

    private static final String SERVICE_NAME = "GetGenders";

    public GetGendersRequest(String url, Response.ErrorListener errorListener, Response.Listener<List<GenderOption>> responseListener) {
        super(url, errorListener, responseListener);
        // The cache identifier is reset to empty. Unlike its sibling requests, this one does not
        // call setShouldCache(false), so caching stays as the base class leaves it.
        cacheIdentifier = "";
    }

    @Override
    public String getServiceName() {
        return SERVICE_NAME;
    }

    @Override
    public String getSoapXml() {
        // The body is fixed: full detail, page 0, at most 200 entries.
        return wrapXmlWithEnvelope("<_5:XMLDetail>Full</_5:XMLDetail><_5:PageSize>200</_5:PageSize><_5:CurrentPageIndex>0</_5:CurrentPageIndex>", getServiceName());
    }

    @Override
    protected Response<List<GenderOption>> parseNetworkResponseBody(String networkResponse, Cache.Entry cacheEntry) throws IOException, XmlPullParserException {
        // Both lists start empty, so a missing element leads to an empty success result rather
        // than null.
        List<GenderOption> genderOptions = new ArrayList<>();
        ArrayList<XmlNode> genderXml = new ArrayList<>();
        List nodes = XmlParser.parseString(networkResponse);
        // The first parsed node is taken as the envelope root; the path is soap:Body, then
        // GetGendersResponse, then GetGendersResult, then GenderOptions.
        XmlNode rootNode = (XmlNode) nodes.get(0);
        XmlNode bodyNode = rootNode.getTag("soap:Body");
        XmlNode getGendersNode = bodyNode.getTag("GetGendersResponse");
        XmlNode getGendersResult = getGendersNode.getTag("GetGendersResult");
        XmlNode genderOptionsNode = getGendersResult.getTag("GenderOptions");
        // Of the elements on the path, only GenderOptions is checked for absence; when it is
        // missing, the empty list from above is kept.
        if (genderOptionsNode != null) {
            genderXml = genderOptionsNode.getArray("GenderOption");
        }
        // This guards against getArray returning null, which would otherwise reach GenderParser.
        if (genderXml != null) {
            genderOptions = GenderParser.genderOptionsFromXml(genderXml);
        }
        return Response.success(genderOptions, cacheEntry);
    }
}
