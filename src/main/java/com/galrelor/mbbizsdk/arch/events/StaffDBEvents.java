/*
 * Defines outcome events for loading staff: a success event that keeps the given ArrayList of
 * Staff and returns that same list, and a field-less failure event.
 */
package com.galrelor.mbbizsdk.arch.events;

import com.galrelor.mbbizsdk.models.soap.Staff;

import java.util.ArrayList;

public class StaffDBEvents {

    public static class StaffLoadedEvent extends ExpressEvent {
        private final ArrayList<Staff> staff;
        public StaffLoadedEvent(ArrayList<Staff> staff){
            this.staff = staff;
        }

        public ArrayList<Staff> getStaff(){
            return this.staff;
        }
    }

    public static class StaffFailedEvent extends ExpressEvent {
    }

}
