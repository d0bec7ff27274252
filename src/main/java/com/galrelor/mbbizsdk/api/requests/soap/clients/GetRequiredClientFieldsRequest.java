/*
 * Asks the GetRequiredClientFields SOAP service which client fields are mandatory and returns
 * their names as a set. getSoapXml sends a fixed Full-detail request for the first page of up to
 * 200 entries, and parsing is handed entirely to XmlParser.parseRequiredClientFields. Caching is
 * turned off in the constructor.
 */
package com.galrelor.mbbizsdk.api.requests.soap.clients;

import com.android.volley.Cache;
import com.android.volley.Response;
import com.galrelor.mbbizsdk.api.requests.soap.SoapObjectRequest;
import com.galrelor.mbbizsdk.api.xml.XmlParser;

import java.io.IOException;
import java.util.HashSet;

import org.xmlpull.v1.XmlPullParserException;

public class GetRequiredClientFieldsRequest extends SoapObjectRequest<HashSet<String>> {
    public static final String SERVICE_NAME = "GetRequiredClientFields";

	public GetRequiredClientFieldsRequest(String sourceName, Response.ErrorListener errorListener, Response.Listener<HashSet<String>> listener) {
		super(sourceName, errorListener, listener);
        setShouldCache(false);
	}

    @Override
    public String getServiceName() {
        return SERVICE_NAME;
    }

    @Override
    public String getSoapXml(){
        StringBuilder sb = new StringBuilder();
        sb.append("<_5:XMLDetail>Full</_5:XMLDetail>");
        // All values here are fixed, so every instance sends exactly the same body.
        sb.append("<_5:PageSize>").append("200").append("</_5:PageSize>");
        sb.append("<_5:CurrentPageIndex>").append(0).append("</_5:CurrentPageIndex>");
        return wrapXmlWithEnvelope(sb.toString(), getServiceName());
    }

    @Override
    protected Response<HashSet<String>> parseNetworkResponseBody(String rawResponse, Cache.Entry cacheEntry) throws IOException, XmlPullParserException {
        return Response.success(XmlParser.parseRequiredClientFields(rawResponse), cacheEntry);
    }
}
