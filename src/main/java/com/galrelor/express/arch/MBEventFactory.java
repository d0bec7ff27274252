package com.galrelor.express.arch;

import android.content.Context;
import android.text.Html;
import android.text.format.Time;

import appcontext.AppContextProvider;

import com.google.common.base.Strings;
import com.galrelor.express.R;
import com.galrelor.express.overrides.yadview.MBEvent;
import com.galrelor.express.ui.interfaces.StaffResource;
import com.galrelor.express.util.CalendarUtils;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.interfaces.IMBOConfig;
import com.galrelor.mbbizsdk.models.soap.Appointment;
import com.galrelor.mbbizsdk.models.soap.Availability;
import com.galrelor.mbbizsdk.models.soap.Client;
import com.galrelor.mbbizsdk.models.soap.Location;
import com.galrelor.mbbizsdk.models.soap.ScheduleItem;
import com.galrelor.mbbizsdk.models.soap.ScheduleItems;
import com.galrelor.mbbizsdk.models.soap.SiteSettings;
import com.galrelor.mbbizsdk.models.soap.Staff;
import com.galrelor.mbbizsdk.models.soap.StaffPermissions;
import com.galrelor.mbbizsdk.models.soap.Unavailability;
import com.galrelor.mbbizsdk.models.soap.Visit;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MBEventFactory {
    private Context mContext;

    private final IMBOConfig mConfig;

    public int appointmentStatusColor_Completed;
    public int appointmentStatusColor_NoShow;
    public int appointmentStatusColor_Arrived;
    public int appointmentStatusColor_Booked;
    public int appointmentStatusColor_Confirmed;

    public int appointmentStatusTextColor_Completed;
    public int appointmentStatusTextColor_NoShow;
    public int appointmentStatusTextColor_Arrived;
    public int appointmentStatusTextColor_Booked;
    public int appointmentStatusTextColor_Confirmed;

    public MBEventFactory() {
        mContext = AppContextProvider.getContext();
        mConfig = SDKMBOConfigProvider.getInstance();
    }

    // convert and filter events
    public List<MBEvent> convertToEvents(final List<Visit> visits, final Context context,
                                         final StaffResource resource, final Calendar firstJulianDay,
                                         final Calendar environmentCalendarInstance) {
        // Copying into a new list turns the List<Visit> into the List<ScheduleItem> the overload
        // takes, since Java generics are invariant. Visit events are never flagged as new.
        return convertToEvents(new ArrayList<>(visits), context, resource, firstJulianDay,
                environmentCalendarInstance, false);
    }

    public List<MBEvent> convertToEvents(final List<ScheduleItem> appointments, final Context context,
                                         final StaffResource resource, final Calendar firstJulianDay,
                                         final Calendar environmentCalendarInstance, boolean isNew) {

        // The passed context replaces the one from the constructor and is kept after the call.
        // Time strings and string resources in this call and later ones use it.
        mContext = context;

        // Colors are re-read on every call. With no site settings they keep the values from the
        // previous call, or 0 before any.
        initializeColors();

        Time startTime, endTime;
        final ArrayList<MBEvent> events = new ArrayList<>();
        // IDs are unique only within one call's result. Add-ons and filtered events still use up a
        // number, so the IDs can have gaps.
        int eventID = 0;

        for (final ScheduleItem appointment : appointments) {
            // Skip corrupt items that have no start time
            if(appointment.getStartDateTime() == null)
                continue;
            MBEvent event = new MBEvent();
            event.setTitle("   ");
            event.scheduleItem = appointment;
            final Calendar calendar = Calendar.getInstance();
            event.setEventClickHandler(appointment.getmEventClickedListener());
            event.setAllDay(false);
            event.setId(eventID++);

            startTime = new Time();
            endTime = new Time();
            // Time() uses the device's default zone, so hour and minute are local wall-clock
            // values. The end date time must be non-null, though only the start is checked above.
            startTime.set(appointment.getStartDateTime().getTimeInMillis());
            endTime.set(appointment.getEndDateTime().getTimeInMillis());

            // Minutes since midnight, e.g. 14:30 becomes 870.
            event.setStartTime(startTime.hour * 60 + startTime.minute);
            event.setEndTime(endTime.hour * 60 + endTime.minute);

            //initialize the start and end date to the ScheduleItem start date
            final Calendar startDate = Calendar.getInstance();
            startDate.setTimeInMillis(appointment.getStartDateTime().getTimeInMillis());
            // Cloning keeps the end's own zone and settings, while the start uses a default
            // Calendar.
            final Calendar endDate = (Calendar) appointment.getEndDateTime().clone();
            endDate.setTimeInMillis(appointment.getEndDateTime().getTimeInMillis());

            // if the start date is before this views first display date, set the start date to the first displayed date
            if (startDate.before(firstJulianDay)) {
                // Only the date moves, so an event that began on an earlier day is placed on the
                // first displayed day. startMillis below keeps the real start.
                com.galrelor.express.util.CalendarUtils.copyDateOnly(firstJulianDay, startDate);
            }
            // if the end date is after this views last displayed date, set the end date to the last displayed date
            if (endDate.after(environmentCalendarInstance)) {
                // Likewise the end day is capped at the last displayed day, while endMillis keeps
                // the real end.
                com.galrelor.express.util.CalendarUtils.copyDateOnly(environmentCalendarInstance, endDate);
            }

            // set the start Julian Day of the thasl item, used to place the event on the correct date.
            event.setStartDay(com.galrelor.express.util.CalendarUtils.convertCalendarToJulianDay(startDate));

            // set the actual start time and end time of this MBEvent
            event.setStartMillis(appointment.getStartDateTime().getTimeInMillis());
            event.setEndMillis(appointment.getEndDateTime().getTimeInMillis());
            // set the end Julian Day of the thsal item, used with startJulian Day or JulianDaysBack to know how many days back this event needs to be drawn
            event.setEndDay(com.galrelor.express.util.CalendarUtils.convertCalendarToJulianDay(endDate));

            // Each item takes the first branch whose type matches. An item that matches none is
            // still added with only the common fields set.
            if (appointment instanceof Appointment) {
                final Appointment appt = (Appointment) appointment;
                event.setLocationID(appt.getLocationID());
                if (appt.isAddon()) {
                    // Add-ons are dropped entirely and never reach the result.
                    continue;
                }

                // Status precedence is completed, arrived, no-show, then confirmed. Anything else
                // counts as booked.
                if (appt.isCompleted()) {
                    event.setColor(appointmentStatusColor_Completed);
                    event.setTextColor(appointmentStatusTextColor_Completed);
                } else if (appt.isArrived()) {
                    event.setColor(appointmentStatusColor_Arrived);
                    event.setTextColor(appointmentStatusTextColor_Arrived);
                } else if (appt.isNoShow()) {
                    event.setColor(appointmentStatusColor_NoShow);
                    event.setTextColor(appointmentStatusTextColor_NoShow);
                } else if(appt.isConfirmed()){
                    event.setColor(appointmentStatusColor_Confirmed);
                    event.setTextColor(appointmentStatusTextColor_Confirmed);
                }
                else {
                    event.setColor(appointmentStatusColor_Booked);
                    event.setTextColor(appointmentStatusTextColor_Booked);
                }
                event.isAppt = true;

                // Without both a program and a session type, the title stays the three-space
                // placeholder. If either name is empty, the deactivated-type text is shown
                // instead.
                if ((appt.getProgram() != null) && (appt.getSessionType() != null)) {
                    if (Strings.isNullOrEmpty(appt.getSessionType().getName()) == false && Strings.isNullOrEmpty(appt.getProgram().getName()) == false) {
                        //Adding to escape any HTML being passed in, display the results of decoding
                        event.setTitle(Html.fromHtml(appt.getSessionType().getName()).toString());
                    } else {
                        event.setTitle(mContext.getString(R.string.deactivated_appointment_type_title));
                    }

                    event.sessionTypeId = appt.getSessionType().getId();
                }
                if ((appt.getResources() != null) && (appt.getResources().size() > 0)) {
                    // Only the first resource is shown.
                    if (appt.getResources().get(0).getName() != null) {
                        //Adding to escape any HTML being passed in, display the results of decoding
                        event.setMBEventResource(Html.fromHtml(appt.getResources().get(0).getName()).toString());
                    }
                }

                Client client = appt.getClient();
                if (client != null) {
                    event.setClientPhotoUrl(client.getPhotoURL());
                    event.setClientId(client.getID());
                    // The waiver flag is set only when site settings exist. It needs both the
                    // client's signature and the business using waivers.
                    if (mConfig.getSite() != null && mConfig.getSite().getSiteSettings() != null) {
                        event.setHasSignedWaiver(client.hasSignedWaiver() && mConfig.getSite().getSiteSettings().doesBusinessUseLiabilityReleaseWaiver);
                    }

                    String organizer;
                    // The last branch also runs when both names are null.
                    if (client.getLastName() == null && client.getFirstName() != null) {
                        // Simply display the first name only.
                        event.setClientFirstName(Html.fromHtml(client.getFirstName()).toString());
                        organizer = Html.fromHtml(client.getFirstName()).toString();
                    } else if (client.getFirstName() == null && client.getLastName() != null) {
                        event.setClientLastName(Html.fromHtml(client.getLastName()).toString());
                        organizer = Html.fromHtml(client.getLastName()).toString();
                    } else {
                        //Adding to escape any HTML being passed in, display the results of decoding
                        String lastName = Html.fromHtml(Strings.nullToEmpty(client.getLastName())).toString();
                        String firstName= Html.fromHtml(Strings.nullToEmpty(client.getFirstName())).toString();

                        event.setClientFirstName(firstName);
                        event.setClientLastName(lastName);
                        organizer = Html.fromHtml(Strings.nullToEmpty(client.getName())).toString();
                    }

                    if (appt.isAppointmentRequest()) {
                        organizer = mContext.getString(R.string.request_prefix, organizer);
                    }

                    // A guest reservation replaces the organizer outright, so it wins over the
                    // request prefix.
                    if (appt.isReserverdForGuest()) {
                        organizer = mContext.getString(R.string.reserved_for_prefix, appt.getReservedFor());
                    }

                    event.setOrganizer(organizer);
                }

                // Appointments must carry a staff; there is no null check here.
                event.setStaffID(appt.getStaff().getId());
                event.setStaffName(appt.getStaff().getName());

                if (resource != null) {
                    // A negative index means the staff is not in the filtered list, and the event
                    // keeps its default index.
                    int staffIndex = resource.getFilteredStaffIndex(appt.getStaff());
                    if (staffIndex >= 0) {
                        event.setStaffIndex(staffIndex);
                    }
                }

                // build a string for the timePeriod
                final StringBuilder sb = new StringBuilder();
                // append the hour start time
                appendHour(sb, startTime.hour);
                // append the minute start time
                if (startTime.minute > 0) {
                    if (startTime.minute >= 10) {
                        sb.append(":");
                    } else {
                        sb.append(":0");
                    }
                    sb.append(startTime.minute);
                }
                //append AM / PM
                if(appt.getStartDateTime().get(Calendar.AM_PM) == Calendar.AM)
                    sb.append("a");
                else
                    sb.append("p");

                // append dash "-" seperator
                sb.append("-");
                // append the hour end time
                appendHour(sb, endTime.hour);
                // append the minute end time
                if (endTime.minute > 0) {
                    if (endTime.minute >= 10) {
                        sb.append(":");
                    } else {
                        sb.append(":0");
                    }
                    sb.append(endTime.minute);
                }
                if(appt.getEndDateTime().get(Calendar.AM_PM) == Calendar.AM)
                    sb.append("a");
                else
                    sb.append("p");
                // apply the time period string to the event
                event.setTime(sb.toString());
                event.setEventType(MBEvent.EventType.APPOINTMENT);
            } else if (appointment instanceof com.galrelor.mbbizsdk.models.soap.Class) {
                event.isClass = true;
                final com.galrelor.mbbizsdk.models.soap.Class item = (com.galrelor.mbbizsdk.models.soap.Class) appointment;
                event.setLocationID(item.getLocationID());

                if (item.isCancelled()) {
                    event.setIsCancelled();
                }

                if (item.getTotalBookedWaitlist() != 0) {
                    event.waitlistCount = item.getTotalBookedWaitlist();
                } else {
                    event.waitlistCount = 0;
                }

                // A missing location gets a placeholder with id "-1", so it still counts as
                // different from the configured location.
                if (item.getLocation() == null) {
                    event.setDifferentLocation(new Location("-1"));
                } else if (!item.getLocation().equals(mConfig.getLocation())) {
                    event.setDifferentLocation(item.getLocation());
                }

                if (event.getDifferentLocation() != null) {
                    event.setColor(context.getResources().getColor(R.color.refugio));
                } else {
                    event.setColor(context.getResources().getColor(R.color.refugio));
                }

                if ((item.getResource() != null) && (item.getResource().getName() != null)) {
                    //Adding to escape any HTML being passed in, display the results of decoding
                    event.setMBEventResource(Html.fromHtml(item.getResource().getName()).toString());
                }

                if (item.getSessionType() != null) {
                    event.sessionTypeId = item.getSessionType().getId();
                }
                //Adding to escape any HTML being passed in, display the results of decoding
                String nameString = item.getName() != null ? item.getName() : "";
                String fixedName = Html.fromHtml(nameString).toString();
                event.setTitle(fixedName);
                event.setOrganizer(fixedName);
                // Classes must carry a staff; there is no null check here.
                event.setStaffID(item.getStaff().getId());
                event.setStaffName(item.getStaff().getName());

                if (resource != null) {
                    int staffIndex = resource.getFilteredStaffIndex(item.getStaff());
                    if (staffIndex >= 0) {
                        event.setStaffIndex(staffIndex);
                    }
                }
                // See if the date of this event is before today.
                if (startTime.toMillis(true) < calendar.getTimeInMillis()) {
                    event.setClassCapacityStr(item.getTotalSignedIn() + "/" + item.getMaxCapacity());
                } else {
                    event.setClassCapacityStr(item.getTotal() + "/" + item.getMaxCapacity());
                }
                event.setTime(buildTimeString(startTime, endTime, item));
                event.setEventType(MBEvent.EventType.CLASS);
            } else if (appointment instanceof Availability) {
                if (appointment instanceof Unavailability) {

                    event.isUnavail = true;

                    Unavailability unavailItem = (Unavailability) appointment;

                    event.isPrepOrFinish = unavailItem.isPrepOrFinish();

                    Staff unavailStaff = unavailItem.getStaff();

                    // Prep or finish blocks get background colors and keep the placeholder title.
                    // Other blocks show their description.
                    if (event.isPrepOrFinish) {
                        event.setColor(context.getResources().getColor(R.color.colorBackground));
                        event.setTextColor(context.getResources().getColor(R.color.textColorSecondary));
                    } else {
                        event.setColor(context.getResources().getColor(R.color.listDivider));
                        event.setTitle(unavailItem.getDescription());
                    }
                    if (unavailStaff != null && resource != null) {
                        int staffIndex = resource.getFilteredStaffIndex(unavailStaff);
                        if (staffIndex >= 0) {
                            event.setStaffIndex(staffIndex);
                        }
                    }

                    if (unavailStaff != null) {
                        event.setStaffID(unavailStaff.getId());
                    }
                    event.setEventType(MBEvent.EventType.UNAVAILABILITY);

                    // build a string for the timePeriod
                    final StringBuilder sb = new StringBuilder();
                    // append the hour start time
                    appendHour(sb, startTime.hour);
                    // append the minute start time
                    if (startTime.minute > 0) {
                        if (startTime.minute >= 10) {
                            sb.append(":");
                        } else {
                            sb.append(":0");
                        }
                        sb.append(startTime.minute);
                    }
                    //append AM / PM
                    if(unavailItem.getStartDateTime().get(Calendar.AM_PM) == Calendar.AM)
                        sb.append("a");
                    else
                        sb.append("p");

                    // append dash "-" seperator
                    sb.append("-");
                    // append the hour end time
                    appendHour(sb, endTime.hour);
                    // append the minute end time
                    if (endTime.minute > 0) {
                        if (endTime.minute >= 10) {
                            sb.append(":");
                        } else {
                            sb.append(":0");
                        }
                        sb.append(endTime.minute);
                    }
                    if(unavailItem.getEndDateTime().get(Calendar.AM_PM) == Calendar.AM)
                        sb.append("a");
                    else
                        sb.append("p");
                    // apply the time period string to the event
                    event.setTime(sb.toString());
                    //try to get the staff index from the passed in resource
                    if (unavailStaff != null && resource != null) {
                        int staffIndex = resource.getFilteredStaffIndex(unavailItem.getStaff());
                        if (staffIndex >= 0) {
                            event.setStaffIndex(staffIndex);
                        }
                    }

                    // all of this unavail's events added to a new list
                    events.addAll(splitUnavails(unavailItem, event, startDate, endDate));
                    // Setting the template to null keeps it out of the check at the end of the
                    // loop. The per-day events from splitUnavails are added directly, so they
                    // never get setIsNewEvent or the permission filter.
                    event = null;// adding the event to the normal master events list is redundant

                } else {
                    // Plain availability gets only its type and the common fields.
                    event.setEventType(MBEvent.EventType.AVAILABILITY);
                }
            } else if (appointment instanceof Visit){
                Visit visit = (Visit)appointment;

                event.setTitle(visit.name);
                event.setColor(context.getResources().getColor(R.color.colorAccent));
                event.setEventType(MBEvent.EventType.CLASS);
            }

            // Only appointments are restricted by the permission check.
            if(event != null) {
                event.setIsNewEvent(isNew);

                if (userIsAllowedToViewEvent(event)) {
                    events.add(event);
                }
            }
        }
        return events;
    }

    /**
     * Formats the class's range the same way as the appointment branch, e.g. 13:00 to 14:15 gives
     * "1p-2:15p" in 12-hour mode. The a/p suffix comes from the item's own Calendars.
     */
    private String buildTimeString(Time startTime, Time endTime, com.galrelor.mbbizsdk.models.soap.Class item) {
        StringBuilder sb = new StringBuilder();
        // append the hour start time
        appendHour(sb, startTime.hour);
        // append the minute start time
        if (startTime.minute > 0) {
            if (startTime.minute >= 10) {
                sb.append(":");
            } else {
                sb.append(":0");
            }
            sb.append(startTime.minute);
        }
        //append AM / PM
        if(item.getStartDateTime().get(Calendar.AM_PM) == Calendar.AM)
            sb.append("a");
        else
            sb.append("p");

        // append dash "-" seperator
        sb.append("-");
        // append the hour end time
        appendHour(sb, endTime.hour);
        // append the minute end time
        if (endTime.minute > 0) {
            if (endTime.minute >= 10) {
                sb.append(":");
            } else {
                sb.append(":0");
            }
            sb.append(endTime.minute);
        }
        if(item.getEndDateTime().get(Calendar.AM_PM) == Calendar.AM)
            sb.append("a");
        else
            sb.append("p");
        return sb.toString();
    }

    /**
     * Appends the hour as the device's clock shows it: in 12-hour mode 13 gives 1 and 0 gives 12.
     */
    private void appendHour(StringBuilder sb, int hour) {
        if ((hour > 12) && (!android.text.format.DateFormat.is24HourFormat(mContext))) {
            sb.append(hour - 12);
        } else if ((hour == 0) && (!android.text.format.DateFormat.is24HourFormat(mContext))) {
            sb.append(12);
        } else {
            sb.append(hour);
        }
    }

    private boolean eventBelongsToUser(MBEvent event){
        // Requires a non-null staff ID on the event. It is compared by equals with the signed-in
        // staff's id.
        return event.getStaffID().equals(mConfig.getStaff().getId());
    }

    private void initializeColors(){
        // Requires getSite() to be non-null; only the site settings are null-checked.
        SiteSettings siteSettings = mConfig.getSite().getSiteSettings();
        if(siteSettings != null){
            appointmentStatusColor_Completed        = siteSettings.getColorForCompletedAppointment();
            appointmentStatusTextColor_Completed    = siteSettings.getTextColorForCompletedAppointment();
            appointmentStatusColor_NoShow           = siteSettings.getColorForNoShowAppointment();
            appointmentStatusTextColor_NoShow       = siteSettings.getTextColorForNoShowAppointment();
            appointmentStatusColor_Arrived          = siteSettings.getColorForArrivedAppointment();
            appointmentStatusTextColor_Arrived      = siteSettings.getTextColorForArrivedAppointment();
            appointmentStatusColor_Booked           = siteSettings.getColorForBookedAppointment();
            appointmentStatusTextColor_Booked       = siteSettings.getTextColorForBookedAppointment();
            appointmentStatusColor_Confirmed        = siteSettings.getColorForConfirmedAppointment();
            appointmentStatusTextColor_Confirmed    = siteSettings.getTextColorForConfirmedAppointment();
        }
    }

    /**
     * Appointments are hidden when neither permission is granted, or when only the user's own
     * schedule is allowed and the staff differs. All other event types pass.
     */
    private boolean userIsAllowedToViewEvent(MBEvent event){
        StaffPermissions permissions = mConfig.getStaffPermissions();
        if(event.isAppt) {
            boolean canViewAll = permissions.allowedToViewEntireAppointmentSchedule;
            boolean canViewOwn = permissions.allowedToViewOwnInfoAndAppointmentSchedule;
            if(canViewAll && canViewOwn) {
                return true;
            }else if(!canViewAll && !canViewOwn){
                return false;
            }else if(canViewAll && !canViewOwn){
                return true;
            }else if(!canViewAll && canViewOwn){
                return eventBelongsToUser(event);
            }
        }

        return true;
    }

    public List<MBEvent> convertToEvent(ScheduleItems sisThaslItems, Context mContext, StaffResource resource, Calendar mFirstJulianDay, Calendar mEnvironmentCalendarInstance, boolean isNew) {
        // Unwraps the ScheduleItems and forwards every argument unchanged.
        return convertToEvents(sisThaslItems.getItems(), mContext, resource, mFirstJulianDay, mEnvironmentCalendarInstance, isNew);
    }

    /**
     * Split an Unavailability that spans multiple days
     * into a `ArrayList<Event>` that contains a set of unique Events, one for each matching day in the span.
     * An Unavailability that starts and ends on the same day yields the given event only.
     */
    private ArrayList<MBEvent> splitUnavails(Unavailability unavailItem, MBEvent event, Calendar mStartJulianDay, Calendar mEndJulianDay) {
        // mStartJulianDay and mEndJulianDay are the caller's clamped start and end dates. The loop
        // below covers both ends inclusively.
        final ArrayList<MBEvent> newEvents = new ArrayList<>();
        // Initialize the start and end time calendars according to the scheduleItem start and end.
        Calendar calendarEventTimeStart;
        Calendar calendarEventTimeEnd;

        // Initialize the start and end date calendars
        Calendar calendarEventDateStart = (Calendar) mStartJulianDay.clone();
        Calendar calendarEventDateEnd = (Calendar) mEndJulianDay.clone();

        calendarEventTimeStart = Calendar.getInstance();
        calendarEventTimeEnd = Calendar.getInstance();

        // does the Unavailability start day match the end day?
        if (com.galrelor.express.util.CalendarUtils.convertCalendarToJulianDay(unavailItem.getStartDateTime()) != com.galrelor.express.util.CalendarUtils.convertCalendarToJulianDay(unavailItem.getEndDateTime())) {
            // iterate through the days of start day until end
            while (com.galrelor.express.util.CalendarUtils.dateBeforeOrEqual(calendarEventDateStart, calendarEventDateEnd)) {
                try {
                    //does the days in the avail unavails match teh day that we are adding events for
                    if ((unavailItem.getAvailableDays().isDayOfWeek((calendarEventDateStart.get(Calendar.DAY_OF_WEEK))))) {
                        // Each day needs its own object because its start and end day and millis
                        // differ.
                        final MBEvent dayEvent = event.clone();
                        //copy the start and end times and then reset the start and end dates
                        calendarEventTimeStart.setTimeInMillis(calendarEventDateStart.getTimeInMillis());
                        com.galrelor.express.util.CalendarUtils.copyTimeOnly(unavailItem.getStartDateTime(), calendarEventTimeStart);
                        calendarEventTimeEnd.setTimeInMillis(calendarEventDateStart.getTimeInMillis());
                        // The end time of day comes from calendarEventDateEnd, the caller's
                        // endDate, which was cloned from the item's end and may only have had its
                        // date clamped. Each day's piece therefore ends at the item's end time.
                        com.galrelor.express.util.CalendarUtils.copyTimeOnly(calendarEventDateEnd, calendarEventTimeEnd);

                        //Set the days
                        dayEvent.setStartDay(CalendarUtils.convertCalendarToJulianDay(calendarEventDateStart));
                        // Start and end day are the same, so each piece is drawn on a single day.
                        dayEvent.setEndDay(CalendarUtils.convertCalendarToJulianDay(calendarEventDateStart));
                        // set the actual start time and end time of this MBEvent
                        dayEvent.setStartMillis(calendarEventTimeStart.getTimeInMillis());
                        dayEvent.setEndMillis(calendarEventTimeEnd.getTimeInMillis());

                        if (unavailItem.isRecurring())
                            dayEvent.isRecurringUnavailability = true;

                        newEvents.add(dayEvent);
                    }
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }

                // increment to the next day
                calendarEventDateStart.add(Calendar.DAY_OF_YEAR, 1);
            }
        } else {
            // copy only the times
            calendarEventTimeStart.setTimeInMillis(calendarEventDateStart.getTimeInMillis());
            com.galrelor.express.util.CalendarUtils.copyTimeOnly(unavailItem.getStartDateTime(), calendarEventTimeStart);
            calendarEventTimeEnd.setTimeInMillis(calendarEventDateStart.getTimeInMillis());
            com.galrelor.express.util.CalendarUtils.copyTimeOnly(calendarEventDateEnd, calendarEventTimeEnd);

            // set the actual start time and end time of this event
            event.setStartMillis(calendarEventTimeStart.getTimeInMillis());
            event.setEndMillis(calendarEventTimeEnd.getTimeInMillis());
            // The same-day case returns the template itself, not a clone, with its millis moved
            // onto the clamped start date.
            newEvents.add(event);
        }
        return newEvents;
    }
}
