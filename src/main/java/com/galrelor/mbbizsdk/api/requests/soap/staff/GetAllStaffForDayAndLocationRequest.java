/*
 * Builds the SOAP body for the Hathway_GetAllStaffForDayAndLocation function and turns the XML
 * reply into a list of staff ID strings. getSoapXml sends the location, the formatted date and one
 * weekday flag derived from that same date, then wraps them in the function envelope.
 * parseNetworkResponseBody passes the reply to XmlParser. Responses are never cached.
 */
package com.galrelor.mbbizsdk.api.requests.soap.staff;

import com.android.volley.Cache;
import com.android.volley.Response;
import com.galrelor.express.util.Utilities;
import com.galrelor.mbbizsdk.api.requests.soap.SoapObjectRequest;
import com.galrelor.mbbizsdk.api.xml.XmlParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Takes a location and date as input and returns the IDs of all staff available at that location on that date
 */
public class GetAllStaffForDayAndLocationRequest extends SoapObjectRequest<ArrayList<String>> {
	public static final String SERVICE_NAME = "FunctionDataXml";
	public static final String FUNCTION_NAME = "Hathway_GetAllStaffForDayAndLocation";
	
	String locationID;
	/**
	 * The Calendar reference is stored, not copied, so if a caller changes it before getSoapXml
	 * runs, the request changes too.
	 */
	Calendar date;

	public GetAllStaffForDayAndLocationRequest(String locationID, Calendar date, String url, Response.ErrorListener errorListener, Response.Listener<ArrayList<String>> listener) {
		super(url, errorListener, listener);

		this.locationID = locationID;
		this.date = date;
		this.setShouldCache(false);
	}

	@Override
	public String getServiceName() {
		return SERVICE_NAME;
	}

	@Override
	public String getSoapXml() {
		StringBuilder sb = new StringBuilder();

		sb.append(getFunctionParamXml("@locationID", locationID, "string"));
		// The date is sent twice in effect: once here as a formatted datetime parameter and once
		// as the weekday flag below.
		sb.append(getFunctionParamXml("@date", Utilities.getSoapDateTimeFormatter().format(date.getTime()), "datetime"));

		// set optional params for day of week
		switch (date.get(Calendar.DAY_OF_WEEK)) {
		case Calendar.SUNDAY:
			sb.append(getFunctionParamXml("@sun", "true", "string"));
			break;
		case Calendar.MONDAY:
			sb.append(getFunctionParamXml("@mon", "true", "string"));
			break;
		case Calendar.TUESDAY:
			sb.append(getFunctionParamXml("@tue", "true", "string"));
			break;
		case Calendar.WEDNESDAY:
			sb.append(getFunctionParamXml("@wed", "true", "string"));
			break;
		case Calendar.THURSDAY:
			sb.append(getFunctionParamXml("@thu", "true", "string"));
			break;
		case Calendar.FRIDAY:
			sb.append(getFunctionParamXml("@fri", "true", "string"));
			break;
		case Calendar.SATURDAY:
			sb.append(getFunctionParamXml("@sat", "true", "string"));
			break;
		default:
			break;
		}

		return wrapFunctionDataWithXmlEnvelope(FUNCTION_NAME, wrapFunctionParamsWithXml(sb.toString()));
	}

	@Override
	protected Response<ArrayList<String>> parseNetworkResponseBody(String xml, Cache.Entry cacheEntry) throws IOException, XmlPullParserException {
		// Parse failures surface as the declared IOException or XmlPullParserException, not as an
		// error Response.
		ArrayList<String> staffIDs = XmlParser.parseStaffIDStrings(xml);
		return Response.success(staffIDs, cacheEntry);
	}
}
