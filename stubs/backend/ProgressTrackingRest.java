/*
 * Progress-tracking route of the loopback backend stand-in (see BackendServer), where the ranks
 * module's base URL points under the express.endpoints.baseUrl setting (R + "tracking/"): a client's
 * ranks at the site named by the siteId header, by status, paged. Ranks live in the "clientRanks"
 * table, seeded for the first client when empty.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDateTime;
import java.util.List;

public final class ProgressTrackingRest {

    private static final String SEED = "[{\"id\":\"cr-1\",\"programId\":\"p-1\",\"rankId\":\"r-2\",\"status\":\"Active\",\"classCount\":7,"
            + "\"requiredClassCount\":10,\"client\":{\"id\":\"100000101\",\"firstName\":\"Jordan\",\"lastName\":\"Lee\"},"
            + "\"programInfo\":{\"id\":\"p-1\",\"name\":\"Yoga journey\",\"isActive\":true,\"displayRankVisuals\":true},"
            + "\"rankInfo\":{\"id\":\"r-2\",\"name\":\"Blue\",\"order\":2,\"programId\":\"p-1\",\"classesAtRank\":7,"
            + "\"color\":{\"hexCode\":\"#1F5F8B\",\"name\":\"Blue\"},\"badge\":{\"number\":2,\"color\":{\"hexCode\":\"#FFFFFF\",\"name\":\"White\"}}}},"
            + "{\"id\":\"cr-2\",\"programId\":\"p-2\",\"rankId\":\"r-9\",\"status\":\"Completed\",\"classCount\":20,"
            + "\"requiredClassCount\":20,\"client\":{\"id\":\"100000101\",\"firstName\":\"Jordan\",\"lastName\":\"Lee\"},"
            + "\"programInfo\":{\"id\":\"p-2\",\"name\":\"Strength basics\",\"isActive\":true,\"displayRankVisuals\":false},"
            + "\"rankInfo\":{\"id\":\"r-9\",\"name\":\"Finisher\",\"order\":3,\"programId\":\"p-2\",\"classesAtRank\":20}}]";

    private final Store store;

    public ProgressTrackingRest(Store store) {
        this.store = store;
        if (store.all("clientRanks").isEmpty()) {
            String siteId = Store.str(store.business(), "ID");
            for (JsonElement e : JsonParser.parseString(SEED).getAsJsonArray()) {
                JsonObject rank = e.getAsJsonObject();
                rank.addProperty("siteId", siteId);
                rank.addProperty("dateAcquired", LocalDateTime.now().minusDays(30).format(Store.DATE_TIME));
                if ("Completed".equals(Store.str(rank, "status"))) {
                    rank.addProperty("dateCompleted", LocalDateTime.now().minusDays(2).format(Store.DATE_TIME));
                }
                store.insert("clientRanks", rank);
            }
        }
    }

    public void addTo(RestHandler rest) {
        rest.user("GET", "/tracking/progresstracking/v1/clientRanks", this::ranks);
    }

    private JsonElement ranks(RestHandler.Call call) throws RestHandler.Failure {
        String siteId = call.header("siteId");
        if (!store.isBusiness(siteId)) {
            throw new RestHandler.Failure(404, "No site " + siteId);
        }
        String clientId = call.query("ClientId", "");
        String status = call.query("Status", "All");
        boolean details = "true".equalsIgnoreCase(call.query("IncludeDetails", "false"));
        int number = Integer.parseInt(call.query("PageNumber", "1"));
        int size = Integer.parseInt(call.query("PageSize", "20"));
        List<JsonObject> found = store.where("clientRanks", r -> clientId.equals(Store.str(r.getAsJsonObject("client"), "id"))
                && ("All".equals(status) || status.equals(Store.str(r, "status"))));
        JsonArray ranks = new JsonArray();
        for (int i = (number - 1) * size; i >= 0 && i < found.size() && ranks.size() < size; i++) {
            JsonObject rank = found.get(i).deepCopy();
            if (!details) {
                rank.remove("programInfo");
                rank.remove("rankInfo");
            }
            ranks.add(rank);
        }
        JsonObject reply = new JsonObject();
        reply.add("clientRanks", ranks);
        return reply;
    }
}
