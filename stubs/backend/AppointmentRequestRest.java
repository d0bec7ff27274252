/*
 * Appointment-request routes of the loopback backend stand-in (see BackendServer), under
 * api.restBaseUrl (R + "rest/"): one request by id, approve (books each confirmed request as an
 * appointment and deletes the request) and deny (deletes the requests), and the availability search
 * approval looks the booking's schedule up with. Requests live in the "appointmentRequests" table,
 * seeded when empty with two requests for the next day both seeded staff work (Tuesday to Friday).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;

public final class AppointmentRequestRest {

    private final Store store;

    public AppointmentRequestRest(Store store) {
        this.store = store;
        if (store.all("appointmentRequests").isEmpty()) {
            seed(6001, "1005", "Elena Rossi", "100000002", "20", LocalTime.of(13, 0), "First session, knee injury last year");
            seed(6002, "1002", "Casey Lee", "100000003", "30", LocalTime.of(16, 0), "");
        }
    }

    private void seed(int id, String clientId, String clientName, String staffId, String sessionTypeId, LocalTime start, String notes) {
        JsonObject client = store.find("clients", "ID", clientId);
        LocalDate day = LocalDate.now().plusDays(1);
        while (day.getDayOfWeek() == java.time.DayOfWeek.SATURDAY || day.getDayOfWeek() == java.time.DayOfWeek.SUNDAY
                || day.getDayOfWeek() == java.time.DayOfWeek.MONDAY) {
            day = day.plusDays(1);
        }
        LocalDateTime from = day.atTime(start);
        JsonObject request = new JsonObject();
        request.addProperty("Id", id);
        request.addProperty("StartDateTime", from.format(Store.DATE_TIME));
        request.addProperty("EndDateTime", from.plusHours(1).format(Store.DATE_TIME));
        request.addProperty("Status", "Booked");
        request.addProperty("SessionTypeId", Integer.parseInt(sessionTypeId));
        request.addProperty("ProgramId", Integer.parseInt(Store.str(store.find("sessionTypes", "ID", sessionTypeId), "ProgramID")));
        request.addProperty("StaffId", Long.parseLong(staffId));
        request.addProperty("RequestedStaffId", Long.parseLong(staffId));
        request.addProperty("ClientId", Integer.parseInt(Store.str(client, "UniqueID")));
        request.addProperty("LocationId", 1);
        request.addProperty("ClientName", clientName);
        request.addProperty("ClientEmail", Store.str(client, "Email"));
        request.addProperty("ClientMobilePhone", Store.str(client, "MobilePhone"));
        request.addProperty("Notes", notes);
        request.addProperty("GenderPreference", "None");
        request.addProperty("BookedOnline", true);
        request.addProperty("Recurring", false);
        request.add("ResourceIds", new JsonArray());
        request.addProperty("PrepTime", 0);
        request.addProperty("FinishTime", 0);
        store.insert("appointmentRequests", request);
    }

    public void addTo(RestHandler rest) {
        rest.user("POST", "/rest/Business/Schedules/AppointmentRequests/Approve", this::approve);
        rest.user("POST", "/rest/Business/Schedules/AppointmentRequests/Deny", this::deny);
        rest.user("GET", "/rest/Business/Schedules/AppointmentRequests/(\\d+)", this::get);
        rest.user("POST", "/rest/Business/Schedules/Availability/Search", this::availability);
    }

    /**
     * The staff's availabilities at the location that overlap each searched range on one of its
     * days: each with its dates and daily hours.
     */
    private JsonElement availability(RestHandler.Call call) throws RestHandler.Failure {
        JsonArray schedules = new JsonArray();
        for (JsonElement e : body(call)) {
            JsonObject search = e.getAsJsonObject();
            LocalDateTime from = LocalDateTime.parse(Store.str(search, "StartDate"));
            LocalDateTime to = LocalDateTime.parse(Store.str(search, "EndDate"));
            java.util.List<String> days = Store.strings(search.get("DaysOfWeek"));
            for (JsonObject v : store.where("availabilities", v -> !Store.bool(v, "IsUnavailable")
                    && Store.str(v, "StaffID").equals(Store.str(search, "StaffReference"))
                    && Store.str(v, "LocationID").equals(Store.str(search, "LocationReference")))) {
                LocalDateTime start = LocalDateTime.parse(Store.str(v, "StartDateTime"));
                LocalDateTime end = LocalDateTime.parse(Store.str(v, "EndDateTime"));
                java.util.List<String> on = Store.strings(v.get("DaysOfWeek"));
                if (start.isAfter(to) || end.isBefore(from) || days.stream().noneMatch(d -> on.stream().anyMatch(d::equalsIgnoreCase))) {
                    continue;
                }
                JsonObject schedule = new JsonObject();
                schedule.addProperty("AvailabilityScheduleId", Store.str(v, "ID"));
                schedule.addProperty("LocationReference", Integer.parseInt(Store.str(v, "LocationID")));
                schedule.addProperty("StaffReference", Long.parseLong(Store.str(v, "StaffID")));
                schedule.add("DaysOfWeek", v.get("DaysOfWeek"));
                schedule.addProperty("StartTime", start.toLocalTime().toString());
                schedule.addProperty("EndTime", end.toLocalTime().toString());
                schedule.addProperty("StartDate", start.toLocalDate().atStartOfDay().format(Store.DATE_TIME));
                schedule.addProperty("EndDate", end.toLocalDate().atStartOfDay().format(Store.DATE_TIME));
                schedule.addProperty("GroupId", 0);
                schedule.addProperty("Status", 1);
                schedules.add(schedule);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("AvailabilitySchedules", schedules);
        return reply;
    }

    private JsonElement get(RestHandler.Call call) throws RestHandler.Failure {
        JsonObject request = store.find("appointmentRequests", "Id", call.group(1));
        if (request == null) {
            throw new RestHandler.Failure(404, "No appointment request " + call.group(1));
        }
        return request;
    }

    private JsonElement approve(RestHandler.Call call) throws RestHandler.Failure {
        JsonArray confirmations = body(call);
        JsonObject appointments = new JsonObject();
        JsonArray errors = new JsonArray();
        for (JsonElement e : confirmations) {
            JsonObject confirmation = e.getAsJsonObject();
            String id = Store.str(confirmation, "AppointmentRequestReference");
            JsonObject request = store.find("appointmentRequests", "Id", id);
            if (request == null) {
                errors.add("No appointment request " + id);
                continue;
            }
            JsonObject range = confirmation.getAsJsonObject("Range");
            JsonObject appointment = new JsonObject();
            appointment.addProperty("ID", String.valueOf(store.next("appointment")));
            // The consumer reference is the client's unique ID (or its client ID); appointments keep the client ID.
            String consumer = Store.str(confirmation, "ConsumerReference");
            JsonObject client = store.find("clients", "UniqueID", consumer);
            appointment.addProperty("ClientID", client == null ? consumer : Store.str(client, "ID"));
            appointment.addProperty("StaffID", Store.str(confirmation, "StaffReference"));
            appointment.addProperty("SessionTypeID", Store.str(confirmation, "AppointmentTypeReference"));
            appointment.addProperty("LocationID", Store.str(confirmation, "LocationReference"));
            JsonArray resources = confirmation.has("ResourceReferences") ? confirmation.getAsJsonArray("ResourceReferences") : new JsonArray();
            appointment.addProperty("ResourceID", resources.isEmpty() ? "" : resources.get(0).getAsString());
            appointment.addProperty("StartDateTime", Store.str(range, "Start"));
            appointment.addProperty("EndDateTime", Store.str(range, "End"));
            appointment.addProperty("Status", "Booked");
            appointment.addProperty("Notes", Store.str(confirmation, "Notes"));
            appointment.addProperty("StaffRequested", String.valueOf(Store.bool(confirmation, "TrainerRequested")));
            appointment.addProperty("GenderPreference", Store.str(request, "GenderPreference"));
            store.insert("appointments", appointment);
            store.remove("appointmentRequests", request);

            JsonObject approved = new JsonObject();
            approved.addProperty("ID", Long.parseLong(Store.str(appointment, "ID")));
            approved.add("AppointmentTypeReference", confirmation.get("AppointmentTypeReference"));
            approved.add("StaffReference", confirmation.get("StaffReference"));
            approved.add("Range", range);
            approved.add("LocationReference", confirmation.get("LocationReference"));
            approved.add("ConsumerReference", confirmation.get("ConsumerReference"));
            approved.add("ResourceReferences", resources);
            appointments.add(id, approved);
        }
        JsonObject reply = new JsonObject();
        reply.add("Appointments", appointments);
        reply.add("Errors", errors);
        reply.addProperty("BookingRolledBack", false);
        reply.addProperty("PostBookingProcessSuccess", errors.isEmpty());
        reply.addProperty("AppointmentRequestDeleted", appointments.size() > 0);
        return reply;
    }

    private JsonElement deny(RestHandler.Call call) throws RestHandler.Failure {
        JsonArray errors = new JsonArray();
        for (JsonElement id : body(call)) {
            JsonObject request = store.find("appointmentRequests", "Id", id.getAsString());
            if (request == null) {
                errors.add("No appointment request " + id.getAsString());
            } else {
                store.remove("appointmentRequests", request);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("Errors", errors);
        reply.addProperty("AppointmentRequestsDenied", errors.isEmpty());
        reply.addProperty("NotificationSent", errors.isEmpty());
        return reply;
    }

    private static JsonArray body(RestHandler.Call call) throws RestHandler.Failure {
        try {
            return JsonParser.parseString(new String(call.body(), java.nio.charset.StandardCharsets.UTF_8)).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new RestHandler.Failure(400, "Body is not a JSON array");
        }
    }
}
