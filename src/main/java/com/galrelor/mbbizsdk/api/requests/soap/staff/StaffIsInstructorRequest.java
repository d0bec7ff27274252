/*
 * Checks a staff member by calling a named SQL function through FunctionDataXml with the staff id.
 * It answers true when XmlParser.parseTrainerVisitRatesCount finds a count above zero in the
 * reply, and false otherwise.
 */
package com.galrelor.mbbizsdk.api.requests.soap.staff;

import com.android.volley.Cache;
import com.android.volley.Response;
import com.galrelor.express.util.Utilities;
import com.galrelor.mbbizsdk.api.requests.soap.SoapObjectRequest;
import com.galrelor.mbbizsdk.api.xml.XmlParser;
import com.galrelor.mbbizsdk.models.soap.Staff;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public class StaffIsInstructorRequest extends SoapObjectRequest<Boolean> {

    public static final String SERVICE_NAME = "FunctionDataXml";
    public static final String FUNCTION_NAME = "Hathway_StaffInstructor";

    private Staff staff;

    public StaffIsInstructorRequest(Staff staff, String host, Response.ErrorListener errorListener, Response.Listener<Boolean> listener) {
        super(host, errorListener, listener);
        this.staff = staff;
        // The cache key is per staff member: an id of 42 gives staffIsInstructor42. The
        // constructor reads staff here, so staff must not be null.
        cacheIdentifier = "staffIsInstructor" + staff.getId();
    }

    @Override
    public String getSoapXml() {
        // The id is XML-escaped, then passed as the string parameter @staffID.
        String params = wrapFunctionParamsWithXml(getFunctionParamXml("@staffID", Utilities.escapeXml(staff.getId()), "string"));
        String soapXml = wrapFunctionDataWithXmlEnvelope(FUNCTION_NAME, params);

        return soapXml;
    }

    @Override
    protected Response<Boolean> parseNetworkResponseBody(String data, Cache.Entry entry) throws IOException, XmlPullParserException {
        int count = XmlParser.parseTrainerVisitRatesCount(data);

        return Response.success(count > 0, entry);
    }

    @Override
    public String getServiceName() {
        return SERVICE_NAME;
    }
}
