/*
 * Updates or deletes one existing availability through the AddOrUpdateAvailabilities SOAP service,
 * taking location, staff and programs as model objects. The constructor only stores its arguments
 * and turns caching off. getSoapXml chooses which elements to write from the delete flag, then
 * from isUnavailable. In the reply, any staff message fails the request; otherwise the result is a
 * fixed map of true to Success.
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
import com.galrelor.mbbizsdk.models.soap.Location;
import com.galrelor.mbbizsdk.models.soap.Program;
import com.galrelor.mbbizsdk.models.soap.Staff;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParserException;

/**
 * The request sends a SOAP request to AddOrUpdateAvailabilities service
 * to update or delete an existing availability.
 */
public class EditAvailabilityRequest extends SoapObjectRequest<HashMap<Boolean, String>> {

    public static final String SERVICE_NAME = "AddOrUpdateAvailabilities";

    private String availabilityID;
    private boolean delete;
    private Calendar endDateTime;
    private Calendar startDateTime;
    private Location location;
    private boolean isUnavailable;
    private Staff staff;
    private ArrayList<Program> programs;
    private ArrayList<Integer> daysOfWeek;
    private String publicDisplay;
    private String unavailableDescription;

    public EditAvailabilityRequest(
            String apiUrl,
            boolean delete,
            String availabilityID,
            Location location,
            Staff staff,
            ArrayList<Program> programs,
            Calendar startDateTime,
            Calendar endDateTime,
            ArrayList<Integer> daysOfWeek,
            String publicDisplay,
            boolean isUnavailable,
            String unavailableDescription,
            Response.ErrorListener errorListener,
            Response.Listener<HashMap<Boolean, String>> successListener
    ) {
        super(apiUrl, errorListener, successListener);
        this.delete = delete;
        this.availabilityID = availabilityID;
        this.location = location;
        this.staff = staff;
        this.programs = programs;
        this.startDateTime = startDateTime;
        this.endDateTime = endDateTime;
        this.daysOfWeek = daysOfWeek;
        this.publicDisplay = publicDisplay;
        this.unavailableDescription = unavailableDescription;
        this.isUnavailable = isUnavailable;

        this.setShouldCache(false);
    }

    @Override
    protected Response generateStatusUnsuccessfulResponse(String responseString) throws IOException, XmlPullParserException {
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

        // The availability ID is always written first, so both update and delete target that
        // record.
        requestXml.append("<_5:AvailabilityIDs>" +
                 "<_5:int>" ).append(availabilityID).append("</_5:int>" +
                "</_5:AvailabilityIDs>");

        // A delete sends only the ID and the delete verb. Staff, location, programs, dates and
        // days are not read, so they may be null when delete is true.
        if(delete){
            requestXml.append("<_5:Execute>delete</_5:Execute>");
        } else {

            // The staff ID comes from the Staff object and is XML-escaped; the unavailability
            // description is the only other escaped text.
            requestXml.append("<_5:StaffIDs>" +
                    "<_5:long>").append(Utilities.escapeXml(staff.getId())).append("</_5:long>" +
                    "</_5:StaffIDs>");

            if (isUnavailable) {
                requestXml.append("<_5:IsUnavailable>true</_5:IsUnavailable>");
                requestXml.append("<_5:UnavailableDescription>").append(Utilities.escapeXml(unavailableDescription)).append("</_5:UnavailableDescription>");
            }
            else {
                // Location ID and program IDs are appended unescaped. Null entries in programs are
                // skipped, but the list itself must be non-null on this branch.
                requestXml.append("<_5:LocationID>").append(location.getId()).append("</_5:LocationID>");
                requestXml.append("<_5:ProgramIDs>");
                for (Program program : programs) {
                    if (program != null) {
                        requestXml.append("<_5:int>");
                        requestXml.append(program.getId());
                        requestXml.append("</_5:int>");
                    }
                }
                requestXml.append("</_5:ProgramIDs>");
            }
            requestXml.append("<_5:StartDateTime>").append(Utilities.getSoapDateTimeFormatter().format(startDateTime.getTime())).append("</_5:StartDateTime>");
            requestXml.append("<_5:EndDateTime>").append(Utilities.getSoapDateTimeFormatter().format(endDateTime.getTime())).append("</_5:EndDateTime>");
            // A null list leaves out DaysOfWeek, while an empty list sends an empty element. Each
            // integer becomes a day name through DayOfWeekFormatter.
            if (daysOfWeek != null) {
                requestXml.append("<_5:DaysOfWeek>");
                for (Integer dayOfWeek : daysOfWeek) {
                    requestXml.append("<_5:DayOfWeek>").append(DayOfWeekFormatter.getDayName(dayOfWeek)).append("</_5:DayOfWeek>");
                }
                requestXml.append("</_5:DaysOfWeek>");
            }
            // A null publicDisplay is appended as the text null.
            requestXml.append("<_5:PublicDisplay>" ).append(publicDisplay).append("</_5:PublicDisplay>");
        }

        return wrapXmlWithEnvelope(requestXml.toString(), SERVICE_NAME);
    }

    @Override
    protected Response parseNetworkResponseBody(String responseString, Cache.Entry cacheEntry) throws IOException, XmlPullParserException {

        ArrayList<XmlNode> rootNodes = XmlParser.parseString(responseString);

        // The reply is walked along the same fixed path as for adding: soap:Body, the service's
        // Response and Result, then StaffMembers/Staff.
        XmlNode body = rootNodes.get(0).getTag("soap:Body");

        XmlNode addOrUpdateAvailabilityResponse = body.getTag("AddOrUpdateAvailabilitiesResponse");
        XmlNode addOrUpdateAvailabilityResult = addOrUpdateAvailabilityResponse.getTag("AddOrUpdateAvailabilitiesResult");
        ArrayList<XmlNode> staffNodes = addOrUpdateAvailabilityResult.getTag("StaffMembers").getArray("Staff");

        String message = "";

        //Build the error message; a message that reads just "null" is discarded
        for(XmlNode staff : staffNodes){
            // Staff messages are joined without separators. The text is cleared only when the
            // whole accumulated string equals null, such as "" plus a null string.
            if(staff.hasTag("Messages")){
                message = message + staff.getTag("Messages").getString("string");
                if(message.equals("null")){
                    message = "";
                }
            }
        }

        //if a message was entered
        if(!Strings.isNullOrEmpty(message)){
            return Response.error(new VolleyError(message));
        }

        // With no message, the result is always this single entry, true mapped to Success. No IDs
        // are read from the reply.
        HashMap<Boolean, String> isAdded = new HashMap<>();
        isAdded.put(true, "Success");
        return Response.success(isAdded, cacheEntry);
    }
}
