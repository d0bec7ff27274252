/*
 * Sends appointment, availability, payment and appointment-request calls through Volley request
 * queues and turns their responses into listener callbacks; it also fills Appointment objects from
 * XML nodes. Most senders first cancel any pending request that has the same tag and then queue a
 * new one, so only the latest request of each kind stays pending. Bookable times are built from
 * two parallel requests whose results are kept in shared fields; whichever response arrives second
 * runs the merge step. XML parsing uses the program, client and session-type repository instances
 * held in this class, plus static helpers of the staff and resource repositories.
 */
package com.galrelor.mbbizsdk.repositories;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.galrelor.express.feature.appointments.domain.usecase.AppointmentOptionsListener;
import com.galrelor.express.feature.schedule.appointments.requests.data.ApproveAppointmentRequest;
import com.galrelor.express.feature.schedule.appointments.requests.data.DenyAppointmentRequests;
import com.galrelor.express.feature.schedule.appointments.requests.data.GetAppointmentRequest;
import com.galrelor.express.feature.schedule.appointments.requests.data.mapper.AppointmentRequestConfirmationMapper;
import com.galrelor.express.ui.interfaces.CompletionListener;
import com.galrelor.express.util.DateFormatKt;
import com.galrelor.lumber.Lumber;
import com.galrelor.lumber.breadcrumb.BreadcrumbLog;
import com.galrelor.mbbizsdk.api.parsers.ClientServiceParserKt;
import com.galrelor.mbbizsdk.api.parsers.ProgramParserKt;
import com.galrelor.mbbizsdk.api.requests.rest.appointments.ApplyPaymentRequest;
import com.galrelor.mbbizsdk.api.requests.soap.appointments.AddUpdateAppointmentRequest;
import com.galrelor.mbbizsdk.api.requests.soap.appointments.AppointmentOptionsRequest;
import com.galrelor.mbbizsdk.api.requests.soap.appointments.ArriveAppointmentRequest;
import com.galrelor.mbbizsdk.api.requests.soap.appointments.BookableItemsRequest;
import com.galrelor.mbbizsdk.api.requests.soap.appointments.BookableSessionTypesAndStaffRequest;
import com.galrelor.mbbizsdk.api.requests.soap.appointments.CancelAppointmentRequest;
import com.galrelor.mbbizsdk.api.requests.soap.appointments.CompleteAppointmentsRequest;
import com.galrelor.mbbizsdk.api.requests.soap.appointments.ConfirmAppointmentRequest;
import com.galrelor.mbbizsdk.api.requests.soap.appointments.GetResourceRequired;
import com.galrelor.mbbizsdk.api.requests.soap.appointments.GetStaffAppointments;
import com.galrelor.mbbizsdk.api.requests.soap.appointments.LateCancelAppointmentRequest;
import com.galrelor.mbbizsdk.api.requests.soap.availabilities.AddAvailabilityRequest;
import com.galrelor.mbbizsdk.api.requests.soap.availabilities.EditAvailabilityRequest;
import com.galrelor.mbbizsdk.api.requests.soap.sites.ActiveSessionTimesRequest;
import com.galrelor.mbbizsdk.api.requests.soap.staff.StaffSessionTypesData;
import com.galrelor.mbbizsdk.api.xml.XmlNode;
import com.galrelor.mbbizsdk.arch.RequestURLs;
import com.galrelor.mbbizsdk.arch.providers.RequestQueueProvider;
import com.galrelor.mbbizsdk.database.sql.SiteSpecificRoomDatabase;
import com.galrelor.mbbizsdk.database.sql.models.AppointmentOptions;
import com.galrelor.mbbizsdk.models.rest.schedule.appointments.AppointmentRequest;
import com.galrelor.mbbizsdk.models.rest.schedule.appointments.AppointmentRequestConfirmation;
import com.galrelor.mbbizsdk.models.rest.schedule.appointments.StaffConfirmRequestResponse;
import com.galrelor.mbbizsdk.models.soap.Appointment;
import com.galrelor.mbbizsdk.models.soap.BookableItem;
import com.galrelor.mbbizsdk.models.soap.BookableTimes;
import com.galrelor.mbbizsdk.models.soap.ClassType;
import com.galrelor.mbbizsdk.models.soap.Location;
import com.galrelor.mbbizsdk.models.soap.Program;
import com.galrelor.mbbizsdk.models.soap.Resource;
import com.galrelor.mbbizsdk.models.soap.Staff;
import com.galrelor.mbbizsdk.util.SDKUtilities;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public class AppointmentRepository extends Repository {
    /**
     * Each tag is set on one kind of request and passed to cancelAll before a new request of that
     * kind is queued, so a newer call drops an older one that is still pending.
     */
    private static final String VOLLEY_QUEUE_TAG_GET_APPOINTMENT = "GetStaffAppointments";
    private static final String VOLLEY_QUEUE_TAG_GET_APPOINTMENTS_BETWEEN_DATE = "GetAppointmentsBetweenDate";
    private static final String VOLLEY_QUEUE_TAG_ARRIVE_APPOINTMENT_REQUEST = "arrive";
    private static final String VOLLEY_QUEUE_TAG_CONFIRM_APPOINTMENT_REQUEST = "confirm";
    private static final String VOLLEY_QUEUE_TAG_CANCEL_APPOINTMENT_REQUEST = "cancel";
    private static final String VOLLEY_QUEUE_TAG_LATE_CANCEL_APPOINTMENT_REQUEST = "late cancel";
    /**
     * This tag is public, unlike the others. Both getActiveSessionTimes and the private
     * bookable-times path cancel it, so starting either one drops a pending session-times request
     * started by the other.
     */
    public static final String VOLLEY_QUEUE_TAG_ACTIVE_SESSION_TIMES_REQUEST = "GetActiveSessionTimes";
    private static final String VOLLEY_QUEUE_TAG_BOOKABLE_ITEMS_REQUEST = "GetBookableItems";
    private static final String VOLLEY_QUEUE_TAG_BOOKABLE_SESSION_TYPES_AND_STAFF_REQUEST = "GetBookableSessionTypesAndStaff";
    private static final String VOLLEY_QUEUE_TAG_BOOKABLE_SESSION_TYPES_AND_REQUIRED_RESOURCE_REQUEST = "GetBookableSessionTypesAndRequiredResource";
    private static final String VOLLEY_QUEUE_TAG_ADD_UPDATE_APPOINTMENTS_REQUEST = "AddOrUpdateAppointments";
    private static final String VOLLEY_QUEUE_TAG_COMPLETE_APPOINTMENT_REQUEST = "CompleteAppointments";
    private static final String VOLLEY_QUEUE_TAG_ADD_AVAILABILITY = "AddAvailability";
    private static final String VOLLEY_QUEUE_TAG_ADD_UNAVAILABILITY = "AddUnavailability";
    private static final String VOLLEY_QUEUE_TAG_EDIT_AVAILABILITY = "EditAvailability";
    private static final String VOLLEY_QUEUE_TAG_DELETE_AVAILABILITY = "DeleteAvailability";
    private static final String VOLLEY_QUEUE_TAG_APPLY_PAYMENT_REQUEST = "ApplyPayment";

    private static final String VOLLEY_QUEUE_TAG_APPOINTMENT_OPTIONS_REQUEST = "GetAppointmentOptions";

    private static final String TAG = "AppointmentRepository";
    /**
     * Per-instance repositories used by updateAppointmentFromXml to look up programs and session
     * types and to build clients from XML.
     */
    ProgramRepository programRepo = new ProgramRepository();
    ResourceRepository resourceRepo = new ResourceRepository();
    ClientRepository clientRepo = new ClientRepository();
    SessionTypeRepository sessionTypeRepo = new SessionTypeRepository();
    StaffRepository staffRepo = StaffRepository.getInstance();

    /**
     * Passed through to ActiveSessionTimesRequest. The bookable-times path always uses
     * SCHEDULE_TYPE_APPOINTMENT, while getActiveSessionTimes takes the value from its caller.
     */
    public enum ScheduleType {
        SCHEDULE_TYPE_ALL,
        SCHEDULE_TYPE_DROP_IN,
        SCHEDULE_TYPE_APPOINTMENT,
        SCHEDULE_TYPE_ENROLLMENT,
        SCHEDULE_TYPE_RESOURCE,
        SCHEDULE_TYPE_ARRIVAL,
        SCHEDULE_TYPE_MEDIA
    }

    /**
     * These listeners extend Response.ErrorListener, so one object gets both the success callback
     * and Volley errors. Request constructors below take the listener itself as the error listener
     * and a method reference as the success listener.
     */
    public interface AppointmentCompletionListener<T> extends Response.ErrorListener {
        void onAppointmentCompletion(Appointment appointment);
    }

    public interface ConfirmAppointmentCompletionListener<T> extends Response.ErrorListener {
        void onConfirmAppointmentRequestCompletion(Appointment appointment);
    }

    public interface ArriveAppointmentCompletionListener<T> extends Response.ErrorListener {
        void onArriveAppointmentRequestCompletion(Appointment appointment);
    }

    /**
     * Besides onErrorResponse for transport errors, a cancel ends in one of two outcomes:
     * completion with no payload when the server message is empty, or failure carrying that
     * message. The late-cancel listener below follows the same pattern.
     */
    public interface CancelAppointmentCompletionListener<T> extends Response.ErrorListener {
        void onCancelAppointmentRequestCompletion();

        void onCancelAppointmentRequestFailed(String message);
    }

    public interface LateCancelAppointmentCompletionListener<T> extends Response.ErrorListener {
        void onLateCancelAppointmentRequestCompletion();

        void onLateCancelAppointmentRequestFailed(String message);
    }

    /**
     * Receives the map produced by the add, edit and delete availability requests. The same
     * listener type serves availability, unavailability and deletion calls.
     */
    public interface AvailabilityCompletionListener<T> extends Response.ErrorListener {
        void onAvailabilityCompletion(HashMap<Boolean, String> appointment);
    }

    public interface ActiveSessionTimesCompletionListener extends Response.ErrorListener {
        void onActiveSessionTimesCompletion(ArrayList<Calendar> sessionTimes);

    }

    /**
     * Gets both the bookable items (possibly merged with the current appointment) and the grouped
     * session times that fall inside them.
     */
    public interface BookableAppointmentTimesCompletionListener extends Response.ErrorListener {
        void onBookableAppointmentTimesCompletion(ArrayList<BookableItem> bookableItems, ArrayList<BookableTimes> bookableTimes);

    }

    /**
     * Used by the list form of completeAppointment. The single form adapts this callback so that
     * it delivers just the first appointment.
     */
    public interface CompleteAppointmentCompletionListener<T> extends Response.ErrorListener {
        void onCompleteAppointmentRequestCompletion(ArrayList<Appointment> appointments);
    }

    public interface CompleteSingleAppointmentCompletionListener extends Response.ErrorListener {
        void onCompleteAppointmentRequestCompletion(Appointment appointment);
    }

    /**
     * Shared state for one bookable-times call. getBookableAppointmentTimesBetweenDates clears all
     * four fields, then each response callback sets its flag and list. Whichever callback sees the
     * other flag already set calls completeGetBookableAppointmentTimes, so the merge runs only
     * after both lists exist.
     */
    private boolean receivedSessionTimes;
    private boolean receivedBookableItems;
    private ArrayList<Calendar> sessionTimes;
    private ArrayList<BookableItem> bookables;

    /**
     * Merges the current appointment into the bookable ranges and then groups session times by the
     * range that contains them. Example: appointment 10:00-11:00 with ranges 08:00-10:00 and
     * 11:00-13:00 collapses into one range, 08:00-13:00. If session times are 08:00, 09:00, 12:00
     * and 14:00, that range collects 08:00, 09:00 and 12:00. Ranges that collect one time or none
     * are left out of bookableTimes but stay in bookables.
     */
    private synchronized void completeGetBookableAppointmentTimes(BookableAppointmentTimesCompletionListener listener, Appointment currentAppointment) {

        ArrayList<BookableTimes> bookableTimes = new ArrayList<BookableTimes>();
        // With nothing bookable and no appointment to merge, both lists go back empty and no
        // session time is touched.
        if (bookables.size() == 0 && currentAppointment == null) {
            Lumber.logj(
                    new BreadcrumbLog("Bookable appointments returned nothing and theres no current appointment")
            );
            listener.onBookableAppointmentTimesCompletion(bookables, bookableTimes);
            return;
        }

        // Move every session time onto the day of the current appointment (or of the first bookable item),
        // so the session times can be compared against the time ranges of the bookable items below.
        Calendar midnightToday = Calendar.getInstance();
        // The reference day comes from the appointment when there is one. Otherwise it comes from
        // the first bookable item, which exists here because of the empty check above.
        if(currentAppointment != null) {
            midnightToday.setTime(currentAppointment.getStartDateTime().getTime());
        } else {
            midnightToday.setTime(bookables.get(0).getStartDateTime().getTime());

        }
        ArrayList<Calendar> sessionTimesCopy = sessionTimes;

        // Each session Calendar keeps its hour, minute, second and millisecond and takes the year,
        // month and day of the reference date. For example, 14:30 on any day becomes 14:30 on the
        // appointment's day.
        for (Calendar sessionTime : sessionTimesCopy) {

            Calendar empty = Calendar.getInstance();
            empty.setTime(midnightToday.getTime());
            empty.set(Calendar.HOUR_OF_DAY, sessionTime.get(Calendar.HOUR_OF_DAY));
            empty.set(Calendar.MINUTE, sessionTime.get(Calendar.MINUTE));
            empty.set(Calendar.SECOND, sessionTime.get(Calendar.SECOND));
            empty.set(Calendar.MILLISECOND, sessionTime.get(Calendar.MILLISECOND));
            // setTime rewrites the Calendar held in the list itself, so the matching loop below
            // compares the moved values.
            sessionTime.setTime(empty.getTime());
        }
        // When the server offers no ranges, the appointment's own slot becomes the only range. The
        // merge loop then hits the containment branch on that item and stops.
        if (currentAppointment != null && bookables.size() == 0) {
            bookables.add(0, new BookableItem(currentAppointment));
        }

        // Add the current appointment to the list of bookable times, even though it may not be currently bookable
        if (currentAppointment != null) {
            // The ranges are walked in list order. An item ending exactly at the appointment start
            // is stretched to the appointment end and remembered, and the walk goes on to look for
            // an item starting at the appointment end.
            Iterator<BookableItem> iter = bookables.iterator();
            BookableItem previousItem = null;
            while (iter.hasNext()) {
                BookableItem item = iter.next();
                // Calendar.equals compares the instants and also the calendar settings, so
                // adjacency is detected only when both objects are otherwise configured alike.
                if (item.getEndDateTime().equals(currentAppointment.getStartDateTime())) {
                    previousItem = item;
                    previousItem.setEndDateTime(currentAppointment.getEndDateTime());
                } else if (item.getStartDateTime().equals(currentAppointment.getEndDateTime())) {
                    // An item that ends at the appointment start was found earlier: it takes over
                    // this item's end, and this item is dropped through the iterator. Removing
                    // through the iterator avoids a ConcurrentModificationException.
                    if (previousItem != null) {
                        previousItem.setEndDateTime(item.getEndDateTime());
                        iter.remove();
                    } else {
                        // With no item ending at the appointment start, this item is pulled back
                        // so that it begins when the appointment begins, for example 11:00-13:00
                        // becoming 10:00-13:00.
                        item.setStartDateTime(currentAppointment.getStartDateTime());
                    }
                    break;
                } else if ((item.getStartDateTime().before(currentAppointment.getStartDateTime())
                        || item.getStartDateTime().equals(currentAppointment.getStartDateTime()))
                        && (item.getEndDateTime().after(currentAppointment.getEndDateTime())
                        || item.getEndDateTime().equals(currentAppointment.getEndDateTime()))) {
                    // An item already covering the whole appointment needs no change.
                    break;
                } else if (item.getStartDateTime().after(currentAppointment.getEndDateTime())) {
                    // The first item that starts after the appointment ends gets the appointment's
                    // slot inserted just before it. Example: appointment 10:00-11:00 and a first
                    // item 12:00-14:00 gives the order [10:00-11:00, 12:00-14:00]. The loop breaks
                    // at once, so the list is not changed again while the iterator is still in
                    // use.
                    bookables.add(bookables.indexOf(item), new BookableItem(currentAppointment));
                    break;
                }
            }
        }
        for (BookableItem item : bookables) {
            // Check each bookable object against the list of times
            // if the session time falls within the range of the bookable item
            // (or is equal to the start or end time) then add it to the possible times

            BookableTimes times = new BookableTimes();
            for (Calendar sessionTime : sessionTimesCopy) {

                // Both ends are inclusive. For a range 09:00-10:00, the times 09:00, 09:30 and
                // 10:00 are all added.
                if (
                        (sessionTime.after(item.getStartDateTime()) || sessionTime.equals(item.getStartDateTime()))
                                &&
                                (sessionTime.equals(item.getEndDateTime()) || sessionTime.before(item.getEndDateTime()))
                        ) {
                    times.addBookableTime(sessionTime);
                } else if (sessionTime.after(item.getEndDateTime())) {
                    // Once a session time passes this item's end, the remaining times are not
                    // checked for this item.
                    break;
                }

            }
            // A range needs at least two matching session times to be reported.
            if (times.getCount() > 1) {
                bookableTimes.add(times);
            }


        }


        // bookables is returned with the merge applied, so it can differ from the server list:
        // items may be stretched, removed or added.
        listener.onBookableAppointmentTimesCompletion(bookables, bookableTimes);
    }

    /**
     * Queues the session-times and bookable-items requests together and lets whichever response
     * arrives second start completeGetBookableAppointmentTimes. Both earlier requests are
     * cancelled and the shared fields are cleared first, so results from a previous call cannot be
     * mixed into this one.
     */
    private void getBookableAppointmentTimesBetweenDates(Calendar startDate, Calendar endDate, ArrayList<Staff> staffs, ArrayList<ClassType> sessionTypes, BookableAppointmentTimesCompletionListener listener, Appointment currentAppointment) {

        // Preconditions.checkArgument throws IllegalArgumentException on an empty session-type
        // list before anything is cancelled or sent.
        Preconditions.checkArgument(sessionTypes.size() > 0, "Must include at least one session type");
        // Cancelling both tags before the fields are reset keeps an older pending request from
        // writing into the cleared state afterwards.
        Repository.getQueue().cancelAll(VOLLEY_QUEUE_TAG_ACTIVE_SESSION_TIMES_REQUEST);
        Repository.getQueue().cancelAll(VOLLEY_QUEUE_TAG_BOOKABLE_ITEMS_REQUEST);
        receivedSessionTimes = false;
        receivedBookableItems = false;
        bookables = null;
        sessionTimes = null;

        // The listener is also passed as the error listener, so a failure in either request
        // reaches onErrorResponse, and the completion step never runs for that call.
        ActiveSessionTimesRequest withTimesRequest = new ActiveSessionTimesRequest(startDate, endDate, ScheduleType.SCHEDULE_TYPE_APPOINTMENT, sessionTypes, RequestURLs.appointmentRequestUrl, listener, sessionTimesResponse -> {
            receivedSessionTimes = true;
            sessionTimes = sessionTimesResponse;
            if (receivedBookableItems) {
                completeGetBookableAppointmentTimes(listener, currentAppointment);
            }
        });
        withTimesRequest.setTag(VOLLEY_QUEUE_TAG_ACTIVE_SESSION_TIMES_REQUEST);



        // Mirrors the session-times callback: it stores its list, sets its flag and starts the
        // merge only if the other result is already in.
        BookableItemsRequest bookableItemsRequest = new BookableItemsRequest(startDate, endDate, staffs, sessionTypes, RequestURLs.appointmentRequestUrl, listener, bookablesResponse -> {
            receivedBookableItems = true;
            bookables = bookablesResponse;
            if (receivedSessionTimes) {
                completeGetBookableAppointmentTimes(listener, currentAppointment);
            }
        });
        bookableItemsRequest.setTag(VOLLEY_QUEUE_TAG_BOOKABLE_ITEMS_REQUEST);


        // The two requests are queued one after the other with no ordering between their
        // responses, which is why each callback checks the other's flag.
        Repository.getQueue().add(withTimesRequest);
        Repository.getQueue().add(bookableItemsRequest);

    }

    /**
     * Single request that delivers the session times unchanged. It is not combined with bookable
     * items, and no date shifting is applied.
     */
    public void getActiveSessionTimes(Calendar startDate, Calendar endDate, ScheduleType scheduleType, ArrayList<ClassType> sessionTypes, ActiveSessionTimesCompletionListener listener) {
        Repository.getQueue().cancelAll(VOLLEY_QUEUE_TAG_ACTIVE_SESSION_TIMES_REQUEST);

        // The lambda parameter hides the sessionTimes field, so this path never touches the shared
        // bookable-times state.
        ActiveSessionTimesRequest request = new ActiveSessionTimesRequest(startDate, endDate, scheduleType, sessionTypes, RequestURLs.appointmentRequestUrl, listener, (sessionTimes) -> listener.onActiveSessionTimesCompletion(sessionTimes));
        request.setTag(VOLLEY_QUEUE_TAG_ACTIVE_SESSION_TIMES_REQUEST);
        Repository.getQueue().add(request);
    }

    /**
     * Wraps the single staff member and session type into one-element lists for the private
     * overload.
     */
    public void getBookableAppointmentTimesBetweenDates(Calendar startDate, Calendar endDate, Staff staff, ClassType sessionType, BookableAppointmentTimesCompletionListener listener, Appointment currentAppointment) {
        ArrayList<Staff> staffs = new ArrayList<>();
        staffs.add(staff);
        ArrayList<ClassType> types = new ArrayList<>();
        types.add(sessionType);
        // The current appointment is passed on only when its staff superficiallyEquals the
        // requested staff. For another staff member it becomes null, so that appointment is not
        // merged into this staff's ranges.
        getBookableAppointmentTimesBetweenDates(startDate, endDate, staffs, types, listener, currentAppointment != null && !staff.superficiallyEquals(currentAppointment.getStaff()) ? null : currentAppointment);
    }

    /**
     * Cancels any pending lookup of this kind, then sends the date to the data endpoint and hands
     * the parsed StaffSessionTypesData to completionListener.onData. The same listener serves as
     * the error listener.
     */
    public void getBookableSessionTypesAndStaff(final Calendar date, final SDKUtilities.CompletionListener<StaffSessionTypesData> completionListener) {
        Repository.getQueue().cancelAll(VOLLEY_QUEUE_TAG_BOOKABLE_SESSION_TYPES_AND_STAFF_REQUEST);
        BookableSessionTypesAndStaffRequest request = new BookableSessionTypesAndStaffRequest(date, RequestURLs.dataRequestUrl, completionListener,
                staffSessionTypesData -> completionListener.onData(staffSessionTypesData));

        request.setTag(VOLLEY_QUEUE_TAG_BOOKABLE_SESSION_TYPES_AND_STAFF_REQUEST);
        Repository.getQueue().add(request);
    }

    /**
     * Asks the data endpoint whether the given scheduled item at the location needs a resource on
     * that date and delivers the Boolean through onData.
     */
    public void getResourceRequired(Integer scheduledItemId, Integer locationId, final Calendar date, final SDKUtilities.CompletionListener<Boolean> completionListener) {
        Repository.getQueue().cancelAll(VOLLEY_QUEUE_TAG_BOOKABLE_SESSION_TYPES_AND_REQUIRED_RESOURCE_REQUEST);
        GetResourceRequired request = new GetResourceRequired(scheduledItemId, locationId, date, RequestURLs.dataRequestUrl, completionListener,
                resourceRequired -> completionListener.onData(resourceRequired));

        request.setTag(VOLLEY_QUEUE_TAG_BOOKABLE_SESSION_TYPES_AND_REQUIRED_RESOURCE_REQUEST);
        Repository.getQueue().add(request);
    }

    /**
     * Uses the REST request queue instead of the one from Repository.getQueue, so cancelAll here
     * only affects earlier payment requests on that REST queue.
     */
    public void ApplyPayment(final List<String> premiumServiceIds, final CompletionListener<Boolean> completionListener){
        RequestQueueProvider.getRestRequestQueue().cancelAll(VOLLEY_QUEUE_TAG_APPLY_PAYMENT_REQUEST);

        // The endpoint path is appended to the REST base URL.
        final String url = RequestURLs.restRequestUrl + "/Business/Sales/User/ServicePaymentOptions/Apply";
        final ApplyPaymentRequest apply = new ApplyPaymentRequest(premiumServiceIds, url,
                error -> completionListener.onError(error),
                results ->  completionListener.onSuccess(results));

        apply.setTag(VOLLEY_QUEUE_TAG_APPLY_PAYMENT_REQUEST);
        RequestQueueProvider.getRestRequestQueue().add(apply);
    }

    /**
     * After a successful save, the cached other-appointments data in ScheduleRepository is
     * invalidated before the caller hears back. A listener that reloads the schedule from onData
     * therefore does not read the stale cache.
     */
    public void addOrUpdateAppointment(final Appointment appointment, final boolean notifyClients, final SDKUtilities.CompletionListener<Appointment> completionListener) {
        Repository.getQueue().cancelAll(VOLLEY_QUEUE_TAG_ADD_UPDATE_APPOINTMENTS_REQUEST);

        AddUpdateAppointmentRequest request = new AddUpdateAppointmentRequest(appointment, RequestURLs.appointmentRequestUrl, completionListener,
                appointment1 -> {
                    ScheduleRepository.otherAppointmentsMemCache.invalidate();
                    completionListener.onData(appointment1);
                }, notifyClients);

        request.setTag(VOLLEY_QUEUE_TAG_ADD_UPDATE_APPOINTMENTS_REQUEST);

        Repository.getQueue().add(request);
    }

    /**
     * Same as the three-argument form, with notifyClients set to false.
     */
    public void addOrUpdateAppointment(final Appointment appointment, final SDKUtilities.CompletionListener<Appointment> completionListener) {
        addOrUpdateAppointment(appointment, false, completionListener);
    }

    /**
     * Checks the location, then converts the domain objects into the id-based overload. Example:
     * programs with ids 5 and 7 become the strings "5" and "7".
     */
    public void addAvailability(
            Location location,
            Staff staff,
            ArrayList<Program> programs,
            Calendar startDate,
            Calendar endDate,
            ArrayList<Integer> days,
            String notes,
            AvailabilityCompletionListener<HashMap<Boolean, String>> completionListener
    ) {
        // The id-based overload called below cancels the same tag again before it queues its
        // request.
        Repository.getQueue().cancelAll(VOLLEY_QUEUE_TAG_ADD_AVAILABILITY);
        // A null location is answered with an "Invalid Request" VolleyError and no request is
        // sent. The breadcrumbs record the signed-in staff, that staff member's default location
        // when one is set, the target staff and the number of programs.
        if (location == null) {
            Lumber.logj(new BreadcrumbLog(String.format("I am: %s",getConfig().getStaff().getId())));
            if (getConfig().getStaff().getDefaultLocation() != null) {
                Lumber.logj(new BreadcrumbLog(String.format("My default Location: %s",getConfig().getStaff().getDefaultLocation().getId())));
            }
            Lumber.logj(new BreadcrumbLog(String.format("Staff: %s",staff.getId())));
            Lumber.logj(new BreadcrumbLog(String.format("Programs: %s",programs.size())));


            completionListener.onErrorResponse(new VolleyError("Invalid Request"));
            return;
        }
        // The listener's onAvailabilityCompletion serves as the success callback and the listener
        // itself as the error callback.
        addAvailability(
                location.getId(),
                staff.getId(),
                CollectionsKt.map(programs, program -> String.valueOf(program.getId())),
                startDate,
                endDate,
                days,
                notes,
                completionListener::onAvailabilityCompletion,
                completionListener
        );
    }

    /**
     * Id-based form that builds and queues AddAvailabilityRequest directly, with separate success
     * and error callbacks.
     */
    public void addAvailability(
            String locationId,
            String staffId,
            List<String> programIds,
            Calendar startDate,
            Calendar endDate,
            List<Integer> days,
            String notes,
            Response.Listener<HashMap<Boolean, String>> completionCallback,
            Response.ErrorListener errorCallback
    ) {
        Repository.getQueue().cancelAll(VOLLEY_QUEUE_TAG_ADD_AVAILABILITY);
        AddAvailabilityRequest req = new AddAvailabilityRequest(
                locationId,
                staffId,
                programIds,
                startDate,
                endDate,
                days,
                notes,
                errorCallback,
                completionCallback
        );
        req.setTag(VOLLEY_QUEUE_TAG_ADD_AVAILABILITY);
        Repository.getQueue().add(req);
    }

    /**
     * Uses its own tag, so adding an unavailability does not cancel a pending availability add,
     * and the reverse also holds.
     */
    public void addUnavailability(
            Staff staff,
            Calendar startDate,
            Calendar endDate,
            ArrayList<Integer> days,
            String notes,
            String reason,
            AvailabilityCompletionListener<HashMap<Boolean, String>> completionListener
    ) {
        Repository.getQueue().cancelAll(VOLLEY_QUEUE_TAG_ADD_UNAVAILABILITY);

        // This AddAvailabilityRequest constructor takes only the staff id, dates, days, reason and
        // notes. It has no location or programs.
        AddAvailabilityRequest req = new AddAvailabilityRequest(
                staff.getId(),
                startDate,
                endDate,
                days,
                reason,
                notes,
                completionListener::onErrorResponse,
                completionListener::onAvailabilityCompletion
        );
        req.setTag(VOLLEY_QUEUE_TAG_ADD_UNAVAILABILITY);
        Repository.getQueue().add(req);
    }

    /**
     * Edits share one tag with editUnavailability, so a pending edit of either kind is cancelled
     * by the next edit of either kind.
     */
    public void editAvailability(
            String availabilityId,
            Location location,
            Staff staff,
            ArrayList<Program> programs,
            Calendar startDate,
            Calendar endDate,
            ArrayList<Integer> daysOfWeek,
            String notes,
            AvailabilityCompletionListener<HashMap<Boolean, String>> completionListener
    ) {
        // Compared with editUnavailability, this call passes a location and programs, passes false
        // in the flag after notes, and passes no reason.
        Repository.getQueue().cancelAll(VOLLEY_QUEUE_TAG_EDIT_AVAILABILITY);
        EditAvailabilityRequest req = new EditAvailabilityRequest(
                RequestURLs.appointmentRequestUrl,
                false,
                availabilityId,
                location,
                staff,
                programs,
                startDate,
                endDate,
                daysOfWeek,
                notes,
                false,
                null,
                completionListener::onErrorResponse,
                completionListener::onAvailabilityCompletion
        );
        req.setTag(VOLLEY_QUEUE_TAG_EDIT_AVAILABILITY);
        Repository.getQueue().add(req);
    }

    /**
     * Same request type as editAvailability, but with null location and programs, true in the flag
     * after notes, and a reason.
     */
    public void editUnavailability(
            final String availabilityId,
            Calendar startDate,
            Calendar endDate,
            Staff staff,
            ArrayList<Integer> daysOfWeek,
            String notes,
            String reason,
            AvailabilityCompletionListener<HashMap<Boolean, String>> completionListener
    ) {
        Repository.getQueue().cancelAll(VOLLEY_QUEUE_TAG_EDIT_AVAILABILITY);
        EditAvailabilityRequest req = new EditAvailabilityRequest(
                RequestURLs.appointmentRequestUrl,
                false,
                availabilityId,
                null,
                staff,
                null,
                startDate,
                endDate,
                daysOfWeek,
                notes,
                true,
                reason,
                completionListener::onErrorResponse,
                completionListener::onAvailabilityCompletion
        );
        req.setTag(VOLLEY_QUEUE_TAG_EDIT_AVAILABILITY);
        Repository.getQueue().add(req);
    }

    /**
     * Reuses EditAvailabilityRequest with true as the second argument and only the availability id
     * filled in. Every other field is null or false.
     */
    public void deleteAvailabilityOrUnavailability(String availabilityId, AvailabilityCompletionListener<HashMap<Boolean, String>> listener) {
        Repository.getQueue().cancelAll(VOLLEY_QUEUE_TAG_DELETE_AVAILABILITY);
        EditAvailabilityRequest req = new EditAvailabilityRequest(
                RequestURLs.appointmentRequestUrl,
                true,
                availabilityId,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                false,
                null,
                listener::onErrorResponse,
                listener::onAvailabilityCompletion
        );
        req.setTag(VOLLEY_QUEUE_TAG_DELETE_AVAILABILITY);
        Repository.getQueue().add(req);
    }

    /**
     * Looks the appointment up through a staff-appointments query over its own start and end times
     * and passes the first match to the listener.
     */
    public void getAppointment(final Appointment appointment, final AppointmentCompletionListener<Appointment> listener) {
        Repository.getQueue().cancelAll(VOLLEY_QUEUE_TAG_GET_APPOINTMENT);
        String startDate;
        String endDate;

        // A missing start falls back to one year before now, and a missing end to one year after
        // now. An appointment with neither is therefore searched across a two-year window centred
        // on the current time.
        Calendar now = Calendar.getInstance();
        // Both bounds are formatted with the same pattern, with milliseconds, in Locale.US. The
        // fixed locale keeps the digits and separators the same whatever the device locale is.
        if (appointment.getStartDateTime() != null) {
            Calendar start = appointment.getStartDateTime();
            startDate = DateFormatKt.formatToApiDate(start.getTime(), "yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US);
        } else {
            Calendar start = (Calendar) now.clone();
            start.add(Calendar.YEAR, -1);
            startDate = DateFormatKt.formatToApiDate(start.getTime(), "yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US);
        }
        if (appointment.getEndDateTime() != null) {
            Calendar end = appointment.getEndDateTime();
            endDate = DateFormatKt.formatToApiDate(end.getTime(), "yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US);
        } else {
            Calendar end = (Calendar) now.clone();
            end.add(Calendar.YEAR, 1);
            endDate = DateFormatKt.formatToApiDate(end.getTime(), "yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US);
        }

        // A NullPointerException raised while the request is built or queued, for example while
        // reading the configured location id, is sent to the listener as a VolleyError instead of
        // being thrown to the caller.
        try {
            GetStaffAppointments getStaffAppointmentRequest =
                    new GetStaffAppointments(
                            startDate,
                            endDate,
                            Collections.singletonList(getConfig().getLocation().getId()),
                            appointment,
                            appointments -> {
                                // An empty result is reported as "Appointment not found".
                                // Otherwise the listener gets only the first appointment, even
                                // when more came back.
                                if (appointments.isEmpty()) {
                                    listener.onErrorResponse(new VolleyError("Appointment not found"));
                                }
                                else{
                                    listener.onAppointmentCompletion(appointments.get(0));
                                }
                            },
                            listener::onErrorResponse
                    );

            getStaffAppointmentRequest.setTag(VOLLEY_QUEUE_TAG_GET_APPOINTMENT);


            Repository.getQueue().add(getStaffAppointmentRequest);
        } catch (NullPointerException e) {
            listener.onErrorResponse(new VolleyError(e));
            return;
        }
    }

    /**
     * Fetches appointment options from the network and keeps a copy in the site-specific Room
     * database, so a later failed fetch can still be answered.
     */
    public void getAppointmentOptions(AppointmentOptionsListener listener) {
        Repository.getQueue().cancelAll(VOLLEY_QUEUE_TAG_APPOINTMENT_OPTIONS_REQUEST);
        Request<AppointmentOptions> request = new AppointmentOptionsRequest(
                RequestURLs.appointmentRequestUrl,
                error -> {
                    // On a network error the stored options are read back. The listener's onError
                    // is called only when nothing has been stored yet.
                    AppointmentOptions options = SiteSpecificRoomDatabase.getInstance().appointmentOptionsDao().get();
                    if (options == null) {
                        listener.onError(error);
                    } else {
                        listener.onSuccess(options);
                    }
                },
                options -> {
                    // A fresh result is written through insertSyncOrIgnore before it is delivered,
                    // so later failures can use it as the fallback.
                    SiteSpecificRoomDatabase.getInstance().appointmentOptionsDao().insertSyncOrIgnore(options);
                    listener.onSuccess(options);
                }
        );
        request.setTag(VOLLEY_QUEUE_TAG_APPOINTMENT_OPTIONS_REQUEST);
        Repository.getQueue().add(request);
    }

    /**
     * Sends an arrival for the appointment, optionally notifying the client, and hands back the
     * appointment parsed from the response.
     */
    public void arriveAppointment(Appointment appointment, boolean notifyClient, ArriveAppointmentCompletionListener<Appointment> listener) {
        Repository.getQueue().cancelAll(VOLLEY_QUEUE_TAG_ARRIVE_APPOINTMENT_REQUEST);
        Request<Appointment> request = new ArriveAppointmentRequest(RequestURLs.appointmentRequestUrl, listener, listener::onArriveAppointmentRequestCompletion, appointment, notifyClient);
        request.setTag(VOLLEY_QUEUE_TAG_ARRIVE_APPOINTMENT_REQUEST);
        Repository.getQueue().add(request);
    }

    /**
     * Same shape as arriveAppointment, with its own tag, so a pending confirm is replaced only by
     * another confirm.
     */
    public void confirmAppointment(Appointment appointment, boolean notifyClient, ConfirmAppointmentCompletionListener<Appointment> listener) {
        Repository.getQueue().cancelAll(VOLLEY_QUEUE_TAG_CONFIRM_APPOINTMENT_REQUEST);
        Request<Appointment> request = new ConfirmAppointmentRequest(RequestURLs.appointmentRequestUrl, listener, listener::onConfirmAppointmentRequestCompletion, appointment, notifyClient);
        request.setTag(VOLLEY_QUEUE_TAG_CONFIRM_APPOINTMENT_REQUEST);
        Repository.getQueue().add(request);
    }

    /**
     * The request returns a string message, and the callback below turns it into one of the
     * listener's two outcomes.
     */
    public void cancelAppointment(Appointment appointment, boolean sendEmail, CancelAppointmentCompletionListener<Appointment> listener) {
        Repository.getQueue().cancelAll(VOLLEY_QUEUE_TAG_CANCEL_APPOINTMENT_REQUEST);
        Request<String> request = new CancelAppointmentRequest(RequestURLs.appointmentRequestUrl, listener, message -> {
            // Strings.isNullOrEmpty treats both null and "" as success. Any other text is passed
            // to onCancelAppointmentRequestFailed as the failure reason.
            if (Strings.isNullOrEmpty(message)) {
                listener.onCancelAppointmentRequestCompletion();
            } else {
                listener.onCancelAppointmentRequestFailed(message);
            }
        }, sendEmail, appointment);
        request.setTag(VOLLEY_QUEUE_TAG_CANCEL_APPOINTMENT_REQUEST);
        Repository.getQueue().add(request);
    }

    /**
     * Same handling as cancelAppointment, but with its own request type and tag, so a late cancel
     * and a normal cancel do not cancel each other.
     */
    public void lateCancelAppointment(Appointment appointment, boolean sendEmail, LateCancelAppointmentCompletionListener<Appointment> listener) {
        Repository.getQueue().cancelAll(VOLLEY_QUEUE_TAG_LATE_CANCEL_APPOINTMENT_REQUEST);
        Request<String> request = new LateCancelAppointmentRequest(RequestURLs.appointmentRequestUrl, listener, message -> {
            if (Strings.isNullOrEmpty(message)) {
                listener.onLateCancelAppointmentRequestCompletion();
            } else {
                listener.onLateCancelAppointmentRequestFailed(message);
            }
        }, sendEmail, appointment);
        request.setTag(VOLLEY_QUEUE_TAG_LATE_CANCEL_APPOINTMENT_REQUEST);
        Repository.getQueue().add(request);
    }

    /**
     * Fills a new Appointment from the node, using the same rules as updating an existing one.
     */
    public Appointment createAppointmentFromXml(XmlNode appointmentNode) {
        return updateAppointmentFromXml(new Appointment(), appointmentNode);
    }

    /**
     * Sets the common fields first, then resources, location, session type, staff and client.
     * After that, at most one format-specific branch runs, chosen by the first tag present among
     * Type, AddOnApptID and Status, and the derived status is recalculated last.
     */
    public Appointment updateAppointmentFromXml(Appointment appointment, XmlNode appointmentNode) {
        appointment.setLocationID(appointmentNode.getString("LocationID"));
        // A missing or empty ID becomes "0". The Type and AddOnApptID branches below can overwrite
        // it from their own id tags.
        appointment.setId(Strings.isNullOrEmpty(appointmentNode.getString("ID")) ? "0" : appointmentNode.getString("ID"));
        appointment.setEndDateTime(appointmentNode.getCalendar("EndDateTime"));
        appointment.setStartDateTime(appointmentNode.getCalendar("StartDateTime"));
        appointment.setDuration(appointmentNode.getInt("Duration"));
        appointment.setIsFirstAppointment(appointmentNode.getBoolean("FirstAppointment"));
        appointment.setNotes(appointmentNode.getString("Notes"));
        appointment.setProgram(ProgramParserKt.Program(appointmentNode));
        appointment.setHolidayCancel(appointmentNode.getBoolean("HolidayCancel"));
        // Cancelled is set only when the tag exists, so updating an existing appointment keeps its
        // earlier value when the node has no such tag.
        if (appointmentNode.hasTag("Cancelled")) {
            appointment.setCancelled(appointmentNode.getBoolean("Cancelled"));
        }
        appointment.setAppointmentRequest(appointmentNode.getBoolean("ApptRequest"));


        // A Resources element without any Resource child leaves the appointment's resources as
        // they were.
        if (appointmentNode.hasTag("Resources")) {
            if (appointmentNode.getTag("Resources").hasTag("Resource")) {
                ArrayList<Resource> resources = new ArrayList<>();
                for (XmlNode resourceNode : appointmentNode.getTag("Resources").getArray("Resource")) {
                    resources.add(ResourceRepository.createResourceFromXmlNode(resourceNode));
                }
                appointment.setResources(resources);
            }
        } else if (appointmentNode.hasTag("ResourceID")) {
            // Flat nodes carry a single resource as ResourceID plus ResourceName, which becomes a
            // one-element list.
            ArrayList<Resource> resources = new ArrayList<>();
            resources.add(new Resource(appointmentNode.getInt("ResourceID"), appointmentNode.getString("ResourceName")));
            appointment.setResources(resources);
        }

        // A nested Location element takes precedence over the LocationID read at the top.
        if (appointmentNode.hasTag("Location")) {
            appointment.setLocationID(appointmentNode.getTag("Location").getString("ID"));
            appointment.setLocationName(appointmentNode.getTag("Location").getString("Name"));
        }

        appointment.setSessionType(sessionTypeRepo.createClassTypeFromXmlNode(appointmentNode));
        // Staff is parsed only when missing or when its name is empty. The simple-node parser
        // below then runs only if the first name is still empty, so an existing fully named staff
        // member is never replaced.
        if (appointment.getStaff() == null || Strings.isNullOrEmpty(appointment.getStaff().getName())) {
            Staff staff = StaffRepository.createStaffFromSqlXmlNode(appointmentNode);
            if (staff != null) {
                appointment.setStaff(staff);
            }
        }

        if (appointment.getStaff() == null || Strings.isNullOrEmpty(appointment.getStaff().getFirstName())) {
            Staff staff = StaffRepository.createStaffFromSimpleXmlNode(appointmentNode);
            if (staff != null) {
                appointment.setStaff(staff);
            }
        }

        // The client is parsed here only when none is set yet, and the failure is recorded as a
        // breadcrumb. The Type and AddOnApptID branches below replace the client regardless.
        if (appointment.getClient() == null) {
            appointment.setClient(clientRepo.createClientFromXmlNode(appointmentNode));
            if (appointment.getClient() == null) {
                Lumber.logj(new BreadcrumbLog("Update failed to parse client at 1"));
            }
        }

        // ClientService data is parsed from the same node, not from a child element.
        if (appointmentNode.hasTag("ClientService")) {
            appointment.setServiceThatPaid(ClientServiceParserKt.ClientService(appointmentNode));
        }

        // Nodes with a Type tag always get a client rebuilt from the SQL-style fields, replacing
        // any client set above.
        if (appointmentNode.hasTag("Type")) {

            appointment.setClient(clientRepo.createClientFromSqlXmlNode(appointmentNode));
            if (appointment.getClient() == null) {
                Lumber.logj(new BreadcrumbLog("Update failed to parse client at 2"));
            }
            appointment.setEndDateTime(appointmentNode.getCalendar("endDateTime"));
            appointment.setArrived(appointmentNode.getBoolean("Arrived"));
            appointment.setConfirmed(appointmentNode.getBoolean("MaxCapacity"));
            appointment.setCompleted(appointmentNode.getBoolean("ClassInstanceID"));

            // An appointment whose end time has passed and that is not marked completed is flagged
            // as a no-show.
            if (appointment.getEndDateTime() != null && appointment.getEndDateTime().before(Calendar.getInstance()) && !appointment.isCompleted()) {
                appointment.setNoShow(true);
            }

            // In this format the id comes from AppointmentID, again falling back to "0" when
            // empty.
            appointment.setId(!Strings.isNullOrEmpty(appointmentNode.getString("AppointmentID")) ? appointmentNode.getString("AppointmentID") : "0");
            // The program is looked up by ProgramID only when it is missing or has id 0. When the
            // lookup finds nothing, a Program holding just that id is attached and a breadcrumb
            // records the appointment.
            if(appointment.getProgram() == null || appointment.getProgram().getId() == 0){
                Program p= programRepo.getProgram(appointmentNode.getInt("ProgramID"));
                if(p != null){
                    appointment.setProgram(p);
                }else{
                    p = new Program();
                    p.setId(appointmentNode.getInt("ProgramID"));
                    appointment.setProgram(p);
                    Lumber.logj(new BreadcrumbLog(String.format("Invalid Program for Appointment. Appointment=%s",appointment.toString()), TAG));
                }
            }

            // The session type is resolved from UnavID only when it is missing or has id 0.
            // Integer.parseInt throws NumberFormatException if UnavID is not numeric, and nothing
            // here catches it.
            if((appointment.getSessionType() == null || appointment.getSessionType().getId() == 0)
                    && !Strings.isNullOrEmpty(appointmentNode.getString("UnavID"))){

                // A session type the repository does not know becomes a bare ClassType carrying
                // only the id.
                ClassType sessionType = sessionTypeRepo.getSessionType(Integer.parseInt(appointmentNode.getString("UnavID")));
                if(sessionType == null){
                    sessionType = new ClassType();
                    sessionType.setId(Integer.parseInt(appointmentNode.getString("UnavID")));
                    appointment.setSessionType(sessionType);
                }else{
                    appointment.setSessionType(sessionType);
                }

            }
            appointment.setNotes(appointmentNode.getString("AptNotes"));

        } else if (appointmentNode.hasTag("AddOnApptID")) {

            // In the AddOnApptID format the client is likewise rebuilt from the SQL-style fields.
            appointment.setClient(clientRepo.createClientFromSqlXmlNode(appointmentNode));
            if (appointment.getClient() == null) {
                Lumber.logj(new BreadcrumbLog("Update failed to parse client at 3"));
            }
            // The id comes from VisitRefNo, or "0" when that is empty.
            appointment.setId(!Strings.isNullOrEmpty(appointmentNode.getString("VisitRefNo")) ? appointmentNode.getString("VisitRefNo") : "0");
            // Booked is cleared in this format, and the arrived and confirmed flags then come from
            // the Confirmed2 and Confirmed tags.
            appointment.setBooked(false);
            appointment.setArrived(appointmentNode.getBoolean("Confirmed2"));
            appointment.setConfirmed(appointmentNode.getBoolean("Confirmed"));
            // Requires a start time from the StartDateTime tag, since getTimeInMillis is called on
            // it. Once the start has passed, an appointment not marked arrived becomes a no-show
            // and an arrived one becomes completed.
            if (appointment.getStartDateTime().getTimeInMillis() < Calendar.getInstance().getTimeInMillis()) {
                if (!appointment.isArrived()) {
                    appointment.setNoShow(true);
                } else {
                    appointment.setCompleted(true);
                }
            }
            // Program and session type are replaced by repository lookups on TypeGroup and
            // VisitType, even when earlier steps already set them.
            appointment.setProgram(programRepo.getProgram(appointmentNode.getInt("TypeGroup")));
            appointment.setSessionType(sessionTypeRepo.getSessionType(Integer.parseInt(appointmentNode.getString("VisitType"))));

        } else if (appointmentNode.hasTag("Status")) {

            // Only the flag matching the status text is set, and the others keep their values. An
            // unrecognised status changes nothing, because the switch has no default.
            String status = appointmentNode.getString("Status");
            switch (status) {
                case "NoShow":
                    appointment.setNoShow(true);
                    break;
                case "Cancelled":
                    appointment.setCancelled(true);
                    break;
                case "Completed":
                    appointment.setCompleted(true);
                    break;
                case "Arrived":
                    appointment.setArrived(true);
                    break;
                case "Confirmed":
                    appointment.setConfirmed(true);
                    break;
                case "Booked":
                    appointment.setBooked(true);
                    break;
                case "LateCancelled":
                    appointment.setLateCancelled(true);
                    break;
            }
        }

        // The add-on id is stored whenever the tag exists, whichever branch ran above.
        if (appointmentNode.hasTag("AddOnApptID")) {
            appointment.setAddOnID(appointmentNode.getString("AddOnApptID"));
        }
        // Runs after every setter so the calculated status reflects all parsed fields, and
        // setNotDirty follows it as the final step.
        appointment.updateCalculatedStatus();
        appointment.setNotDirty();
        return appointment;
    }

    /**
     * Sends a one-element list and adapts the list callback. A null or empty result is logged and
     * reported as a "Checkout failed" error; otherwise only the first returned appointment is
     * delivered.
     */
    public void completeAppointment(Appointment appointment, CompleteSingleAppointmentCompletionListener listener) {
        ArrayList<Appointment> appointments = new ArrayList<>();
        appointments.add(appointment);
        completeAppointment(appointments, new CompleteAppointmentCompletionListener() {
            @Override
            public void onCompleteAppointmentRequestCompletion(ArrayList appointments) {
                if (appointments == null || appointments.isEmpty()) {
                    Lumber.logj(
                            new BreadcrumbLog("Failed to complete appointment")
                    );
                    listener.onErrorResponse(new VolleyError("Checkout failed"));
                } else {
                    listener.onCompleteAppointmentRequestCompletion((Appointment) appointments.get(0));
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onErrorResponse(error);
            }
        });
    }


    /**
     * Does not cancel earlier requests with this tag before queuing, so several completion
     * requests can be pending at once.
     */
    public void completeAppointment(ArrayList<Appointment> appointments, CompleteAppointmentCompletionListener<ArrayList<Appointment>> listener) {
        CompleteAppointmentsRequest request = new CompleteAppointmentsRequest(RequestURLs.appointmentRequestUrl, listener, listener::onCompleteAppointmentRequestCompletion, appointments);


        request.setTag(VOLLEY_QUEUE_TAG_COMPLETE_APPOINTMENT_REQUEST);
        Repository.getQueue().add(request);
    }

    /**
     * requireNonNull throws NullPointerException at once for any missing argument. The request is
     * queued on the REST queue without a tag, so no cancelAll in this class removes it.
     */
    public void getAppointmentRequest(
            @NotNull final String appointmentRequestId,
            @NotNull final Function1<AppointmentRequest, Unit> onSuccess,
            @NotNull final Function1<Exception, Unit> onFailure
    ){
        Objects.requireNonNull(appointmentRequestId);
        Objects.requireNonNull(onSuccess);
        Objects.requireNonNull(onFailure);
        final GetAppointmentRequest getAppointmentRequest = new GetAppointmentRequest(appointmentRequestId, onSuccess, onFailure);
        RequestQueueProvider.getRestRequestQueue()
                .add(getAppointmentRequest);
    }

    /**
     * A request without an id is reported through onFailure as a NullPointerException instead of
     * being thrown, and nothing is sent.
     */
    public void denyAppointmentRequest(
            @NotNull final AppointmentRequest request,
            @NotNull final Function0<Unit> onDenied,
            @NotNull final Function1<Exception, Unit> onFailure
    ){
        Objects.requireNonNull(request);
        Objects.requireNonNull(onDenied);
        Objects.requireNonNull(onFailure);

        if(request.getId() == null){
            onFailure.invoke(
                    new NullPointerException("Appointment Request has no id")
            );
            return;
        }

        // The id is sent as the single element of the id array that DenyAppointmentRequests takes.
        final int id = request.getId().intValue();

        final DenyAppointmentRequests denyAppointmentRequests = new DenyAppointmentRequests(
                new long[]{id},
                response -> {
                    // Only an explicit true counts as denied, so a null flag goes to the failure
                    // path.
                    Boolean denied = response.getAppointmentRequestsDenied();
                    if (denied != null && denied) {
                        onDenied.invoke();
                    } else {
                        // The failure message is the response's error array, rendered by
                        // Arrays.deepToString when present, or a fixed message otherwise. It
                        // always reaches onFailure wrapped in an IllegalArgumentException.
                        final String error;
                        if(response.getErrors() != null){
                            error = Arrays.deepToString(response.getErrors());
                        }else{
                            error = "Request to deny denied";
                        }
                        onFailure.invoke(
                                new IllegalArgumentException(error)
                        );
                    }
                    // The callback is a Kotlin Function1, so it has to return Unit.INSTANCE.
                    return Unit.INSTANCE;
                },
                onFailure
        );
        RequestQueueProvider.getRestRequestQueue()
                .add(denyAppointmentRequests);
    }

    /**
     * Builds one confirmation from the request, the approving staff id and the available employee
     * ids, then sends it as a one-element list on the REST queue. As with the other
     * appointment-request calls, null arguments fail fast through requireNonNull.
     */
    public void approveAppointmentRequest(
            @NotNull AppointmentRequest request,
            @NotNull String staffId,
            @NotNull List<String> availableEmployeesIds,
            @NotNull Function1<StaffConfirmRequestResponse, Unit> onSuccess,
            @NotNull Function1<Exception, Unit> onFailure
    ){
        Objects.requireNonNull(request);
        Objects.requireNonNull(staffId);
        Objects.requireNonNull(availableEmployeesIds);
        Objects.requireNonNull(onSuccess);
        Objects.requireNonNull(onFailure);

        final AppointmentRequestConfirmation confirmationRequest = AppointmentRequestConfirmationMapper.map(
                request,
                staffId,
                availableEmployeesIds
        );
        // The success and failure functions are passed straight to the request, so the caller's
        // onSuccess receives the StaffConfirmRequestResponse unchanged.
        final ApproveAppointmentRequest approveAppointmentRequest = new ApproveAppointmentRequest(
                Collections.singletonList(confirmationRequest),
                onSuccess,
                onFailure
        );
        RequestQueueProvider.getRestRequestQueue()
                .add(approveAppointmentRequest);
    }
}
