package com.galrelor.mbbizsdk.api.requests.soap.schedules;

import com.android.volley.Response;
import com.galrelor.express.util.Utilities;
import com.galrelor.mbbizsdk.api.requests.soap.SoapObjectRequest;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.models.soap.ClassType;
import com.galrelor.mbbizsdk.models.soap.Program;
import com.galrelor.mbbizsdk.models.soap.Staff;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * A request for schedule on a given date range
 */
public abstract class ScheduleDataRequest<T> extends SoapObjectRequest<T> {
    //Function name
    public static final String FUNCTION_NAME = "Hathway_ScheduleDataRequest";
    /**
     * Sent as the service name, so the function call goes through FunctionDataXml.
     */
    public static final String SERVICE_NAME = "FunctionDataXml";

    private ClassType classTypeToFilter;
    private ArrayList<Program> programToFilter;
    private Calendar startDate;
    private Calendar endDate;
    private ArrayList<Staff> staffToFilterClasses;
    private ArrayList<Staff> staffToFilterAppt;
    private ArrayList<Staff> staffToExclude;
    private boolean ignorePrepAndFinish;
    private boolean showAllClasses;

    /**
     * All soap appointments during a given time range
     *
     * @param startDate              Date for first day requested
     * @param endDate                Date for last day requested
     * @param staffToFilterClasses   Staff to be filtered by
     * @param staffToFilterAppt      Staff to filter appointments by
     * @param staffToExclude         Staff not to be included
     * @param classTypeToFilter      Class type considered
     * @param programToFilter        Program to filter by
     * @param ignorePrepAndFinish    Whether classes Prep and Finish times should be ignored
     * @param showAllClasses         Whether all classes should show or only available classes
     * @param listener               Listener to call on success
     * @param errorListener          listener to call on error
     * @param location               url to make requests to
     */
    public ScheduleDataRequest(Calendar startDate, Calendar endDate,
                               ArrayList<Staff> staffToFilterClasses,
                               ArrayList<Staff> staffToFilterAppt, ArrayList<Staff> staffToExclude,
                               ClassType classTypeToFilter,
                               ArrayList<Program> programToFilter,
                               boolean ignorePrepAndFinish,
                               boolean showAllClasses,
                               Response.Listener listener,
                               Response.ErrorListener errorListener,
                               String location) {
        super(location, errorListener, listener);
        this.classTypeToFilter = classTypeToFilter;
        this.programToFilter = programToFilter;
        this.startDate = startDate;
        this.endDate = endDate;
        this.staffToFilterClasses = staffToFilterClasses;
        this.staffToFilterAppt = staffToFilterAppt;
        this.staffToExclude = staffToExclude;
        this.ignorePrepAndFinish = ignorePrepAndFinish;
        this.showAllClasses = showAllClasses;
        // Responses to every subclass are kept out of Volley's cache unless a subclass turns
        // caching back on.
        this.setShouldCache(false);
    }

    /**
     * Load a specified Class Type to the SOAP params
     *
     * @return A Class Type object as SOAP
     */
    private String getClassTypeParams() {
        String params = "";
        if (classTypeToFilter == null) {
            return params;
        }
        // Only one class type is supported, so it always goes out at index 0.
        params = getFunctionParamXml("@sessionTypes0", String.valueOf(classTypeToFilter.getId()), "int");
        return params;
    }

/**
 * Load a specified Program to the SOAP params
 *
 * @return A Program object as SOAP
 */
private String getProgramIdParams() {
    String params = "";
    if (programToFilter == null) {
        return params;
    }
    // Programs are numbered from 0 in list order; a null list sends no program parameters.
    int programIndex = 0;
    StringBuilder sb = new StringBuilder();
    for (Program program : programToFilter) {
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
        // A null list adds nothing. Every staff member, including owners, gets the next index,
        // e.g. @includeTrainerID0, @includeTrainerID1.
        if(staffList == null) {
            return "";
        }
        int staffIndex = 0;
        StringBuilder sb = new StringBuilder();
        for (Staff staff : staffList) {
            sb.append(getFunctionParamXml(name + staffIndex, Utilities.escapeXml(staff.getId()), "int"));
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
     * @return The SOAP request for the schedule data function
     */
    @Override
    public String getSoapXml() {
        String params = "";
        StringBuilder sb = new StringBuilder();
        // The location comes from the shared config provider, not from the location argument,
        // which is the endpoint URL.
        sb.append(getFunctionParamXml("@getLocation", SDKMBOConfigProvider.getInstance().getLocation().getId(), "string"));
        sb.append(getProgramIdParams());
        sb.append(getClassTypeParams());
        // The fixed times stretch the range to cover the whole of the first and last days.
        String start = Utilities.getSoapDateFormatter().format(startDate.getTime()) + "T00:00:00";
        String end = Utilities.getSoapDateFormatter().format(endDate.getTime()) + "T23:59:59";
        sb.append(getFunctionParamXml("@startDate", start, "datetime"));
        sb.append(getFunctionParamXml("@endDate", end, "datetime"));
        sb.append(getStaffToList(staffToFilterClasses, "@includeTrainerID"));
        sb.append(getStaffToList(staffToExclude, "@excludeTrainerID"));
        sb.append(getFunctionParamXml("@includeAppointments", "true", "string"));
        // Flags are added only when true; a false value sends no parameter at all.
        if(ignorePrepAndFinish) {
            sb.append(getFunctionParamXml("@excludePrepAndFinish", "true", "string"));
        }
        if(showAllClasses) {
            sb.append(getFunctionParamXml("@showAllClasses", "true", "string"));
        }
        params = sb.toString();

        return wrapFunctionDataWithXmlEnvelope(FUNCTION_NAME, wrapFunctionParamsWithXml(params));
    }

}
