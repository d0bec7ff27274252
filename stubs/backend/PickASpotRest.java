/*
 * Pick-a-Spot routes of the loopback backend stand-in (see BackendServer), where the pickaspot
 * module's base URL points under the express.endpoints.baseUrl setting (R + "pickaspot/"). Every
 * class of the schedule is a Pick-a-Spot class (class id "pas-" + its id, external id its id) in a
 * room of four spots a row, as many spots as the class holds (at most 12), the instructor's place
 * above them. Reservations live in the "spotReservations" table: reserve a free spot, move it,
 * confirm it for a visit. Refusals are problem details whose type the module maps.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.List;

public final class PickASpotRest {

    private static final int COLUMNS = 4;

    private final Store store;

    public PickASpotRest(Store store) {
        this.store = store;
    }

    public void addTo(RestHandler rest) {
        rest.user("GET", "/pickaspot/v1/icon", this::icons);
        rest.user("GET", "/pickaspot/v1/class/([^/]+)", this::getClass);
        rest.user("GET", "/pickaspot/v1/reservation", this::reservations);
        rest.user("POST", "/pickaspot/v1/reservation", this::create);
        rest.user("GET", "/pickaspot/v1/reservation/([^/]+)", this::getReservation);
        rest.user("PUT", "/pickaspot/v1/reservation/([^/]+)", this::update);
        rest.user("PUT", "/pickaspot/v1/reservation/([^/]+)/confirm", this::confirm);
    }

    private JsonElement icons(RestHandler.Call call) {
        JsonArray icons = new JsonArray();
        icons.add(icon(call, "icon-instructor", "Instructor", "Instructor"));
        icons.add(icon(call, "icon-spot", "Mat", "Equipment"));
        JsonObject reply = new JsonObject();
        reply.add("icons", icons);
        reply.add("responseDetails", success());
        return reply;
    }

    private static JsonObject icon(RestHandler.Call call, String id, String name, String category) {
        JsonObject icon = new JsonObject();
        icon.addProperty("iconId", id);
        icon.addProperty("iconName", name);
        icon.addProperty("sourceFile", Http.origin(call.exchange) + "/pickaspot/icons/" + id + ".svg");
        icon.addProperty("iconCategory", category);
        return icon;
    }

    private JsonElement getClass(RestHandler.Call call) throws RestHandler.Failure, IOException {
        JsonObject cls = scheduleClass(call, call.group(1));
        if (cls == null) {
            return problem(call, 404, "ClassNotFound");
        }
        String classId = Store.str(cls, "ID");
        int spots = spotCount(cls);
        List<JsonObject> reservations = store.where("spotReservations", r -> classId.equals(Store.str(r, "classExternalId")));
        JsonObject pas = new JsonObject();
        pas.addProperty("classId", "pas-" + classId);
        pas.addProperty("siteId", Integer.parseInt(Store.str(store.business(), "ID")));
        pas.addProperty("locationId", Integer.parseInt(Store.str(cls, "LocationID")));
        pas.addProperty("classExternalId", classId);
        pas.addProperty("roomId", "room-" + Store.str(cls, "LocationID"));
        JsonArray reserved = new JsonArray();
        JsonArray available = new JsonArray();
        for (int n = 1; n <= spots; n++) {
            (reservedSpot(reservations, n) != null ? reserved : available).add(n);
        }
        JsonObject summary = new JsonObject();
        summary.add("reservedSpotNumbers", reserved);
        summary.add("availableSpotNumbers", available);
        summary.add("unavailableSpotNumbers", new JsonArray());
        pas.add("spots", summary);
        if ("true".equals(call.query("includeDetails", "false"))) {
            pas.add("roomLayout", roomLayout(spots));
            JsonArray list = new JsonArray();
            reservations.forEach(r -> list.add(r.deepCopy()));
            pas.add("reservations", list);
        }
        JsonObject reply = new JsonObject();
        reply.add("class", pas);
        reply.add("responseDetails", success());
        return reply;
    }

    /** The instructor's place in the middle of the first row, then the spots four a row. */
    private static JsonObject roomLayout(int spots) {
        JsonArray cells = new JsonArray();
        JsonObject instructor = new JsonObject();
        instructor.addProperty("row", 0);
        instructor.addProperty("column", 1);
        instructor.addProperty("cellContent", "Instructor");
        instructor.addProperty("iconId", "icon-instructor");
        cells.add(instructor);
        for (int n = 1; n <= spots; n++) {
            JsonObject spot = new JsonObject();
            spot.addProperty("spotNumber", n);
            spot.addProperty("isAvailable", true);
            JsonObject cell = new JsonObject();
            cell.addProperty("row", 1 + (n - 1) / COLUMNS);
            cell.addProperty("column", (n - 1) % COLUMNS);
            cell.addProperty("cellContent", "Spot");
            cell.addProperty("iconId", "icon-spot");
            cell.add("spot", spot);
            cells.add(cell);
        }
        JsonObject grid = new JsonObject();
        grid.addProperty("rows", 1 + (spots + COLUMNS - 1) / COLUMNS);
        grid.addProperty("columns", COLUMNS);
        grid.add("cells", cells);
        JsonObject layout = new JsonObject();
        layout.addProperty("roomLayoutId", "layout-" + spots);
        layout.addProperty("roomLayoutName", spots + " spots");
        layout.addProperty("maxCapacity", spots);
        layout.add("roomLayoutGrid", grid);
        return layout;
    }

    private JsonElement reservations(RestHandler.Call call) {
        List<String> classIds = Arrays.asList(call.query("ClassExternalIds", "").split(","));
        String member = call.query("MemberExternalId", null);
        int number = Integer.parseInt(call.query("PageNumber", "1"));
        int size = Integer.parseInt(call.query("PageSize", "20"));
        List<JsonObject> found = store.where("spotReservations", r -> classIds.contains(Store.str(r, "classExternalId"))
                && (member == null || member.equals(Store.str(r, "memberExternalId"))));
        JsonArray page = new JsonArray();
        for (int i = (number - 1) * size; i >= 0 && i < found.size() && page.size() < size; i++) {
            page.add(found.get(i).deepCopy());
        }
        JsonObject reply = new JsonObject();
        reply.add("reservations", page);
        reply.add("responseDetails", success());
        return reply;
    }

    private JsonElement getReservation(RestHandler.Call call) throws IOException {
        boolean external = "true".equals(call.query("isReservationExternalId", "false"));
        JsonObject reservation = store.find("spotReservations", external ? "reservationExternalId" : "reservationId", call.group(1));
        return reservation == null ? problem(call, 404, "ReservationNotFound") : one(reservation);
    }

    private JsonElement create(RestHandler.Call call) throws RestHandler.Failure, IOException {
        JsonObject body = call.json();
        JsonObject cls = scheduleClass(call, Store.str(body, "classId").replaceFirst("^pas-", ""));
        if (cls == null) {
            return problem(call, 404, "ClassNotFound");
        }
        JsonElement refused = checkSpot(call, cls, body.get("spotNumber").getAsInt(), null);
        if (refused != null) {
            return refused;
        }
        JsonObject spot = new JsonObject();
        spot.addProperty("spotNumber", body.get("spotNumber").getAsInt());
        spot.addProperty("iconSourceFile", Http.origin(call.exchange) + "/pickaspot/icons/icon-spot.svg");
        JsonObject reservation = new JsonObject();
        reservation.addProperty("reservationId", "res-" + (store.all("spotReservations").size() + 1));
        reservation.addProperty("classId", "pas-" + Store.str(cls, "ID"));
        reservation.addProperty("classExternalId", Store.str(cls, "ID"));
        reservation.addProperty("memberExternalId", Store.str(body, "memberExternalId"));
        reservation.addProperty("reservationType", Store.str(body, "reservationType"));
        reservation.add("spot", spot);
        reservation.addProperty("isConfirmed", false);
        reservation.addProperty("expirationDate", Instant.now().plus(10, ChronoUnit.MINUTES).truncatedTo(ChronoUnit.SECONDS).toString());
        store.insert("spotReservations", reservation);
        return one(reservation);
    }

    private JsonElement update(RestHandler.Call call) throws RestHandler.Failure, IOException {
        JsonObject reservation = store.find("spotReservations", "reservationId", call.group(1));
        if (reservation == null) {
            return problem(call, 404, "ReservationNotFound");
        }
        JsonObject body = call.json();
        JsonObject cls = store.find("classes", "ID", Store.str(reservation, "classExternalId"));
        JsonElement refused = checkSpot(call, cls, body.get("spotNumber").getAsInt(), reservation);
        if (refused != null) {
            return refused;
        }
        reservation.getAsJsonObject("spot").addProperty("spotNumber", body.get("spotNumber").getAsInt());
        reservation.addProperty("reservationType", Store.str(body, "reservationType"));
        return one(reservation);
    }

    private JsonElement confirm(RestHandler.Call call) throws IOException {
        JsonObject reservation = store.find("spotReservations", "reservationId", call.group(1));
        if (reservation == null) {
            return problem(call, 404, "ReservationNotFound");
        }
        if (Store.bool(reservation, "isConfirmed")) {
            return problem(call, 409, "ReservationHasAlreadyBeenConfirmed");
        }
        if (Instant.parse(Store.str(reservation, "expirationDate")).isBefore(Instant.now())) {
            return problem(call, 409, "ReservationHasExpired");
        }
        reservation.addProperty("isConfirmed", true);
        reservation.addProperty("confirmationDate", Instant.now().truncatedTo(ChronoUnit.SECONDS).toString());
        reservation.remove("expirationDate");
        String visit = call.query("reservationExternalId", null);
        if (visit != null) {
            reservation.addProperty("reservationExternalId", visit);
        }
        return one(reservation);
    }

    /** A refusal when the spot is not in the class's room or another reservation holds it; else null. */
    private JsonElement checkSpot(RestHandler.Call call, JsonObject cls, int spot, JsonObject moving) throws IOException {
        if (spot < 1 || spot > spotCount(cls)) {
            return problem(call, 400, "SpotNumberNotFoundInRoomLayout");
        }
        List<JsonObject> reservations = store.where("spotReservations", r -> Store.str(cls, "ID").equals(Store.str(r, "classExternalId")));
        JsonObject holder = reservedSpot(reservations, spot);
        if (holder != null && holder != moving) {
            return problem(call, 409, "SpotNumberIsAlreadyReserved");
        }
        return null;
    }

    /** The schedule class of this site with that id (or Pick-a-Spot class id), if any. */
    private JsonObject scheduleClass(RestHandler.Call call, String id) {
        String siteId = call.query("siteId", call.query("SiteId", Store.str(store.business(), "ID")));
        if (!store.isBusiness(siteId)) {
            return null;
        }
        return store.find("classes", "ID", id.replaceFirst("^pas-", ""));
    }

    private static int spotCount(JsonObject cls) {
        return Math.min(12, Integer.parseInt(Store.str(cls, "MaxCapacity")));
    }

    private static JsonObject reservedSpot(List<JsonObject> reservations, int spot) {
        for (JsonObject r : reservations) {
            if (r.getAsJsonObject("spot").get("spotNumber").getAsInt() == spot) {
                return r;
            }
        }
        return null;
    }

    private static JsonObject one(JsonObject reservation) {
        JsonObject reply = new JsonObject();
        reply.add("reservation", reservation.deepCopy());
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
