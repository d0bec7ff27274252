/*
 * Creates a staff availability, or an unavailability block, through the AddOrUpdateAvailabilities
 * SOAP service. One constructor fills the location and program fields for an availability. The
 * other sets isUnavailable and a description instead, and getSoapXml reads whichever set was
 * filled. The reply is split into staff nodes: any server message fails the request with that
 * text, otherwise the returned IDs go into a map keyed by true. Both constructors switch caching
 * off.
 */
package com.galrelor.mbbizsdk.api.requests.soap.availabilities;

import com.android.volley.Cache;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.common.base.Strings;
import com.lorrenor.express.util.DayOfWeekFormatter;
import com.galrelor.express.util.Utilities;
import com.galrelor.mbbizsdk.api.requests.soap.SoapObjectRequest;
import com.galrelor.mbbizsdk.api.xml.XmlNode;
import com.galrelor.mbbizsdk.api.xml.XmlParser;
import com.galrelor.mbbizsdk.arch.RequestURLs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

//Class for creating availabilities for staff 
public class AddAvailabilityRequest extends SoapObjectRequest<HashMap<Boolean, String>> {
    public static final String SERVICE_NAME = "AddOrUpdateAvailabilities";

    private String locationId, staffId;
    private List<String> programIds;
    private Calendar startDateTime;
    private Calendar endDateTime;
    private List<Integer> daysOfWeek;
    private String publicDisplay;
    private String unavailableDescription;
    /**
     * Selects the branch in getSoapXml: true writes IsUnavailable and the description, false
     * writes LocationID and ProgramIDs.
     */
    private boolean isUnavailable;

    //Creates an availability for the given location and programs
    public AddAvailabilityRequest(String locationId,
                                  String staffId,
                                  List<String> programIds,
                                  Calendar startDateTime,
                                  Calendar endDateTime,
                                  List<Integer> daysOfWeek,
                                  String publicDisplay,
                                  Response.ErrorListener errorListener,
                                  Response.Listener<HashMap<Boolean, String>> successListener) {
        super(RequestURLs.appointmentRequestUrl, errorListener, successListener);
        // Set explicitly for the availability case. The other constructor leaves locationId and
        // programIds null, and getSoapXml does not read them when isUnavailable is true.
        unavailableDescription = "";
        isUnavailable = false;

        this.locationId = locationId;
        this.staffId = staffId;
        this.programIds = programIds;
        this.startDateTime = startDateTime;
        this.endDateTime = endDateTime;
        this.daysOfWeek = daysOfWeek;
        this.publicDisplay = publicDisplay;

        this.setShouldCache(false);
    }

    //Creates an unavailability for the staff member
    public AddAvailabilityRequest(String staffId,
                                  Calendar startDateTime,
                                  Calendar endDateTime,
                                  List<Integer> daysOfWeek,
                                  String publicDisplay,
                                  String unavailableDescription,
                                  Response.ErrorListener errorListener,
                                  Response.Listener<HashMap<Boolean, String>> successListener) {
        super(RequestURLs.appointmentRequestUrl, errorListener, successListener);
        this.staffId = staffId;
        this.startDateTime = startDateTime;
        this.endDateTime = endDateTime;
        this.daysOfWeek = daysOfWeek;
        this.unavailableDescription = unavailableDescription;
        this.publicDisplay = publicDisplay;

        isUnavailable = true;

        this.setShouldCache(false);
    }

    @Override
    protected Response generateStatusUnsuccessfulResponse(String responseString) throws IOException, XmlPullParserException {
        // XmlParser extracts the service-specific message from the failed response, and that text
        // becomes the Volley error passed to the error listener.
        String message = XmlParser.parseMessage(responseString, this.getServiceName());
        return Response.error(new VolleyError(message));
    }

    @Override
    public String getServiceName() {
        return SERVICE_NAME;
    }

    @Override
    public String getSoapXml() {
        StringBuilder requestXml = new StringBuilder();

        requestXml.append("<_5:XMLDetail>Full</_5:XMLDetail>" +
                "<_5:PageSize>500</_5:PageSize>" +
                "<_5:CurrentPageIndex>0</_5:CurrentPageIndex>");

        // Exactly one staff member is sent. Its ID and the unavailability description are
        // XML-escaped, while location, program IDs and PublicDisplay are appended as given, so a
        // null PublicDisplay is written as the text null.
        requestXml.append("<_5:StaffIDs>" +
                "<_5:long>").append(Utilities.escapeXml(staffId)).append("</_5:long>" +
                "</_5:StaffIDs>");

        if (isUnavailable) {
            requestXml.append("<_5:IsUnavailable>true</_5:IsUnavailable>");
            requestXml.append("<_5:UnavailableDescription>").append(Utilities.escapeXml(unavailableDescription)).append("</_5:UnavailableDescription>");
        }
        else {
            requestXml.append("<_5:LocationID>").append(locationId).append("</_5:LocationID>");
            requestXml.append("<_5:ProgramIDs>");
            // Null program IDs are skipped, so an empty list, or one holding only nulls, still
            // sends an empty ProgramIDs element. The list itself must be non-null on this branch.
            for (String id : programIds) {
                if (id != null) {
                    requestXml.append("<_5:int>");
                    requestXml.append(id);
                    requestXml.append("</_5:int>");
                }
            }
            requestXml.append("</_5:ProgramIDs>");
        }
        // Both instants go through the shared SOAP date-time formatter. startDateTime and
        // endDateTime must be non-null in both constructors.
        requestXml.append("<_5:StartDateTime>").append(Utilities.getSoapDateTimeFormatter().format(startDateTime.getTime())).append("</_5:StartDateTime>");
        requestXml.append("<_5:EndDateTime>").append(Utilities.getSoapDateTimeFormatter().format(endDateTime.getTime())).append("</_5:EndDateTime>");

        // A null list leaves out DaysOfWeek entirely, while an empty list sends an empty element.
        // DayOfWeekFormatter turns each integer into a day name.
        if (daysOfWeek != null) {
            requestXml.append("<_5:DaysOfWeek>");
            for (Integer dayOfWeek : daysOfWeek) {
                requestXml.append("<_5:DayOfWeek>").append(DayOfWeekFormatter.getDayName(dayOfWeek)).append("</_5:DayOfWeek>");
            }
            requestXml.append("</_5:DaysOfWeek>");
        }

        requestXml.append("<_5:PublicDisplay>").append(publicDisplay).append("</_5:PublicDisplay>");

        return wrapXmlWithEnvelope(requestXml.toString(), SERVICE_NAME);
    }

    @Override
    protected Response parseNetworkResponseBody(String responseString, Cache.Entry cacheEntry) throws IOException, XmlPullParserException {

        ArrayList<XmlNode> rootNodes = XmlParser.parseString(responseString);

        // The expected path is root, soap:Body, the service's Response and Result elements,
        // StaffMembers, then the Staff array.
        XmlNode body = rootNodes.get(0).getTag("soap:Body");

        XmlNode addOrUpdateAvailabilityResponse = body.getTag("AddOrUpdateAvailabilitiesResponse");
        XmlNode addOrUpdateAvailabilityResult = addOrUpdateAvailabilityResponse.getTag("AddOrUpdateAvailabilitiesResult");
        ArrayList<XmlNode> staffNodes = addOrUpdateAvailabilityResult.getTag("StaffMembers").getArray("Staff");

        String message = "";

        //Build the error message; a message that reads just "null" is discarded
        for (XmlNode staff : staffNodes) {
            // Messages from every staff node are joined without separators. The null check
            // compares the whole accumulated text, so it clears only when nothing but null has
            // been collected, as with "" plus a null string.
            if (staff.hasTag("Messages")) {
                message = message + staff.getTag("Messages").getString("string");
                if (message.equals("null")) {
                    message = "";
                }
            }
        }

        //if a message was entered
        if (!Strings.isNullOrEmpty(message)) {
            return Response.error(new VolleyError(message));
        }

        // Every put uses the key true, so each one replaces the previous value. The map ends with
        // at most one entry: the last ID read, where a staff node's unavailabilities are read
        // after its availabilities. An empty map means no IDs came back and no message was
        // reported.
        HashMap<Boolean, String> isAdded = new HashMap<>();
        for (XmlNode staff : staffNodes) {

            ArrayList<XmlNode> availabilities = staff.getTag("Availabilities").getArray("Availability");
            if (availabilities != null && availabilities.size() > 0) {
                for (XmlNode availability : staff.getTag("Availabilities").getArray("Availability")) {
                    isAdded.put(true, availability.getString("ID"));
                }
            }
            ArrayList<XmlNode> unavailabilities = staff.getTag("Unavailabilities").getArray("Unavailability");
            if (unavailabilities != null && unavailabilities.size() > 0) {
                for (XmlNode unavailability : staff
                        .getTag("Unavailabilities").getArray("Unavailability")) {
                    isAdded.put(true, unavailability.getString("ID"));
                }
            }
        }
        return Response.success(isAdded, cacheEntry);
    }

}
