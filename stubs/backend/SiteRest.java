/*
 * Site and start-up REST routes of the loopback backend stand-in (see BackendServer): business
 * search (public), site information and region, the universal customer account, the connect
 * location list, the app's published versions (public), and the single-use token (SSO v2, with the
 * SSO client's Basic credentials and a staff access token) that opens the business's classic web
 * page once.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Locale;
import java.util.UUID;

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
        rest.open("GET", "/rest/MobileAppVersions", this::appVersions);
        rest.open("POST", "/oauth/sso/v2", this::singleUseToken);
        rest.open("GET", "/classic/ws", this::classicPage);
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

    private JsonElement appVersions(RestHandler.Call call) {
        JsonArray list = new JsonArray();
        for (JsonObject v : store.where("mobileAppVersions",
                v -> Store.str(v, "Product").equalsIgnoreCase(call.query("product", Store.str(v, "Product")))
                        && Store.str(v, "Platform").equalsIgnoreCase(call.query("platform", Store.str(v, "Platform"))))) {
            list.add(v);
        }
        return list;
    }

    /** A one-time token for the site of a valid access token; the reply is a bare JSON string. */
    private JsonElement singleUseToken(RestHandler.Call call) throws RestHandler.Failure {
        JsonObject sso = store.object("ssoClient");
        String basic = "Basic " + Base64.getEncoder().encodeToString(
                (Store.str(sso, "clientId") + ":" + Store.str(sso, "clientSecret")).getBytes(StandardCharsets.UTF_8));
        if (!basic.equals(call.header("Authorization"))) {
            throw new RestHandler.Failure(401, "Unknown SSO client");
        }
        JsonObject sent = call.json();
        Tokens.Grant grant = Tokens.check(Store.str(sent, "identity_access_token"), "access");
        if (grant == null || !grant.siteId.equals(Store.str(sent, "subscriberId"))) {
            throw new RestHandler.Failure(400, "invalid_grant");
        }
        JsonObject token = new JsonObject();
        token.addProperty("Token", UUID.randomUUID().toString().replace("-", ""));
        token.addProperty("SiteID", grant.siteId);
        token.addProperty("StaffID", grant.staffId);
        store.insert("singleUseTokens", token);
        return new JsonPrimitive(Store.str(token, "Token"));
    }

    /** The business's classic page, opened with a single-use token (which is then spent). */
    private JsonElement classicPage(RestHandler.Call call) throws RestHandler.Failure, IOException {
        JsonObject token = store.find("singleUseTokens", "Token", call.query("singleUseToken", ""));
        if (token == null || !Store.str(token, "SiteID").equals(call.query("studioID", ""))) {
            throw new RestHandler.Failure(401, "Invalid or used single-use token");
        }
        store.remove("singleUseTokens", token);
        JsonObject staff = store.find("staff", "ID", Store.str(token, "StaffID"));
        Http.send(call.exchange, 200, "text/html; charset=utf-8", "<html><body><h1>"
                + Xml.escape(Store.str(store.business(), "Name")) + "</h1><p>Signed in as "
                + Xml.escape(Store.str(staff, "Name")) + "</p></body></html>");
        return null;
    }
}
