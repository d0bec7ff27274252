/*
 * Substitute-request routes of the loopback backend stand-in (see BackendServer), where the
 * substitutionmanagement module's base URL points under the express.endpoints.baseUrl setting
 * (R + "submanagement/"): list (filtered, paged), create (one active request per class and
 * instructor; none for a class that has ended) and cancel. Requests live in the
 * "substituteRequests" table; refusals are problem details whose type the module maps.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.LocalDateTime;
import java.util.List;

public final class SubstituteRest {

    private final Store store;

    public SubstituteRest(Store store) {
        this.store = store;
    }

    public void addTo(RestHandler rest) {
        rest.user("GET", "/submanagement/v1/substitute_requests", this::list);
        rest.user("POST", "/submanagement/v1/substitute_request", this::create);
        rest.user("PUT", "/submanagement/v1/substitute_request/([^/]+)/cancel", this::cancel);
    }

    private JsonElement list(RestHandler.Call call) throws RestHandler.Failure {
        site(call);
        String classId = call.query("ClassId", null);
        String instructorId = call.query("InstructorId", null);
        String status = call.query("SubstituteRequestStatus", null);
        int number = Integer.parseInt(call.query("PageNumber", "1"));
        int size = Integer.parseInt(call.query("PageSize", "20"));
        List<JsonObject> found = store.where("substituteRequests", r -> (classId == null || classId.equals(Store.str(r, "classId")))
                && (instructorId == null || instructorId.equals(Store.str(r, "instructorId")))
                && (status == null || status.equalsIgnoreCase(Store.str(r, "substituteRequestStatus"))));
        JsonArray page = new JsonArray();
        for (int i = (number - 1) * size; i >= 0 && i < found.size() && page.size() < size; i++) {
            page.add(found.get(i).deepCopy());
        }
        JsonObject reply = new JsonObject();
        reply.add("substituteRequests", page);
        reply.add("responseDetails", success());
        return reply;
    }

    private JsonElement create(RestHandler.Call call) throws RestHandler.Failure, IOException {
        site(call);
        JsonObject body = call.json();
        String classId = Store.str(body, "classId");
        String instructorId = Store.str(body, "instructorId");
        JsonObject cls = store.find("classes", "ID", classId);
        if (cls == null) {
            throw new RestHandler.Failure(404, "No class " + classId);
        }
        if (LocalDateTime.parse(Store.str(cls, "EndDateTime")).isBefore(LocalDateTime.now())) {
            return problem(call, 400, "ClassCompleted");
        }
        if (!store.where("substituteRequests", r -> classId.equals(Store.str(r, "classId"))
                && instructorId.equals(Store.str(r, "instructorId")) && "Active".equals(Store.str(r, "substituteRequestStatus"))).isEmpty()) {
            return problem(call, 409, "SubstituteRequestAlreadyExists");
        }
        JsonObject request = new JsonObject();
        request.addProperty("substituteRequestId", "sr-" + (store.all("substituteRequests").size() + 1));
        request.addProperty("classId", classId);
        request.addProperty("instructorId", instructorId);
        request.addProperty("substituteRequestStatus", "Active");
        store.insert("substituteRequests", request);
        return one(request);
    }

    private JsonElement cancel(RestHandler.Call call) throws RestHandler.Failure, IOException {
        site(call);
        JsonObject request = store.find("substituteRequests", "substituteRequestId", call.group(1));
        if (request == null) {
            throw new RestHandler.Failure(404, "No substitute request " + call.group(1));
        }
        if ("Cancelled".equals(Store.str(request, "substituteRequestStatus"))) {
            return problem(call, 409, "SubstituteRequestIsAlreadyCancelled");
        }
        request.addProperty("substituteRequestStatus", "Cancelled");
        return one(request);
    }

    private void site(RestHandler.Call call) throws RestHandler.Failure {
        if (!store.isBusiness(call.header("siteId"))) {
            throw new RestHandler.Failure(404, "No site " + call.header("siteId"));
        }
    }

    private static JsonObject one(JsonObject request) {
        JsonObject reply = new JsonObject();
        reply.add("substituteRequest", request.deepCopy());
        reply.add("responseDetails", success());
        return reply;
    }

    private static JsonObject success() {
        JsonObject details = new JsonObject();
        details.addProperty("status", "Success");
        return details;
    }

    /** Sends a problem-details refusal itself; the route then answers nothing more. */
    private static JsonElement problem(RestHandler.Call call, int status, String type) throws IOException {
        JsonObject problem = new JsonObject();
        problem.addProperty("type", type);
        problem.addProperty("title", type);
        problem.addProperty("status", status);
        Http.json(call.exchange, status, problem.toString());
        return null;
    }
}
