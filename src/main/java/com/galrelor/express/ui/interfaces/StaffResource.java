/*
 * Looks up staff by position, id or object, in both the full list and a filtered list, and reports
 * counts.
 */
package com.galrelor.express.ui.interfaces;

import com.galrelor.mbbizsdk.models.soap.Staff;

public interface StaffResource {

    int calculateStaffToShow();

    int getNumStaff();

    int getStaffIndex(Staff staff);

    int getFilteredStaffIndex(Staff staff);

    Staff getStaffByIndex(int position);

    Staff getStaffById(String staffId);

    Staff getFilteredStaffByIndex(int position);

}
