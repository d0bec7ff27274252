/*
 * Requests the mobile providers known to the service and delivers them as MobileProvider models.
 * getSoapXml sends a fixed first-page request. parseNetworkResponseBody descends through the SOAP
 * body to the MobileProviders element and converts its MobileProvider children with
 * MobileProviderParser. Missing provider data yields an empty list rather than an error.
 */
package com.galrelor.mbbizsdk.api.requests.soap.sites;

import com.android.volley.Cache;
import com.android.volley.Response;
import com.galrelor.mbbizsdk.api.parsers.MobileProviderParser;
import com.galrelor.mbbizsdk.api.requests.soap.SoapObjectRequest;
import com.galrelor.mbbizsdk.api.xml.XmlNode;
import com.galrelor.mbbizsdk.api.xml.XmlParser;
import com.galrelor.mbbizsdk.models.soap.MobileProvider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public class GetMobileProvidersRequest extends SoapObjectRequest<List<MobileProvider>> {

    private static final String SERVICE_NAME = "GetMobileProviders";

    public GetMobileProvidersRequest(String url, Response.ErrorListener errorListener, Response.Listener<List<MobileProvider>> responseListener) {
        super(url, errorListener, responseListener);
        // Results are never stored in the Volley cache, so each dispatch fetches fresh data.
        setShouldCache(false);
    }

    @Override
    public String getServiceName() {
        return SERVICE_NAME;
    }

    @Override
    public String getSoapXml() {
        // Full detail, page 0 and a page size of 200 are fixed, so a site with more providers than
        // that returns only the first 200.
        return wrapXmlWithEnvelope("<_5:XMLDetail>Full</_5:XMLDetail><_5:PageSize>200</_5:PageSize><_5:CurrentPageIndex>0</_5:CurrentPageIndex>", getServiceName());
    }

    @Override
    protected Response<List<MobileProvider>> parseNetworkResponseBody(String networkResponse, Cache.Entry cacheEntry) throws IOException, XmlPullParserException {
        // These start as empty lists so the success response is never null, even when the reply
        // carries no providers.
        List<MobileProvider> providers = new ArrayList<>();
        ArrayList<XmlNode> providerXml = new ArrayList<>();
        List nodes = XmlParser.parseString(networkResponse);
        // The first parsed node is treated as the envelope root; the code descends through
        // soap:Body, GetMobileProvidersResponse and GetMobileProvidersResult to reach
        // MobileProviders.
        XmlNode rootNode = (XmlNode) nodes.get(0);
        XmlNode bodyNode = rootNode.getTag("soap:Body");
        XmlNode getMobileProvidersNode = bodyNode.getTag("GetMobileProvidersResponse");
        XmlNode getMobileProvidersResult = getMobileProvidersNode.getTag("GetMobileProvidersResult");
        XmlNode mobileProvidersNode = getMobileProvidersResult.getTag("MobileProviders");
        // Only the MobileProviders element may be absent; in that case the empty list stays and is
        // returned as a success.
        if (mobileProvidersNode != null) {
            providerXml = mobileProvidersNode.getArray("MobileProvider");
        }
        // A null result from getArray skips conversion, leaving providers as the empty list.
        if (providerXml != null) {
            providers = MobileProviderParser.mobileProviderFromXml(providerXml);
        }
        return Response.success(providers, cacheEntry);
    }
}
