/*
 * Fetches one staff member's availability at one location over a date range by calling a named
 * server function through the FunctionDataXml SOAP service. getSoapXml turns the range and IDs
 * into typed function parameters. parseNetworkResponseBody pulls the SQL result rows from the
 * reply and keeps only the rows flagged as availabilities. A NullPointerException during parsing
 * is returned as a Volley error rather than thrown.
 */
package com.galrelor.mbbizsdk.api.requests.soap.availabilities;

import com.android.volley.Cache;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrelor.express.util.DateFormatKt;
import com.galrelor.express.util.Utilities;
import com.galrelor.lumber.Lumber;
import com.galrelor.lumber.breadcrumb.BreadcrumbLog;
import com.galrelor.mbbizsdk.api.parsers.AvailabilityParserKt;
import com.galrelor.mbbizsdk.api.requests.soap.SoapObjectRequest;
import com.galrelor.mbbizsdk.api.xml.XmlNode;
import com.galrelor.mbbizsdk.api.xml.XmlParser;
import com.galrelor.mbbizsdk.models.soap.AvailabilityData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParserException;

import timber.log.Timber;

public class ForStaffAvailabilitiesRequest extends SoapObjectRequest<AvailabilityData> {

    public static final String FUNCTION_NAME = "Hathway_ForStaffAvailabilities";
    public static final String SERVICE_NAME = "FunctionDataXml";
    private Calendar startDate;
    private Calendar endDate;
    private String staffID;
    private String locID;

    public ForStaffAvailabilitiesRequest(Calendar startDate, Calendar endDate, String staffID,
                                         String locID, Response.Listener<AvailabilityData> listener,
                                         Response.ErrorListener errorListener, String apiUrl) {
        super(apiUrl, errorListener, listener);
        this.startDate = startDate;
        this.endDate = endDate;
        this.staffID = staffID;
        this.locID = locID;
        this.setShouldCache(false);
    }

    @Override
    public String getServiceName() {
        return SERVICE_NAME;
    }

    @Override
    public String getSoapXml() {
        String xml;

        // The range is widened to whole days: from midnight of startDate's day to 23:59:59 of
        // endDate's day, whatever clock times the Calendars hold.
        String dateStart = Utilities.getSoapDateFormatter().format(startDate.getTime()) + "T00:00:00";
        String dateEnd = Utilities.getSoapDateFormatter().format(endDate.getTime()) + "T23:59:59";

        // All parameters are passed as one concatenated entry
        String[] params = {
                getFunctionParamXml("@dateStart", dateStart, "datetime") +
                getFunctionParamXml("@dateEnd", dateEnd, "datetime") +
                getFunctionParamXml("@trainerID", Utilities.escapeXml(staffID), "string") +
                getFunctionParamXml("@locationID", locID, "int") +
                getFunctionParamXml("@" + DateFormatKt.formatToApiDate(startDate.getTime(), "EEE", Locale.US).toLowerCase(), "true", "string")
        };

        // The last parameter is named after startDate's weekday: EEE in Locale.US gives, for
        // example, Mon, which is lowercased to @mon and set to true. Only staffID is escaped among
        // the values.
        xml = wrapFunctionParamsWithXml(params);
        return wrapFunctionDataWithXmlEnvelope(FUNCTION_NAME, xml);
    }

    @Override
    protected Response parseNetworkResponseBody(String responseString, Cache.Entry cacheEntry) throws IOException, XmlPullParserException {
        Timber.d(String.format("Received schedule data response for startDate=%s, endDate=%s",
                DateFormatKt.formatToApiDate(startDate.getTime(), "MM/dd/yyyy", Locale.US),
                DateFormatKt.formatToApiDate(endDate.getTime(), "MM/dd/yyyy", Locale.US)));
        try {
            ArrayList<XmlNode> nodes = XmlParser.getFunctionDataSqlResults(responseString);
            AvailabilityData data = getData(nodes);
            return Response.success(data, cacheEntry);
        }
        catch (NullPointerException e) {
            // Only NullPointerException is caught, for example from an absent node during parsing.
            // The error keeps it as the cause.
            return Response.error(new VolleyError("Null Pointer Exception", e));
        }
    }

    private AvailabilityData getData(ArrayList<XmlNode> nodes) {
        AvailabilityData data = new AvailabilityData();
        // staffID must parse as an integer; otherwise Integer.valueOf throws
        // NumberFormatException, which the handler above does not catch.
        data.setStaffID(Integer.valueOf(staffID));
        ArrayList<XmlNode> rows;
        // When the first node has Row children, those are the rows. Otherwise a breadcrumb is
        // logged and the top-level nodes themselves are scanned.
        if (nodes.get(0).hasTag("Row")) {
            rows = nodes.get(0).objects.get("Row");
        }
        else {
            Lumber.e(new BreadcrumbLog("No 'Row' tag found in response. Empty availability for all requested dates."));
            rows = nodes;
        }
        for (XmlNode rowNode : rows) {
            // Rows whose isAvailability is false are dropped. Each kept row is converted by the
            // Availability parser and added in row order.
            if (rowNode.getBoolean("isAvailability")) {
                data.addAvailability(AvailabilityParserKt.Availability(rowNode));
            }
        }
        return data;
    }
}
