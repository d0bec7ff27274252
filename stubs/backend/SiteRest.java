/*
 * Site and start-up REST routes of the loopback backend stand-in (see BackendServer): business
 * search (public), site information and region, the universal customer account, and the connect
 * location list.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

public final class SiteRest {

    private final Store store;

    public SiteRest(Store store) {
        this.store = store;
    }

    public void addTo(RestHandler rest) {
        rest.open("GET", "/public/v6/site/sites/basicinfo", this::searchSites);
        rest.user("GET", "/rest/Subscribers/SiteInformation", this::siteInformation);
        rest.open("GET", "/rest/Subscribers/SiteInformation/Region", this::region);
        rest.open("GET", "/gateway/v1/realId/universalCustomer/([^/]+)", this::universalCustomer);
        rest.user("GET", "/connectapi/rest/Location", call -> connectLocations());
    }

    private JsonObject site(String id) throws RestHandler.Failure {
        if (!store.isBusiness(id)) {
            throw new RestHandler.Failure(404, "No business " + id);
        }
        return store.business();
    }

    /** Businesses whose name contains the search text, or whose ID is it. */
    private JsonElement searchSites(RestHandler.Call call) {
        String text = call.query("SearchText", "").trim().toLowerCase(Locale.ROOT);
        int limit = Integer.parseInt(call.query("limit", "25"));
        int offset = Integer.parseInt(call.query("offset", "0"));
        JsonObject business = store.business();
        JsonArray found = new JsonArray();
        if (Store.str(business, "Name").toLowerCase(Locale.ROOT).contains(text) || Store.str(business, "ID").equals(text)) {
            JsonObject site = new JsonObject();
            site.addProperty("Id", Integer.parseInt(Store.str(business, "ID")));
            site.add("Name", business.get("Name"));
            site.add("LogoUrl", business.get("LogoURL"));
            found.add(site);
        }
        JsonArray page = new JsonArray();
        for (int i = offset; i < found.size() && page.size() < limit; i++) {
            page.add(found.get(i));
        }
        JsonObject pagination = new JsonObject();
        pagination.addProperty("RequestedLimit", limit);
        pagination.addProperty("RequestedOffset", offset);
        pagination.addProperty("PageSize", page.size());
        pagination.addProperty("TotalResults", found.size());
        JsonObject reply = new JsonObject();
        reply.add("PaginationResponse", pagination);
        reply.add("Sites", page);
        return reply;
    }

    private JsonElement siteInformation(RestHandler.Call call) throws RestHandler.Failure {
        JsonObject site = site(call.query("studioId", ""));
        JsonObject info = new JsonObject();
        info.addProperty("StudioId", Integer.parseInt(Store.str(site, "ID")));
        info.add("StudioName", site.get("Name"));
        info.add("BusinessUrl", site.get("_businessUrl"));
        info.add("LogoUrl", site.get("LogoURL"));
        info.add("MobileLogoUrl", site.get("LogoURL"));
        info.add("TimeZoneId", site.get("_timeZoneId"));
        info.add("StudioLocale", site.get("_locale"));
        info.add("CurrencyIsoCode", site.get("_currency"));
        return info;
    }

    private JsonElement region(RestHandler.Call call) throws RestHandler.Failure {
        JsonObject reply = new JsonObject();
        reply.add("RegionId", site(call.header("SiteId")).get("_regionId"));
        return reply;
    }

    private JsonElement universalCustomer(RestHandler.Call call) throws RestHandler.Failure {
        JsonObject site = site(call.group(1));
        JsonObject reply = new JsonObject();
        reply.add("customerAccountId", site.get("_customerAccountId"));
        reply.add("legacyRegionId", site.get("_regionId"));
        return reply;
    }

    /** Each location with its connect ID when it has opted in to connect. */
    private JsonElement connectLocations() {
        JsonArray list = new JsonArray();
        for (JsonObject location : store.all("locations")) {
            JsonObject l = new JsonObject();
            l.add("SiteLocationID", location.get("ID"));
            l.add("OptedInToConnect", location.get("_optedInToConnect"));
            l.add("ID", location.get("_connectId"));
            list.add(l);
        }
        return list;
    }
}
