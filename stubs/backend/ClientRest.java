/*
 * Client REST routes (gateway) of the loopback backend stand-in (see BackendServer): client search,
 * notes, linked accounts, cross-regional import, the photos UploadClientPhoto stored, (rest)
 * a client's notification preferences, read and saved, (user gateway) the duplicate search
 * that adding a client makes first, and (subscriber) the contracts a client bought.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.Base64;
import java.util.List;
import java.util.Locale;

/**
 * Maps each route to a handler that reads query values or a JSON body and builds its reply from
 * the store's "clients", "sales" and "clientContracts" tables. consumer() looks a client up by ID
 * first, then falls back to byUniqueId, which answers 404 for an unknown id. Paging differs
 * between routes: search reads Offset and Limit and returns nothing when the text is empty, while
 * purchased contracts read Skip and Top, where a Top of 0 means no limit. Saving preferences
 * copies the current ones, overlays whichever of the six opt-in keys were sent, stores the result
 * on the client and mirrors PromotionalEmailOptIn onto the client record.
 */
public final class ClientRest {

    private final Store store;

    public ClientRest(Store store) {
        this.store = store;
    }

    public void addTo(RestHandler rest) {
        rest.user("GET", "/gateway/v1/clients/search", this::search);
        rest.user("POST", "/gateway/v1/clients/crossRegionalImport", this::importClient);
        rest.user("GET", "/gateway/v1/clients/([^/]+)/notes", this::notes);
        rest.user("GET", "/gateway/v1/clients/([^/]+)/lorrenorAccounts", this::accounts);
        rest.open("GET", "/photos/([0-9]+)\\.jpg", this::photo);
        rest.user("GET", "/rest/Users/NotificationPreferences", call -> preferences(consumer(call.query("consumerId", ""))));
        rest.user("POST", "/rest/Users/NotificationPreferences", this::savePreferences);
        rest.user("GET", "/usergateway/consumer/DuplicateSearch", this::duplicateSearch);
        rest.user("GET", "/subscriber/Subscriber/([0-9]+)/Purchases/Contracts/Summary", this::purchasedContracts);
    }

    /**
     * The contracts (clientContracts: a sold item of a sale, an autopay amount, an end date) the
     * ConsumerId client bought, newest first, Skip/Top paged, with the Count of all. A contract is
     * active until its end date; its order payment is the sold item's price less discount plus tax.
     */
    private JsonElement purchasedContracts(RestHandler.Call call) throws RestHandler.Failure {
        if (!store.isBusiness(call.group(1))) {
            throw new RestHandler.Failure(404, "No subscriber " + call.group(1));
        }
        JsonObject client = consumer(call.query("ConsumerId", ""));
        List<JsonObject> bought = new java.util.ArrayList<>();
        for (JsonObject contract : store.all("clientContracts")) {
            JsonObject sale = store.find("sales", "SaleID", Store.str(contract, "SaleID"));
            if (sale == null || !Store.str(sale, "ClientID").equals(Store.str(client, "ID"))) {
                continue;
            }
            for (JsonObject item : DataService.objects(sale.get("Items"))) {
                if (!Store.str(item, "SDID").equals(Store.str(contract, "SDID"))) {
                    continue;
                }
                JsonObject pricing = new JsonObject();
                pricing.addProperty("OrderPaymentAmount", new BigDecimal(Store.str(item, "UnitPrice"))
                        .multiply(new BigDecimal(Store.str(item, "Quantity"))).subtract(new BigDecimal(Store.str(item, "DiscAmt")))
                        .add(new BigDecimal(Store.str(item, "ItemTax1"))));
                pricing.addProperty("Autopay", new BigDecimal(Store.str(contract, "Autopay")));
                JsonObject summary = new JsonObject();
                summary.addProperty("Id", Integer.parseInt(Store.str(contract, "ID")));
                summary.add("Name", item.get("Description"));
                summary.addProperty("OrderId", Long.parseLong(Store.str(sale, "SaleID")));
                summary.add("PurchaseDate", sale.get("SaleTime"));
                summary.addProperty("Active", LocalDateTime.parse(Store.str(contract, "EndDate")).isAfter(LocalDateTime.now()));
                summary.add("Pricing", pricing);
                bought.add(summary);
            }
        }
        bought.sort((a, b) -> Store.str(b, "PurchaseDate").compareTo(Store.str(a, "PurchaseDate")));
        int skip = Integer.parseInt(call.query("Skip", "0"));
        int top = Integer.parseInt(call.query("Top", "0"));
        JsonArray page = new JsonArray();
        for (int i = skip; i < bought.size() && (top == 0 || page.size() < top); i++) {
            page.add(bought.get(i));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("Count", bought.size());
        reply.add("Summaries", page);
        return reply;
    }

    /** Clients with the same first and last name, or the same email or phone number, as Hits. */
    private JsonElement duplicateSearch(RestHandler.Call call) {
        String first = call.query("firstName", "").trim();
        String last = call.query("lastName", "").trim();
        String email = call.query("email", "").trim();
        List<String> phones = new java.util.ArrayList<>();
        for (String key : new String[]{"mobilePhone", "homePhone", "workPhone"}) {
            String digits = call.query(key, "").replaceAll("\\D", "");
            if (!digits.isEmpty()) {
                phones.add(digits);
            }
        }
        JsonArray hits = new JsonArray();
        for (JsonObject c : store.all("clients")) {
            boolean sameName = !first.isEmpty() && first.equalsIgnoreCase(Store.str(c, "FirstName").trim())
                    && last.equalsIgnoreCase(Store.str(c, "LastName").trim());
            boolean sameEmail = !email.isEmpty() && email.equalsIgnoreCase(Store.str(c, "Email").trim());
            boolean samePhone = false;
            for (String key : new String[]{"MobilePhone", "HomePhone", "WorkPhone"}) {
                samePhone |= phones.contains(Store.str(c, key).replaceAll("\\D", ""));
            }
            if (sameName || sameEmail || samePhone) {
                JsonObject hit = new JsonObject();
                hit.add("SubscriberConsumerId", c.get("UniqueID"));
                hit.add("RssId", c.get("ID"));
                hit.add("SubscriberId", store.business().get("ID"));
                hit.add("MasterId", c.get("UniqueID"));
                hit.addProperty("Active", !Store.bool(c, "Inactive"));
                hit.add("FirstName", c.get("FirstName"));
                hit.add("LastName", c.get("LastName"));
                hit.add("City", c.get("City"));
                hit.add("State", c.get("State"));
                hit.add("Email", c.get("Email"));
                hit.add("MobilePhone", c.get("MobilePhone"));
                hit.add("HomePhone", c.get("HomePhone"));
                hit.add("WorkPhone", c.get("WorkPhone"));
                hit.addProperty("Score", 1.0);
                hit.addProperty("IsLiabilityReleased", Store.bool(c, "LiabilityRelease"));
                hits.add(hit);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("Hits", hits);
        return reply;
    }

    private JsonObject byUniqueId(String id) throws RestHandler.Failure {
        JsonObject client = store.find("clients", "UniqueID", id);
        if (client == null) {
            throw new RestHandler.Failure(404, "No client " + id);
        }
        return client;
    }

    /** Clients matching Query (the app encodes it twice); inactive ones only when asked for. */
    private JsonElement search(RestHandler.Call call) {
        String query = URLDecoder.decode(call.query("Query", ""), StandardCharsets.UTF_8).trim().toLowerCase(Locale.ROOT);
        boolean inactive = "true".equalsIgnoreCase(call.query("MatchInactiveConsumers", "false"));
        int limit = Integer.parseInt(call.query("Limit", "25"));
        int offset = Integer.parseInt(call.query("Offset", "0"));
        // A search needs text (the app's full list is the SOAP client list): paging on with no text, as the
        // clients tab does under its recent clients, finds nothing and so ends.
        List<JsonObject> found = query.isEmpty() ? List.of() : store.where("clients",
                c -> ClientService.matches(c, query) && (inactive || !Store.bool(c, "Inactive")));
        JsonArray page = new JsonArray();
        for (int i = offset; i < found.size() && page.size() < limit; i++) {
            page.add(partial(found.get(i)));
        }
        JsonObject pagination = new JsonObject();
        pagination.addProperty("requestedLimit", limit);
        pagination.addProperty("requestedOffset", offset);
        pagination.addProperty("pageSize", page.size());
        pagination.addProperty("totalResults", found.size());
        JsonObject reply = new JsonObject();
        reply.add("paginationResponse", pagination);
        reply.add("clients", page);
        return reply;
    }

    private JsonObject partial(JsonObject c) {
        JsonObject p = new JsonObject();
        p.add("clientId", c.get("UniqueID"));
        p.add("rssId", c.get("ID"));
        p.add("siteId", store.business().get("ID"));
        p.addProperty("active", !Store.bool(c, "Inactive"));
        p.add("firstName", c.get("FirstName"));
        p.add("lastName", c.get("LastName"));
        p.add("city", c.get("City"));
        p.add("state", c.get("State"));
        p.add("email", c.get("Email"));
        p.addProperty("score", 1.0);
        p.add("masterId", c.get("UniqueID"));
        p.addProperty("hasSignedWaiver", Store.bool(c, "LiabilityRelease"));
        p.add("mobilePhone", c.get("MobilePhone"));
        p.add("homePhone", c.get("HomePhone"));
        p.add("workPhone", c.get("WorkPhone"));
        return p;
    }

    private JsonElement notes(RestHandler.Call call) throws RestHandler.Failure {
        JsonObject client = byUniqueId(call.group(1));
        JsonObject reply = new JsonObject();
        reply.add("clientId", client.get("UniqueID"));
        reply.addProperty("notes", Store.str(client, "Notes"));
        return reply;
    }

    /** The sign-in accounts linked to a client (by client ID or unique ID). */
    private JsonElement accounts(RestHandler.Call call) {
        JsonObject client = store.find("clients", "ID", call.group(1));
        if (client == null) {
            client = store.find("clients", "UniqueID", call.group(1));
        }
        JsonArray accounts = new JsonArray();
        if (client != null && client.has("_account")) {
            JsonObject a = new JsonObject();
            a.add("userId", client.getAsJsonObject("_account").get("userId"));
            a.add("subscriberClientId", client.get("UniqueID"));
            a.add("subscriberClientExternalId", client.get("UniqueID"));
            a.addProperty("accountType", "primary");
            a.add("firstName", client.get("FirstName"));
            a.add("lastName", client.get("LastName"));
            a.add("email", client.getAsJsonObject("_account").get("email"));
            accounts.add(a);
        }
        JsonObject reply = new JsonObject();
        reply.add("lorrenorAccounts", accounts);
        return reply;
    }

    /** Brings a client into this business: the one with that name and email, else a new one. */
    private JsonElement importClient(RestHandler.Call call) throws RestHandler.Failure {
        JsonObject body = call.json();
        String first = Store.str(body, "firstName");
        String last = Store.str(body, "lastName");
        String email = Store.str(body, "email");
        if (first.isEmpty() || last.isEmpty()) {
            throw new RestHandler.Failure(400, "firstName and lastName are required");
        }
        JsonObject client = null;
        for (JsonObject c : store.all("clients")) {
            if (Store.str(c, "FirstName").equalsIgnoreCase(first) && Store.str(c, "LastName").equalsIgnoreCase(last)
                    && Store.str(c, "Email").equalsIgnoreCase(email)) {
                client = c;
            }
        }
        if (client == null) {
            client = new JsonObject();
            long unique = store.next("client");
            client.addProperty("UniqueID", String.valueOf(unique));
            client.addProperty("ID", String.valueOf(unique));
            client.addProperty("FirstName", first);
            client.addProperty("LastName", last);
            client.addProperty("Email", email);
            client.addProperty("CreationDate", LocalDateTime.now().format(Store.DATE_TIME));
            client.addProperty("Status", "Non-Member");
            client.addProperty("AccountBalance", "0");
            client.addProperty("Inactive", "false");
            store.insert("clients", client);
        }
        JsonObject reply = new JsonObject();
        reply.add("consumerId", client.get("UniqueID"));
        return reply;
    }

    /** The client a consumer id names: its ID or its UniqueID. */
    private JsonObject consumer(String id) throws RestHandler.Failure {
        JsonObject client = store.find("clients", "ID", id);
        return client != null ? client : byUniqueId(id);
    }

    /** The saved preferences; until saved, the email ones follow the client's opt-ins and texts are off. */
    private JsonObject preferences(JsonObject client) {
        if (client.has("_notificationPreferences")) {
            return client.getAsJsonObject("_notificationPreferences");
        }
        JsonObject p = new JsonObject();
        p.addProperty("ConsumerId", Long.parseLong(Store.str(client, "UniqueID")));
        p.addProperty("SubscriberId", Long.parseLong(Store.str(store.business(), "ID")));
        p.addProperty("PromotionalEmailOptIn", Store.bool(client, "PromotionalEmailOptIn"));
        p.addProperty("PromotionalTextOptIn", false);
        p.addProperty("ScheduleEmailOptIn", Store.bool(client, "EmailOptIn"));
        p.addProperty("ScheduleTextOptIn", false);
        p.addProperty("AccountEmailOptIn", Store.bool(client, "EmailOptIn"));
        p.addProperty("AccountTextOptIn", false);
        return p;
    }

    private JsonElement savePreferences(RestHandler.Call call) throws RestHandler.Failure {
        JsonObject sent = call.json();
        JsonObject client = consumer(Store.str(sent, "ConsumerId"));
        JsonObject saved = preferences(client).deepCopy();
        for (String key : new String[]{"PromotionalEmailOptIn", "PromotionalTextOptIn", "ScheduleEmailOptIn",
                "ScheduleTextOptIn", "AccountEmailOptIn", "AccountTextOptIn"}) {
            if (sent.has(key)) {
                saved.add(key, sent.get(key));
            }
        }
        client.add("_notificationPreferences", saved);
        client.addProperty("PromotionalEmailOptIn", Store.str(saved, "PromotionalEmailOptIn"));
        return saved;
    }

    private JsonElement photo(RestHandler.Call call) throws RestHandler.Failure, java.io.IOException {
        JsonObject client = byUniqueId(call.group(1));
        if (!client.has("_photo")) {
            throw new RestHandler.Failure(404, "No photo");
        }
        byte[] bytes = Base64.getMimeDecoder().decode(Store.str(client, "_photo"));
        call.exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
        call.exchange.sendResponseHeaders(200, bytes.length);
        call.exchange.getResponseBody().write(bytes);
        return null;
    }
}
