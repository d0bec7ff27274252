/*
 * Asks the FunctionDataXml service to run a named server function that returns staff and bookable
 * session types for one day at the configured location. getSoapXml builds two typed parameters and
 * wraps them in the function-data envelope. The reply is parsed into StaffSessionTypesData.
 */
package com.galrelor.mbbizsdk.api.requests.soap.appointments;

import com.android.volley.Cache;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrelor.express.util.DateFormatKt;
import com.galrelor.mbbizsdk.api.requests.soap.SoapObjectRequest;
import com.galrelor.mbbizsdk.api.requests.soap.staff.StaffSessionTypesData;
import com.galrelor.mbbizsdk.api.xml.XmlParser;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;

import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParserException;

public class BookableSessionTypesAndStaffRequest extends SoapObjectRequest<StaffSessionTypesData> {

    private static final String TAG = BookableSessionTypesAndStaffRequest.class.getSimpleName();
    public static final String SERVICE_NAME = "FunctionDataXml";
    public static final String FUNCTION_NAME = "Hathway_BookSessionTypeAndStaff";

    private Calendar day;

    public BookableSessionTypesAndStaffRequest(Calendar day, String siteID, Response.ErrorListener errorListener, Response.Listener<StaffSessionTypesData> listener) {
        super(siteID, errorListener, listener);
        this.day = day;
        setShouldCache(false);
    }

    @Override
    public String getServiceName() {
        return SERVICE_NAME;
    }

    @Override
    public String getSoapXml() {
        // The location is passed as a string parameter, read from the config each time the XML is
        // built.
        String locationParam = getFunctionParamXml("@getLocation", SDKMBOConfigProvider.getInstance().getLocation().getId(), "string");
        // The day is formatted as MM/dd/yyyy with Locale.US, so digits and order do not follow the
        // device locale. Only the date part of the Calendar is sent.
        String date = DateFormatKt.toViewDate(day.getTime(),"MM/dd/yyyy", Locale.US);
        String dayParam = getFunctionParamXml("@getDate",date, "datetime");

        String params = wrapFunctionParamsWithXml(locationParam, dayParam);
        return wrapFunctionDataWithXmlEnvelope(FUNCTION_NAME, params);
    }

    @Override
    protected Response<StaffSessionTypesData> parseNetworkResponseBody(String result, Cache.Entry cacheEntry) throws IOException, XmlPullParserException {
        return Response.success(XmlParser.parseBookableStaffAndSessionTypes(result), cacheEntry);
    }

    @Override
    protected Response generateStatusUnsuccessfulResponse(String response) throws IOException, XmlPullParserException {
        // Errors are looked up under the service name FunctionDataXml, not the function name.
        return Response.error(new VolleyError(XmlParser.parseMessage(response, getServiceName())));
    }

}
