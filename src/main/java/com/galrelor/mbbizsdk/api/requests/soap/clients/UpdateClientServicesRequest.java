/*
 * Changes the expiration date of one client service through the UpdateClientServices SOAP call and
 * returns the updated service. getSoapXml builds a fixed body with an Update action for the stored
 * service ID and the formatted date. parseNetworkResponseBody takes the first service parsed from
 * the reply. When no service comes back, the error carries the message that XmlParser.parseMessage
 * reads from the reply.
 */
package com.galrelor.mbbizsdk.api.requests.soap.clients;

import com.android.volley.Cache;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrelor.express.util.Utilities;
import com.galrelor.mbbizsdk.api.requests.soap.SoapObjectRequest;
import com.galrelor.mbbizsdk.api.xml.XmlParser;
import com.galrelor.mbbizsdk.models.soap.ClientService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

import org.xmlpull.v1.XmlPullParserException;

import appcontext.AppContextProvider;

public class UpdateClientServicesRequest extends SoapObjectRequest<ClientService> {
	public static final String SERVICE_NAME = "UpdateClientServices";

	private final String mServiceId;
	private final Calendar mExpirationDate;

public UpdateClientServicesRequest(String serviceId, Calendar expirationDate, String sourceName, Response.ErrorListener errorListener, Response.Listener<ClientService> listener) {
	super(sourceName, errorListener, listener);
	mServiceId = serviceId;
	mExpirationDate = expirationDate;
	setShouldCache(false);
}

	@Override
	protected Response<ClientService> generateStatusUnsuccessfulResponse(String rawResponse) throws IOException, XmlPullParserException {
		return Response.error(new VolleyError(XmlParser.parseMessage(rawResponse, getServiceName())));
	}

	@Override
	public String getServiceName() {
		return SERVICE_NAME;
	}

	@Override
	public String getSoapXml() {
		// The expiration date must be non-null, since getTime() is called on it; it is written
		// with the shared SOAP date-time formatter, and Test is always sent as false.
		return wrapXmlWithEnvelope("       <_5:XMLDetail>Full</_5:XMLDetail>\n" +
				"            <_5:PageSize>200</_5:PageSize>\n" +
				"            <_5:CurrentPageIndex>0</_5:CurrentPageIndex>\n" +
				"            <_5:ClientServices>\n" +
				"               <_5:ClientService>\n" +
				"                  <_5:Execute>Update</_5:Execute>\n" +
				"                  <_5:ID>" + mServiceId + "</_5:ID>          \n" +
				"                  <_5:ExpirationDate>" + Utilities.getSoapDateTimeFormatter().format(mExpirationDate.getTime()) + "</_5:ExpirationDate>                \n" +
				"               </_5:ClientService>\n" +
				"            </_5:ClientServices>\n" +
				"            <_5:Test>false</_5:Test>\n" ,
		getServiceName());
	}

	/**
	 * Parses the updated client services from the response.
	 * @param rawResponse   the raw response from server
	 * @param cacheEntry    cache entry passed to the successful response
	 * @return the first updated service, or the status error when none is returned
	 * @throws IOException
	 * @throws XmlPullParserException
	 */
	@Override
	protected Response<ClientService> parseNetworkResponseBody(String rawResponse, Cache.Entry cacheEntry) throws IOException, XmlPullParserException {
		// Parsing the services needs an application context, which comes from AppContextProvider.
		ArrayList<ClientService> services = XmlParser.parseClientServices(rawResponse, AppContextProvider.getContext());
		if(!services.isEmpty()){
			//take the first item upon success
			return Response.success(services.get(0), cacheEntry);
		} else {
			// An empty list is treated like an unsuccessful status and reported through the same
			// error path with the server's message.
			return generateStatusUnsuccessfulResponse(rawResponse);
		}
	}
}
