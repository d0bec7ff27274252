/*
 * Class REST route of the loopback backend stand-in (see BackendServer), under api.restBaseUrl
 * (R + "rest/"): one class instance by id, the part of a class the app merges into its class
 * details (its time zone, content formats and live-stream link). A class is in person unless its
 * record names a "LiveStreamLink"; the time zone is the business's, where it names one.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class ClassRest {

    private final Store store;

    public ClassRest(Store store) {
        this.store = store;
    }

    public void addTo(RestHandler rest) {
        rest.user("GET", "/rest/Business/Schedules/Classes", this::get);
    }

    private JsonElement get(RestHandler.Call call) throws RestHandler.Failure {
        String id = call.query("classInstanceId", "");
        JsonObject c = store.find("classes", "ID", id);
        if (c == null) {
            throw new RestHandler.Failure(404, "No class instance " + id);
        }
        String link = Store.str(c, "LiveStreamLink");
        JsonObject instance = new JsonObject();
        instance.addProperty("ClassInstanceId", Long.parseLong(id));
        JsonArray formats = new JsonArray();
        formats.add(link.isEmpty() ? "InPerson" : "Livestream:Other");
        instance.add("ContentFormats", formats);
        if (!link.isEmpty()) {
            instance.addProperty("LiveStreamLink", link);
        }
        String zone = Store.str(store.business(), "TimeZoneId");
        if (!zone.isEmpty()) {
            instance.addProperty("TimeZoneId", zone);
        }
        return instance;
    }
}
