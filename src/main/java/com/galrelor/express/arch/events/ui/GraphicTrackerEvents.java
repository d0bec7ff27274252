/*
 * Defines two events with no data whose types alone request adding or removing a tracker.
 */
package com.galrelor.express.arch.events.ui;

import com.galrelor.mbbizsdk.arch.events.ExpressEvent;

public class GraphicTrackerEvents {
    public static class AddTrackerEvent extends ExpressEvent {

        public AddTrackerEvent() {
        }
    }

    public static class RemoveTrackerEvent extends ExpressEvent {

        public RemoveTrackerEvent() {
        }
    }
}
