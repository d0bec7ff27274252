/*
 * Requests the active session times for a date range at the configured location and returns them
 * to the listener as an ascending list of Calendar values. The constructor stores the filters.
 * getSoapXml turns them into the request body and wraps it in the base envelope.
 * parseNetworkResponseBody parses and sorts the reply. When the service reports an unsuccessful
 * status, the parsed message is delivered as a VolleyError instead.
 */
package com.galrelor.mbbizsdk.api.requests.soap.sites;

import com.android.volley.Cache;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrelor.express.util.Utilities;
import com.galrelor.mbbizsdk.api.requests.soap.SoapObjectRequest;
import com.galrelor.mbbizsdk.api.xml.XmlParser;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.models.soap.ClassType;
import com.galrelor.mbbizsdk.repositories.AppointmentRepository;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

import org.xmlpull.v1.XmlPullParserException;

public class ActiveSessionTimesRequest extends SoapObjectRequest<ArrayList<Calendar>> {

    public static final String SERVICE_NAME = "GetActiveSessionTimes";
    private Calendar startDate;
    private Calendar endDate;
    private AppointmentRepository.ScheduleType scheduleType;
    private ArrayList<ClassType> sessionTypes;

    /**
     * startDate, endDate and scheduleType must be non-null: getSoapXml calls getTime on both
     * dates, and a switch on a null enum throws NullPointerException. sessionTypes may be null or
     * empty.
     */
    public ActiveSessionTimesRequest(Calendar startDate, Calendar endDate, AppointmentRepository.ScheduleType scheduleType, ArrayList<ClassType> sessionTypes, String siteId, Response.ErrorListener errorListener, Response.Listener<ArrayList<Calendar>> responseListener) {
        super(siteId, errorListener, responseListener);

        this.startDate = startDate;
        this.endDate = endDate;
        this.scheduleType = scheduleType;
        this.sessionTypes = sessionTypes;

        // The parsed times are not kept in the Volley cache, so every dispatch goes to the
        // service.
        setShouldCache(false);
    }

    @Override
    protected Response generateStatusUnsuccessfulResponse(String networkResponse) throws IOException, XmlPullParserException {
        // The message is extracted from the error XML using this request's service name, so the
        // error listener receives the server's own text.
        return Response.error(new VolleyError(XmlParser.parseMessage(networkResponse, getServiceName())));
    }

    @Override
    public String getServiceName() {
        return SERVICE_NAME;
    }

    @Override
    public String getSoapXml() {
        StringBuilder builder = new StringBuilder();

        // Only page 0 is requested, with at most 500 entries, so any times beyond the first 500
        // are never fetched.
        builder.append("<_5:XMLDetail>Full</_5:XMLDetail><_5:PageSize>")
                .append("500")
                .append("</_5:PageSize><_5:CurrentPageIndex>")
                .append("0")
                .append("</_5:CurrentPageIndex>");

        // The location ID is read from the config singleton when the XML is built, not when the
        // request is constructed, so a location must be configured by then.
        builder.append("<_5:LocationIDs><_5:int>")
                .append(SDKMBOConfigProvider.getInstance().getLocation().getId())
                .append("</_5:int></_5:LocationIDs>");

        builder.append("<_5:StartDateTime>").append(Utilities.getSoapDateTimeFormatter().format(startDate.getTime())).append("</_5:StartDateTime>");
        builder.append("<_5:EndDateTime>").append(Utilities.getSoapDateTimeFormatter().format(endDate.getTime())).append("</_5:EndDateTime>");

        // Each schedule type writes its element text and appends a short suffix to
        // cacheIdentifier; for example, SCHEDULE_TYPE_APPOINTMENT writes "Appointment" and appends
        // "Apt". Any enum value not listed falls through to "Arrival".
        switch (scheduleType) {
            case SCHEDULE_TYPE_ALL:
                builder.append("<_5:ScheduleType>All</_5:ScheduleType>");
                cacheIdentifier += "All";
                break;
            case SCHEDULE_TYPE_APPOINTMENT:
                builder.append("<_5:ScheduleType>Appointment</_5:ScheduleType>");
                cacheIdentifier += "Apt";
                break;
            case SCHEDULE_TYPE_DROP_IN:
                builder.append("<_5:ScheduleType>DropIn</_5:ScheduleType>");
                cacheIdentifier += "DropIn";
                break;
            case SCHEDULE_TYPE_ENROLLMENT:
                builder.append("<_5:ScheduleType>Enrollment</_5:ScheduleType>");
                cacheIdentifier += "Enroll";
                break;
            case SCHEDULE_TYPE_MEDIA:
                builder.append("<_5:ScheduleType>Media</_5:ScheduleType>");
                cacheIdentifier += "Media";
                break;
            case SCHEDULE_TYPE_RESOURCE:
                builder.append("<_5:ScheduleType>Resource</_5:ScheduleType>");
                cacheIdentifier += "Resource";
                break;
            default:
                builder.append("<_5:ScheduleType>Arrival</_5:ScheduleType>");
                cacheIdentifier += "Arrival";
                break;
        }

        // The SessionTypeIDs element is left out entirely when the list is null or empty, so the
        // service receives no session-type filter; two types with IDs 3 and 7 produce
        // <_5:int>3</_5:int><_5:int>7</_5:int>.
        if (sessionTypes != null && !sessionTypes.isEmpty()) {
            builder.append("<_5:SessionTypeIDs>");
            for (ClassType sessionType : sessionTypes) {
                builder.append("<_5:int>").append(sessionType.getId()).append("</_5:int>");
            }
            builder.append("</_5:SessionTypeIDs>");
        }

        return wrapXmlWithEnvelope(builder.toString(), SERVICE_NAME);
    }

    @Override
    protected Response parseNetworkResponseBody(String networkResponse, Cache.Entry cacheEntry) throws IOException, XmlPullParserException {
        ArrayList<Calendar> parsedData = XmlParser.parseActiveSessionTimes(networkResponse);
        // Calendar's natural ordering compares instants, so the listener always receives times in
        // ascending order, whatever order the server sent them in.
        Collections.sort(parsedData);
        return Response.success(parsedData, cacheEntry);
    }
}
