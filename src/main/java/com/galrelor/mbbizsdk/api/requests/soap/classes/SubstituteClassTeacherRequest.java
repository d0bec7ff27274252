/*
 * Asks the SOAP service to give a class a new staff member, optionally overriding conflicts and
 * sending emails, and reports the result as a Boolean. A successful status yields true. An
 * InternalException whose message says the staff member is not available at the class time yields
 * a successful false. Any other failure becomes an error carrying the service message.
 */
package com.galrelor.mbbizsdk.api.requests.soap.classes;

import com.android.volley.Cache;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrelor.mbbizsdk.api.xml.XmlNode;
import com.galrelor.mbbizsdk.api.xml.XmlParser;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParserException;

public class SubstituteClassTeacherRequest extends ClassesRequest<Boolean> {
	/**
	 * Used both to build the envelope and to find the status and message in the reply, so the two
	 * stay in step.
	 */
	public static final String SERVICE_NAME = "SubtituteClassTeacher";

	public SubstituteClassTeacherRequest(String classId, String newStaffId, boolean overrideConflicts,
	                                       boolean sendOldStaffEmail, boolean sendClientsEmail,
	                                       Response.Listener<Boolean> listener, Response.ErrorListener errorListener, String domain) {
		super(listener, errorListener, domain);

		// sendOldStaffEmail fills both the SendOldStaffEmail and SendNewStaffEmail elements, and
		// sendClientsEmail fills SendClientEmail.
		final String requestBody = "<_5:XMLDetail>Full</_5:XMLDetail>"
				+	"<_5:PageSize>100</_5:PageSize>"
				+	"<_5:CurrentPageIndex>0</_5:CurrentPageIndex>"
				+	"<_5:ClassID>"+classId+"</_5:ClassID>"
				+	"<_5:StaffID>"+newStaffId+"</_5:StaffID>"
				+	"<_5:OverrideConflicts>"+overrideConflicts+"</_5:OverrideConflicts>"
				+	"<_5:SendClientEmail>"+sendClientsEmail+"</_5:SendClientEmail>"
				+	"<_5:SendOldStaffEmail>"+sendOldStaffEmail+"</_5:SendOldStaffEmail>"
				+	"<_5:SendNewStaffEmail>"+sendOldStaffEmail+"</_5:SendNewStaffEmail>";

		requestXml = soapRequest(SERVICE_NAME, requestBody);
	}

	@Override
	protected Response parseXmlNodes(ArrayList<XmlNode> nodes, Cache.Entry cacheEntry) {
		// The reply nodes are not inspected; reaching here means success.
		return Response.success(true, cacheEntry);
	}

	@Override
	protected Response generateStatusUnsuccessfulResponse(String xmlString)
	        throws IOException, XmlPullParserException {
		// Example: status InternalException with a message containing "not available at the class
		// time" returns success(false), so the listener gets false and the error listener does not
		// fire.
		if(XmlParser.parseStatus(xmlString, SERVICE_NAME).equals("InternalException") &&
		        XmlParser.parseMessage(xmlString, SERVICE_NAME).contains("not available at the class time")){
			return Response.success(false, getCacheEntry());
		} else {
			// Every other failure, including another InternalException message, reaches the error
			// listener with the service's message text.
			return Response.error( new VolleyError(XmlParser.parseMessage(xmlString, SERVICE_NAME)));
		}
	}
}
