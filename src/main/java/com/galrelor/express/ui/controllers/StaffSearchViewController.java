/*
 * Lists teaching staff from StaffRepository, whose answers arrive as Otto bus events while the
 * controller is registered between onStart and onStop. An empty search asks for the cached list
 * and, the first time only, a fresh fetch. Each StaffListAvailableEvent is reduced to teachers
 * other than the current staff, sorted by last name and posted as replacement data.
 */
package com.galrelor.express.ui.controllers;

import com.galrelor.express.arch.providers.BusProvider;
import com.galrelor.mbbizsdk.arch.events.StaffRepositoryEvents;
import com.galrelor.mbbizsdk.models.soap.Staff;
import com.galrelor.mbbizsdk.repositories.StaffRepository;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class StaffSearchViewController extends SearchViewController<Staff> {
    private CharSequence searchString = "";

    private Staff currentStaff;
    private volatile boolean filledStaffCache = false;

    public StaffSearchViewController(String searchHint) {
        this.searchHint = searchHint;
    }

    @Override
    public void onStart() {
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onStop() {
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public void makeEmptySearch() {
        searchString = "";
        //show cached data
        StaffRepository.getInstance().getCachedTeacherList();

        //get a fresh list if this is the first time
        if(!filledStaffCache) {
            StaffRepository.getInstance().getStaff();
            // Set as soon as the fetch is requested, so later empty searches never fetch again,
            // even if this one brings nothing.
            filledStaffCache = true;
        }
    }

    public void setCurrentStaff(Staff staff) {
        this.currentStaff = staff;
    }

    @Override
    public void getNewData(CharSequence newSearch) {
        searchString = newSearch;
    }

    @Subscribe
    public void forwardStaffData(StaffRepositoryEvents.StaffListAvailableEvent event) {
        if(event.getStaffList() == null) return;

        List<Staff> staffList = event.getStaffList();

        if(this.currentStaff != null) {
            // Removes from the event's own list, using Staff.equals, so any other subscriber to
            // the same event sees the shorter list.
            staffList.remove(currentStaff);
        }

        List<Staff> teacherList = new ArrayList<>();
        for(Staff staff : staffList) {
            if(staff.isTeacher) {
                teacherList.add(staff);
            }
        }

        // Sorting the new list leaves the order of the event's list untouched.
        Collections.sort(teacherList, Comparator.comparing(Staff::getLastName));
        postReplaceData(searchString.toString(), teacherList);
    }
}
