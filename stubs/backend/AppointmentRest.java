/*
 * Appointment REST routes of the loopback backend stand-in (see BackendServer), under
 * api.restBaseUrl (R + "rest/"): one appointment by id in the reference form the app reads
 * (Appointments, AppointmentStatus, AppointmentNotes, AppointmentPaymentInfo, AppointmentAddOnIds,
 * keyed by the appointment's id), its add-ons, adding add-ons (each kept in the "addons" table
 * against its appointment) and deleting them by id. The appointments are AppointmentService's.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;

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
        details.addProperty("ConsumerReference", number(a, "ClientID"));
        JsonArray resources = new JsonArray();
        if (!Store.str(a, "ResourceID").isEmpty()) {
            resources.add(number(a, "ResourceID"));
        }
        details.add("ResourceReferences", resources);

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

    private static JsonArray body(RestHandler.Call call) throws RestHandler.Failure {
        try {
            return JsonParser.parseString(new String(call.body(), StandardCharsets.UTF_8)).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new RestHandler.Failure(400, "Body is not a JSON array");
        }
    }
}
