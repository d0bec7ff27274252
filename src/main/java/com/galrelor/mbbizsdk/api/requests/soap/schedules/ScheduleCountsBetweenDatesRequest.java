package com.galrelor.mbbizsdk.api.requests.soap.schedules;

import com.android.volley.Cache;
import com.android.volley.Response;
import com.galrelor.express.util.Utilities;
import com.galrelor.mbbizsdk.api.requests.soap.SoapObjectRequest;
import com.galrelor.mbbizsdk.api.xml.XmlParser;
import com.galrelor.mbbizsdk.models.soap.ClassType;
import com.galrelor.mbbizsdk.models.soap.Program;
import com.galrelor.mbbizsdk.models.soap.ScheduleCount;
import com.galrelor.mbbizsdk.models.soap.Staff;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParserException;

/**
 * A request to retrieve counts of schedule items between specified dates
 */
public class ScheduleCountsBetweenDatesRequest extends SoapObjectRequest<HashMap<Long, ScheduleCount>> {

    //Function name
    public static final String FUNCTION_NAME = "Hathway_GetScheduleCountsBetweenDate";

    /**
     * Copied from the caller in the constructor, so later edits to the caller's calendar do not
     * change the request.
     */
    protected final Calendar mStartDate = Calendar.getInstance();

    /**
     * Filled with a copy of endDate for the same reason as mStartDate.
     */
    protected final Calendar mEndDate;

    protected String mLocation;

    private final ClassType mClassType;
    private final ArrayList<Program> mProgram;
    private final ArrayList<Staff> mStaffToFilter;
    private final ArrayList<Staff> mStaffToFilterApptCount;
    public static final String SERVICE_NAME = "FunctionDataXml";

    /**
     * New Schedule count request
     *
     * @param startDate     Date the schedule request is between
     * @param endDate       Date the schedule request is between
     * @param mLocation     Location ID of the location to get a schedule on
     * @param staffToFilter Staff the schedule is to be filtered by
     * @param mClassType    Type of Class to filter by
     * @param mProgram      Program the schedule is to be filtered by
     * @param location      Location of the endpoint
     * @param errorListener the listener to return the response error
     * @param responseListener the listener to return the response data
     */
    public ScheduleCountsBetweenDatesRequest(Calendar startDate, Calendar endDate,
                                             String mLocation,
                                             ArrayList<Staff> staffToFilter,
                                             ArrayList<Staff> staffToFilterApptCount,
                                             ClassType mClassType, ArrayList<Program> mProgram,
                                             String location, Response.ErrorListener errorListener,
                                             Response.Listener<HashMap<Long, ScheduleCount>> responseListener) {
        super(location, errorListener, responseListener);
        mStartDate.setTimeInMillis(startDate.getTimeInMillis()); // We copy to make sure the calendar instance is not reference in case we change it.
        // End date is copied the same way, into its own Calendar instance.
        mEndDate = Calendar.getInstance();
        mEndDate.setTimeInMillis(endDate.getTimeInMillis());
        // The identifier holds both dates, so requests for different ranges get different
        // identifiers.
        cacheIdentifier = "GetScheduleCountsBetweenDate;" + Utilities.printableDate(startDate) + ";" + Utilities.printableDate(endDate);
        this.mLocation = mLocation;
        mStaffToFilter = staffToFilter;
        mStaffToFilterApptCount = staffToFilterApptCount;
        this.mClassType = mClassType;
        this.mProgram = mProgram;
        // Responses are kept out of Volley's cache regardless of the identifier.
        setShouldCache(false);
    }

    /**
     * Load a specified ClassType to the SOAP params
     *
     * @return A ClassType object as SOAP
     */
    private String getClassTypeParams() {
        String params = "";
        if (mClassType == null) {
            return params;
        }
        // Only one class type is supported, so it always goes out at index 0.
        params = getFunctionParamXml("@classTypes0", String.valueOf(mClassType.getId()), "int");
        return params;
    }

    /**
     * Load a specified Program to the SOAP params
     *
     * @return A Program object as SOAP
     */
    private String getProgramIdParams() {
        String params = "";
        if (mProgram == null) {
            return params;
        }
        // Programs are numbered from 0 in list order, e.g. three programs give @allPrograms0,
        // @allPrograms1 and @allPrograms2.
        int programIndex = 0;
        StringBuilder sb = new StringBuilder();
        for (Program program : mProgram) {
            sb.append(getFunctionParamXml("@allPrograms" + programIndex, String.valueOf(program.getId()), "int"));
            programIndex++;
        }
        return sb.toString();
    }

    /**
     * Load a specified Staff to the SOAP params
     *
     * @return A Staff object as SOAP
     */
    private String getStaffToList(ArrayList<Staff> staffList, String name) {
        // A null or empty list adds no parameters at all.
        if(staffList == null || staffList.isEmpty()) {
            return "";
        }
        int staffIndex = 0;
        StringBuilder sb = new StringBuilder();
        for (Staff staff : staffList) {
            // Owners are skipped but still take an index, so two staff with the owner first give
            // only @classTrainerID1.
            if (!staff.isOwner()) {
                sb.append(getFunctionParamXml(name + staffIndex, Utilities.escapeXml(staff.getId()), "int"));
            }
            staffIndex++;
        }
        return sb.toString();
    }

    @Override
    public String getServiceName() {
        return SERVICE_NAME;
    }

    /**
     * Load the SOAP Envelope for the request to be sent out
     *
     * @return The SOAP request for GetScheduleCountsBetweenDates()
     */
    @Override
    public String getSoapXml() {

        // Location is sent with type int here, so mLocation must be a numeric ID.
        String params = getFunctionParamXml("@getLocation", mLocation, "int")
                + getProgramIdParams()
                + getClassTypeParams()
                + getFunctionParamXml("@startDate", Utilities.getSoapDateTimeFormatter().format(mStartDate.getTime()), "datetime")
                + getFunctionParamXml("@endDate", Utilities.getSoapDateTimeFormatter().format(mEndDate.getTime()), "datetime")
                + getStaffToList(mStaffToFilter, "@classTrainerID")
                + getStaffToList(mStaffToFilterApptCount, "@apptTrainerID")
                + getFunctionParamXml("@includeAppointments", "666", "int");

        return wrapFunctionDataWithXmlEnvelope(FUNCTION_NAME, wrapFunctionParamsWithXml(params));
    }

    @Override
    protected Response parseNetworkResponseBody(String xml, Cache.Entry cacheEntry) throws IOException, XmlPullParserException {
        Response response = null;
        // The parser receives the copied start date, so results are not shifted by later edits to
        // the caller's calendar.
        response = Response.success(XmlParser.parseScheduleCount(mStartDate, xml), cacheEntry);
        return response;
    }

}
