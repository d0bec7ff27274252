/*
 * Builds a complete GetSites SOAP envelope by hand, listing the ID of each site in the supplied
 * list, and parses the reply into Site models. getSoapXml assembles the XML and logs the call, and
 * parseNetworkResponseBody passes the whole reply to XmlParser.parseSites.
 */
package com.galrelor.mbbizsdk.api.requests.soap.sites;

import com.android.volley.Cache;
import com.android.volley.Response;
import com.galrelor.mbbizsdk.api.requests.soap.SoapObjectRequest;
import com.galrelor.mbbizsdk.api.xml.XmlParser;
import com.galrelor.mbbizsdk.models.soap.Site;
import com.galrelor.mbbizsdk.util.logging.LoggingUtilities;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.xmlpull.v1.XmlPullParserException;

public class GetSitesRequest extends SoapObjectRequest<ArrayList<Site>> {

	public static final String SERVICE_NAME = "GetSites";
	private ArrayList<Site> siteList;

	/**
	 * This constructor takes the response listener before the error listener, while the superclass
	 * call receives them in the opposite order. siteList must be non-null because getSoapXml
	 * iterates over it.
	 */
	public GetSitesRequest(String rootUrl, Response.Listener<ArrayList<Site>> responseListener, Response.ErrorListener errorListener, ArrayList<Site> siteList) {
		super(rootUrl, errorListener, responseListener);
		this.siteList = siteList;
        setShouldCache(false);
	}

	@Override
	public String getServiceName() {
		return SERVICE_NAME;
	}

	@Override
	public String getSoapXml() {

		// Instead of using wrapXmlWithEnvelope, the envelope is written inline, with SiteIDs
		// nested inside SourceCredentials next to an empty SourceName and Password.
		String soapXml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
				+ "<soap:Envelope " + "xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" "
				+ "xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" "
				+ "xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\" "
				+ "xmlns:_5=\"http://clients.galrelor.com/api/0_5\"><soap:Body><_5:GetSites><_5:Request><_5:SourceCredentials><_5:SourceName></_5:SourceName><_5:Password></_5:Password><_5:SiteIDs>";

		// Each site contributes one int element, in list order; sites with IDs 12 and 40 give
		// <_5:int>12</_5:int><_5:int>40</_5:int>, and an empty list gives an empty SiteIDs
		// element.
		Iterator<Site> iter = siteList.iterator();
		while(iter.hasNext()) {
			String paramStr = "<_5:int>" + iter.next().getId() + "</_5:int>";
			soapXml += paramStr;
		}

		soapXml += "</_5:SiteIDs></_5:SourceCredentials></_5:Request></_5:GetSites></soap:Body></soap:Envelope>";

		// The service name is logged each time the XML is built.
		LoggingUtilities.logSOAPRequest(SERVICE_NAME);
		return soapXml;
	}

	@Override
	protected Response parseNetworkResponseBody(String networkResponse, Cache.Entry cacheEntry) throws IOException, XmlPullParserException {
		return Response.success(XmlParser.parseSites(networkResponse), cacheEntry);
	}
}
