/*
 * Models one scheduled class occurrence: its times, capacity, booking tallies, flags, and related
 * staff, program, location, resource and visit records. Most state is plain fields behind
 * accessors. merge folds a second instance into this one when its id matches or is blank or "0".
 * Several values are derived from the visits list: booked, signed-in, late-cancelled and unpaid
 * counts, and a sorted copy ordered by the key function a VisitSortType carries. The past-time
 * checks compare startDateTime against the current clock, so their answers change as time passes.
 */
package com.galrelor.mbbizsdk.models.soap;

import com.google.common.base.Strings;
import com.galrelor.ixreza.domain.ClientFormCount;
import com.galrelor.express.util.CalendarUtils;
import com.galrelor.express.util.DateFormatKt;
import com.galrelor.pickaspot.domain.Spot;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class Class extends ScheduleItem {

    /**
     * Key given to visits with no spot; its first character 'N' is above the small length code
     * that starts every spotKey result, so visits without a spot sort after those with one.
     */
    private static final String NONE = "None";

    /**
     * Shown by getDurationString in place of a time range when isTbd finds both times at midnight.
     */
    private static final String TIME_TBD = "TBD";

    private static final long serialVersionUID = 2L;

    private int ClassScheduleID;
    private boolean IsAvailable;
    private ClassType SessionType;
    private Location Location;
    private int MaxCapacity;

    private boolean active;
    private boolean allowUnpaid;
    private boolean isCancelled;
    private boolean substitute;

    /**
     * setProgram, setResource, setSessionType and setStaff keep these ids in step with their
     * objects, writing -1 (or null for staffId) when given null; the plain id setters change only
     * the id.
     */
    private int programId;
    private int sessionTypeId;
    private String staffId;
    private int resourceID;
    private int semesterID;
    private String name;
    private String description;
    private String notes;

    private Staff staff;
    private Program program;
    private Resource resource;

    private int count;
    private String locationID;
    /**
     * Stored tallies, separate from the visit-derived counts such as getTotalBookedCount; getTotal
     * chooses between totalBooked and totalSignedIn by start time.
     */
    private int totalBooked;
    private int totalBookedWaitlist;
    private int totalSignedIn;
    private int webCapacity;
    private int webBooked;
    private boolean isWaitlistAvailable;
    private boolean isEnrolled;
    private boolean hideCancel;
    private boolean isSingleDayEnrollment;
    private boolean isFree;
    @Nullable
    private String timezoneId;

    private String imageURL;
    private Calendar lastUpdated;
    private String liveStreamLink;
    private boolean isLorrenorLiveStream;

    private List<Client> clients;
    /**
     * Null means no visits are held; every visit-derived count then gives 0 and getSortedVisitsBy
     * gives null.
     */
    @Nullable
    private List<Visit> visits;
    @Nullable
    private List<Spot> spots;
    /**
     * Starts as an immutable empty list, so adding to it before setClientFormCountList is called
     * throws UnsupportedOperationException.
     */
    @NotNull
    private List<ClientFormCount> clientFormCountList = Collections.emptyList();


    /**
     * True once now is strictly after the start, so a class that has begun but not yet ended
     * already counts as past.
     */
    public boolean isInThePast() {
        return isInThePast(startDateTime);
    }

    /**
     * True only when the start falls on an earlier calendar date; a class that started earlier
     * today gives false.
     */
    public boolean isOnPastDay() {
        return isOnPastDay(startDateTime);
    }



    /**
     * Compares full instants; a start exactly equal to now gives false.
     */
    private static boolean isInThePast(final Calendar startDate) {
        return Calendar.getInstance().compareTo(startDate) > 0;
    }

    public static boolean isOnPastDay(final Calendar date) {
        // Both tests are needed, because the date check alone is also true for any future day.
        return !CalendarUtils.isSameDate(Calendar.getInstance(), date)
                && isInThePast(date);
    }

    public Class() {
    }

    /**
     * Sets only the inherited id; counts stay 0 and object and calendar fields stay null until
     * set.
     */
    public Class(String ID) {
        this.id = ID;
    }

    public int getClassScheduleID() {
        return ClassScheduleID;
    }

    public List<ClientFormCount> getClientFormCountList() {
        return clientFormCountList;
    }

    public int getCount() {
        return this.count;
    }

    public String getDateString() {
        // Needs startDateTime set; unlike getDurationString there is no null check here.
        return DateFormatKt.toViewDate(startDateTime.getTime(), "EEE, MMM d, yyyy");
    }

    public String getDescription() {
        return description;
    }

    @Nullable
    public String getDurationString() {
        // Checked first because isTbd reads both calendars without guarding them.
        if (startDateTime == null || endDateTime == null) return null;
        if (isTbd()) {
            return TIME_TBD;
        } else {
            // Only the end carries the AM/PM marker, giving for example "09:30 - 10:30 AM"; hh is
            // the 12-hour clock, so 13:00 shows as 01:00.
            return DateFormatKt.toViewDate(startDateTime.getTime(), "hh:mm") + " - " + DateFormatKt.toViewDate(endDateTime.getTime(), "hh:mm a");
        }
    }

    @Override
    public Calendar getEndDateTime() {
        return endDateTime;
    }

    public String getID() {
        return this.id;
    }

    public String getImageURL() {
        return imageURL;
    }

    public Calendar getLastUpdated() {
        return lastUpdated;
    }

    public int getLateCancelledVisitsCount() {
        int count = 0;
        if (visits != null) {
            for (Visit visit : visits) {
                if (visit.lateCanceled) {
                    count++;
                }
            }
        }
        return count;
    }

    public String getLiveStreamLink() {
        return liveStreamLink;
    }

    public Location getLocation() {
        return Location;
    }

    public String getLocationID() {
        return locationID;
    }

    public int getMaxCapacity() {
        return MaxCapacity;
    }

    public String getName() {
        return name;
    }

    public int getNotSignedInVisitsCount() {
        // Both counts ignore late cancels. With 5 visits, 1 late-cancelled and 3 signed in, this
        // gives (5 - 1) - 3 = 1.
        return getTotalBookedCount() - getSignedInVisitsCount();
    }

    public String getNotes() {
        return notes;
    }

    public Program getProgram() {
        return program;
    }

    public int getProgramId() {
        return programId;
    }

    public Resource getResource() {
        return resource;
    }

    public int getResourceID() {
        return resourceID;
    }

    public int getSemesterID() {
        return semesterID;
    }

    public ClassType getSessionType() {
        return SessionType;
    }

    public int getSessionTypeId() {
        return sessionTypeId;
    }

    public int getSignedInVisitsCount() {
        int count = 0;
        if (visits != null) {
            for (Visit visit : visits) {
                // A visit that is signed in but also late-cancelled is left out, matching
                // getTotalBookedCount, which drops late cancels.
                if (visit.signedIn && !visit.lateCanceled) {
                    count++;
                }
            }
        }
        return count;
    }

    @Nullable
    public List<Visit> getSortedVisitsBy(VisitSortType sortType) {
        if (getVisits() == null) return null;
        // Sorts a copy, so the stored list keeps its order. TIME_BOOKED has no key function and
        // returns that order unchanged. sortBy is stable, so visits with equal keys keep their
        // relative order.
        List<Visit> sortedVisits = new ArrayList<>(getVisits());
        if (sortType.sortByFunction != null) {
            CollectionsKt.sortBy(sortedVisits, sortType.sortByFunction);
        }
        return sortedVisits;
    }

    public List<Spot> getSpots() {
        return spots;
    }

    public Staff getStaff() {
        return staff;
    }

    public String getStaffId() {
        return staffId;
    }

    @Override
    public Calendar getStartDateTime() {
        return startDateTime;
    }

    public String getTimezoneId() {
        return timezoneId;
    }

    public int getTotal() {
        // Upcoming classes report the booked tally; started or past ones report the signed-in
        // tally. Needs startDateTime set.
        return startDateTime.after(Calendar.getInstance()) ? totalBooked : totalSignedIn;
    }

    public int getTotalBooked() {
        return totalBooked;
    }

    public int getTotalBookedCount() {
        // For example, 6 visits with 2 late-cancelled gives 4.
        return visits != null ? visits.size() - getLateCancelledVisitsCount() : 0;
    }

    public int getTotalBookedWaitlist() {
        return totalBookedWaitlist;
    }

    public int getTotalSignedIn() {
        return totalSignedIn;
    }

    public int getUnpaidVisitsCount() {
        int count = 0;
        if (visits != null) {
            for (Visit visit : visits) {
                // A visit without a client service counts as 0 remaining, so it is counted as
                // unpaid, as is any visit whose service count is 0 or below.
                int remainingCount = visit.clientService != null ? visit.clientService.getCount() : 0;
                if (remainingCount < 1) {
                    count++;
                }
            }
        }
        return count;
    }

    @Nullable
    public List<Visit> getVisits() {
        return visits;
    }

    public int getWebBooked() {
        return webBooked;
    }

    public int getWebCapacity() {
        return webCapacity;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isAllowUnpaid() {
        return allowUnpaid;
    }

    public boolean isCancelled() {
        return isCancelled;
    }

    public boolean isEnrolled() {
        return isEnrolled;
    }

    public boolean isFree() {
        return isFree;
    }

    public boolean isFull() {
        // Uses the stored totalBooked, not the visit-derived count; with MaxCapacity 0 every class
        // reads as full, since 0 >= 0.
        return getTotalBooked() >= getMaxCapacity();
    }

    public boolean isHideCancel() {
        return hideCancel;
    }

    public boolean isIsAvailable() {
        return IsAvailable;
    }

    public boolean isLorrenorLiveStream() {
        return isLorrenorLiveStream;
    }

    public boolean isSingleDayEnrollment() {
        return isSingleDayEnrollment;
    }

    public boolean isSubstitute() {
        return substitute;
    }

    public boolean isTbd() {
        // A start and end both at hour 0, minute 0 and millisecond 0 are taken to mean no set
        // time. Both calendars must be non-null.
        return startDateTime.get(Calendar.HOUR_OF_DAY) == 0 && startDateTime.get(Calendar.MINUTE) == 0 && startDateTime.get(Calendar.MILLISECOND) == 0 && endDateTime.get(Calendar.HOUR_OF_DAY) == 0 && endDateTime.get(Calendar.MINUTE) == 0 && endDateTime.get(Calendar.MILLISECOND) == 0;
    }

    public boolean isVirtual() {
        // A link that is empty or only whitespace does not make the class virtual.
        return liveStreamLink != null && !StringsKt.isBlank(liveStreamLink);
    }

    public boolean isWaitlistAvailable() {
        return isWaitlistAvailable;
    }

    /**
     * Returns false and changes nothing when cls has a real id that differs. A null, empty or "0"
     * id counts as unknown and always merges.
     */
    public boolean merge(Class cls) {
        if (!Strings.isNullOrEmpty(cls.id) && !cls.id.equals("0")
                && !cls.id.equals(this.id)) {
            return false;
        } else {
            // Ids and capacity are copied only when nonzero, so a sparse update does not wipe
            // them. The counters below are copied even when zero, since zero is a valid tally.
            if (cls.programId != 0) {
                this.programId = cls.programId;
            }
            if (cls.MaxCapacity != 0) {
                this.MaxCapacity = cls.MaxCapacity;
            }
            this.totalBooked = cls.totalBooked;
            this.totalSignedIn = cls.totalSignedIn;
            if (cls.ClassScheduleID != 0) {
                this.ClassScheduleID = cls.ClassScheduleID;
            }
            this.webCapacity = cls.webCapacity;
            this.webBooked = cls.webBooked;
            if (cls.semesterID != 0) {
                this.semesterID = cls.semesterID;
            }
            this.count = cls.count;
            this.totalBookedWaitlist = cls.totalBookedWaitlist;
            // Strings are taken only when non-empty, so a partial record keeps the existing text;
            // calendars likewise only when non-null.
            if (!Strings.isNullOrEmpty(cls.locationID)) {
                this.locationID = cls.locationID;
            }
            if (!Strings.isNullOrEmpty(cls.imageURL)) {
                this.imageURL = cls.imageURL;
            }
            if (!Strings.isNullOrEmpty(cls.name)) {
                this.name = cls.name;
            }
            if (!Strings.isNullOrEmpty(cls.description)) {
                this.description = cls.description;
            }
            if (!Strings.isNullOrEmpty(cls.notes)) {
                this.notes = cls.notes;
            }
            if (cls.endDateTime != null) {
                this.endDateTime = cls.endDateTime;
            }
            if (cls.lastUpdated != null) {
                this.lastUpdated = cls.lastUpdated;
            }
            if (cls.startDateTime != null) {
                this.startDateTime = cls.startDateTime;
            }

            // Flags are always overwritten, since a boolean has no unset value to skip on.
            this.isCancelled = cls.isCancelled;
            this.substitute = cls.substitute;
            this.active = cls.active;
            this.isWaitlistAvailable = cls.isWaitlistAvailable;
            this.isEnrolled = cls.isEnrolled;
            this.hideCancel = cls.hideCancel;
            this.IsAvailable = cls.IsAvailable;
            this.allowUnpaid = cls.allowUnpaid;
            this.hideCancel = cls.hideCancel;
            this.isFree = cls.isFree;
            // These fields are taken by reference, so the visits and clients lists end up shared
            // with cls. Unlike setProgram or setStaff, these assignments leave the matching id
            // fields as they are.
            if (cls.program != null) {
                this.program = cls.program;
            }
            if (cls.SessionType != null) {
                this.SessionType = cls.SessionType;
            }
            if (cls.visits != null) {
                this.visits = cls.visits;
            }
            if (cls.clients != null) {
                this.clients = cls.clients;
            }
            if (cls.Location != null) {
                this.Location = cls.Location;
            }
            if (cls.resource != null) {
                this.resource = cls.resource;
            }
            if (cls.staff != null) {
                this.staff = cls.staff;
            }

            return true;
        }
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setAllowUnpaid(boolean allowUnpaid) {
        this.allowUnpaid = allowUnpaid;
    }

    public void setClassScheduleID(int classScheduleID) {
        ClassScheduleID = classScheduleID;
    }

    public void setClientFormCountList(List<ClientFormCount> clientFormCountList) {
        this.clientFormCountList = clientFormCountList;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public void setEndDateTime(Calendar endDateTime) {
        this.endDateTime = endDateTime;
    }

    public void setEnrolled(boolean isEnrolled) {
        this.isEnrolled = isEnrolled;
    }

    public void setHideCancel(boolean hideCancel) {
        this.hideCancel = hideCancel;
    }

    public void setID(String id) {
        this.id = id;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public void setIsAvailable(boolean isAvailable) {
        IsAvailable = isAvailable;
    }

    public void setIsCancelled(boolean isCanceled) {
        this.isCancelled = isCanceled;
    }

    public void setIsFree(boolean isFree) {
        this.isFree = isFree;
    }

    public void setLastUpdated(Calendar lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public void setLiveStreamLink(String liveStreamLink) {
        this.liveStreamLink = liveStreamLink;
    }

    public void setLocation(Location location) {
        Location = location;
    }

    public void setLocationID(String locationID) {
        this.locationID = locationID;
    }

    public void setMaxCapacity(int maxCapacity) {
        MaxCapacity = maxCapacity;
    }

    public void setLorrenorLiveStream(boolean lorrenorLiveStream) {
        isLorrenorLiveStream = lorrenorLiveStream;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setProgram(Program program) {
        this.program = program;
        // -1 marks no program, so getProgramId stays consistent after the program is cleared.
        this.programId = program != null ? program.getId() : -1;
    }

    public void setProgramId(int programId) {
        this.programId = programId;
    }

    public void setResource(Resource resource) {
        this.resource = resource;
        this.resourceID = resource != null ? resource.getId() : -1;
    }

    public void setResourceID(int resourceID) {
        this.resourceID = resourceID;
    }

    public void setSemesterID(int semesterID) {
        this.semesterID = semesterID;
    }

    public void setSessionType(ClassType sessionType) {
        SessionType = sessionType;
        this.sessionTypeId = sessionType != null ? sessionType.getId() : -1;
    }

    public void setSessionTypeId(int sessionTypeId) {
        this.sessionTypeId = sessionTypeId;
    }

    public void setSingleDayEnrollment(boolean singleDayEnrollment) {
        this.isSingleDayEnrollment = singleDayEnrollment;
    }

    public void setSpots(List<Spot> spots) {
        this.spots = spots;
    }

    public void setStaff(Staff staff) {
        this.staff = staff;
        this.staffId = staff != null ? staff.getId() : null;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    @Override
    public void setStartDateTime(Calendar startDateTime) {
        this.startDateTime = startDateTime;
    }

    public void setSubstitute(boolean substitute) {
        this.substitute = substitute;
    }

    public void setTimezoneId(String timezoneId) {
        this.timezoneId = timezoneId;
    }

    public void setTotalBooked(int totalBooked) {
        this.totalBooked = totalBooked;
    }

    public void setTotalBookedWaitlist(int totalBookedWaitlist) {
        this.totalBookedWaitlist = totalBookedWaitlist;
    }

    public void setTotalSignedIn(int totalSignedIn) {
        this.totalSignedIn = totalSignedIn;
    }

    public void setVisit(int position, Visit visit) {
        // Replaces the entry in the current list in place; needs visits set and position within
        // its bounds.
        visits.set(position, visit);
    }

    public void setVisits(@NotNull List<Visit> visits) {
        this.visits = visits;
    }

    public void setWaitlistAvailable(boolean waitlistAvailable) {
        isWaitlistAvailable = waitlistAvailable;
    }

    public void setWebBooked(int webBooked) {
        this.webBooked = webBooked;
    }

    public void setWebCapacity(int webCapacity) {
        this.webCapacity = webCapacity;
    }


    /**
     * Whether this class starts on the same date as the client's first appointment.
     */
    public boolean showFirstVisitIcon(Client client) {
        return CalendarUtils.isSameDate(client.getFirstAppointmentDate(), startDateTime);
    }

    /**
     * Each constant carries the key function getSortedVisitsBy sorts with, and toString gives its
     * display label. Keys are strings, so they compare lexically.
     */
    public enum VisitSortType {
        TIME_BOOKED(null),
        FIRST_NAME(Class.getFirstName),
        LAST_NAME(Class.getLastName),
        /**
         * The key is the negated flag, so signed-in visits get "false", which sorts before "true"
         * and puts them first. NOT_SIGNED_IN uses the flag itself and puts them last.
         */
        SIGNED_IN(Class.getIsSignedIn),
        NOT_SIGNED_IN(Class.getIsNotSignedIn),
        SPOT(Class.getSpot);

        VisitSortType(@Nullable Function1<Visit, String> sortByFunction) {
            this.sortByFunction = sortByFunction;
        }

        @Nullable
        public final Function1<Visit, String> sortByFunction;

        @Override
        public String toString() {
            switch (this) {
                case TIME_BOOKED:
                    return "Time booked";
                case FIRST_NAME:
                    return "First name";
                case LAST_NAME:
                    return "Last name";
                case SIGNED_IN:
                    return "Signed in";
                case NOT_SIGNED_IN:
                    return "Not signed in";
                case SPOT:
                    return "Spot";
                default:
                    return "No type";
            }
        }
    }

    @NotNull
    private static final Function1<Visit, String> getFirstName = visit -> visit.getClient().getFirstName().toLowerCase(Locale.getDefault());

    @NotNull
    private static final Function1<Visit, String> getLastName = visit -> visit.getClient().getLastName().toLowerCase(Locale.getDefault());

    @NotNull
    private static final Function1<Visit, String> getIsSignedIn = visit -> String.valueOf(!visit.isSignedIn());

    @NotNull
    private static final Function1<Visit, String> getIsNotSignedIn = visit -> String.valueOf(visit.isSignedIn());

    @NotNull
    private static final Function1<Visit, String> getSpot = visit -> visit.getSpot() != null ? spotKey(String.valueOf(visit.getSpot().getNumber())) : NONE;

    /**
     * Prefixes the number with a character holding its length, so shorter numbers sort first and
     * numbers of equal length compare digit by digit.
     */
    private static String spotKey(String number) {
        // For example, spot 9 gives the char with code 1 followed by "9", and spot 10 gives code 2
        // followed by "10", so 9 sorts before 10, whereas plain strings would put "10" first.
        return (char) number.length() + number;
    }

}
