/*
 * Requests the locations of a single site from RequestURLs.siteRequestUrl with a hand-written SOAP
 * envelope, and parses the reply into Location models. An instance parses only the first response
 * it receives; every later response on the same instance succeeds with an empty list. getSoapXml
 * logs the call and builds the XML, and parseNetworkResponseBody applies that first-response rule.
 */
package com.galrelor.mbbizsdk.api.requests.soap.sites;

import com.android.volley.Cache;
import com.android.volley.Response;
import com.galrelor.mbbizsdk.api.requests.soap.SoapObjectRequest;
import com.galrelor.mbbizsdk.api.xml.XmlParser;
import com.galrelor.mbbizsdk.arch.RequestURLs;
import com.galrelor.mbbizsdk.models.soap.Location;
import com.galrelor.mbbizsdk.util.logging.LoggingUtilities;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public class LocationListSoapRequest extends SoapObjectRequest<List<Location>> {
	public static final String SERVICE_NAME = "GetLocations";
    protected String keyword;
    protected int page;
    private String siteId;

    /**
     * This flag is per instance and starts false; parseNetworkResponseBody sets it the first time
     * it runs.
     */
    private boolean receivedResponse = false;

	/**
	 * The URL is fixed. siteId is placed into the XML verbatim as text inside an int element, so
	 * it has to be a numeric string.
	 */
	public LocationListSoapRequest(Response.Listener<List<Location>> responseListener, Response.ErrorListener errorListener,String siteId) {
		super(RequestURLs.siteRequestUrl, errorListener, responseListener);

		this.siteId = siteId;

        setShouldCache(false);
	}

	@Override
	public String getServiceName() {
		return SERVICE_NAME;
	}

	@Override
	public String getSoapXml() {
		LoggingUtilities.logSOAPRequest(SERVICE_NAME);

		// A single page is requested: index 0 with a page size of 1000, inside SourceCredentials
		// with empty credentials and the one site ID.
		String soapXml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"+
				"<soap:Envelope "+
				"xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" "+
				"xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" "+
				"xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\" "+
				"xmlns:_5=\"http://clients.galrelor.com/api/0_5\">"+
				"<soap:Body>"+
				"<_5:GetLocations>"+
				"<_5:Request><_5:SourceCredentials><_5:SourceName></_5:SourceName><_5:Password></_5:Password><_5:SiteIDs>"+
				"<_5:int>"+siteId+"</_5:int></_5:SiteIDs></_5:SourceCredentials>"+
				"<_5:PageSize>1000</_5:PageSize><_5:CurrentPageIndex>0</_5:CurrentPageIndex></_5:Request></_5:GetLocations></soap:Body></soap:Envelope>";

		return soapXml;
	}

	@Override
	protected Response parseNetworkResponseBody(String networkResponse, Cache.Entry cacheEntry) throws IOException, XmlPullParserException {
		// Only the first response is parsed; any later one yields an empty list
		if(receivedResponse) {
			return Response.success(new ArrayList<Location>(), cacheEntry);
		} else {
			// The flag is set before parsing, so even if parseLocations throws, any later response
			// on this instance returns the empty list.
			receivedResponse = true;
			return Response.success(XmlParser.parseLocations(networkResponse), cacheEntry);
		}
	}
}
