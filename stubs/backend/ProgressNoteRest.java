/*
 * Progress-note routes of the loopback backend stand-in (see BackendServer): one note per client
 * appointment (read, create, update) and a client's note summaries, newest first, paged by cursor
 * (First/After). Notes live in the "progressNotes" table; errors carry the problem-details body
 * (type, title, status, detail) the app reads.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.LocalDateTime;
import java.util.Comparator;
import java.util.List;

public final class ProgressNoteRest {

    private static final String NOTE = "/clients/v1/subscribers/([^/]+)/clients/([^/]+)/progress-notes";

    private final Store store;

    public ProgressNoteRest(Store store) {
        this.store = store;
    }

    public void addTo(RestHandler rest) {
        rest.user("GET", NOTE, this::get);
        rest.user("POST", NOTE, c -> save(c, true));
        rest.user("PUT", NOTE, c -> save(c, false));
        rest.user("GET", "/mobile/businessgateway/v1/clients/([^/]+)/progress-notes-summary", this::summary);
    }

    private static JsonElement problem(RestHandler.Call call, int status, String title) throws IOException {
        JsonObject p = new JsonObject();
        p.addProperty("type", "about:blank");
        p.addProperty("title", title);
        p.addProperty("status", status);
        p.addProperty("detail", title);
        Http.json(call.exchange, status, p.toString());
        return null;
    }

    private JsonObject find(String clientId, String appointmentId) {
        List<JsonObject> found = store.where("progressNotes",
                n -> clientId.equals(Store.str(n, "clientId")) && appointmentId.equals(Store.str(n, "appointmentId")));
        return found.isEmpty() ? null : found.get(0);
    }

    private static JsonObject response(JsonObject n) {
        JsonObject r = new JsonObject();
        for (String key : new String[]{"id", "appointmentId", "progressNote", "soapNote", "state"}) {
            if (n.has(key)) {
                r.add(key, n.get(key));
            }
        }
        return r;
    }

    private JsonElement get(RestHandler.Call call) throws IOException {
        JsonObject note = find(call.group(2), call.query("appointmentId", ""));
        return note == null ? problem(call, 404, "Progress note not found") : response(note);
    }

    private JsonElement save(RestHandler.Call call, boolean create) throws RestHandler.Failure, IOException {
        JsonObject body = call.json();
        String appointmentId = Store.str(body, "appointmentId");
        if (Store.str(body, "state").isEmpty()) {
            return problem(call, 400, "state is required");
        }
        JsonObject appointment = store.find("appointments", "ID", appointmentId);
        if (appointment == null) {
            return problem(call, 404, "Appointment not found");
        }
        JsonObject note = find(call.group(2), appointmentId);
        if (create == (note != null)) {
            return create ? problem(call, 409, "A progress note already exists") : problem(call, 404, "Progress note not found");
        }
        if (note == null) {
            note = new JsonObject();
            note.addProperty("id", store.table("progressNotes").size() + 1);
            note.addProperty("clientId", call.group(2));
            note.addProperty("appointmentId", Long.parseLong(appointmentId));
            JsonObject staff = store.find("staff", "ID", Store.str(appointment, "StaffID"));
            JsonObject type = store.find("sessionTypes", "ID", Store.str(appointment, "SessionTypeID"));
            note.addProperty("staffId", Long.parseLong(Store.str(appointment, "StaffID")));
            note.addProperty("staffName", staff == null ? "" : Store.str(staff, "Name"));
            note.addProperty("appointmentTypeName", type == null ? "" : Store.str(type, "Name"));
            store.insert("progressNotes", note);
        }
        note.addProperty("createdDateTime", LocalDateTime.now().format(Store.DATE_TIME));
        note.add("progressNote", body.get("progressNote"));
        note.add("soapNote", body.get("soapNote"));
        note.add("state", body.get("state"));
        return new JsonObject();
    }

    private JsonElement summary(RestHandler.Call call) {
        String clientId = call.group(1);
        List<JsonObject> notes = store.where("progressNotes", n -> clientId.equals(Store.str(n, "clientId")));
        Comparator<JsonObject> newest = Comparator.comparing((JsonObject n) -> Store.str(n, "createdDateTime")).reversed();
        notes.sort("asc".equalsIgnoreCase(call.query("sort", "")) ? newest.reversed() : newest);
        int first = Integer.parseInt(call.query("First", "20"));
        int start = Integer.parseInt(call.query("After", "-1")) + 1;
        JsonArray data = new JsonArray();
        for (int i = start; i < notes.size() && data.size() < first; i++) {
            JsonObject n = notes.get(i);
            JsonObject s = new JsonObject();
            for (String key : new String[]{"id", "state", "appointmentId", "staffId", "createdDateTime", "appointmentTypeName", "staffName"}) {
                s.add(key, n.get(key));
            }
            data.add(s);
        }
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        reply.addProperty("hasNextPage", start + data.size() < notes.size());
        reply.addProperty("hasPreviousPage", start > 0);
        reply.addProperty("startCursor", String.valueOf(start));
        reply.addProperty("endCursor", String.valueOf(start + data.size() - 1));
        return reply;
    }
}
