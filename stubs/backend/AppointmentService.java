/*
 * Appointment SOAP service of the loopback backend stand-in (see BackendServer):
 * GetAppointmentOptions; AddOrUpdateAppointments (add, update, and Execute Arrive/Unarrive,
 * Confirm/Unconfirm, Cancel, Latecancel, Complete), with the staff double-booking and required
 * resource rules; GetStaffAppointments; GetBookableItems (the staff's availability that day less
 * their appointments and unavailabilities); GetActiveSessionTimes (the business's start times);
 * AddOrUpdateAvailabilities (add, edit or delete an availability or unavailability). addTo(data)
 * adds the functions Hathway_ForStaffAvailabilities and Hathway_BookSessionTypeAndStaff.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.TextStyle;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class AppointmentService extends SoapService {

    static final String RESOURCE_REQUIRED = "Resource required - A resource is required for this appointment.";

    private final ClientService clients;

    public AppointmentService(Store store, ClientService clients) {
        super(store);
        this.clients = clients;
        op("GetAppointmentOptions", this::getAppointmentOptions);
        op("AddOrUpdateAppointments", this::addOrUpdateAppointments);
        op("GetStaffAppointments", this::getStaffAppointments);
        op("GetBookableItems", this::getBookableItems);
        op("GetActiveSessionTimes", this::getActiveSessionTimes);
        op("AddOrUpdateAvailabilities", this::addOrUpdateAvailabilities);
    }

    public void addTo(DataService data) {
        data.function("Hathway_ForStaffAvailabilities", (call, p) -> staffAvailabilities(p));
        data.function("Hathway_BookSessionTypeAndStaff", (call, p) -> bookableStaffAndTypes(p));
    }

    private void getAppointmentOptions(Call call) {
        call.out.append("<Options>");
        for (Map.Entry<String, JsonElement> option : options().entrySet()) {
            call.out.append("<Option>").append(Xml.element("Name", option.getKey()))
                    .append(Xml.element("Value", option.getValue().getAsString())).append("</Option>");
        }
        call.out.append("</Options>");
    }

    private JsonObject options() {
        return store.business().getAsJsonObject("_appointmentOptions");
    }

    /** A request date-time (date only, or with fraction or offset) as a local date-time. */
    static LocalDateTime at(String text) {
        String t = text.trim();
        if (t.length() == 10) {
            t += "T00:00:00";
        }
        return LocalDateTime.parse(t.length() > 19 ? t.substring(0, 19) : t);
    }

    private static String format(LocalDateTime t) {
        return t.format(Store.DATE_TIME);
    }

    private static boolean open(JsonObject appointment) {
        String status = Store.str(appointment, "Status");
        return !status.equals("Cancelled") && !status.equals("LateCancelled");
    }

    // ---- AddOrUpdateAppointments -------------------------------------------------------------

    /** Each sent appointment gets an Action (Added, Updated or Failed); any failure makes the Status FailedAction. */
    private void addOrUpdateAppointments(Call call) throws Fault {
        JsonElement sent = call.raw("Appointments") == null || !call.raw("Appointments").isJsonObject() ? null
                : call.raw("Appointments").getAsJsonObject().get("Appointment");
        if (sent == null) {
            throw invalid("No appointments sent");
        }
        call.out.append("<Appointments>");
        for (JsonObject fields : DataService.objects(sent)) {
            JsonObject result;
            String action;
            try {
                if (Store.str(fields, "ID").isEmpty() || "0".equals(Store.str(fields, "ID"))) {
                    result = add(fields);
                    action = "Added";
                } else if (!Store.str(fields, "Execute").isEmpty()) {
                    result = execute(fields);
                    action = "Updated";
                } else {
                    result = update(fields);
                    action = "Updated";
                }
            } catch (Fault failed) {
                call.status("FailedAction");
                JsonObject failedXml = fields.deepCopy();
                failedXml.addProperty("Action", "Failed");
                JsonObject messages = new JsonObject();
                messages.addProperty("string", failed.getMessage());
                failedXml.add("Messages", messages);
                Xml.write(call.out, "Appointment", failedXml);
                continue;
            }
            JsonObject xml = appointmentXml(result);
            xml.addProperty("Action", action);
            Xml.write(call.out, "Appointment", xml);
        }
        call.out.append("</Appointments>");
    }

    private JsonObject add(JsonObject fields) throws Fault {
        JsonObject a = new JsonObject();
        String location = Store.str(fields.getAsJsonObject("Location"), "ID");
        if (store.find("locations", "ID", location) == null) {
            throw invalid("No location " + location);
        }
        a.addProperty("ID", String.valueOf(store.next("appointment")));
        a.addProperty("LocationID", location);
        a.addProperty("Status", "Booked");
        a.addProperty("Notes", "");
        a.addProperty("StaffRequested", "false");
        a.addProperty("GenderPreference", "None");
        a.addProperty("ResourceID", "");
        if (!fields.has("Staff") || !fields.has("SessionType") || !fields.has("Client") || !fields.has("StartDateTime")) {
            throw invalid("Staff, SessionType, Client and StartDateTime are required");
        }
        apply(a, fields);
        store.insert("appointments", a);
        return a;
    }

    private JsonObject update(JsonObject fields) throws Fault {
        JsonObject a = appointment(Store.str(fields, "ID"));
        JsonObject changed = a.deepCopy();
        apply(changed, fields);
        changed.entrySet().forEach(e -> a.add(e.getKey(), e.getValue()));
        return a;
    }

    private JsonObject appointment(String id) throws Fault {
        JsonObject a = store.find("appointments", "ID", id);
        if (a == null) {
            throw invalid("No appointment " + id);
        }
        return a;
    }

    /** Writes the sent fields onto a (a copy for updates) and checks the booking rules. */
    private void apply(JsonObject a, JsonObject fields) throws Fault {
        if (fields.has("SessionType")) {
            JsonObject type = store.find("sessionTypes", "ID", Store.str(fields.getAsJsonObject("SessionType"), "ID"));
            if (type == null || "class".equals(Store.str(type, "_kind"))) {
                throw invalid("No appointment type " + Store.str(fields.getAsJsonObject("SessionType"), "ID"));
            }
            a.add("SessionTypeID", type.get("ID"));
        }
        if (fields.has("Staff")) {
            JsonObject staff = store.find("staff", "ID", Store.str(fields.getAsJsonObject("Staff"), "ID"));
            if (staff == null || !Store.bool(staff, "AppointmentTrn")) {
                throw invalid("No appointment staff " + Store.str(fields.getAsJsonObject("Staff"), "ID"));
            }
            a.add("StaffID", staff.get("ID"));
        }
        if (fields.has("Client")) {
            String id = Store.str(fields.getAsJsonObject("Client"), "ID");
            JsonObject client = store.find("clients", "ID", id);
            if (client == null) {
                client = store.find("clients", "UniqueID", id);
            }
            if (client == null) {
                throw invalid("No client " + id);
            }
            a.add("ClientID", client.get("ID"));
        }
        if (fields.has("Notes")) {
            a.addProperty("Notes", Store.str(fields, "Notes"));
        }
        if (fields.has("Resources")) {
            List<String> ids = Store.strings(fields.get("Resources"));
            a.addProperty("ResourceID", ids.isEmpty() ? "" : ids.get(0));
        }
        LocalDateTime start = fields.has("StartDateTime") ? at(Store.str(fields, "StartDateTime")) : at(Store.str(a, "StartDateTime"));
        LocalDateTime end;
        if (fields.has("EndDateTime")) {
            end = at(Store.str(fields, "EndDateTime"));
        } else if (fields.has("StartDateTime") && a.has("EndDateTime")) {
            // A moved appointment keeps its length.
            end = start.plusMinutes(ChronoUnit.MINUTES.between(at(Store.str(a, "StartDateTime")), at(Store.str(a, "EndDateTime"))));
        } else if (a.has("EndDateTime")) {
            end = at(Store.str(a, "EndDateTime"));
        } else {
            end = start.plusMinutes(Long.parseLong(Store.str(store.find("sessionTypes", "ID", Store.str(a, "SessionTypeID")), "DefaultTimeLength")));
        }
        if (!end.isAfter(start)) {
            throw invalid("The appointment must end after it starts");
        }
        a.addProperty("StartDateTime", format(start));
        a.addProperty("EndDateTime", format(end));
        if (Store.bool(options(), "RequireApptResource") && Store.str(a, "ResourceID").isEmpty()) {
            throw invalid(RESOURCE_REQUIRED);
        }
        JsonObject staff = store.find("staff", "ID", Store.str(a, "StaffID"));
        if (!Store.bool(staff, "AlwaysAllowDoubleBooking")) {
            for (JsonObject other : store.where("appointments", o -> open(o) && !Store.str(o, "ID").equals(Store.str(a, "ID"))
                    && Store.str(o, "StaffID").equals(Store.str(a, "StaffID")))) {
                if (at(Store.str(other, "StartDateTime")).isBefore(end) && at(Store.str(other, "EndDateTime")).isAfter(start)) {
                    throw invalid(Store.str(staff, "Name") + " is already booked at this time");
                }
            }
        }
    }

    /** Arrive, Unarrive, Confirm, Unconfirm, Cancel, Latecancel or Complete one appointment. */
    private JsonObject execute(JsonObject fields) throws Fault {
        JsonObject a = appointment(Store.str(fields, "ID"));
        String status = Store.str(a, "Status");
        String execute = Store.str(fields, "Execute").toLowerCase(Locale.ROOT);
        if (!open(a)) {
            throw invalid("The appointment is cancelled");
        }
        String next;
        switch (execute) {
            case "arrive":
                if (Store.bool(options(), "RequireApptResource") && Store.str(a, "ResourceID").isEmpty()) {
                    throw invalid(RESOURCE_REQUIRED);
                }
                next = "Arrived";
                break;
            case "unarrive":
                if (!status.equals("Arrived")) {
                    throw invalid("The client has not arrived");
                }
                next = "Booked";
                break;
            case "confirm":
                next = status.equals("Booked") ? "Confirmed" : status;
                break;
            case "unconfirm":
                next = status.equals("Confirmed") ? "Booked" : status;
                break;
            case "cancel":
                next = "Cancelled";
                break;
            case "latecancel":
                next = "LateCancelled";
                break;
            case "complete":
                next = "Completed";
                break;
            default:
                throw invalid("Unknown Execute " + Store.str(fields, "Execute"));
        }
        a.addProperty("Status", next);
        return a;
    }

    // ---- The appointment as sent -------------------------------------------------------------

    private static JsonObject pick(JsonObject record, String... keys) {
        JsonObject out = new JsonObject();
        for (String key : keys) {
            if (record != null && record.has(key)) {
                out.add(key, record.get(key));
            }
        }
        return out;
    }

    JsonObject staffRef(String id) {
        return pick(store.find("staff", "ID", id), "ID", "FirstName", "LastName", "Name", "isMale", "SortOrder", "Bio", "ImageURL");
    }

    JsonObject sessionTypeRef(JsonObject type) {
        return pick(type, "ID", "Name", "NumDeducted", "ProgramID", "DefaultTimeLength", "AvailableForAddOn");
    }

    JsonObject appointmentXml(JsonObject a) {
        JsonObject out = pick(a, "ID", "Status", "StartDateTime", "EndDateTime", "Notes", "StaffRequested", "GenderPreference");
        out.addProperty("Duration", ChronoUnit.MINUTES.between(at(Store.str(a, "StartDateTime")), at(Store.str(a, "EndDateTime"))));
        out.addProperty("FirstAppointment", store.where("appointments", o -> Store.str(o, "ClientID").equals(Store.str(a, "ClientID"))
                && Store.str(o, "StartDateTime").compareTo(Store.str(a, "StartDateTime")) < 0).isEmpty());
        JsonObject location = store.find("locations", "ID", Store.str(a, "LocationID"));
        out.add("Location", pick(location, "ID", "Name"));
        JsonObject type = store.find("sessionTypes", "ID", Store.str(a, "SessionTypeID"));
        JsonObject program = store.find("programs", "TypeGroupID", Store.str(type, "ProgramID"));
        JsonObject p = new JsonObject();
        p.add("ID", program.get("TypeGroupID"));
        p.add("Name", program.get("TypeGroup"));
        p.add("ScheduleType", program.get("ScheduleType"));
        p.add("CancelOffset", program.get("CancelOffset"));
        out.add("Program", p);
        out.add("SessionType", sessionTypeRef(type));
        out.add("Staff", staffRef(Store.str(a, "StaffID")));
        out.add("Client", clients.clientXml(store.find("clients", "ID", Store.str(a, "ClientID"))));
        JsonObject resource = store.find("resources", "ID", Store.str(a, "ResourceID"));
        JsonObject resources = new JsonObject();
        resources.add("Resource", resource == null ? new JsonArray() : pick(resource, "ID", "Name"));
        out.add("Resources", resources);
        return out;
    }

    // ---- Reads -------------------------------------------------------------------------------

    private void getStaffAppointments(Call call) {
        LocalDate first = at(call.get("StartDate")).toLocalDate();
        LocalDate last = at(call.get("EndDate")).toLocalDate();
        List<String> locations = call.list("LocationIDs");
        List<String> ids = call.list("AppointmentIDs");
        List<String> clientIds = call.list("ClientIDs");
        List<String> staffIds = call.list("StaffIDs");
        boolean allStaff = staffIds.isEmpty() || staffIds.contains("0");
        List<JsonObject> found = store.where("appointments", a -> {
            LocalDate day = at(Store.str(a, "StartDateTime")).toLocalDate();
            JsonObject client = store.find("clients", "ID", Store.str(a, "ClientID"));
            return !day.isBefore(first) && !day.isAfter(last)
                    && (locations.isEmpty() || locations.contains(Store.str(a, "LocationID")))
                    && (ids.isEmpty() || ids.contains(Store.str(a, "ID")))
                    && (clientIds.isEmpty() || clientIds.contains(Store.str(client, "ID")) || clientIds.contains(Store.str(client, "UniqueID")))
                    && (allStaff || staffIds.contains(Store.str(a, "StaffID")));
        });
        found.sort(Comparator.comparing(a -> Store.str(a, "StartDateTime")));
        call.out.append("<Appointments>");
        for (JsonObject a : call.page(found)) {
            Xml.write(call.out, "Appointment", appointmentXml(a));
        }
        call.out.append("</Appointments>");
    }

    /** The staff's free time at the location on each day: availability less appointments and unavailabilities. */
    private void getBookableItems(Call call) {
        LocalDate first = at(call.get("StartDate")).toLocalDate();
        LocalDate last = at(call.get("EndDate")).toLocalDate();
        List<String> locations = call.list("LocationIDs");
        List<String> typeIds = call.list("SessionTypeIDs");
        List<String> staffIds = call.list("StaffIDs");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject staff : store.all("staff")) {
            if (!staffIds.isEmpty() && !staffIds.contains(Store.str(staff, "ID"))) {
                continue;
            }
            for (String typeId : typeIds) {
                JsonObject type = store.find("sessionTypes", "ID", typeId);
                if (type == null || !Store.strings(staff.get("_sessionTypes")).contains(typeId)) {
                    continue;
                }
                long minutes = Long.parseLong(Store.str(type, "DefaultTimeLength"));
                for (LocalDate day = first; !day.isAfter(last); day = day.plusDays(1)) {
                    for (JsonObject availability : availabilitiesOn(Store.str(staff, "ID"), day, false)) {
                        if ((!locations.isEmpty() && !locations.contains(Store.str(availability, "LocationID")))
                                || !Store.strings(availability.get("ProgramIDs")).contains(Store.str(type, "ProgramID"))) {
                            continue;
                        }
                        for (LocalDateTime[] window : free(staff, day, availability)) {
                            if (ChronoUnit.MINUTES.between(window[0], window[1]) < minutes) {
                                continue;
                            }
                            JsonObject item = new JsonObject();
                            item.add("ID", availability.get("ID"));
                            item.addProperty("StartDateTime", format(window[0]));
                            item.addProperty("EndDateTime", format(window[1]));
                            item.addProperty("BookableEndDateTime", format(window[1].minusMinutes(minutes)));
                            item.add("Staff", staffRef(Store.str(staff, "ID")));
                            item.add("SessionType", sessionTypeRef(type));
                            item.add("Location", pick(store.find("locations", "ID", Store.str(availability, "LocationID")), "ID", "Name"));
                            items.add(item);
                        }
                    }
                }
            }
        }
        items.sort(Comparator.comparing(i -> Store.str(i, "StartDateTime")));
        call.writeList("ScheduleItems", "ScheduleItem", call.page(items));
    }

    /** The availability's hours on day, cut by the staff's open appointments and unavailabilities. */
    private List<LocalDateTime[]> free(JsonObject staff, LocalDate day, JsonObject availability) {
        List<LocalDateTime[]> windows = new ArrayList<>();
        windows.add(new LocalDateTime[]{day.atTime(at(Store.str(availability, "StartDateTime")).toLocalTime()),
                day.atTime(at(Store.str(availability, "EndDateTime")).toLocalTime())});
        List<LocalDateTime[]> busy = new ArrayList<>();
        for (JsonObject a : store.where("appointments", a -> open(a) && Store.str(a, "StaffID").equals(Store.str(staff, "ID")))) {
            busy.add(new LocalDateTime[]{at(Store.str(a, "StartDateTime")), at(Store.str(a, "EndDateTime"))});
        }
        for (JsonObject u : availabilitiesOn(Store.str(staff, "ID"), day, true)) {
            busy.add(new LocalDateTime[]{day.atTime(at(Store.str(u, "StartDateTime")).toLocalTime()),
                    day.atTime(at(Store.str(u, "EndDateTime")).toLocalTime())});
        }
        for (LocalDateTime[] b : busy) {
            List<LocalDateTime[]> cut = new ArrayList<>();
            for (LocalDateTime[] w : windows) {
                if (!b[0].isBefore(w[1]) || !b[1].isAfter(w[0])) {
                    cut.add(w);
                    continue;
                }
                if (b[0].isAfter(w[0])) {
                    cut.add(new LocalDateTime[]{w[0], b[0]});
                }
                if (b[1].isBefore(w[1])) {
                    cut.add(new LocalDateTime[]{b[1], w[1]});
                }
            }
            windows = cut;
        }
        return windows;
    }

    /** The business's session start times (every stepMinutes from open to close) on the start date. */
    private void getActiveSessionTimes(Call call) {
        JsonObject times = store.business().getAsJsonObject("_sessionTimes");
        LocalDate day = at(call.get("StartDateTime")).toLocalDate();
        LocalTime close = LocalTime.parse(Store.str(times, "close"));
        long step = Long.parseLong(Store.str(times, "stepMinutes"));
        call.out.append("<Times>");
        for (LocalTime t = LocalTime.parse(Store.str(times, "open")); !t.isAfter(close); t = t.plusMinutes(step)) {
            call.out.append(Xml.element("dateTime", format(day.atTime(t))));
            if (t.plusMinutes(step).isBefore(t)) {
                break;
            }
        }
        call.out.append("</Times>");
    }

    // ---- Availabilities ----------------------------------------------------------------------

    /** The staff's availabilities (or unavailabilities) whose date range and days of the week hold day. */
    private List<JsonObject> availabilitiesOn(String staffId, LocalDate day, boolean unavailable) {
        String dayName = day.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.US);
        return store.where("availabilities", v -> Store.str(v, "StaffID").equals(staffId)
                && Store.bool(v, "IsUnavailable") == unavailable
                && !day.isBefore(at(Store.str(v, "StartDateTime")).toLocalDate())
                && !day.isAfter(at(Store.str(v, "EndDateTime")).toLocalDate())
                && (Store.strings(v.get("DaysOfWeek")).isEmpty() || Store.strings(v.get("DaysOfWeek")).contains(dayName)));
    }

    /**
     * Adds one availability (or unavailability) per staff member sent, or with AvailabilityIDs edits
     * or (Execute delete) removes them. Replies StaffMembers/Staff with their Availabilities and
     * Unavailabilities, or Messages when a staff member's change failed.
     */
    private void addOrUpdateAvailabilities(Call call) throws Fault {
        List<String> ids = call.list("AvailabilityIDs");
        List<JsonObject> changed = new ArrayList<>();
        if (!ids.isEmpty()) {
            for (String id : ids) {
                JsonObject v = store.find("availabilities", "ID", id);
                if (v == null) {
                    throw invalid("No availability " + id);
                }
                if ("delete".equalsIgnoreCase(call.get("Execute"))) {
                    store.remove("availabilities", v);
                } else {
                    fill(v, call);
                }
                changed.add(v);
            }
        } else {
            for (String staffId : call.list("StaffIDs")) {
                JsonObject v = new JsonObject();
                v.addProperty("ID", String.valueOf(store.next("availability")));
                v.addProperty("StaffID", staffId);
                fill(v, call);
                store.insert("availabilities", v);
                changed.add(v);
            }
        }
        call.out.append("<StaffMembers>");
        for (JsonObject v : changed) {
            JsonObject staff = staffRef(Store.str(v, "StaffID"));
            JsonArray list = new JsonArray();
            list.add(pick(v, "ID", "StartDateTime", "EndDateTime", "Description"));
            JsonObject availabilities = new JsonObject();
            availabilities.add("Availability", Store.bool(v, "IsUnavailable") ? new JsonArray() : list);
            JsonObject unavailabilities = new JsonObject();
            unavailabilities.add("Unavailability", Store.bool(v, "IsUnavailable") ? list : new JsonArray());
            staff.add("Availabilities", availabilities);
            staff.add("Unavailabilities", unavailabilities);
            Xml.write(call.out, "Staff", staff);
        }
        call.out.append("</StaffMembers>");
    }

    private void fill(JsonObject v, Call call) throws Fault {
        if (!call.list("StaffIDs").isEmpty()) {
            if (store.find("staff", "ID", call.list("StaffIDs").get(0)) == null) {
                throw invalid("No staff member " + call.list("StaffIDs").get(0));
            }
            v.addProperty("StaffID", call.list("StaffIDs").get(0));
        }
        boolean unavailable = "true".equalsIgnoreCase(call.get("IsUnavailable"));
        v.addProperty("IsUnavailable", unavailable);
        if (unavailable) {
            v.addProperty("Description", call.get("UnavailableDescription"));
            v.remove("LocationID");
            v.remove("ProgramIDs");
        } else {
            if (store.find("locations", "ID", call.get("LocationID")) == null) {
                throw invalid("No location " + call.get("LocationID"));
            }
            v.addProperty("LocationID", call.get("LocationID"));
            JsonArray programs = new JsonArray();
            for (String program : call.list("ProgramIDs")) {
                if (store.find("programs", "TypeGroupID", program) == null) {
                    throw invalid("No program " + program);
                }
                programs.add(program);
            }
            v.add("ProgramIDs", programs);
        }
        LocalDateTime start = at(call.get("StartDateTime"));
        LocalDateTime end = at(call.get("EndDateTime"));
        if (end.toLocalDate().isBefore(start.toLocalDate()) || !end.toLocalTime().isAfter(start.toLocalTime())) {
            throw invalid("The end must come after the start");
        }
        v.addProperty("StartDateTime", format(start));
        v.addProperty("EndDateTime", format(end));
        JsonArray days = new JsonArray();
        Store.strings(call.raw("DaysOfWeek")).forEach(days::add);
        v.add("DaysOfWeek", days);
        v.addProperty("PublicDisplay", call.get("PublicDisplay").isEmpty() ? "Show" : call.get("PublicDisplay"));
    }

    /** Hathway_ForStaffAvailabilities: @trainerID's availabilities at @locationID between @dateStart and @dateEnd. */
    private List<JsonObject> staffAvailabilities(Map<String, String> p) {
        LocalDate first = at(p.get("@dateStart")).toLocalDate();
        LocalDate last = at(p.get("@dateEnd")).toLocalDate();
        String staffId = p.getOrDefault("@trainerID", "");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject v : store.where("availabilities", v -> Store.str(v, "StaffID").equals(staffId)
                && !Store.bool(v, "IsUnavailable") && Store.str(v, "LocationID").equals(p.getOrDefault("@locationID", "")))) {
            boolean onAnyDay = false;
            for (LocalDate day = first; !day.isAfter(last) && !onAnyDay; day = day.plusDays(1)) {
                onAnyDay = availabilitiesOn(staffId, day, false).contains(v);
            }
            if (!onAnyDay) {
                continue;
            }
            LocalDateTime start = at(Store.str(v, "StartDateTime"));
            LocalDateTime end = at(Store.str(v, "EndDateTime"));
            JsonObject row = new JsonObject();
            row.add("AvailabilityID", v.get("ID"));
            row.addProperty("StartDate", format(start.toLocalDate().atStartOfDay()));
            row.addProperty("StartTime", format(start));
            row.addProperty("EndDate", format(end.toLocalDate().atStartOfDay()));
            row.addProperty("EndTime", format(end));
            JsonObject staff = store.find("staff", "ID", staffId);
            row.addProperty("StaffID", staffId);
            row.add("TrFirstName", staff.get("FirstName"));
            row.add("TrLastName", staff.get("LastName"));
            row.add("Bio", staff.get("Bio"));
            row.add("isMale", staff.get("isMale"));
            String display = Store.str(v, "PublicDisplay");
            row.addProperty("ShowPublic", !display.equals("Hide"));
            row.addProperty("MaskPublic", display.equals("Mask"));
            List<String> days = Store.strings(v.get("DaysOfWeek"));
            for (DayOfWeek d : DayOfWeek.values()) {
                String name = d.getDisplayName(TextStyle.FULL, Locale.US);
                row.addProperty("day" + name.substring(0, 3), days.isEmpty() || days.contains(name));
            }
            for (String program : Store.strings(v.get("ProgramIDs"))) {
                row.addProperty("TG" + program, true);
            }
            row.addProperty("isAvailability", true);
            rows.add(row);
        }
        return rows;
    }

    /** Hathway_BookSessionTypeAndStaff: each appointment staff member at @getLocation with each appointment type they give. */
    private List<JsonObject> bookableStaffAndTypes(Map<String, String> p) {
        String location = p.getOrDefault("@getLocation", "");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject staff : store.where("staff", s -> Store.bool(s, "AppointmentTrn")
                && Store.strings(s.get("_locations")).contains(location))) {
            for (String typeId : Store.strings(staff.get("_sessionTypes"))) {
                JsonObject type = store.find("sessionTypes", "ID", typeId);
                if (type == null || "class".equals(Store.str(type, "_kind"))) {
                    continue;
                }
                JsonObject row = new JsonObject();
                row.add("StaffID", staff.get("ID"));
                row.add("TrFirstName", staff.get("FirstName"));
                row.add("TrLastName", staff.get("LastName"));
                row.add("Bio", staff.get("Bio"));
                row.add("isMale", staff.get("isMale"));
                row.addProperty("earnsTips", Store.bool(staff, "_earnsTips"));
                row.add("TypeID", type.get("ID"));
                row.add("TypeName", type.get("Name"));
                row.add("Typegroup", type.get("ProgramID"));
                row.add("DefaultTimeLength", type.get("DefaultTimeLength"));
                row.add("TimeLength", type.get("DefaultTimeLength"));
                row.addProperty("ResourceRequired", Store.bool(options(), "RequireApptResource") || Store.bool(type, "_resourceRequired"));
                rows.add(row);
            }
        }
        return rows;
    }
}
