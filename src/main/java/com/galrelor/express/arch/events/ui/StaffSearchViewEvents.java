/*
 * Carries no data; its type alone signals that a staff member was selected in the staff search
 * view.
 */
package com.galrelor.express.arch.events.ui;

import com.galrelor.mbbizsdk.arch.events.ExpressEvent;

public class StaffSearchViewEvents {
    public static class StaffSelectedEvent extends ExpressEvent {
        public StaffSelectedEvent() {
            super();
        }
    }
}
