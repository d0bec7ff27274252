/*
 * Schedule functions of the loopback backend stand-in's data service (see DataService):
 * Hathway_ScheduleDataRequest, the schedule rows of a date range at the location asked for (Type 1
 * a class, Type 2 a staff unavailability, Type 3 an appointment, in the SQL row form the app's
 * schedule parser reads, dates as MM/dd/yyyy hh:mm:ss AM, in start order), narrowed by the
 * @includeTrainerID/@excludeTrainerID staff; and
 * Hathway_GetScheduleCountsBetweenDate, the number of classes and appointments per day.
 */
package backend;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class ScheduleFunctions {

    private final Store store;

    public ScheduleFunctions(Store store) {
        this.store = store;
    }

    public void addTo(DataService data) {
        data.function("Hathway_ScheduleDataRequest", (call, p) -> scheduleRows(p));
        data.function("Hathway_GetScheduleCountsBetweenDate", (call, p) -> counts(p));
    }

    private List<JsonObject> scheduleRows(Map<String, String> p) {
        LocalDateTime start = LocalDateTime.parse(p.get("@startDate"));
        LocalDateTime end = LocalDateTime.parse(p.get("@endDate"));
        List<String> include = indexed(p, "@includeTrainerID");
        List<String> exclude = indexed(p, "@excludeTrainerID");
        String location = p.getOrDefault("@getLocation", "");
        List<String> types = indexed(p, "@sessionTypes");
        List<String> programs = indexed(p, "@allPrograms");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : store.all("classes")) {
            if (shown(c, start, end, location, include, exclude)
                    && ofService(Store.str(c, "SessionTypeID"), Store.str(c, "ProgramID"), types, programs)) {
                rows.add(classRow(c));
            }
        }
        if ("true".equals(p.get("@includeAppointments"))) {
            for (JsonObject a : store.all("appointments")) {
                JsonObject type = store.find("sessionTypes", "ID", Store.str(a, "SessionTypeID"));
                if (shown(a, start, end, location, List.of(), exclude)
                        && ofService(Store.str(type, "ID"), Store.str(type, "ProgramID"), types, programs)) {
                    rows.add(appointmentRow(a));
                }
            }
        }
        for (LocalDate day = start.toLocalDate(); !day.isAfter(end.toLocalDate()); day = day.plusDays(1)) {
            String dayName = day.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.US);
            for (JsonObject u : store.where("availabilities", v -> Store.bool(v, "IsUnavailable"))) {
                String staff = Store.str(u, "StaffID");
                List<String> days = Store.strings(u.get("DaysOfWeek"));
                if (day.isBefore(LocalDateTime.parse(Store.str(u, "StartDateTime")).toLocalDate())
                        || day.isAfter(LocalDateTime.parse(Store.str(u, "EndDateTime")).toLocalDate())
                        || !(days.isEmpty() || days.contains(dayName)) || exclude.contains(staff)) {
                    continue;
                }
                rows.add(unavailabilityRow(u, day, days));
            }
        }
        rows.sort(Comparator.comparing(r -> Store.str(r, "StartDateTime")));
        // The schedule parser reads the row dates in the SQL form, e.g. 03/14/2025 09:30:00 AM.
        for (JsonObject row : rows) {
            for (String column : new String[]{"StartDateTime", "EndDateTime", "endDateTime"}) {
                if (row.has(column)) {
                    row.addProperty(column, LocalDateTime.parse(Store.str(row, column)).format(ROW_DATE));
                }
            }
        }
        return rows;
    }

    private static final DateTimeFormatter ROW_DATE = DateTimeFormatter.ofPattern("MM/dd/yyyy hh:mm:ss a", Locale.US);

    /** An unavailability on one day; its days of the week ride in the columns the row form lends them. */
    private JsonObject unavailabilityRow(JsonObject u, LocalDate day, List<String> days) {
        JsonObject row = new JsonObject();
        row.addProperty("Type", 2);
        row.addProperty("UnavID", Store.str(u, "ID"));
        row.addProperty("StartDateTime", day.atTime(LocalDateTime.parse(Store.str(u, "StartDateTime")).toLocalTime()).toString());
        row.addProperty("endDateTime", day.atTime(LocalDateTime.parse(Store.str(u, "EndDateTime")).toLocalTime()).toString());
        row.addProperty("AptNotes", Store.str(u, "Description"));
        String[] columns = {"ClientID", "LastName", "FirstName", "LiabilityRelease", "StaffAlertMsg", "MedicAlert", "ApptGenderPrefMale"};
        String[] names = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
        for (int i = 0; i < columns.length; i++) {
            row.addProperty(columns[i], days.isEmpty() || days.contains(names[i]));
        }
        staffColumns(row, Store.str(u, "StaffID"));
        return row;
    }

    private static boolean shown(JsonObject item, LocalDateTime start, LocalDateTime end, String location,
                                 List<String> include, List<String> exclude) {
        LocalDateTime at = LocalDateTime.parse(Store.str(item, "StartDateTime"));
        String staff = Store.str(item, "StaffID");
        return !at.isBefore(start) && !at.isAfter(end)
                && (location.isEmpty() || location.equals(Store.str(item, "LocationID")))
                && (include.isEmpty() || include.contains(staff)) && !exclude.contains(staff);
    }

    /** The schedule's service filter: the session type (@sessionTypes0) and programs (@allPrograms0..) asked for, if any. */
    private static boolean ofService(String type, String program, List<String> types, List<String> programs) {
        return (types.isEmpty() || types.contains(type)) && (programs.isEmpty() || programs.contains(program));
    }

    private JsonObject classRow(JsonObject c) {
        JsonObject row = new JsonObject();
        row.addProperty("Type", 1);
        row.addProperty("LocationID", Store.str(c, "LocationID"));
        row.addProperty("ClassName", Store.str(c, "Name"));
        row.addProperty("VDID", Store.str(c, "ID"));
        row.addProperty("ClassInstanceID", Store.str(c, "ID"));
        row.addProperty("StartDateTime", Store.str(c, "StartDateTime"));
        row.addProperty("endDateTime", Store.str(c, "EndDateTime"));
        row.addProperty("MaxCapacity", Store.str(c, "MaxCapacity"));
        // The class row carries its counts in these columns: signed in, booked, waitlisted.
        row.addProperty("AppointmentID", Store.strings(c.get("_signedIn")).size());
        row.addProperty("UnavID", Store.strings(c.get("_roster")).size());
        row.addProperty("ClientID", Store.strings(c.get("_waitlist")).size());
        row.addProperty("Cancelled", Store.str(c, "IsCanceled"));
        row.addProperty("HideCancel", Store.bool(c, "_hideCancel"));
        row.addProperty("HolidayCancel", false);
        row.addProperty("FreeClass", false);
        row.addProperty("ProgramID", Store.str(c, "ProgramID"));
        JsonObject resource = store.find("resources", "ID", Store.str(c, "ResourceID"));
        row.addProperty("ResourceID", Store.str(c, "ResourceID"));
        row.addProperty("ResourceName", Store.str(resource, "Name"));
        staffColumns(row, Store.str(c, "StaffID"));
        return row;
    }

    private JsonObject appointmentRow(JsonObject a) {
        JsonObject type = store.find("sessionTypes", "ID", Store.str(a, "SessionTypeID"));
        JsonObject program = store.find("programs", "TypeGroupID", Store.str(type, "ProgramID"));
        JsonObject client = store.find("clients", "ID", Store.str(a, "ClientID"));
        String status = Store.str(a, "Status");
        JsonObject row = new JsonObject();
        row.addProperty("Type", 3);
        row.addProperty("LocationID", Store.str(a, "LocationID"));
        // The session type is read from the row's own ID and Name, the program from its TypeGroup columns.
        row.addProperty("ID", Store.str(type, "ID"));
        row.addProperty("Name", Store.str(type, "Name"));
        row.addProperty("UnavID", Store.str(type, "ID"));
        row.addProperty("ProgramID", Store.str(type, "ProgramID"));
        row.addProperty("TypeGroupID", Store.str(program, "TypeGroupID"));
        row.addProperty("TypeGroup", Store.str(program, "TypeGroup"));
        row.addProperty("AppointmentID", Store.str(a, "ID"));
        row.addProperty("StartDateTime", Store.str(a, "StartDateTime"));
        row.addProperty("EndDateTime", Store.str(a, "EndDateTime"));
        row.addProperty("endDateTime", Store.str(a, "EndDateTime"));
        row.addProperty("Duration", ChronoUnit.MINUTES.between(LocalDateTime.parse(Store.str(a, "StartDateTime")),
                LocalDateTime.parse(Store.str(a, "EndDateTime"))));
        row.addProperty("AptNotes", Store.str(a, "Notes"));
        // A late cancel is a cancel (with its fee): either leaves the schedule.
        row.addProperty("Cancelled", "Cancelled".equals(status) || "LateCancelled".equals(status));
        row.addProperty("ApptRequest", false);
        // Arrived, confirmed (MaxCapacity) and completed (ClassInstanceID) flags, as the row form has them.
        row.addProperty("Arrived", "Arrived".equals(status) || "Completed".equals(status));
        row.addProperty("MaxCapacity", !"Booked".equals(status));
        row.addProperty("ClassInstanceID", "Completed".equals(status));
        JsonObject resource = store.find("resources", "ID", Store.str(a, "ResourceID"));
        if (resource != null) {
            row.addProperty("ResourceID", Store.str(resource, "ID"));
            row.addProperty("ResourceName", Store.str(resource, "Name"));
        }
        staffColumns(row, Store.str(a, "StaffID"));
        // The app reads the row's ClientID as the client's unique ID and its RSSID as the client ID.
        row.addProperty("ClientID", Store.str(client, "UniqueID"));
        row.addProperty("RSSID", Store.str(client, "ID"));
        row.addProperty("FirstName", Store.str(client, "FirstName"));
        row.addProperty("LastName", Store.str(client, "LastName"));
        row.addProperty("EmailName", Store.str(client, "Email"));
        row.addProperty("CellPhone", Store.str(client, "MobilePhone"));
        row.addProperty("HomePhone", Store.str(client, "HomePhone"));
        row.addProperty("SendMeReminders", Store.str(client, "EmailOptIn"));
        return row;
    }

    private void staffColumns(JsonObject row, String staffId) {
        JsonObject staff = store.find("staff", "ID", staffId);
        row.addProperty("StaffID", staffId);
        row.addProperty("TrainerID", staffId);
        row.addProperty("TrFirstName", Store.str(staff, "FirstName"));
        row.addProperty("TrLastName", Store.str(staff, "LastName"));
        row.addProperty("Bio", Store.str(staff, "Bio"));
        row.addProperty("isMale", Store.str(staff, "isMale"));
    }

    private List<JsonObject> counts(Map<String, String> p) {
        LocalDate first = LocalDate.parse(p.get("@startDate").substring(0, 10));
        LocalDate last = LocalDate.parse(p.get("@endDate").substring(0, 10));
        List<String> classStaff = indexed(p, "@classTrainerID");
        List<String> apptStaff = indexed(p, "@apptTrainerID");
        List<JsonObject> rows = new ArrayList<>();
        for (LocalDate day = first; !day.isAfter(last); day = day.plusDays(1)) {
            LocalDate d = day;
            JsonObject row = new JsonObject();
            row.addProperty("DaysFromStartDate", ChronoUnit.DAYS.between(first, day));
            row.addProperty("Classes", store.where("classes", c -> on(c, d) && (classStaff.isEmpty() || classStaff.contains(Store.str(c, "StaffID")))).size());
            row.addProperty("Appointments", store.where("appointments", a -> on(a, d) && (apptStaff.isEmpty() || apptStaff.contains(Store.str(a, "StaffID")))).size());
            row.addProperty("Unavailabilities", 0);
            rows.add(row);
        }
        return rows;
    }

    private static boolean on(JsonObject item, LocalDate day) {
        return Store.str(item, "StartDateTime").startsWith(day.toString());
    }

    /** The values of numbered parameters such as @includeTrainerID0, @includeTrainerID1. */
    private static List<String> indexed(Map<String, String> p, String name) {
        List<String> out = new ArrayList<>();
        for (int i = 0; p.containsKey(name + i); i++) {
            out.add(p.get(name + i));
        }
        return out;
    }
}
