/*
 * Keeps calendar state in static fields shared across the process: the full staff roster, the
 * user's staff selection, the current date, an all-staff flag and a view mode. Getters return
 * shallow copies of the lists, so callers can change the copy without touching the stored list.
 * The Staff objects themselves are still shared. When the all-staff flag is on and the view mode
 * is 4, selection setters are ignored and getSelectedStaff returns the whole roster.
 * setFullStaffList sorts the roster by sort order, then by last name and first name.
 */
package com.galrelor.express.ui.misc;

import com.galrelor.mbbizsdk.models.soap.Staff;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CalendarStaticValues {

    /**
     * Created on demand by the setter and getters, so reads before any selection return an empty
     * list, not null.
     */
    private static ArrayList<Staff> gUserSelectedStaffList;
    /**
     * Stays null until setFullStaffList runs. After that it is re-sorted on every set.
     */
    private static ArrayList<Staff> gStaffList;

    private static Calendar currentDate;
    private static boolean allStaffSetting;
    private static int viewModeSetting;

    public static void setSelectedStaffList(ArrayList<Staff> staff) {
        // Uses whatever view mode was stored last, so calling setViewMode first lets the all-staff
        // check see the current mode.
        setSelectedStaffList(staff, viewModeSetting);
    }

    public static void setSelectedStaffList(ArrayList<Staff> staff, int view) {
        if (staff == null || staff.size() == 0) { //i assume this is never allowed to be zero
            throw new RuntimeException("Invalid Staff List");
        }

        // With all-staff on and mode 4 the new selection is dropped and the old one kept. The
        // getter returns the full roster in that case anyway.
        if (allStaffSetting && view == 4)
            return;

        if (gUserSelectedStaffList == null)
            gUserSelectedStaffList = new ArrayList<>();

        gUserSelectedStaffList.clear();
        gUserSelectedStaffList.addAll(staff);
    }

    public static Calendar getCurrentDate() {
        return currentDate;
    }

    public static ArrayList<Staff> getFullStaffList() {
        if (gStaffList == null)
            return new ArrayList<>();

        return (ArrayList<Staff>) gStaffList.clone();
    }

    public static ArrayList<Staff> getSelectedStaff() {
        if (gUserSelectedStaffList == null)
            gUserSelectedStaffList = new ArrayList<>();

        // Example: all-staff true and mode 4 returns the full roster. All-staff true with any
        // other mode returns a copy of the user's selection.
        return allStaffSetting && viewModeSetting == 4 ?
                getFullStaffList() : (ArrayList<Staff>) gUserSelectedStaffList.clone();
    }

    /**
     * Ignores the all-staff flag and view mode and always returns the user's own selection.
     */
    public static ArrayList<Staff> getSelectedStaffForMultiStaff() {
        if (gUserSelectedStaffList == null)
            gUserSelectedStaffList = new ArrayList<>();

        return (ArrayList<Staff>) gUserSelectedStaffList.clone();
    }

    @Nullable
    public static Staff getStaffById(@NotNull String staffId) {
        // Linear scan of the roster. Returns null if the roster was never loaded or no id matches.
        if (gStaffList == null)
            return null;

        for (Staff staff : gStaffList) {
            if (staffId.equals(staff.getId()))
                return staff;
        }

        return null;
    }

    public static void setAllStaff(boolean setting) {
        allStaffSetting = setting;
    }

    public static void setCurrentDate(Calendar date) {
        currentDate = date;
    }

    public static void setFullStaffList(ArrayList<Staff> newStaffList) {
        if (gStaffList == null)
            gStaffList = new ArrayList<>();

        gStaffList.clear();
        // A null argument makes addAll throw, after the old roster has already been cleared.
        gStaffList.addAll(newStaffList);

        // Sort the Staff list
        Collections.sort(CalendarStaticValues.gStaffList, new StaffSortOrderComparator());
    }

    public static void setViewMode(int mode) {
        viewModeSetting = mode;
    }

    // Comparator for Staff objects that compares the Staff sortOrder property, then last and first name
    public static class StaffSortOrderComparator implements Comparator<Staff> {
        @Override
        public int compare(Staff s1, Staff s2) {
            // Only the sign of the difference is used. For example, sort orders 3 and 5 give -2,
            // which returns -1.
            int dt = s1.getSortOrder() - s2.getSortOrder();
            if (dt > 0) {
                return 1;
            } else if (dt < 0) {
                return -1;
            } else {
                return compareAlpha(s1, s2);
            }
        }

        /**
         * Breaks ties by last name, then first name, using case-sensitive String.compareTo.
         */
        public int compareAlpha(Staff s1, Staff s2) {
            int dt = s1.getLastName().compareTo(s2.getLastName());
            if (dt != 0)
                return dt;

            return s1.getFirstName().compareTo(s2.getFirstName());
        }
    }
}
