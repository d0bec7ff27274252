/*
 * Defines a base event carrying the name of a requested permission and two subclasses that mark it
 * allowed or denied. A receiver can handle both through the base type or each one by its class.
 */
package com.galrelor.express.arch.events.ui;

import com.galrelor.mbbizsdk.arch.events.ExpressEvent;

public class PermissionEvents {
    public static class PermissionEvent extends ExpressEvent {
        private String mPermissionRequested;

        public PermissionEvent(String permissionRequested) {
            mPermissionRequested = permissionRequested;
        }

        public String getPermissionRequested() {
            return mPermissionRequested;
        }
    }

    public static class AllowedPermissionEvent extends PermissionEvent {
        public AllowedPermissionEvent(String permissionRequested) {
            super(permissionRequested);
        }
    }

    public static class NoPermissionEvent extends PermissionEvent {
        public NoPermissionEvent(String permissionRequested) {
            super(permissionRequested);
        }
    }
}
