/*
 * Builds Volley requests for class-related API calls and turns class and waitlist XML into models.
 * Each request method first cancels queued requests that share its tag and then queues a new one
 * under that tag, so the tag decides which earlier calls a new call replaces. Visit status changes
 * all go through updateVisitWithParam. It sends one of the SOAP parameter fragments, maps the same
 * fragment back to an event constant when the response arrives, and then either calls a
 * VisitStatusUpdateListener or posts an error event to the SDK bus. Two parsers build Class
 * objects: one static parser for SOAP class nodes, and one instance parser for flat rows that also
 * reads the configured locations and the held ProgramRepository.
 */
package com.galrelor.mbbizsdk.repositories;

import androidx.annotation.NonNull;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.common.base.Strings;
import com.galrelor.express.feature.schedule.classes.viewmodels.ClassDetailsViewModel;
import com.galrelor.mbbizsdk.api.parsers.ClientParser;
import com.galrelor.mbbizsdk.api.parsers.LocationParserKt;
import com.galrelor.mbbizsdk.api.parsers.ProgramParserKt;
import com.galrelor.mbbizsdk.api.requests.rest.classes.GetClassInstanceRequest;
import com.galrelor.mbbizsdk.api.requests.soap.classes.CancelSingleClassRequest;
import com.galrelor.mbbizsdk.api.requests.soap.classes.GetClassesRequest;
import com.galrelor.mbbizsdk.api.requests.soap.classes.GetScheduledClientsForClassRequest;
import com.galrelor.mbbizsdk.api.requests.soap.classes.GetWaitlistEntriesForClassRequest;
import com.galrelor.mbbizsdk.api.requests.soap.classes.RemoveFromWaitlistRequest;
import com.galrelor.mbbizsdk.api.requests.soap.classes.SubstituteClassTeacherRequest;
import com.galrelor.mbbizsdk.api.requests.soap.clients.GetHathwayClients;
import com.galrelor.mbbizsdk.api.requests.soap.visits.UpdateVisitRequest;
import com.galrelor.mbbizsdk.api.xml.XmlNode;
import com.galrelor.mbbizsdk.arch.RequestURLs;
import com.galrelor.mbbizsdk.arch.events.VolleyErrorEvent;
import com.galrelor.mbbizsdk.arch.providers.SDKBusProvider;
import com.galrelor.mbbizsdk.arch.providers.StringResourceProvider;
import com.galrelor.mbbizsdk.models.WaitlistEntry;
import com.galrelor.mbbizsdk.models.soap.Class;
import com.galrelor.mbbizsdk.models.soap.Client;
import com.galrelor.mbbizsdk.models.soap.Location;
import com.galrelor.mbbizsdk.models.soap.Resource;
import com.galrelor.mbbizsdk.models.soap.Visit;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A repository that is used for managing data related to classes. This repository deals with fetching
 * lists from the API as well as updating individual instances with new changes from the user such as
 * signing in or marking as canceled.
 */
public class ClassRepository extends Repository {

    /**
     * Event types passed to visitStatusUpdate. Check-in and check-out both report
     * SIGNED_IN_OUT_EVENT, so a listener must read the returned Visit to tell which one happened.
     */
    public static final String SIGNED_IN_OUT_EVENT = "signed_in_out_event";
    public static final String EARLY_CANCEL_EVENT = "early_cancel_event";
    public static final String LATE_CANCEL_EVENT = "late_cancel_event";
    public static final String UNDO_CANCEL_EVENT = "undo_late_cancel_event";

    /**
     * Callback for visit updates. visitStatusUpdate receives the first visit in a non-empty
     * response. visitStatusFailed is called only for failed sign-in or sign-out updates, never for
     * cancel updates.
     */
    public interface VisitStatusUpdateListener {
        void visitStatusUpdate(String eventType, Visit updatedVisit);

        void visitStatusFailed(Visit visit);
    }

    /**
     * XML fragments sent as the update parameter. The response handler also switches on these same
     * constants, so editing one string changes both the request body and the event it maps to.
     */
    private static final String PARAM_LATE_CANCEL = "<_5:Execute>latecancel</_5:Execute>";
    private static final String PARAM_UNDO_LATE_CANCEL = "<_5:Execute>unlatecancel</_5:Execute>";
    private static final String PARAM_EARLY_CANCEL = "<_5:Execute>cancel</_5:Execute>";
    private static final String PARAM_CHECKED_IN = "<_5:SignedIn>true</_5:SignedIn>";
    private static final String PARAM_CHECKED_OUT = "<_5:SignedIn>false</_5:SignedIn>";

    /**
     * Queue tags. Those used without a suffix make any new call cancel every pending call of that
     * kind. The others get an ID appended per call, so calls for different IDs can run side by
     * side.
     */
    private final String GET_SCHEDULED_CLIENTS_FOR_CLASS_TAG = "GetScheduledClientsForClass";
    private final String GET_WAITLIST_ENTRIES_FOR_CLASS_TAG = "GetWaitlistEntriesForClass";
    private final String REMOVE_FROM_WAITLIST_TAG = "RemoveFromWaitlist";
    private final String CANCEL_SINGLE_CLASS_TAG = "CancelSingleClass";
    private final String SUBSTITUTE_TEACHER_TAG = "SubstituteClassTeacher";
    private final String ADD_CLIENT_TO_CLASS_TAG = "AddClientToClass";
    private final String GET_HATHWAY_CLIENTS_TAG = "GetHathwayClients";

    /**
     * Used only by createClassFromSqlXmlNode, to resolve a Program from the parsed program ID.
     */
    private ProgramRepository programRepo;

    /**
     * Creates its own ProgramRepository. Use the other constructor to supply a shared one.
     */
    public ClassRepository() {
        programRepo = new ProgramRepository();
    }

    public ClassRepository(ProgramRepository programRepo) {
        this.programRepo = programRepo;
    }

    /**
     * Maps a SOAP Class node onto a new Class. Counts and flags are read straight from same-named
     * child tags, except that "IsCanceled" feeds setIsCancelled.
     */
    public static com.galrelor.mbbizsdk.models.soap.Class createClassFromXmlNode(XmlNode xmlNode) {
        Class clazz = new Class();
        clazz.setClassScheduleID(xmlNode.getInt("ClassScheduleID"));
        clazz.setLocation(LocationParserKt.Location(xmlNode.getTag("Location")));
        clazz.setMaxCapacity(xmlNode.getInt("MaxCapacity"));
        clazz.setWebCapacity(xmlNode.getInt("WebCapacity"));
        clazz.setTotalBooked(xmlNode.getInt("TotalBooked"));
        clazz.setTotalBookedWaitlist(xmlNode.getInt("TotalBookedWaitlist"));
        clazz.setWebBooked(xmlNode.getInt("WebBooked"));
        clazz.setSemesterID(xmlNode.getInt("SemesterID"));
        clazz.setIsCancelled(xmlNode.getBoolean("IsCanceled"));
        clazz.setSubstitute(xmlNode.getBoolean("Substitute"));
        clazz.setActive(xmlNode.getBoolean("Active"));
        clazz.setWaitlistAvailable(xmlNode.getBoolean("IsWaitlistAvailable"));
        clazz.setEnrolled(xmlNode.getBoolean("IsEnrolled"));
        clazz.setHideCancel(xmlNode.getBoolean("HideCancel"));
        clazz.setID(xmlNode.getString("ID"));
        clazz.setIsAvailable(xmlNode.getBoolean("IsAvailable"));
        clazz.setStartDateTime(xmlNode.getCalendar("StartDateTime"));
        // The end time can arrive under either spelling. The lowercase tag is checked first and
        // wins if both exist. If neither exists, the end time stays unset.
        if (xmlNode.hasTag("endDateTime")) {
            clazz.setEndDateTime(xmlNode.getCalendar("endDateTime"));
        } else if (xmlNode.hasTag("EndDateTime")) {
            clazz.setEndDateTime(xmlNode.getCalendar("EndDateTime"));
        }

        // ClassDescription is used without a hasTag check, so its name, notes and program all come
        // from this child node.
        XmlNode description = xmlNode.getTag("ClassDescription");

        clazz.setDescription(description.getString("Description"));
        clazz.setName(description.getString("Name"));
        clazz.setNotes(description.getString("Notes"));
        clazz.setProgram(ProgramParserKt.Program(description.getTag("Program")));

        clazz.setStaff(StaffRepository.createStaffFromXmlNode(xmlNode.getTag("Staff")));
        // Staff is always parsed, but Resource is optional here and stays unset when the tag is
        // absent.
        if (xmlNode.hasTag("Resource")) {
            clazz.setResource(ResourceRepository.createResourceFromXmlNode(xmlNode.getTag("Resource")));
        }

        return clazz;
    }

    /**
     * Cancels any pending update for the same visit ID before queuing this one. A cancelled Volley
     * request never delivers a response, so with rapid repeated taps only the latest update
     * reaches the listener.
     */
    private void updateVisitWithParam(final Visit visit, final String param, boolean sendNotification, final VisitStatusUpdateListener visitStatusUpdateListener) {
        getQueue().cancelAll("UpdateVisit" + visit.getId());

        UpdateVisitRequest updateVisitRequest = new UpdateVisitRequest(visit, param, sendNotification,
            new Response.Listener<ArrayList<Visit>>() {
                @Override
                public void onResponse(ArrayList<Visit> response) {
                    // A null or empty list counts as a failed update even though the HTTP call
                    // itself succeeded.
                    if (response != null && !response.isEmpty()) {
                        String eventType;
                        // The switch compares strings by value, against the same constants that
                        // chose the request parameter.
                        switch (param) {
                            case PARAM_CHECKED_IN:
                                eventType = SIGNED_IN_OUT_EVENT;
                                break;
                            case PARAM_CHECKED_OUT:
                                eventType = SIGNED_IN_OUT_EVENT;
                                break;
                            case PARAM_EARLY_CANCEL:
                                eventType = EARLY_CANCEL_EVENT;
                                break;
                            case PARAM_LATE_CANCEL:
                                eventType = LATE_CANCEL_EVENT;
                                break;
                            case PARAM_UNDO_LATE_CANCEL:
                                eventType = UNDO_CANCEL_EVENT;
                                break;
                            // A parameter that is not one of the five constants ends the handler
                            // with no callback at all.
                            default:
                                return;
                        }

                        visitStatusUpdateListener.visitStatusUpdate(eventType, response.get(0));
                    } else {
                        // The error goes to the bus first. Only sign-in or sign-out updates also
                        // notify the listener. For cancel updates the listener receives no
                        // callback.
                        SDKBusProvider.getInstance().post(new VolleyErrorEvent(null, StringResourceProvider.getStringResource().invalid_response_from_server()));
                        if (param.equals(PARAM_CHECKED_IN) || param.equals(PARAM_CHECKED_OUT)) {
                            visitStatusUpdateListener.visitStatusFailed(visit);
                        }
                    }
                }
            }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure is always posted to the bus. Sign-in and sign-out also report
                // visitStatusFailed. Early and late cancels are logged as "failed", with a flag
                // that is true only for an early cancel. Undoing a late cancel gets the bus event
                // alone.
                SDKBusProvider.getInstance().post(new VolleyErrorEvent(error, StringResourceProvider.getStringResource().error_updating_visit()));

                if (param.equals(PARAM_CHECKED_IN) || param.equals(PARAM_CHECKED_OUT)) {
                    visitStatusUpdateListener.visitStatusFailed(visit);
                } else if (param.equals(PARAM_EARLY_CANCEL) || param.equals(PARAM_LATE_CANCEL)) {
                    ClassDetailsViewModel.logRemoveClientFromClass("failed", param.equals(PARAM_EARLY_CANCEL));
                }
            }
        }
            , RequestURLs.classRequestUrl);

        // This tag matches the cancelAll call above, which is what lets the next update for this
        // visit replace this one.
        updateVisitRequest.setTag("UpdateVisit" + visit.getId());
        getQueue().add(updateVisitRequest);
    }

    /**
     * The tag carries the schedule ID, so cancelling class "12" never aborts a pending
     * cancellation of class "34". Repeating a call for "12" replaces the earlier one.
     */
    public void cancelSingleClass(String classScheduleId, boolean sendEmail, boolean cancelPayRate, boolean ignoreLateCancellation, Response.Listener listener, Response.ErrorListener errorListener) {
        String TAG = CANCEL_SINGLE_CLASS_TAG + classScheduleId;
        getQueue().cancelAll(TAG);

        Request request = new CancelSingleClassRequest(
                classScheduleId,
                sendEmail,
                cancelPayRate,
                ignoreLateCancellation,
                listener,
                errorListener,
                RequestURLs.classRequestUrl);

        request.setTag(TAG);
        getQueue().add(request);
    }

    /**
     * Maps one flat row onto a Class. Unlike the static SOAP parser, it depends on instance state:
     * the configured locations and programRepo.
     */
    public Class createClassFromSqlXmlNode(XmlNode xmlNode) {
        Class clazz = new Class();
        clazz.setLocationID(xmlNode.getString("LocationID"));
        clazz.setName(xmlNode.getString("ClassName"));
        clazz.setClassScheduleID(xmlNode.getInt("VDID"));
        clazz.setStartDateTime(xmlNode.getCalendar("StartDateTime"));
        clazz.setEndDateTime(xmlNode.getCalendar("endDateTime"));
        clazz.setID(xmlNode.getString("ClassInstanceID"));
        clazz.setMaxCapacity(xmlNode.getInt("MaxCapacity"));

        clazz.setTotalSignedIn(xmlNode.getInt("AppointmentID"));
        clazz.setTotalBooked(xmlNode.getInt("UnavID"));
        clazz.setIsCancelled(xmlNode.getBoolean("Cancelled"));
        clazz.setHideCancel(xmlNode.getBoolean("HideCancel"));
        clazz.setHolidayCancel(xmlNode.getBoolean("HolidayCancel"));
        clazz.setIsFree(xmlNode.getBoolean("FreeClass"));

        clazz.setTotalBookedWaitlist(xmlNode.getInt("ClientID"));

        // Looks the location ID up in the configured list. The loop does not stop at a match, so
        // if two entries share an ID, the later one is used.
        String locationId = xmlNode.getString("LocationID");
        List<Location> locations = getConfig().getLocations(false);
        Location location = null;
        for (int i = 0; i < locations.size(); i++) {
            if (locations.get(i).getId().equals(locationId)) {
                location = locations.get(i);
            }
        }

        // If no configured location matches but an ID is present, the class gets a Location built
        // from that ID alone. If the ID is null or empty, the location stays null.
        if (location == null && !Strings.isNullOrEmpty(locationId)) {
            location = new Location(locationId);
        }

        clazz.setLocation(location);

        clazz.setStaff(StaffRepository.createStaffFromSqlXmlNode(xmlNode));
        clazz.setProgramId(xmlNode.getInt("ProgramID"));
        // A Resource is always attached, built from whatever ID and name values the row holds.
        clazz.setResource(new Resource(xmlNode.getInt("ResourceID"), xmlNode.getString("ResourceName")));

        // The program ID must be set before this line, because the lookup reads it back from
        // clazz.
        clazz.setProgram(programRepo.getProgram(clazz.getProgramId()));

        return clazz;
    }

    /**
     * Builds a waitlist entry. The client comes from the nested Client node, and the request time
     * becomes the added-on date.
     */
    public WaitlistEntry createWaitlistEntryFromXmlNode(XmlNode xmlNode) {
        WaitlistEntry waitlistEntry = new WaitlistEntry();
        Client client = ClientParser.clientFromXml(xmlNode.getTag("Client"));
        waitlistEntry.setId(xmlNode.getString("ID"));
        waitlistEntry.setClient(client);
        waitlistEntry.setAddedOn(xmlNode.getCalendar("RequestDateTime"));
        waitlistEntry.setIsWebSignUp(xmlNode.getBoolean("Web"));
        waitlistEntry.setVisitRefNo(xmlNode.getInt("VisitRefNo"));
        return waitlistEntry;
    }

    /**
     * The tag is keyed by schedule ID, so only a second request for the same schedule cancels this
     * one. The optional clazz and the date range are passed through to the request unchanged.
     */
    public void getClassDetail(final @NotNull String CLASS_SCHEDULE_ID, Calendar SOAP_startDate, Calendar SOAP_endDate,
                               final @Nullable Class clazz, final Response.Listener listener, final Response.ErrorListener errorListener) {

        final String TAG = "GetClasses" + CLASS_SCHEDULE_ID;
        getQueue().cancelAll(TAG);

        GetClassesRequest request = new GetClassesRequest(listener, errorListener, RequestURLs.classRequestUrl, SOAP_startDate, SOAP_endDate, CLASS_SCHEDULE_ID, clazz);
        request.setTag(TAG);

        getQueue().add(request);
    }

    /**
     * This REST request is built without the class request URL the SOAP calls receive, and its tag
     * is keyed by the instance ID.
     */
    public void getClassInstance(@NotNull String id, Response.Listener listener, Response.ErrorListener errorListener) {

        final String TAG = "GetClassInstance" + id;
        getQueue().cancelAll(TAG);

        GetClassInstanceRequest request = new GetClassInstanceRequest(id, listener, errorListener);
        request.setTag(TAG);

        getQueue().add(request);
    }

    /**
     * The tag is shared by every call, so a new lookup cancels any pending one, whatever IDs
     * either call asked for.
     */
    public void getHathwayClients(@NonNull List<String> ids, Response.Listener listener, Response.ErrorListener errorListener) {
        getQueue().cancelAll(GET_HATHWAY_CLIENTS_TAG);
        GetHathwayClients request = new GetHathwayClients(ids, listener, errorListener);

        request.setTag(GET_HATHWAY_CLIENTS_TAG);
        getQueue().add(request);
    }

    /**
     * Fetches the clients currently on the schedule for a particular class.
     *
     * @param clazz    - the class in question to fetch clients for
     * @param listener - the listener that receives the response
     */
    public void getScheduledClientsForClass(@Nullable final Class clazz, Response.Listener listener, Response.ErrorListener errorListener) {
        // The tag has no class suffix. Opening a second class cancels the first class's pending
        // fetch, so only the most recent class's clients arrive.
        getQueue().cancelAll(GET_SCHEDULED_CLIENTS_FOR_CLASS_TAG);
        GetScheduledClientsForClassRequest request = new GetScheduledClientsForClassRequest(clazz, listener, errorListener, RequestURLs.classRequestUrl);

        request.setTag(GET_SCHEDULED_CLIENTS_FOR_CLASS_TAG);
        getQueue().add(request);
    }

    public void getWaitlistEntriesForClass(final Class clazz, Response.Listener listener, Response.ErrorListener errorListener) {
        // Uses the same single-tag rule as the scheduled-clients fetch: only the latest class's
        // waitlist request survives.
        getQueue().cancelAll(GET_WAITLIST_ENTRIES_FOR_CLASS_TAG);
        GetWaitlistEntriesForClassRequest request = new GetWaitlistEntriesForClassRequest(clazz, listener, errorListener, RequestURLs.classRequestUrl);

        request.setTag(GET_WAITLIST_ENTRIES_FOR_CLASS_TAG);
        getQueue().add(request);
    }

    /**
     * Sends the early-cancel parameter. sendMail becomes the update's notification flag.
     */
    public void markVisitCanceled(final Visit visit, final boolean sendMail, final VisitStatusUpdateListener listener) {
        updateVisitWithParam(visit, PARAM_EARLY_CANCEL, sendMail, listener);
    }

    /**
     * Sign-in and sign-out updates always send false as the notification flag.
     */
    public void markVisitCheckedIn(final Visit visit, final boolean isCheckedIn, final VisitStatusUpdateListener listener) {
        String param = isCheckedIn ? PARAM_CHECKED_IN : PARAM_CHECKED_OUT;
        updateVisitWithParam(visit, param, false, listener);
    }

    /**
     * A false bChargeLateCancel sends the undo parameter, not an uncharged late cancel. For
     * example, passing false reverses an earlier late cancel and reports UNDO_CANCEL_EVENT.
     */
    public void markVisitLateCanceled(final Visit visit, final boolean sendMail, final boolean bChargeLateCancel, final VisitStatusUpdateListener listener) {
        String param = bChargeLateCancel ? PARAM_LATE_CANCEL : PARAM_UNDO_LATE_CANCEL;
        updateVisitWithParam(visit, param, sendMail, listener);
    }

    /**
     * Removes a client from the waitlist for the given class. The waitlist entry ID is needed to delete
     * the proper entry.
     *
     * @param waitlistEntryID the ID of the waitlist entry to remove
     * @param listener        the listener to call when the removal is complete
     */
    public void removeWaitlistEntryForClass(String waitlistEntryID, Response.Listener listener, Response.ErrorListener errorListener) {
        // Tagging by entry ID lets removals of different entries run at the same time. Repeating a
        // removal for the same entry replaces the pending one.
        String TAG = REMOVE_FROM_WAITLIST_TAG + waitlistEntryID;
        getQueue().cancelAll(TAG);

        Request request = new RemoveFromWaitlistRequest(
                waitlistEntryID,
                listener,
                errorListener,
                RequestURLs.classRequestUrl);

        request.setTag(TAG);
        getQueue().add(request);
    }

    public void substituteClassTeacher(String teacherID, String classScheduleID, boolean processPayroll, boolean sendEmail, boolean byInstance, Response.Listener listener, Response.ErrorListener errorListener) {
        // The tag is keyed by teacher ID and class schedule ID. A new substitution for the same
        // teacher cancels a pending one only when it is for the same class.
        String TAG = SUBSTITUTE_TEACHER_TAG + teacherID + "_" + classScheduleID;
        getQueue().cancelAll(TAG);

        // Every flag goes to the request unchanged. This method only builds the tag and manages
        // the queue.
        Request request = new SubstituteClassTeacherRequest(
                teacherID,
                classScheduleID,
                processPayroll,
                sendEmail,
                byInstance,
                listener,
                errorListener,
                RequestURLs.classRequestUrl);

        request.setTag(TAG);
        getQueue().add(request);
    }
}
