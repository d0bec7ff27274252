/*
 * Asks the Hathway_GetStaffAssignedSessionTypes function for the session type IDs assigned to
 * staff, limited to appointments or classes by the RequestSessionType given at construction. The
 * result is a map from staff ID string to integer session type IDs. getSoapXml sets a single flag
 * parameter and wraps it in the function envelope, and XmlParser parses the reply. Nothing is
 * cached.
 */
package com.galrelor.mbbizsdk.api.requests.soap.staff;

import com.android.volley.Cache;
import com.android.volley.Response;
import com.galrelor.mbbizsdk.api.requests.soap.SoapObjectRequest;
import com.galrelor.mbbizsdk.api.xml.XmlParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Fetches the session type IDs assigned to each staff member, for either appointments or classes
 */
public class GetStaffAssignedSessionTypesRequest extends SoapObjectRequest<HashMap<String, List<Integer>>> {
	public static final String SERVICE_NAME = "FunctionDataXml";
	public static final String FUNCTION_NAME = "Hathway_GetStaffAssignedSessionTypes";

	RequestSessionType requestSessionType;

	public GetStaffAssignedSessionTypesRequest(Response.Listener<HashMap<String, List<Integer>>> listener, Response.ErrorListener errorListener, String url, RequestSessionType requestSessionType) {
		super(url, errorListener, listener);
		this.setShouldCache(false);
		this.requestSessionType = requestSessionType;
	}

	@Override
	public String getServiceName() {
		return SERVICE_NAME;
	}

	@Override
	public String getSoapXml() {
		StringBuilder sb = new StringBuilder();

		// Switching on a null requestSessionType throws NullPointerException. APPOINTMENT sends
		// "@showAppointments" and CLASS sends "@showClasses"; any other value sends no flag
		// parameter at all.
		switch (requestSessionType) {
		case APPOINTMENT:
			sb.append(getFunctionParamXml("@showAppointments", "true", "string"));
			break;

		case CLASS:
			sb.append(getFunctionParamXml("@showClasses", "true", "string"));
			break;

		default: // has to be either appointment or class
			break;
		}

		return wrapFunctionDataWithXmlEnvelope(FUNCTION_NAME, wrapFunctionParamsWithXml(sb.toString()));
	}

	@Override
	protected Response<HashMap<String, List<Integer>>> parseNetworkResponseBody(String xml, Cache.Entry cacheEntry) throws IOException, XmlPullParserException {
		// Parse errors propagate as the declared exceptions instead of becoming an error Response.
		HashMap<String, List<Integer>> staffSessionTypes = XmlParser.parseAssignedSessionTypes(xml);
		return Response.success(staffSessionTypes, cacheEntry);
	}
}
