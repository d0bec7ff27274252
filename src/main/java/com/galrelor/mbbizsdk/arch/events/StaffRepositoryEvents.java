/*
 * Defines staff events: a field-less signal that the staff cache was updated, a VolleyErrorEvent
 * subtype for a failed staff list request, and an event carrying an available staff list together
 * with a date.
 */
package com.galrelor.mbbizsdk.arch.events;

import com.android.volley.VolleyError;
import com.galrelor.mbbizsdk.models.soap.Staff;

import java.util.List;

public class StaffRepositoryEvents {

    public static class StaffCacheUpdatedEvent extends ExpressEvent {

    }

    public static class StaffListNetworkErrorEvent extends VolleyErrorEvent {
        public StaffListNetworkErrorEvent(VolleyError error, String message) {
            super(error, message);
        }
    }

    public static class StaffListAvailableEvent extends ExpressEvent {
        private final List<Staff> staffList;
        private final long date;

        public StaffListAvailableEvent(List<Staff> staffList) {
            this.staffList = staffList;
            this.date = 0;
        }

        /**
         * Always returns 0, because the only constructor sets the final date field to 0.
         */
        public long getDate() {
            return this.date;
        }

        public List<Staff> getStaffList() {
            return this.staffList;
        }
    }
}
