/*
 * Decides which calendar events to display. shouldInclude combines the type-keyed private
 * predicates below to keep non-cancelled appointments and classes at the given location, plus
 * qualifying staff unavailability.
 */
package com.galrelor.express.arch.engines.bll;

import com.galrelor.express.overrides.yadview.MBEvent;
import com.galrelor.mbbizsdk.models.soap.Appointment;

public class CalendarDataEngine {

    public static boolean shouldInclude(MBEvent event,
            String locationId,
            boolean allStaffVisible,
            String staffId) {

        // Because && binds tighter than ||, this reads as not-empty AND (location match and not
        // cancelled, OR a qualifying unavailability). For example, an UNAVAILABILITY event fails
        // the first group and is kept only through shouldAddUnavailability.
        return !isNullOrEmpty(event) && (isAppointmentOrClassFromCurrentLocation(event, locationId)
            && !isCancelledAppointment(event)
            && !isCancelledClass(event)
            && !isDeletedUnavailability(event) || shouldAddUnavailability(event, staffId,
            allStaffVisible));
    }

    private static boolean isNullOrEmpty(MBEvent event) {
        return event == null || event.getEventType() == null;
    }

    private static boolean isAppointmentOrClassFromCurrentLocation(MBEvent event,
            String locationId) {
        // The event's location ID must be non-null here; a null locationId argument just fails
        // equals.
        return event.getEventType() != MBEvent.EventType.UNAVAILABILITY && event.getLocationID()
                .equals(locationId);
    }

    private static boolean isCancelledAppointment(MBEvent event) {
        return event.getEventType() == MBEvent.EventType.APPOINTMENT
                && ((Appointment) event.scheduleItem).isCancelled();
    }

    private static boolean isCancelledClass(MBEvent event) {
        // A cancelled class is dropped only when its hide-cancel flag is also set; otherwise it
        // still shows.
        return event.getEventType() == MBEvent.EventType.CLASS
                && ((com.galrelor.mbbizsdk.models.soap.Class) event.scheduleItem).isCancelled()
                && ((com.galrelor.mbbizsdk.models.soap.Class) event.scheduleItem).isHideCancel();
    }

    private static boolean isDeletedUnavailability(MBEvent event) {
        return event.getEventType() == MBEvent.EventType.UNAVAILABILITY
                && !event.scheduleItem.isHolidayCancel();
    }

    private static boolean shouldAddUnavailability(MBEvent event, String staffId,
            boolean includeAllStaff) {
        // Prep and finish blocks are never added; otherwise the event must belong to staffId
        // unless all staff are visible.
        return event.getEventType() == MBEvent.EventType.UNAVAILABILITY
                && !event.isPrepOrFinish
                && (event.getStaffID().equals(staffId) || includeAllStaff);
    }
}
