/*
 * Subscriber and payments REST routes of the loopback backend stand-in (see BackendServer) that
 * sign-in reads: the business's shopping rules (/subscriber/...), its payment rules (/payments/...)
 * and its staff as cart users, filtered by the flags asked for. The subscriber and payments hosts
 * are pointed at R + "subscriber/" and R + "payments/".
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class SubscriberRest {

    private final Store store;

    public SubscriberRest(Store store) {
        this.store = store;
    }

    public void addTo(RestHandler rest) {
        rest.user("GET", "/subscriber/Subscriber/([0-9]+)/Rules/Shopping", this::shoppingRules);
        rest.user("GET", "/payments/Subscriber/([0-9]+)/Rules/Shopping", this::paymentRules);
        rest.user("GET", "/subscriber/Subscriber/([0-9]+)/CartUsers/Staff", this::staff);
    }

    private JsonObject business(String id) throws RestHandler.Failure {
        if (!store.isBusiness(id)) {
            throw new RestHandler.Failure(404, "No subscriber " + id);
        }
        return store.business();
    }

    private JsonArray locations(Iterable<String> ids) {
        JsonArray out = new JsonArray();
        for (String id : ids) {
            JsonObject location = store.find("locations", "ID", id);
            if (location != null) {
                JsonObject l = new JsonObject();
                l.addProperty("Id", Integer.parseInt(id));
                l.add("Name", location.get("Name"));
                l.addProperty("Active", true);
                out.add(l);
            }
        }
        return out;
    }

    /** The shopping rules, with the business's locations and those the signed-in staff member may use. */
    private JsonElement shoppingRules(RestHandler.Call call) throws RestHandler.Failure {
        JsonObject rules = business(call.group(1)).getAsJsonObject("_shoppingRules").deepCopy();
        List<String> all = new ArrayList<>();
        store.all("locations").forEach(l -> all.add(Store.str(l, "ID")));
        rules.add("Locations", locations(all));
        JsonObject staff = store.find("staff", "ID", call.grant.staffId);
        rules.add("LocationRestrictions", locations(Store.strings(staff == null ? null : staff.get("_locations"))));
        return rules;
    }

    private JsonElement paymentRules(RestHandler.Call call) throws RestHandler.Failure {
        return business(call.group(1)).getAsJsonObject("_paymentRules");
    }

    /** Staff who receive tips, earn commissions or sell, as each flag asked for is true. */
    private JsonElement staff(RestHandler.Call call) throws RestHandler.Failure {
        business(call.group(1));
        boolean tips = "true".equalsIgnoreCase(call.query("ReceivesTips", "false"));
        boolean commissions = "true".equalsIgnoreCase(call.query("EarnsCommissions", "false"));
        boolean salesRep = "true".equalsIgnoreCase(call.query("isSalesRep", "false"));
        JsonArray users = new JsonArray();
        for (JsonObject s : store.all("staff")) {
            boolean sells = Store.bool(s, "_salesRep");
            if ((tips && !Store.bool(s, "_earnsTips")) || (commissions && !sells) || (salesRep && !sells)) {
                continue;
            }
            JsonObject u = new JsonObject();
            u.addProperty("Id", Long.parseLong(Store.str(s, "ID")));
            u.add("DisplayName", s.get("Name"));
            u.add("FirstName", s.get("FirstName"));
            u.add("LastName", s.get("LastName"));
            u.addProperty("ReceivesTips", Store.bool(s, "_earnsTips"));
            u.addProperty("EarnsCommissions", sells);
            u.addProperty("IsSalesRep", sells);
            u.add("LocationRestrictions", locations(Store.strings(s.get("_locations"))));
            users.add(u);
        }
        return users;
    }
}
