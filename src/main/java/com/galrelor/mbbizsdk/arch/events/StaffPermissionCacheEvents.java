/*
 * Defines outcome events for loading staff permissions: a success event that holds the
 * StaffPermissions it was built with and returns that same object, and a field-less failure event
 * signalling a failed load.
 */
package com.galrelor.mbbizsdk.arch.events;

import com.galrelor.mbbizsdk.models.soap.StaffPermissions;

public class StaffPermissionCacheEvents {
    public static class StaffPermissionsLoadedEvent extends ExpressEvent {
        private final StaffPermissions staffPermissions;

        public StaffPermissionsLoadedEvent(StaffPermissions staffPermissions){
            this.staffPermissions = staffPermissions;
        }

        public StaffPermissions getStaffPermissions(){
            return this.staffPermissions;
        }
    }

    public static class StaffPermissionsFailedEvent extends ExpressEvent {
    }
}
