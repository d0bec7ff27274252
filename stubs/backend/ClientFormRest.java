/*
 * Client-form routes of the loopback backend stand-in (see BackendServer), where the forms module's
 * base URLs point under the express.endpoints.baseUrl setting: R + "waiverform/" (lists, counts,
 * resend, delete, regenerate, access log) and R + "forms/" (one form with its answers). Forms live
 * in the "clientForms" table (seeded for the first client when empty); viewing a form adds an
 * access-log entry for the staff member whose token asked.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDateTime;
import java.util.Comparator;
import java.util.List;

/**
 * Registers its routes on RestHandler in addTo, and each handler returns the JSON element that is
 * sent as the reply. The routes that act on one form find it through form(), which takes the id
 * from the first path group when the route's pattern has one, else from the formId query, and
 * answers 404 when no form matches. A form page is sorted by Name when sortBy is Name, else newest
 * SubmissionDate first, and starts at index (pageNumber − 1) × pageSize, so page 2 of size 20
 * starts at index 20. Counts group forms by ClientId and count any state other than Completed as
 * Pending.
 */
public final class ClientFormRest {

    private static final String SEED = "[{\"FormId\":\"f-1\",\"Name\":\"Liability waiver\",\"Description\":\"Sign before the first visit\","
            + "\"State\":\"Completed\",\"SubmissionDate\":\"@day-3T10:00\",\"ClientId\":100000101,\"AppointmentId\":0,\"ClassInstanceId\":0,"
            + "\"_answers\":[{\"prompt\":\"I accept the terms\",\"type\":\"Boolean\",\"value\":true}]},"
            + "{\"FormId\":\"f-2\",\"Name\":\"Health questionnaire\",\"Description\":\"Before your appointment\",\"State\":\"Pending\","
            + "\"SubmissionDate\":\"@day-1T09:00\",\"ClientId\":100000101,\"AppointmentId\":0,\"ClassInstanceId\":0,"
            + "\"_answers\":[{\"prompt\":\"Any injuries?\",\"type\":\"Text\",\"value\":\"\"}]}]";

    private final Store store;

    public ClientFormRest(Store store) {
        this.store = store;
        if (store.all("clientForms").isEmpty()) {
            for (JsonElement e : JsonParser.parseString(SEED.replace("@day-3T10:00", LocalDateTime.now().minusDays(3).format(Store.DATE_TIME))
                    .replace("@day-1T09:00", LocalDateTime.now().minusDays(1).format(Store.DATE_TIME))).getAsJsonArray()) {
                store.insert("clientForms", e.getAsJsonObject());
            }
        }
    }

    public void addTo(RestHandler rest) {
        rest.user("GET", "/waiverform/GetFormsWithPagination", this::page);
        rest.user("GET", "/waiverform/GetFormsByAppointmentId", c -> overviews("AppointmentId", c.query("appointmentId", "")));
        rest.user("GET", "/waiverform/GetFormsByClassInstanceId", c -> overviews("ClassInstanceId", c.query("classInstanceId", "")));
        rest.user("GET", "/waiverform/FormsCountByAppointment", c -> counts("AppointmentId", c.query("appointmentId", "")));
        rest.user("GET", "/waiverform/FormsCountByClassInstance", c -> counts("ClassInstanceId", c.query("classInstanceId", "")));
        rest.user("POST", "/waiverform/ResendBookingConfirmationEmail", c -> {
            JsonObject form = form(c);
            form.addProperty("_resent", form.has("_resent") ? form.get("_resent").getAsInt() + 1 : 1);
            return new JsonObject();
        });
        rest.user("POST", "/waiverform/Delete", c -> new com.google.gson.JsonPrimitive(store.remove("clientForms", form(c))));
        rest.user("POST", "/waiverform/Regenerate", c -> {
            JsonObject form = form(c);
            form.addProperty("State", "Pending");
            form.remove("_log");
            return new com.google.gson.JsonPrimitive(true);
        });
        rest.user("GET", "/waiverform/AccessLog", c -> {
            JsonObject form = form(c);
            return form.has("_log") ? form.get("_log") : new JsonArray();
        });
        rest.user("GET", "/forms/v2/forms/([^/]+)", this::view);
    }

    private JsonObject form(RestHandler.Call call) throws RestHandler.Failure {
        String id = call.path.groupCount() > 0 ? call.group(1) : call.query("formId", "");
        JsonObject form = store.find("clientForms", "FormId", id);
        if (form == null) {
            throw new RestHandler.Failure(404, "No form " + id);
        }
        return form;
    }

    private static JsonObject overview(JsonObject f) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"FormId", "Name", "Description", "State", "SubmissionDate", "ClientId"}) {
            o.add(key, f.get(key));
        }
        o.addProperty("FormURL", "forms/v2/forms/" + Store.str(f, "FormId"));
        return o;
    }

    private JsonElement page(RestHandler.Call call) {
        String clientId = call.query("clientId", "");
        int number = Integer.parseInt(call.query("pageNumber", "1"));
        int size = Integer.parseInt(call.query("pageSize", "20"));
        List<JsonObject> found = store.where("clientForms", f -> clientId.equals(Store.str(f, "ClientId")));
        Comparator<JsonObject> order = "Name".equalsIgnoreCase(call.query("sortBy", ""))
                ? Comparator.comparing(f -> Store.str(f, "Name"))
                : Comparator.comparing((JsonObject f) -> Store.str(f, "SubmissionDate")).reversed();
        found.sort(order);
        JsonArray forms = new JsonArray();
        for (int i = (number - 1) * size; i >= 0 && i < found.size() && forms.size() < size; i++) {
            forms.add(overview(found.get(i)));
        }
        JsonObject reply = new JsonObject();
        reply.add("Forms", forms);
        reply.addProperty("PageNumber", number);
        reply.addProperty("PageSize", size);
        reply.addProperty("TotalCount", found.size());
        return reply;
    }

    private JsonElement overviews(String key, String id) {
        JsonArray out = new JsonArray();
        for (JsonObject f : store.where("clientForms", f -> id.equals(Store.str(f, key)))) {
            out.add(overview(f));
        }
        return out;
    }

    /** Pending and completed forms per client of one appointment or class instance. */
    private JsonElement counts(String key, String id) {
        JsonObject byClient = new JsonObject();
        for (JsonObject f : store.where("clientForms", f -> id.equals(Store.str(f, key)))) {
            String client = Store.str(f, "ClientId");
            if (!byClient.has(client)) {
                JsonObject c = new JsonObject();
                c.addProperty("ClientId", Long.parseLong(client));
                c.addProperty("Pending", 0);
                c.addProperty("Completed", 0);
                byClient.add(client, c);
            }
            String state = "Completed".equals(Store.str(f, "State")) ? "Completed" : "Pending";
            JsonObject c = byClient.getAsJsonObject(client);
            c.addProperty(state, c.get(state).getAsInt() + 1);
        }
        JsonArray out = new JsonArray();
        byClient.entrySet().forEach(e -> out.add(e.getValue()));
        return out;
    }

    private JsonElement view(RestHandler.Call call) throws RestHandler.Failure {
        JsonObject form = form(call);
        if (!form.has("_log")) {
            form.add("_log", new JsonArray());
        }
        JsonObject entry = new JsonObject();
        JsonObject staff = store.find("staff", "ID", call.grant.staffId);
        entry.addProperty("Name", staff == null ? call.grant.staffId : Store.str(staff, "FirstName") + " " + Store.str(staff, "LastName"));
        entry.addProperty("AccessDate", LocalDateTime.now().format(Store.DATE_TIME));
        entry.addProperty("StaffId", call.grant.staffId);
        entry.addProperty("ResourceId", Store.str(form, "FormId"));
        form.getAsJsonArray("_log").add(entry);

        JsonArray responses = new JsonArray();
        for (JsonElement e : form.getAsJsonArray("_answers")) {
            JsonObject a = e.getAsJsonObject();
            boolean bool = "Boolean".equals(Store.str(a, "type"));
            JsonObject attribute = new JsonObject();
            attribute.add("prompt", a.get("prompt"));
            attribute.addProperty("isRequired", true);
            attribute.addProperty("attributeType", bool ? "Policy" : "Custom");
            attribute.add("requestedValue", a.get("type"));
            attribute.addProperty("allowMultipleResponses", false);
            attribute.addProperty("isVisibleForForm", true);
            JsonObject r = new JsonObject();
            r.add("attribute", attribute);
            r.add(bool ? "booleanValue" : "textValue", a.get("value"));
            r.add("type", a.get("type"));
            responses.add(r);
        }
        JsonObject reply = new JsonObject();
        reply.add("id", form.get("FormId"));
        reply.add("name", form.get("Name"));
        reply.add("description", form.get("Description"));
        reply.add("state", form.get("State"));
        reply.add("responses", responses);
        reply.add("createdDateTime", form.get("SubmissionDate"));
        return reply;
    }
}
