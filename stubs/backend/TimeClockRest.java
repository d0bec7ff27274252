/*
 * Time-clock routes of the loopback backend stand-in (see BackendServer), where the app's
 * ClockInOutApi points under the express.endpoints.baseUrl setting (R + "headerbar/"): the widget
 * information of the staff member the token speaks for (tasks, locations, last time clock, status),
 * clock in and clock out. Time clocks live in the "timeClocks" table; the tasks are fixed.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.List;

public final class TimeClockRest {

    private static final String[] TASKS = {"Front desk", "Teaching", "Cleaning"};

    private final Store store;

    public TimeClockRest(Store store) {
        this.store = store;
    }

    public void addTo(RestHandler rest) {
        rest.user("GET", "/headerbar/v1/staff/ClockInOutWidgetInformation", this::info);
        rest.user("POST", "/headerbar/v1/staff/ClockIn", this::clockIn);
        rest.user("POST", "/headerbar/v1/staff/ClockOut", this::clockOut);
    }

    private JsonElement info(RestHandler.Call call) throws RestHandler.Failure {
        JsonObject staff = staff(call);
        JsonObject last = last(call.grant.staffId);
        JsonObject reply = new JsonObject();
        reply.add("tasks", tasks());
        JsonArray locations = new JsonArray();
        for (JsonObject l : store.all("locations")) {
            JsonObject location = new JsonObject();
            location.addProperty("id", Integer.parseInt(Store.str(l, "ID")));
            location.addProperty("isActive", true);
            location.addProperty("name", Store.str(l, "Name"));
            locations.add(location);
        }
        reply.add("locations", locations);
        reply.addProperty("selectedTaskID", last == null ? 1 : last.get("taskID").getAsInt());
        reply.addProperty("selectedLocationID", last == null ? 1 : last.get("locationID").getAsInt());
        reply.addProperty("notes", last == null ? "" : Store.str(last, "notes"));
        if (last != null) {
            reply.add("lastTimeClock", last.deepCopy());
        }
        reply.addProperty("staffName", Store.str(staff, "Name"));
        reply.addProperty("clockStatus", last != null && !last.has("clockOutTime") ? "ClockedIn" : "ClockedOut");
        return reply;
    }

    private JsonElement clockIn(RestHandler.Call call) throws RestHandler.Failure {
        JsonObject staff = staff(call);
        JsonObject last = last(call.grant.staffId);
        if (last != null && !last.has("clockOutTime")) {
            throw new RestHandler.Failure(409, "Already clocked in");
        }
        JsonObject body = call.json();
        int task = body.has("selectedTaskID") && !body.get("selectedTaskID").isJsonNull() ? body.get("selectedTaskID").getAsInt() : 1;
        if (task < 1 || task > TASKS.length || store.find("locations", "ID", Store.str(body, "selectedLocationID")) == null) {
            throw new RestHandler.Failure(400, "Unknown task or location");
        }
        String now = LocalDateTime.now().format(Store.DATE_TIME);
        JsonObject clock = new JsonObject();
        clock.addProperty("id", store.all("timeClocks").size() + 1);
        clock.addProperty("staffID", Integer.parseInt(call.grant.staffId));
        clock.addProperty("locationID", body.get("selectedLocationID").getAsInt());
        clock.addProperty("clockInTime", now);
        clock.addProperty("createdBy", Integer.parseInt(call.grant.staffId));
        clock.addProperty("createdDateTime", now);
        clock.addProperty("taskID", task);
        if (body.has("notes") && !body.get("notes").isJsonNull()) {
            clock.addProperty("notes", Store.str(body, "notes"));
        }
        clock.add("task", tasks().get(task - 1));
        JsonObject who = new JsonObject();
        who.addProperty("sModeID", 0);
        who.addProperty("sortOrder", 0);
        who.addProperty("id", Integer.parseInt(call.grant.staffId));
        who.addProperty("firstName", Store.str(staff, "FirstName"));
        who.addProperty("lastName", Store.str(staff, "LastName"));
        who.addProperty("name", Store.str(staff, "Name"));
        clock.add("staff", who);
        store.insert("timeClocks", clock);
        return new JsonObject();
    }

    private JsonElement clockOut(RestHandler.Call call) throws RestHandler.Failure {
        staff(call);
        JsonObject body = call.json();
        JsonObject last = last(call.grant.staffId);
        if (last == null || last.has("clockOutTime") || !Store.str(last, "id").equals(Store.str(body, "lastTimeClockId"))) {
            throw new RestHandler.Failure(409, "No open time clock " + Store.str(body, "lastTimeClockId"));
        }
        last.addProperty("clockOutTime", LocalDateTime.now().format(Store.DATE_TIME));
        if (body.has("lastTimeClockNotes") && !body.get("lastTimeClockNotes").isJsonNull()) {
            last.addProperty("notes", Store.str(body, "lastTimeClockNotes"));
        }
        return new JsonObject();
    }

    private JsonObject staff(RestHandler.Call call) throws RestHandler.Failure {
        JsonObject staff = store.find("staff", "ID", call.grant.staffId);
        if (staff == null) {
            throw new RestHandler.Failure(403, "Not a staff member");
        }
        return staff;
    }

    private JsonObject last(String staffId) {
        List<JsonObject> clocks = store.where("timeClocks", c -> staffId.equals(Store.str(c, "staffID")));
        return clocks.isEmpty() ? null : clocks.get(clocks.size() - 1);
    }

    private static JsonArray tasks() {
        JsonArray tasks = new JsonArray();
        for (int i = 0; i < TASKS.length; i++) {
            JsonObject task = new JsonObject();
            task.addProperty("id", i + 1);
            task.addProperty("name", TASKS[i]);
            tasks.add(task);
        }
        return tasks;
    }
}
