/*
 * Models one appointment on top of ScheduleItem, holding its staff, client, session type,
 * resources, status flags and add-on data. The setters for client, staff, session type, notes,
 * start and end also raise a matching dirty flag, and setNotDirty lowers them together. A caller
 * can therefore load values, clear the flags, and later see which fields changed; resources are
 * tracked instead by comparing against a separate original list. A static slot hands one
 * appointment along through putAppointment and then takeAppointment.
 */
package com.galrelor.mbbizsdk.models.soap;

import com.google.common.base.Strings;
import com.galrelor.express.util.CalendarUtils;
import com.galrelor.express.util.DateFormatKt;
import com.galrelor.lumber.Lumber;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.Nullable;

import com.galrelor.lumber.breadcrumb.BreadcrumbError;

public class Appointment extends ScheduleItem implements Cloneable {

    // ---- Field Declarations ------------------------------------------------------------------------------

    private static final long serialVersionUID = 1L;

    /**
     * A single static slot shared by every instance and thread; it holds at most one appointment,
     * and a second putAppointment replaces the first before it is taken.
     */
    private static Appointment bundledAppointment;

    private Staff staff;
    private Client client;
    private Program program;
    private ClassType sessionType;
    private boolean confirmed;
    private boolean completed;
    private boolean noShow;
    private boolean arrived;
    private boolean booked;
    private boolean staffRequested;
    private boolean isNew = false;
    private boolean isFirstAppointment;

    @Nullable
    private String reservedFor;

    private String notes;
    private ArrayList<Resource> resources;
    private ArrayList<Appointment> allAppointmentsToday;


    @Nullable
    private ClientService serviceThatPaid;
    private Calendar firstAppointment;

    private boolean startDateIsDirty;
    private boolean staffIsDirty;
    private boolean sessionTypeIsDirty;
    private boolean endDateIsDirty;
    private boolean notesIsDirty;
    private boolean clientIsDirty;

    /**
     * Snapshot that areResourcesDirty compares against resources; it starts empty, and setNotDirty
     * leaves it as it is.
     */
    private ArrayList<Resource> resourcesOriginal;

    private int duration;
    private boolean cancelled;
    private boolean checkedOut;
    private boolean lateCancelled;
    private boolean isPaid;
    /**
     * Client id that isReserverdForGuest compares against, ignoring case, to spot a guest booking.
     */
    private final String GUEST_CLIENT_ID = "-2";
    /**
     * -1 marks an unset add-on id; setAddOnID keeps it when given null or an empty string.
     */
    private int addOnID = -1;
    private String locationID;
    private String locationName;
    private boolean appointmentRequest;
    /**
     * Add-on ids, stored apart from addOnList, which holds appointment objects and may be null;
     * neither setter updates the other.
     */
    private List<Integer> addOns;
    private boolean isAddOn = false;
    @Nullable
    private List<Appointment> addOnList;
    private long groupId = 0L;
    
    // ---- Constructors ------------------------------------------------------------------------------------

    public Appointment() {
        // The lists start empty rather than null, so a fresh appointment reports clean resources
        // and toString lists none.
        resources = new ArrayList<Resource>();
        resourcesOriginal = new ArrayList<Resource>();
        allAppointmentsToday = new ArrayList<Appointment>();
        this.addOns = new ArrayList<>();
    }

    public Appointment(Client client) {
        this();
        this.client = client;
    }

    public Appointment(String id) {
        this();
        this.id = id;
    }

    // ---- Public Static Methods ---------------------------------------------------------------------------

    public static void putAppointment(Appointment appointment) {
        // Overwrites whatever is in the shared slot; the object is stored by reference, not
        // copied.
        bundledAppointment = appointment;
    }

    public static Appointment takeAppointment() {
        // Reads the slot and then clears it, so a second call returns null until putAppointment
        // runs again.
        Appointment appointment = bundledAppointment;
        bundledAppointment = null;
        return appointment;
    }

    // ---- Public Methods ----------------------------------------------------------------------------------

    public boolean areResourcesDirty() {
        // List equality checks the size and then calls equals on each pair of elements in order,
        // so the same resources in another order count as dirty.
        return !resources.equals(resourcesOriginal);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;

        if (!(obj instanceof Appointment))
            return false;

        Appointment other = (Appointment) obj;

        // The field-by-field path applies only when at least one id is null or empty and both
        // sides have staff, start, end and client set; staff are compared with superficiallyEquals
        // and the rest with equals. Example: ids "" and "42" with the same staff, times and client
        // are equal. Otherwise the ids decide, so two appointments with null ids are unequal when
        // either one lacks those fields.
        if ((Strings.isNullOrEmpty(this.getId()) || Strings.isNullOrEmpty(other.getId())) && (this.getStaff() != null && other.getStaff() != null) &&
                (this.getStartDateTime() != null && other.getStartDateTime() != null) &&
                (this.getEndDateTime() != null && other.getEndDateTime() != null) &&
                (this.getClient() != null && other.getClient() != null))
            return this.getStaff().superficiallyEquals(other.getStaff()) &&
                    this.getStartDateTime().equals(other.getStartDateTime()) && this.getEndDateTime().equals(other.getEndDateTime()) &&
                    this.getClient().equals(other.getClient());
        else
            return this.getId() != null && this.getId().equals(other.getId());
    }

    public List<Appointment> getAddOnList() {
        return addOnList;
    }

    public List<Integer> getAddOns() {
        return addOns;
    }

    public int getAddonID() {
        return addOnID;
    }

    public ArrayList<Appointment> getAppointmentsToday() {
        return allAppointmentsToday;
    }

    public Client getClient() {
        return client;
    }
    
    public int getDuration() {
        return duration;
    }

    @Override
    public Calendar getEndDateTime() {
        return endDateTime;
    }

    public Calendar getFirstAppointment() {
        return firstAppointment;
    }

    public long getGroupId() {
        return groupId;
    }

    public String getLocationID() {
        return locationID;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getNotes() {
        return notes;
    }

    public Program getProgram() {
        return program;
    }

    public String getReservedFor() {
        return reservedFor;
    }

    public ArrayList<Resource> getResources() {
        return resources;
    }

    @Nullable
    public ClientService getServiceThatPaid() {
        return serviceThatPaid;
    }

    public ClassType getSessionType() {
        return sessionType;
    }

    public Staff getStaff() {
        return staff;
    }

    @Override
    public Calendar getStartDateTime() {
        return startDateTime;
    }

    public boolean isAddon() {
        return isAddOn;
    }

    public boolean isAppointmentRequest() {
        return appointmentRequest;
    }

    public boolean isArrived() {
        return arrived;
    }

    public boolean isBooked() {
        return booked;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public boolean isCheckedOut() {
        return checkedOut;
    }

    public boolean isClientDirty() {
        return clientIsDirty;
    }

    public boolean isCompleted() {
        return completed;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public boolean isEndDateDirty() {
        return endDateIsDirty;
    }

    public boolean isFirstAppointment() {
        return isFirstAppointment;
    }

    public boolean isLateCancelled() {
        return lateCancelled;
    }

    public boolean isNew() {
        return isNew;
    }

    public boolean isNoShow() {
        return noShow;
    }

    public boolean isNotesDirty() {
        return notesIsDirty;
    }

    public boolean isPaid() {
        return isPaid;
    }

    public boolean isReserverdForGuest() {
        // Needs a client whose RSSID is not null, otherwise a NullPointerException is thrown.
        // Returns true only when that id is "-2" and reservedFor is not empty.
        return this.client.getRSSID().equalsIgnoreCase(GUEST_CLIENT_ID) && !Strings.isNullOrEmpty(reservedFor);
    }

    public boolean isSessionTypeDirty() {
        return sessionTypeIsDirty;
    }

    public boolean isStaffDirty() {
        return staffIsDirty;
    }

    public boolean isStaffRequested() {
        return staffRequested;
    }

    public boolean isStartDateDirty() {
        return startDateIsDirty;
    }

    public void setAddOnID(String addOnID) {
        if (!Strings.isNullOrEmpty(addOnID)) {
            // Parses the text as a decimal int, so "12" becomes 12; a non-numeric value throws
            // NumberFormatException and leaves the old id in place.
            this.addOnID = Integer.parseInt(addOnID);
        }
    }

    public void setAddOnList(List<Appointment> addOnList) {
        this.addOnList = addOnList;
    }

    public void setAddOns(List<Integer> addOns) {
        this.addOns = addOns;
    }

    public void setAppointmentRequest(boolean appointmentRequest) {
        this.appointmentRequest = appointmentRequest;
    }

    public void setAppointmentsToday(ArrayList<Appointment> appointmentsToday) {
        // A null is logged as a breadcrumb error and replaced with an empty list, so
        // getAppointmentsToday does not return null after this call.
        if (appointmentsToday == null) {
            Lumber.e(new BreadcrumbError(new UnsupportedOperationException("AppointmentsToday was null")));
            appointmentsToday = new ArrayList<Appointment>();
        }
        this.allAppointmentsToday = appointmentsToday;
    }

    public void setArrived(boolean arrived) {
        this.arrived = arrived;
    }

    public void setBooked(boolean booked) {
        this.booked = booked;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public void setCheckedOut(boolean checkedOut) {
        this.checkedOut = checkedOut;
    }

    public void setClient(Client client) {
        this.client = client;
        // Marks the client as changed even when the same client is set again.
        clientIsDirty = true;
    }

    public void setClientIsDirty(boolean clientIsDirty) {
        this.clientIsDirty = clientIsDirty;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEndDateIsDirty(boolean endDateIsDirty) {
        this.endDateIsDirty = endDateIsDirty;
    }

    @Override
    public void setEndDateTime(Calendar endDateTime) {
        this.endDateTime = endDateTime;
        // Raises the end flag on every call, including with a null or unchanged value.
        this.endDateIsDirty = true;
    }

    public void setFirstAppointment(Calendar firstAppointment) {
        this.firstAppointment = firstAppointment;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setIsAddon(boolean isAddOn) {
        this.isAddOn = isAddOn;
    }

    public void setIsFirstAppointment(boolean isFirstAppointment) {
        this.isFirstAppointment = isFirstAppointment;
    }

    public void setIsPaid(boolean isPaid) {
        this.isPaid = isPaid;
    }

    public void setLateCancelled(boolean lateCancelled) {
        this.lateCancelled = lateCancelled;
    }

    public void setLocationID(String locationID) {
        this.locationID = locationID;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    public void setNoShow(boolean noShow) {
        this.noShow = noShow;
    }

    /**
     * Lowers the six field flags only; areResourcesDirty still compares against resourcesOriginal,
     * which this leaves untouched. Calling it after loading values means that only later setter
     * calls raise flags.
     */
    public void setNotDirty() {
        this.startDateIsDirty = false;
        this.staffIsDirty = false;
        this.endDateIsDirty = false;
        this.notesIsDirty = false;
        this.clientIsDirty = false;
        this.sessionTypeIsDirty = false;
    }

    public void setNotes(String notes) {
        this.notes = notes;
        this.notesIsDirty = true;
    }

    public void setNotesIsDirty(boolean notesIsDirty) {
        this.notesIsDirty = notesIsDirty;
    }

    public void setProgram(Program program) {
        this.program = program;
    }

    public void setReservedFor(String reservedFor) {
        this.reservedFor = reservedFor;
    }

    public void setResources(ArrayList<Resource> resources) {
        this.resources = resources;
    }

    public void setServiceThatPaid(ClientService service) {
        this.serviceThatPaid = service;
    }

    public void setSessionType(ClassType type) {
        sessionType = type;
        sessionTypeIsDirty = true;
    }

    /**
     * Assigns a session type without raising the flag when markDirty is false, for example while
     * loading data.
     */
    public void setSessionType(ClassType type, boolean markDirty){
        sessionType = type;
        sessionTypeIsDirty = markDirty;
    }

    public void setSessionTypeIsDirty(boolean sessionTypeIsDirty) {
        this.sessionTypeIsDirty = sessionTypeIsDirty;
    }

    public void setStaff(Staff staff) {
        this.staff = staff;
        staffIsDirty = true;
    }

    public void setStaffIsDirty(boolean staffIsDirty) {
        this.staffIsDirty = staffIsDirty;
    }

    public void setStaffRequested(boolean staffRequested) {
        this.staffRequested = staffRequested;
    }

    public void setStartDateIsDirty(boolean startDateIsDirty) {
        this.startDateIsDirty = startDateIsDirty;
    }

    @Override
    public void setStartDateTime(Calendar startDateTime) {
        this.startDateTime = startDateTime;
        // Raises the start flag on every call, including with a null or unchanged value.
        this.startDateIsDirty = true;
    }
    
    public boolean showFirstVisitIcon(Client client)
    {
        // Passes the client's first appointment date and this start to CalendarUtils.isSameDate;
        // client must not be null.
        return CalendarUtils.isSameDate(client.getFirstAppointmentDate(), startDateTime);
    }

    @Override
    public String toString() {
        // Both dates use a US 12-hour pattern, so a 14:05 start prints its time as "02:05:00 PM";
        // unset dates print as null.
        String start = startDateTime != null ? DateFormatKt.toViewDate(startDateTime.getTime(), "MM/dd/yyyy hh:mm:ss a", Locale.US) : null;
        String end = endDateTime != null ? DateFormatKt.toViewDate(endDateTime.getTime(), "MM/dd/yyyy hh:mm:ss a", Locale.US) : null;
        String myResources = "Resources{";
        if (resources != null) {
            // Resource texts are joined with no separator between them.
            for (Resource resource : resources) {
                myResources += resource.toString();
            }
        }
        myResources += "}";
        return Appointment.class.getSimpleName() +
                "[id=" + this.id +
                ", client.getName()=" + ((this.client == null) ? "null" : this.client.getName()) +
                ", startDateTime=" + start +
                ", endDateTime=" + end +
                ", confirmed=" + this.confirmed +
                ", completed=" + this.completed +
                ", arrived=" + this.arrived +
                ", noshow=" + this.noShow +
                ", booked=" + this.booked +
                ", program=" + ((this.program == null) ? "null" : this.getProgram().toString()) +
                ", sessionType=" + ((this.sessionType == null) ? "null" : this.getSessionType().toString()) +
                ", serviceThatPaid=" + ((this.serviceThatPaid != null) ? this.serviceThatPaid.toString() : null) +
                ", resources=" + myResources +
                ", isFirstAppointment=" + this.isFirstAppointment +
                ", duration=" + this.duration + "]";
    }

    // Marks a no-show once the start is more than 10 minutes past without arrival or completion.
    public void updateCalculatedStatus() {
        Calendar now = Calendar.getInstance();
        // Moves the cutoff back ten minutes. A 9:00 start checked at 9:11 is compared with 9:01
        // and counts as passed, while at 9:05 the cutoff is 8:55 and it does not.
        now.add(Calendar.MINUTE, -10);

        // Assigns rather than only sets, so noShow is cleared to false for an arrived or completed
        // appointment or one not yet past the cutoff. startDateTime must be set, or this throws
        // NullPointerException.
        this.noShow = this.startDateTime.before(now) && !this.arrived && !this.completed;
    }

    @Override
    public Appointment clone() {
        // Shallow copy written straight into the fields, so the setters are bypassed and the six
        // dirty flags are copied as they are. Lists, calendars, staff, client and other objects
        // are shared with the original, so editing the copy's resources list or start Calendar
        // also changes the original. isNew, addOnID, locationID, locationName, appointmentRequest,
        // isAddOn, addOnList and groupId are not copied and keep their new-object defaults, and
        // addOns is a fresh empty list.
        Appointment a = new Appointment();
        a.staff = this.staff;
        a.client = this.client;
        a.program = this.program;
        a.id = this.id;
        a.sessionType = this.sessionType;
        a.notes = this.notes;
        a.resources = this.resources;
        a.allAppointmentsToday = this.allAppointmentsToday;
        a.serviceThatPaid = this.serviceThatPaid;
        a.duration = this.duration;
        a.reservedFor = this.reservedFor;
        a.confirmed = this.confirmed;
        a.arrived = this.arrived;
        a.cancelled = this.cancelled;
        a.booked = this.booked;
        a.noShow = this.noShow;
        a.completed = this.completed;
        a.checkedOut = this.checkedOut;
        a.lateCancelled = this.lateCancelled;
        a.isPaid = this.isPaid;
        a.staffRequested = this.staffRequested;
        a.isFirstAppointment = this.isFirstAppointment;
        a.firstAppointment = this.firstAppointment;
        a.startDateTime = this.startDateTime;
        a.endDateTime = this.endDateTime;
        a.startDateIsDirty = this.startDateIsDirty;
        a.staffIsDirty = this.staffIsDirty;
        a.sessionTypeIsDirty = this.sessionTypeIsDirty;
        a.endDateIsDirty = this.endDateIsDirty;
        a.notesIsDirty = this.notesIsDirty;
        a.clientIsDirty = this.clientIsDirty;
        a.resourcesOriginal = this.resourcesOriginal;

        return a;
    }
}
