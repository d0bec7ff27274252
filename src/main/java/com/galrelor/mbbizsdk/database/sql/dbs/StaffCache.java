package com.galrelor.mbbizsdk.database.sql.dbs;

import android.content.Context;
import android.os.AsyncTask;

import com.galrelor.mbbizsdk.arch.events.StaffDBEvents;
import com.galrelor.mbbizsdk.arch.providers.SDKBusProvider;
import com.galrelor.mbbizsdk.database.sql.SiteSpecificDatabaseHelper;
import com.galrelor.mbbizsdk.models.soap.Staff;
import com.google.common.base.Strings;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The site's staff in the site-specific database (table staff), keyed by staff id. Reads are
 * synchronous; getAllStaffAsync posts StaffDBEvents on the SDK bus, and updateStaffAsync writes off
 * the caller's thread.
 */
public class StaffCache extends DataCache {

    /** Forgets the open site database, so the next session's initialize opens its own. */
    public static void initialize() {
        dbHelper = null;
    }

    public static void initialize(Context context, String siteId, String staffId) {
        if (!Strings.isNullOrEmpty(siteId) && !Strings.isNullOrEmpty(staffId)) {
            dbHelper = SiteSpecificDatabaseHelper.getInstance(context, siteId, staffId);
        }
    }

    /** All cached staff; empty when nothing is cached or the database cannot be read. */
    public static List<Staff> getAllStaff() {
        if (dbHelper == null) {
            return new ArrayList<>();
        }
        try {
            return new ArrayList<>(dbHelper.getStaffDao().queryForAll());
        } catch (SQLException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    public static Map<String, Staff> getAllStaffById() {
        Map<String, Staff> staffById = new HashMap<>();
        for (Staff staff : getAllStaff()) {
            staffById.put(staff.getId(), staff);
        }
        return staffById;
    }

    public static long getAllStaffCount() {
        if (dbHelper == null) {
            return 0;
        }
        try {
            return dbHelper.getStaffDao().countOf();
        } catch (SQLException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static List<Staff> getAllTeachers() {
        List<Staff> teachers = new ArrayList<>();
        for (Staff staff : getAllStaff()) {
            if (staff.isTeacher) {
                teachers.add(staff);
            }
        }
        return teachers;
    }

    /** The cached staff member with this id, or null. */
    public static Staff getStaffById(String staffId) {
        if (dbHelper == null || staffId == null) {
            return null;
        }
        try {
            List<Staff> found = dbHelper.getStaffDao().queryForEq("id", staffId);
            return found.isEmpty() ? null : found.get(0);
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getStaffPhotoURLById(String staffId) {
        Staff staff = getStaffById(staffId);
        return staff == null ? null : staff.getPhotoURL();
    }

    /** True when both lists hold equal staff, in any order. */
    public static boolean isSameStaff(List<Staff> first, List<Staff> second) {
        if (first == null || second == null) {
            return first == second;
        }
        if (first.size() != second.size()) {
            return false;
        }
        Map<String, Staff> byId = new HashMap<>();
        for (Staff staff : first) {
            byId.put(staff.getId(), staff);
        }
        for (Staff staff : second) {
            if (!Objects.equals(byId.get(staff.getId()), staff)) {
                return false;
            }
        }
        return true;
    }

    /** Reads all staff off the caller's thread and posts StaffLoadedEvent, or StaffFailedEvent. */
    public static void getAllStaffAsync() {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            if (dbHelper == null) {
                SDKBusProvider.getInstance().post(new StaffDBEvents.StaffFailedEvent());
                return;
            }
            ArrayList<Staff> staff;
            try {
                staff = new ArrayList<>(dbHelper.getStaffDao().queryForAll());
            } catch (SQLException e) {
                e.printStackTrace();
                SDKBusProvider.getInstance().post(new StaffDBEvents.StaffFailedEvent());
                return;
            }
            SDKBusProvider.getInstance().post(new StaffDBEvents.StaffLoadedEvent(staff));
        });
    }

    /** Stores (inserts or replaces by id) each staff member off the caller's thread. */
    public static void updateStaffAsync(List<Staff> staffList) {
        if (dbHelper == null || staffList == null) {
            return;
        }
        final SiteSpecificDatabaseHelper helper = dbHelper;
        final List<Staff> toStore = Collections.unmodifiableList(new ArrayList<>(staffList));
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            try {
                for (Staff staff : toStore) {
                    helper.getStaffDao().createOrUpdate(staff);
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        });
    }
}
