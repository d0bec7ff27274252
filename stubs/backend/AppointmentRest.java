/*
 * Appointment REST routes of the loopback backend stand-in (see BackendServer), under
 * api.restBaseUrl (R + "rest/"): one appointment by id in the reference form the app reads
 * (Appointments, AppointmentStatus, AppointmentNotes, AppointmentPaymentInfo, AppointmentAddOnIds,
 * keyed by the appointment's id; a series' appointment carries its ApptGroupID), its add-ons,
 * adding add-ons (each kept in the "addons" table against its appointment) and deleting them by id;
 * a recurring series (Recurring/Validate: the series' dates from the Options, each one checked
 * against the staff's open appointments; Recurring: books the dates that are free as one group).
 * The appointments are AppointmentService's. Also
 * api.extCalUrl's staff calendar subscription (one id per site, staff and location, kept in
 * "calendarSubscriptions").
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.TextStyle;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class AppointmentRest {

    private final Store store;

    public AppointmentRest(Store store) {
        this.store = store;
    }

    public void addTo(RestHandler rest) {
        rest.user("GET", "/rest/Business/Schedules/Appointments", this::get);
        rest.user("GET", "/rest/Business/Schedules/Appointments/Addons/Addons", this::addOns);
        rest.user("POST", "/rest/Business/Schedules/Appointments/Addons/Add", this::addAddOns);
        rest.user("POST", "/rest/Business/Schedules/Appointments/Addons/Delete", this::deleteAddOns);
        rest.user("POST", "/rest/Business/Schedules/Appointments/Recurring/Validate", this::validateRecurring);
        rest.user("POST", "/rest/Business/Schedules/Appointments/Recurring", this::bookRecurring);
        rest.user("POST", "/extcal/v1/subscriptions/site/([0-9-]+)/staff/([0-9]+)", this::subscribeStaff);
    }

    private static JsonObject keyed(String id, JsonElement value) {
        JsonObject map = new JsonObject();
        map.add(id, value);
        return map;
    }

    private static int number(JsonObject record, String key) {
        String value = Store.str(record, key);
        return value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    private JsonElement get(RestHandler.Call call) throws RestHandler.Failure {
        String id = call.query("appointmentId", "");
        JsonObject a = store.find("appointments", "ID", id);
        if (a == null) {
            throw new RestHandler.Failure(404, "No appointment " + id);
        }
        JsonObject type = store.find("sessionTypes", "ID", Store.str(a, "SessionTypeID"));
        JsonObject details = new JsonObject();
        details.addProperty("ID", number(a, "ID"));
        details.addProperty("ServiceCategoryReference", number(type, "ProgramID"));
        details.addProperty("AppointmentTypeReference", number(a, "SessionTypeID"));
        details.addProperty("StaffReference", Long.parseLong(Store.str(a, "StaffID")));
        JsonObject range = new JsonObject();
        range.add("Start", a.get("StartDateTime"));
        range.add("End", a.get("EndDateTime"));
        details.add("Range", range);
        details.addProperty("LocationReference", number(a, "LocationID"));
        // The app takes the consumer reference for the client's unique ID.
        details.addProperty("ConsumerReference", number(store.find("clients", "ID", Store.str(a, "ClientID")), "UniqueID"));
        JsonArray resources = new JsonArray();
        if (!Store.str(a, "ResourceID").isEmpty()) {
            resources.add(number(a, "ResourceID"));
        }
        details.add("ResourceReferences", resources);
        if (a.has("ApptGroupID")) {
            details.addProperty("ApptGroupID", Long.parseLong(Store.str(a, "ApptGroupID")));
        }

        String status = Store.str(a, "Status");
        JsonObject flags = new JsonObject();
        flags.addProperty("AppointmentReference", number(a, "ID"));
        flags.addProperty("Arrived", status.equals("Arrived") || status.equals("Completed"));
        flags.addProperty("Confirmed", status.equals("Confirmed"));
        flags.addProperty("Completed", status.equals("Completed"));
        flags.addProperty("Cancelled", status.equals("Cancelled") || status.equals("LateCancelled"));
        flags.addProperty("BookedOnline", false);

        JsonObject notes = new JsonObject();
        notes.addProperty("AppointmentReference", number(a, "ID"));
        notes.add("Notes", a.get("Notes"));

        JsonObject payment = new JsonObject();
        payment.addProperty("AppointmentReference", number(a, "ID"));
        payment.addProperty("PaymentReference", 0);

        JsonArray addOnIds = new JsonArray();
        for (JsonObject addOn : store.where("addons", o -> Store.str(o, "AppointmentReference").equals(id))) {
            addOnIds.add(addOn.get("Id"));
        }

        JsonObject reply = new JsonObject();
        reply.add("Appointments", keyed(id, details));
        reply.add("AppointmentStatus", keyed(id, flags));
        reply.add("AppointmentNotes", keyed(id, notes));
        reply.add("AppointmentPaymentInfo", keyed(id, payment));
        reply.add("AppointmentAddOnIds", keyed(id, addOnIds));
        reply.add("Errors", new JsonArray());
        return reply;
    }

    private JsonArray addOnsOf(String appointmentId) {
        JsonArray list = new JsonArray();
        store.where("addons", o -> Store.str(o, "AppointmentReference").equals(appointmentId)).forEach(list::add);
        return list;
    }

    private JsonElement addOns(RestHandler.Call call) {
        String id = call.query("appointmentId", "");
        JsonObject reply = new JsonObject();
        reply.add("Addons", keyed(id, addOnsOf(id)));
        reply.add("Errors", new JsonArray());
        return reply;
    }

    /** Each sent add-on (Id 0) is kept with a new id; the reply lists each appointment's add-ons. */
    private JsonElement addAddOns(RestHandler.Call call) throws RestHandler.Failure {
        JsonObject addons = new JsonObject();
        JsonArray errors = new JsonArray();
        for (JsonElement e : body(call)) {
            JsonObject sent = e.getAsJsonObject();
            String appointmentId = Store.str(sent, "AppointmentReference");
            if (store.find("appointments", "ID", appointmentId) == null) {
                errors.add("No appointment " + appointmentId);
                continue;
            }
            if (store.find("sessionTypes", "ID", Store.str(sent, "AppointmentTypeReference")) == null) {
                errors.add("No appointment type " + Store.str(sent, "AppointmentTypeReference"));
                continue;
            }
            JsonObject addOn = sent.deepCopy();
            addOn.addProperty("Id", store.next("addon"));
            store.insert("addons", addOn);
            addons.add(appointmentId, addOnsOf(appointmentId));
        }
        JsonObject reply = new JsonObject();
        reply.add("Addons", addons);
        reply.add("Errors", errors);
        return reply;
    }

    private JsonElement deleteAddOns(RestHandler.Call call) throws RestHandler.Failure {
        JsonArray errors = new JsonArray();
        for (JsonElement id : body(call)) {
            JsonObject addOn = store.find("addons", "Id", id.getAsString());
            if (addOn == null) {
                errors.add("No add-on " + id.getAsString());
            } else {
                store.remove("addons", addOn);
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("Success", errors.isEmpty());
        reply.add("Errors", errors);
        return reply;
    }

    /**
     * The series' start times: from StartDate, every FrequencyInterval weeks, on each of the
     * SelectedDays, up to EndDate (ByDate) or MaxOccurrence appointments (ByOccurrence).
     */
    private static List<LocalDateTime> series(JsonObject options) throws RestHandler.Failure {
        LocalDate start = LocalDate.parse(Store.str(options, "StartDate"));
        LocalDate end = LocalDate.parse(Store.str(options, "EndDate"));
        LocalTime time = LocalTime.parse(Store.str(options, "StartTime"));
        int every = Math.max(1, number(options, "FrequencyInterval"));
        boolean byOccurrence = "ByOccurrence".equals(Store.str(options, "EndBy"));
        int max = number(options, "MaxOccurrence");
        List<String> days = Store.strings(options.get("SelectedDays"));
        if (days.isEmpty()) {
            throw new RestHandler.Failure(400, "No SelectedDays");
        }
        List<LocalDateTime> times = new ArrayList<>();
        for (LocalDate week = start.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)); !week.isAfter(end); week = week.plusWeeks(every)) {
            for (int d = 0; d < 7; d++) {
                LocalDate day = week.plusDays(d);
                if (day.isBefore(start) || !days.contains(day.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.US))) {
                    continue;
                }
                if (byOccurrence ? times.size() >= max : day.isAfter(end)) {
                    return times;
                }
                times.add(day.atTime(time));
            }
        }
        return times;
    }

    /** The free and taken start times of the request's series; taken ones get an error each. */
    private JsonObject checkSeries(JsonObject request, List<LocalDateTime> free) throws RestHandler.Failure {
        JsonObject event = request.getAsJsonArray("Itineraries").get(0).getAsJsonObject()
                .getAsJsonArray("ItineraryEvents").get(0).getAsJsonObject();
        String staffId = "";
        for (JsonElement r : event.getAsJsonArray("Resources")) {
            if ("Staff".equals(Store.str(r.getAsJsonObject(), "Type"))) {
                staffId = Store.str(r.getAsJsonObject(), "Id");
            }
        }
        JsonArray errors = new JsonArray();
        if (store.find("staff", "ID", staffId) == null) {
            JsonObject error = new JsonObject();
            error.addProperty("Code", "StaffNotFound");
            errors.add(error);
        }
        long minutes = number(event, "DurationInMinutes");
        for (LocalDateTime start : errors.isEmpty() ? series(request.getAsJsonObject("Options")) : List.<LocalDateTime>of()) {
            LocalDateTime end = start.plusMinutes(minutes);
            String staff = staffId;
            boolean taken = !store.where("appointments", o -> Store.str(o, "StaffID").equals(staff)
                    && !Store.str(o, "Status").equals("Cancelled") && !Store.str(o, "Status").equals("LateCancelled")
                    && AppointmentService.at(Store.str(o, "StartDateTime")).isBefore(end)
                    && AppointmentService.at(Store.str(o, "EndDateTime")).isAfter(start)).isEmpty();
            if (taken) {
                JsonObject error = new JsonObject();
                error.addProperty("Code", "StaffAlreadyBooked");
                error.addProperty("Date", start.format(Store.DATE_TIME));
                errors.add(error);
            } else {
                free.add(start);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("Errors", errors);
        return reply;
    }

    private JsonElement validateRecurring(RestHandler.Call call) throws RestHandler.Failure {
        List<LocalDateTime> free = new ArrayList<>();
        JsonObject reply = checkSeries(object(call), free);
        reply.addProperty("IsSuccess", reply.getAsJsonArray("Errors").isEmpty());
        reply.addProperty("TotalSuccessCount", free.size());
        return reply;
    }

    /** Books each free date of the series as an appointment of one new group. */
    private JsonElement bookRecurring(RestHandler.Call call) throws RestHandler.Failure {
        JsonObject request = object(call);
        List<LocalDateTime> free = new ArrayList<>();
        JsonObject reply = checkSeries(request, free);
        JsonArray ids = new JsonArray();
        if (!free.isEmpty()) {
            JsonObject itinerary = request.getAsJsonArray("Itineraries").get(0).getAsJsonObject();
            JsonObject event = itinerary.getAsJsonArray("ItineraryEvents").get(0).getAsJsonObject();
            String room = "";
            String staff = "";
            for (JsonElement r : event.getAsJsonArray("Resources")) {
                if ("Room".equals(Store.str(r.getAsJsonObject(), "Type"))) {
                    room = Store.str(r.getAsJsonObject(), "Id");
                } else {
                    staff = Store.str(r.getAsJsonObject(), "Id");
                }
            }
            String consumer = Store.str(itinerary.getAsJsonObject("Attendee"), "LegacyConsumerId");
            JsonObject client = store.find("clients", "ID", consumer);
            if (client == null) {
                client = store.find("clients", "UniqueID", consumer);
            }
            if (client == null) {
                throw new RestHandler.Failure(400, "No client " + consumer);
            }
            long group = store.next("apptGroup");
            for (LocalDateTime start : free) {
                JsonObject a = new JsonObject();
                a.addProperty("ID", String.valueOf(store.next("appointment")));
                a.addProperty("LocationID", Store.str(request, "LocationId"));
                a.addProperty("Status", "Booked");
                a.addProperty("Notes", Store.str(event, "Notes"));
                a.addProperty("StaffRequested", "false");
                a.addProperty("GenderPreference", "None");
                a.addProperty("ResourceID", room);
                a.addProperty("SessionTypeID", Store.str(event, "ServiceTypeId"));
                a.addProperty("StaffID", staff);
                a.add("ClientID", client.get("ID"));
                a.addProperty("StartDateTime", start.format(Store.DATE_TIME));
                a.addProperty("EndDateTime", start.plusMinutes(number(event, "DurationInMinutes")).format(Store.DATE_TIME));
                a.addProperty("ApptGroupID", String.valueOf(group));
                store.insert("appointments", a);
                ids.add(Long.parseLong(Store.str(a, "ID")));
            }
            reply.addProperty("ApptGroupId", group);
        }
        reply.add("AppointmentIds", ids);
        return reply;
    }

    /** The staff member's subscription id at the LocationIds header's location, made on first ask. */
    private JsonElement subscribeStaff(RestHandler.Call call) throws RestHandler.Failure {
        String site = call.group(1);
        String staff = call.group(2);
        String location = call.header("LocationIds");
        if (!store.isBusiness(site) || store.find("staff", "ID", staff) == null
                || location == null || store.find("locations", "ID", location) == null) {
            throw new RestHandler.Failure(404, "No staff " + staff + " at location " + location);
        }
        JsonObject subscription = store.where("calendarSubscriptions", o -> Store.str(o, "siteId").equals(site)
                && Store.str(o, "staffId").equals(staff) && Store.str(o, "locationId").equals(location))
                .stream().findFirst().orElse(null);
        if (subscription == null) {
            subscription = new JsonObject();
            subscription.addProperty("siteId", site);
            subscription.addProperty("staffId", staff);
            subscription.addProperty("locationId", location);
            subscription.addProperty("subscriptionId", java.util.UUID.randomUUID().toString());
            store.insert("calendarSubscriptions", subscription);
        }
        JsonObject reply = new JsonObject();
        reply.add("subscriptionId", subscription.get("subscriptionId"));
        return reply;
    }

    private static JsonObject object(RestHandler.Call call) throws RestHandler.Failure {
        try {
            return JsonParser.parseString(new String(call.body(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new RestHandler.Failure(400, "Body is not a JSON object");
        }
    }

    private static JsonArray body(RestHandler.Call call) throws RestHandler.Failure {
        try {
            return JsonParser.parseString(new String(call.body(), StandardCharsets.UTF_8)).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new RestHandler.Failure(400, "Body is not a JSON array");
        }
    }
}
