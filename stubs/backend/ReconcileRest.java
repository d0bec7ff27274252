/*
 * Unpaid-visit routes of the loopback backend stand-in (see BackendServer), under the subscriber
 * host (R + "subscriber/"): a client's unpaid schedule items (class roster places not in the
 * class's "_paid" list, and seeded visits marked "_unpaid"), the client's own pricing options
 * (current "clientServices" with sessions left whose session types cover an item) and the
 * pricing options on sale for them (the "services" of the items' programs, as many as the items
 * need), and the browsable service categories (the programs).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class ReconcileRest {

    private static final String CATALOG = "/subscriber/Subscriber/([0-9]+)/Catalog/";

    private final Store store;

    public ReconcileRest(Store store) {
        this.store = store;
    }

    public void addTo(RestHandler rest) {
        rest.user("GET", CATALOG + "Unpaids", this::unpaids);
        rest.user("POST", CATALOG + "AccountScheduleItemPayments", this::accountPayments);
        rest.user("POST", CATALOG + "ScheduleItemPayments", this::payments);
        rest.user("GET", CATALOG + "Browse/ServiceCategories", this::serviceCategories);
    }

    private void business(RestHandler.Call call) throws RestHandler.Failure {
        if (!store.isBusiness(call.group(1))) {
            throw new RestHandler.Failure(404, "No subscriber " + call.group(1));
        }
    }

    /** The app names a client by its unique id; the records' ID is the business's own. */
    private JsonObject client(String consumerId) throws RestHandler.Failure {
        JsonObject client = store.find("clients", "UniqueID", consumerId);
        client = client != null ? client : store.find("clients", "ID", consumerId);
        if (client == null) {
            throw new RestHandler.Failure(404, "No client " + consumerId);
        }
        return client;
    }

    private static JsonObject template(String name, String... keyValues) {
        JsonArray metadata = new JsonArray();
        for (int i = 0; i < keyValues.length; i += 2) {
            JsonObject m = new JsonObject();
            m.addProperty("Key", keyValues[i]);
            m.addProperty("Value", keyValues[i + 1]);
            metadata.add(m);
        }
        JsonObject t = new JsonObject();
        t.addProperty("Name", name);
        t.addProperty("TemplateType", name);
        t.add("Metadata", metadata);
        return t;
    }

    /** A schedule item as the sales API gives it; session type and staff in its type's template. */
    private JsonObject scheduleItem(int id, String type, String name, String start, String end, String location,
                                    String sessionTypeId, String staffId) {
        JsonObject sessionType = store.find("sessionTypes", "ID", sessionTypeId);
        JsonObject key = new JsonObject();
        key.addProperty("Id", id);
        key.addProperty("Type", type);
        JsonObject item = new JsonObject();
        item.add("Id", key);
        item.addProperty("Name", name);
        item.addProperty("StartDate", start);
        item.addProperty("EndDate", end);
        item.addProperty("StartTime", start.substring(11));
        item.addProperty("EndTime", end.substring(11));
        item.addProperty("LocationId", Integer.parseInt(location));
        item.addProperty("ServiceCategoryId", Integer.parseInt(Store.str(sessionType, "ProgramID")));
        item.addProperty("SessionConsumption", Integer.parseInt(Store.str(sessionType, "NumDeducted")));
        JsonArray templates = new JsonArray();
        templates.add(template(type + "ScheduleItem", "SessionTypeId", sessionTypeId, "StaffId", staffId));
        item.add("Templates", templates);
        return item;
    }

    /** The client's schedule items nothing has paid for yet, at any location. */
    List<JsonObject> unpaidItems(JsonObject client) {
        String clientId = Store.str(client, "ID");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject c : store.all("classes")) {
            if (Store.strings(c.get("_roster")).contains(clientId) && !Store.strings(c.get("_paid")).contains(clientId)) {
                items.add(scheduleItem(Integer.parseInt(Store.str(c, "ID")), "Class", Store.str(c, "Name"),
                        Store.str(c, "StartDateTime"), Store.str(c, "EndDateTime"), Store.str(c, "LocationID"),
                        Store.str(c, "SessionTypeID"), Store.str(c, "StaffID")));
            }
        }
        for (JsonObject v : store.where("visits", v -> clientId.equals(Store.str(v, "_clientId")) && Store.bool(v, "_unpaid"))) {
            boolean isClass = !"0".equals(Store.str(v, "ClassID"));
            JsonObject sessionType = isClass
                    ? store.find("sessionTypes", "ID", Store.str(store.find("classes", "ID", Store.str(v, "ClassID")), "SessionTypeID"))
                    : store.find("sessionTypes", "Name", Store.str(v, "Name"));
            items.add(scheduleItem(Integer.parseInt(Store.str(v, isClass ? "ClassID" : "AppointmentID")),
                    isClass ? "Class" : "Appointment", Store.str(v, "Name"), Store.str(v, "StartDateTime"),
                    Store.str(v, "EndDateTime"), Store.str(v.getAsJsonObject("Location"), "ID"),
                    Store.str(sessionType, "ID"), Store.str(v.getAsJsonObject("Staff"), "ID")));
        }
        return items;
    }

    /** The unpaid item a search names by its id and type, or null. */
    private JsonObject named(List<JsonObject> unpaids, JsonObject search) {
        JsonObject key = search.getAsJsonObject("ScheduleItemId");
        for (JsonObject item : unpaids) {
            if (item.get("Id").equals(key)) {
                return item;
            }
        }
        return null;
    }

    private static String sessionType(JsonObject scheduleItem) {
        return Store.str(scheduleItem.getAsJsonArray("Templates").get(0).getAsJsonObject().getAsJsonArray("Metadata")
                .get(0).getAsJsonObject(), "Value");
    }

    private JsonElement unpaids(RestHandler.Call call) throws RestHandler.Failure {
        business(call);
        JsonObject client = client(call.query("ConsumerId", ""));
        List<String> locations = new ArrayList<>();
        call.query.forEach((k, v) -> {
            if (k.startsWith("LocationIds[")) {
                locations.add(v);
            }
        });
        String start = call.query("StartDate", "");
        String end = call.query("EndDate", "");
        JsonArray found = new JsonArray();
        for (JsonObject item : unpaidItems(client)) {
            if ((locations.isEmpty() || locations.contains(Store.str(item, "LocationId")))
                    && ClientService.inRange(Store.str(item, "StartDate"), start, end)) {
                found.add(item);
            }
        }
        int skip = Integer.parseInt(call.query("Skip", "0"));
        int top = Integer.parseInt(call.query("Top", "100"));
        JsonArray page = new JsonArray();
        for (int i = skip; i < found.size() && i < skip + top; i++) {
            page.add(found.get(i));
        }
        JsonObject response = new JsonObject();
        response.add("ScheduleItems", page);
        return response;
    }

    /** Each current pricing option of the client with sessions left, and the searched items it can pay for. */
    private JsonElement accountPayments(RestHandler.Call call) throws RestHandler.Failure {
        business(call);
        JsonObject request = call.json();
        JsonObject client = client(Store.str(request, "ConsumerId"));
        List<JsonObject> unpaids = unpaidItems(client);
        JsonArray options = new JsonArray();
        for (JsonObject service : store.where("clientServices", s -> Store.str(s, "_clientId").equals(Store.str(client, "ID"))
                && Store.bool(s, "Current") && Integer.parseInt(Store.str(s, "Remaining")) > 0)) {
            JsonArray applicable = new JsonArray();
            for (JsonElement e : request.getAsJsonArray("ScheduleItemAccountPaymentSearchRequests")) {
                JsonObject item = named(unpaids, e.getAsJsonObject());
                if (item != null && Store.strings(service.get("_sessionTypes")).contains(sessionType(item))
                        && applicable.size() < Integer.parseInt(Store.str(service, "Remaining"))) {
                    applicable.add(e.getAsJsonObject().get("ScheduleItemSearchId"));
                }
            }
            if (applicable.size() == 0) {
                continue;
            }
            JsonObject payment = new JsonObject();
            payment.addProperty("Id", Integer.parseInt(Store.str(service, "ID")));
            payment.addProperty("Type", "AccountServicePricingOption");
            payment.add("Name", service.get("Name"));
            payment.addProperty("ProductId", Integer.parseInt(Store.str(store.find("services", "Name", Store.str(service, "Name")), "ProductID")));
            payment.addProperty("ConsumerId", Long.parseLong(Store.str(client, "UniqueID")));
            payment.add("Created", service.get("PaymentDate"));
            JsonArray templates = new JsonArray();
            templates.add(template("AccountServicePricingOption", "RemainingSessions", Store.str(service, "Remaining"),
                    "PurchaseDateTime", Store.str(service, "PaymentDate"), "ActivationStartDateTime", Store.str(service, "ActiveDate"),
                    "Duration", Store.str(store.find("services", "Name", Store.str(service, "Name")), "Duration"), "DurationUnitType", "Days"));
            payment.add("Templates", templates);
            JsonObject option = new JsonObject();
            option.add("ApplicableScheduleItems", applicable);
            option.add("AccountScheduleItemPayment", payment);
            options.add(option);
        }
        JsonObject response = new JsonObject();
        response.add("AccountScheduleItemPaymentOptions", options);
        return response;
    }

    /** A service (pricing option) as the catalog's item: its price, and its program and sessions in "Series". */
    static JsonObject serviceItem(Store store, JsonObject service) {
        JsonObject program = store.find("programs", "TypeGroupID", Store.str(service, "_programId"));
        JsonObject item = new JsonObject();
        item.add("Id", service.get("ProductID"));
        item.add("ItemReferenceId", service.get("ProductID"));
        item.add("Name", service.get("Name"));
        item.add("Description", service.get("LongDesc"));
        item.addProperty("Type", "ServicePricingOption");
        JsonObject price = new JsonObject();
        price.addProperty("Amount", new BigDecimal(Store.str(service, "UnitPrice")));
        price.addProperty("AskingPrice", new BigDecimal(Store.str(service, "UnitPrice")));
        item.add("PriceMetadata", price);
        for (String list : new String[]{"Links", "Options", "Rules"}) {
            item.add(list, new JsonArray());
        }
        JsonArray templates = new JsonArray();
        templates.add(template("Pricing", "Retail", Store.str(service, "UnitPrice")));
        templates.add(template("Series", "ServiceCategoryId", Store.str(service, "_programId"),
                "ServiceCategoryType", Store.str(program, "ScheduleType"), "SessionCount", Store.str(service, "Count")));
        item.add("Templates", templates);
        return item;
    }

    /** The services of the searched items' program, each with the quantity that pays for all of them. */
    private JsonElement payments(RestHandler.Call call) throws RestHandler.Failure {
        business(call);
        JsonObject request = call.json();
        List<JsonObject> unpaids = unpaidItems(client(Store.str(request, "ConsumerId")));
        Set<String> programs = new LinkedHashSet<>();
        int sessions = 0;
        for (JsonElement e : request.getAsJsonArray("ScheduleItemPaymentSearchRequests")) {
            JsonObject item = named(unpaids, e.getAsJsonObject());
            if (item == null) {
                throw new RestHandler.Failure(400, "No unpaid item " + e.getAsJsonObject().get("ScheduleItemId"));
            }
            programs.add(Store.str(item, "ServiceCategoryId"));
            sessions += item.get("SessionConsumption").getAsInt();
        }
        JsonArray options = new JsonArray();
        if (programs.size() == 1) {
            for (JsonObject service : store.where("services", s -> programs.contains(Store.str(s, "_programId"))
                    && !Store.bool(s, "Discontinued"))) {
                int count = Integer.parseInt(Store.str(service, "Count"));
                JsonObject option = new JsonObject();
                option.addProperty("ScheduleItemPaymentOptionType", 0);
                option.add("CatalogItem", serviceItem(store, service));
                option.addProperty("CatalogItemQuantity", Math.max(1, (sessions + count - 1) / count));
                options.add(option);
            }
        }
        JsonObject response = new JsonObject();
        response.add("ScheduleItemPaymentOptions", options);
        return response;
    }

    private JsonElement serviceCategories(RestHandler.Call call) throws RestHandler.Failure {
        business(call);
        JsonArray categories = new JsonArray();
        for (JsonObject program : store.all("programs")) {
            JsonObject c = new JsonObject();
            c.addProperty("Id", Integer.parseInt(Store.str(program, "TypeGroupID")));
            c.add("Name", program.get("TypeGroup"));
            c.add("Type", program.get("ScheduleType"));
            categories.add(c);
        }
        return categories;
    }
}
