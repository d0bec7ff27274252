/*
 * Feedback and push-registration routes of the loopback backend stand-in (see BackendServer): the
 * app's feedback (a rating and a comment, kept in "feedback"), and the push service's mobile users
 * (under express.endpoints.baseUrl + "pushnotifications/"): register a device token for a recipient
 * and its categories, unregister by mobile user id or by device token. Registrations live in
 * "mobileUsers".
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.UUID;

public final class AccountsRest {

    private static final int REGISTRATION_DAYS = 90;

    private final Store store;

    public AccountsRest(Store store) {
        this.store = store;
    }

    public void addTo(RestHandler rest) {
        rest.user("POST", "/rest/feedback", this::feedback);
        rest.open("POST", "/pushnotifications/mobileUsers", this::register);
        rest.open("DELETE", "/pushnotifications/mobileUsers/deviceToken/([^/]+)/mobileApplications/([^/]+)", this::unregisterToken);
        rest.open("DELETE", "/pushnotifications/mobileUsers/([^/]+)", this::unregister);
    }

    private JsonElement feedback(RestHandler.Call call) throws RestHandler.Failure {
        JsonObject sent = call.json();
        int rating = sent.has("Rating") ? sent.get("Rating").getAsInt() : 0;
        if (rating < 1 || rating > 5) {
            throw new RestHandler.Failure(400, "Rating must be 1 to 5");
        }
        sent.addProperty("_staffId", call.grant.staffId);
        store.insert("feedback", sent);
        return new JsonObject();
    }

    private JsonElement register(RestHandler.Call call) throws RestHandler.Failure {
        JsonObject user = call.json();
        if (Store.str(user, "deviceToken").isEmpty() || !user.has("recipientAddress")) {
            throw new RestHandler.Failure(400, "deviceToken and recipientAddress are required");
        }
        // One registration per device token and recipient: a new one replaces the old.
        for (JsonObject old : store.where("mobileUsers", u -> Store.str(u, "deviceToken").equals(Store.str(user, "deviceToken"))
                && u.get("recipientAddress").equals(user.get("recipientAddress")))) {
            store.remove("mobileUsers", old);
        }
        LocalDateTime now = LocalDateTime.now();
        user.addProperty("mobileUserId", UUID.randomUUID().toString());
        user.addProperty("creationDate", now.format(Store.DATE_TIME));
        user.addProperty("expirationDate", now.plusDays(REGISTRATION_DAYS).format(Store.DATE_TIME));
        store.insert("mobileUsers", user);
        JsonObject receipt = new JsonObject();
        for (String key : new String[]{"creationDate", "expirationDate", "mobileUserId"}) {
            receipt.add(key, user.get(key));
        }
        return receipt;
    }

    private JsonElement unregister(RestHandler.Call call) throws RestHandler.Failure {
        JsonObject user = store.find("mobileUsers", "mobileUserId", call.group(1));
        if (user == null) {
            throw new RestHandler.Failure(404, "No mobile user " + call.group(1));
        }
        store.remove("mobileUsers", user);
        return new JsonObject();
    }

    private JsonElement unregisterToken(RestHandler.Call call) {
        JsonArray sites = new JsonArray();
        for (JsonObject user : store.where("mobileUsers", u -> Store.str(u, "deviceToken").equals(call.group(1))
                && Store.str(u, "applicationId").equals(call.group(2)))) {
            store.remove("mobileUsers", user);
            sites.add(Store.str(user.getAsJsonObject("recipientAddress"), "siteId"));
        }
        JsonObject receipt = new JsonObject();
        receipt.addProperty("deviceToken", call.group(1));
        receipt.add("siteIdsRemoved", sites);
        return receipt;
    }
}
