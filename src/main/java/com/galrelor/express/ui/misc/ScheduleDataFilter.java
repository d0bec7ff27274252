/*
 * Holds the schedule screen's filter choices: staff, studio, location, program, class type, view
 * mode, date range and list tab. It also saves part of them to, and loads them from, the user's
 * SharedPreferences. fromPrefs restores the saved values only when the saved studio and location
 * match the config's current site and location; otherwise it returns a default filter.
 * storeToPrefs takes the staff selection from CalendarStaticValues rather than from this object's
 * own list. setViewMode keeps CalendarStaticValues in step with the view mode.
 */
package com.galrelor.express.ui.misc;

import android.content.SharedPreferences;

import com.google.common.base.Strings;
import com.galrelor.express.util.SharedPrefsUtils;
import com.galrelor.lumber.Lumber;
import com.galrelor.lumber.breadcrumb.BreadcrumbLog;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.database.sql.dbs.StaffCache;
import com.galrelor.mbbizsdk.interfaces.IMBOConfig;
import com.galrelor.mbbizsdk.models.soap.ClassType;
import com.galrelor.mbbizsdk.models.soap.Program;
import com.galrelor.mbbizsdk.models.soap.Staff;

import java.util.ArrayList;
import java.util.Calendar;

public class ScheduleDataFilter implements Cloneable {
    public static final int VIEW_MODE_NONE = 0;
    public static final int VIEW_MODE_DAY = 1;
    public static final int VIEW_MODE_WEEK = 2;
    public static final int VIEW_MODE_MULTI = 3;
    public static final int VIEW_MODE_LIST = 4;

    public static final int MAX_VIEW_MODE = 2015;

    private ArrayList<Staff> staffToFilter = new ArrayList<>();
    private String locationID;
    private String studioId;
    private ClassType classTypeFilter;
    private ArrayList<Program> programFilter = new ArrayList<>();
    /**
     * -1 means not chosen; storeToPrefs writes view_mode only for values of 0 or more.
     */
    private int viewMode = -1;

    public Calendar currentDate;
    public Calendar startDate;
    public Calendar endDate;

    private boolean isAllStaff = false;


    // Layout state
    public int listViewSelectedTab = 0;

    public static ScheduleDataFilter fromPrefs(IMBOConfig config) {

        // With no config, the result is a default filter, and the event is logged as a breadcrumb.
        if(config == null){
            Lumber.e(new BreadcrumbLog("Config is null"));
            return new ScheduleDataFilter();
        }

        ScheduleDataFilter filter = new ScheduleDataFilter();

        SharedPreferences prefs = SharedPrefsUtils.getUserInstance();
        String studioID = "";
        String locID = "";
        if (prefs != null) {
            studioID = prefs.getString("StudioID", "");
            locID = prefs.getString("LocationID", "");
        }
        // Saved settings belong to one site and location. If either differs from the config's
        // current ones, or the config has no location, a default filter is returned and the saved
        // staff list is ignored.
        if (config.getLocation() == null || !config.getLocation().getId().equals(locID) || !config.getSite().getId().equals(studioID))
            return filter;
        else {
            filter.locationID = locID;
            filter.studioId = studioID;
        }
        filter.viewMode = prefs.getInt("view_mode", -1);

        ArrayList<Staff> staffList = new ArrayList<>();
        // Staff are stored as staff_count plus keys staff_0 up to staff_(count-1), as written by
        // storeToPrefs.
        int staffCount = prefs.getInt("staff_count", 0);

        if (config.getSite().getId().equals(filter.studioId)) {
            for (int i = 0; i < staffCount; ++i) {
                String staffID = prefs.getString("staff_" + i, "");
                if (!Strings.isNullOrEmpty(staffID)) {
                    // IDs not found in StaffCache are dropped, so the restored list can be shorter
                    // than staff_count.
                    Staff staff = StaffCache.getStaffById(staffID);
                    if (staff != null)
                        staffList.add(staff);
                }
            }
            filter.staffToFilter = staffList;
        }

        filter.isAllStaff = prefs.getBoolean("IsAllStaff", false);
        return filter;
    }

    @Override
    public Object clone() {
        // Copies view mode, tab, studio and all-staff flag. Location, class type, program filter
        // and currentDate stay at their defaults in the copy.
        ScheduleDataFilter filter = new ScheduleDataFilter();
        filter.viewMode = viewMode;
        filter.listViewSelectedTab = listViewSelectedTab;
        filter.studioId = studioId;
        filter.isAllStaff = isAllStaff;

        if (staffToFilter != null)
            filter.staffToFilter = new ArrayList<>(staffToFilter);

        // Dates are copied as new Calendars, and only when both ends are set.
        if (startDate != null && endDate != null) {
            filter.startDate = Calendar.getInstance();
            filter.startDate.setTimeInMillis(startDate.getTimeInMillis());
            filter.endDate = Calendar.getInstance();
            filter.endDate.setTimeInMillis(endDate.getTimeInMillis());
        }

        return filter;
    }

    public ClassType getClassTypeFilter() {
        return classTypeFilter;
    }

    public ArrayList<Program> getProgramFilter() {
        return programFilter;
    }

    public ArrayList<Staff> getStaffToFilter() {
        // When the list is empty, the signed-in staff member is added to this filter's own list,
        // so the fallback stays in place for later calls and saves.
        Staff staffMember = SDKMBOConfigProvider.getInstance().getStaff();

        if (staffToFilter.isEmpty() && staffMember != null) {
            staffToFilter.add(staffMember);
        }
        return staffToFilter;
    }

    public int getViewMode() {
        return viewMode;
    }

    public boolean isAllStaff() {
        return isAllStaff;
    }

    public void setAllStaff(boolean allStaff) {
        isAllStaff = allStaff;
    }

    public void setClassTypeFilter(ClassType classTypeFilter) {
        this.classTypeFilter = classTypeFilter;
    }

    public void setCurrentDate(Calendar date) {
        currentDate = date;
    }

    public void setLocationID(String locationID) {
        this.locationID = locationID;
    }

    public void setProgramFilter(ArrayList<Program> programFilter) {
        this.programFilter = programFilter;
    }

    public void setStaffToFilter(ArrayList<Staff> staffToFilter) {
        this.staffToFilter = staffToFilter;
    }

    public void setStudioId(String studioId) {
        this.studioId = studioId;
    }

    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
        // Also pushes the mode into the shared CalendarStaticValues so other calendar code reads
        // the same value.
        CalendarStaticValues.setViewMode(viewMode);
    }

    public void storeToPrefs() {
        SharedPreferences prefs = SharedPrefsUtils.getUserInstance();
        SharedPreferences.Editor editor = prefs.edit();
        if (viewMode >= 0)
            editor.putInt("view_mode", viewMode);

        editor.putString("StudioID", studioId);
        editor.putString("LocationID", locationID);

        // Saves the staff selection held in CalendarStaticValues, not staffToFilter. Leftover
        // staff_i keys beyond the new count stay in the file, but fromPrefs reads only up to
        // staff_count.
        if (CalendarStaticValues.getSelectedStaff() != null) {
            editor.putInt("staff_count", CalendarStaticValues.getSelectedStaff().size());
            int i = 0;
            for (Staff staff : CalendarStaticValues.getSelectedStaff()) {
                String tag = "staff_" + i;
                editor.putString(tag, staff.getId());
                i++;
            }
        }
        editor.putBoolean("IsAllStaff", isAllStaff);
        // apply writes asynchronously, so the values are visible through prefs at once but reach
        // storage later.
        editor.apply();
    }


}
