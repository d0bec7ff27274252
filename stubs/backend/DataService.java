/*
 * Data SOAP service of the loopback backend stand-in (see BackendServer): FunctionDataXml runs the
 * named Hathway_* function over the records and replies Results/Row, one child per column. Each
 * function reads its FunctionParams (ParamName/ParamValue).
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DataService extends SoapService {

    public interface Function {
        List<JsonObject> rows(Call call, Map<String, String> params) throws Fault;
    }

    private final Map<String, Function> functions = new HashMap<>();
    private final ClientService clients;

    public DataService(Store store, ClientService clients) {
        super(store);
        this.clients = clients;
        op("FunctionDataXml", this::functionData);
        function("Hathway_GetSiteSettings", (call, p) -> List.of(store.business().getAsJsonObject("_siteSettings")));
        function("Hathway_AutoEmailSettings", (call, p) -> objects(store.business().get("_autoEmailSettings")));
        function("Hathway_LiabilityText", (call, p) -> List.of(row("Liability", Store.str(store.business(), "_liabilityText"))));
        function("Hathway_ProgramList", (call, p) -> store.all("programs"));
        function("Hathway_GetServices", (call, p) -> store.all("services"));
        function("Hathway_GetStaffAssignedSessionTypes", this::staffAssignedSessionTypes);
        function("Hathway_GetAllStaffForDayAndLocation", this::staffForLocation);
        function("Hathway_GetClients", this::clientsById);
        function("Hathway_ForStaffSessions", this::staffPrograms);
        function("Hathway_RelatedPrograms", (call, p) -> relatedPrograms());
        function("Hathway_ProgramIdVisits", this::classPrograms);
        function("Hathway_ClientPurchaseRequest", this::purchases);
    }

    /** Adds or replaces a function. */
    public void function(String name, Function function) {
        functions.put(name, function);
    }

    private void functionData(Call call) throws Fault {
        Function function = functions.get(call.get("FunctionName").trim());
        if (function == null) {
            throw invalid("Unknown function " + call.get("FunctionName"));
        }
        Map<String, String> params = new HashMap<>();
        JsonElement list = call.raw("FunctionParams");
        if (list != null && list.isJsonObject() && list.getAsJsonObject().has("FunctionParam")) {
            for (JsonObject p : objects(list.getAsJsonObject().get("FunctionParam"))) {
                params.put(Store.str(p, "ParamName").trim(), Store.str(p, "ParamValue").trim());
            }
        }
        call.out.append("<Results>");
        for (JsonObject row : function.rows(call, params)) {
            Xml.write(call.out, "Row", row);
        }
        call.out.append("</Results>");
    }

    static List<JsonObject> objects(JsonElement e) {
        List<JsonObject> out = new ArrayList<>();
        if (e != null && e.isJsonArray()) {
            e.getAsJsonArray().forEach(item -> out.add(item.getAsJsonObject()));
        } else if (e != null && e.isJsonObject()) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    static JsonObject row(String column, String value) {
        JsonObject row = new JsonObject();
        row.addProperty(column, value);
        return row;
    }

    /** One row per staff member and session type they teach, limited by @showAppointments/@showClasses. */
    private List<JsonObject> staffAssignedSessionTypes(Call call, Map<String, String> p) {
        boolean appointments = "true".equals(p.get("@showAppointments"));
        boolean classes = "true".equals(p.get("@showClasses"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject staff : store.all("staff")) {
            for (String typeId : Store.strings(staff.get("_sessionTypes"))) {
                JsonObject type = store.find("sessionTypes", "ID", typeId);
                boolean isClass = "class".equals(Store.str(type, "_kind"));
                if (type != null && ((isClass && classes) || (!isClass && appointments))) {
                    JsonObject row = row("TrainerID", Store.str(staff, "ID"));
                    row.addProperty("TypeID", typeId);
                    rows.add(row);
                }
            }
        }
        return rows;
    }

    /** The staff members who work at @locationID. */
    private List<JsonObject> staffForLocation(Call call, Map<String, String> p) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject staff : store.all("staff")) {
            if (Store.strings(staff.get("_locations")).contains(p.getOrDefault("@locationID", ""))) {
                JsonObject row = row("TrainerID", Store.str(staff, "ID"));
                row.add("TrFirstName", staff.get("FirstName"));
                row.add("TrLastName", staff.get("LastName"));
                row.add("Bio", staff.get("Bio"));
                row.add("isMale", staff.get("isMale"));
                row.addProperty("earnsTips", Store.bool(staff, "_earnsTips"));
                rows.add(row);
            }
        }
        return rows;
    }

    /** The programs whose session types @trainerID teaches. */
    private List<JsonObject> staffPrograms(Call call, Map<String, String> p) {
        JsonObject staff = store.find("staff", "ID", p.getOrDefault("@trainerID", ""));
        List<String> programs = new ArrayList<>();
        for (String typeId : Store.strings(staff == null ? null : staff.get("_sessionTypes"))) {
            String program = Store.str(store.find("sessionTypes", "ID", typeId), "ProgramID");
            if (!program.isEmpty() && !programs.contains(program)) {
                programs.add(program);
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        programs.forEach(id -> rows.add(row("ProgramID", id)));
        return rows;
    }

    private List<JsonObject> relatedPrograms() {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement pair : store.business().getAsJsonArray("_relatedPrograms")) {
            JsonObject row = row("TG1", pair.getAsJsonArray().get(0).getAsString());
            row.addProperty("TG2", pair.getAsJsonArray().get(1).getAsString());
            rows.add(row);
        }
        return rows;
    }

    /** The program of each class named by @classInstanceID1, @classInstanceID2, ... */
    private List<JsonObject> classPrograms(Call call, Map<String, String> p) {
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, String> param : p.entrySet()) {
            JsonObject c = param.getKey().startsWith("@classInstanceID") ? store.find("classes", "ID", param.getValue()) : null;
            if (c != null) {
                JsonObject row = row("ClassID", Store.str(c, "ID"));
                row.add("ProgramID", c.get("ProgramID"));
                rows.add(row);
            }
        }
        return rows;
    }

    /**
     * Sale history filtered by @clientID, @saleID, @startDate/@endDate and @locationID(n): one row
     * per sold item and payment, carrying the sale's, client's and seller's columns.
     * Sales come newest first.
     */
    private List<JsonObject> purchases(Call call, Map<String, String> p) {
        List<String> locations = new ArrayList<>();
        p.forEach((name, value) -> {
            if (name.startsWith("@locationID")) {
                locations.add(value);
            }
        });
        String clientId = p.getOrDefault("@clientID", "");
        List<JsonObject> rows = new ArrayList<>();
        // The sales report pages back in time from its last row's day.
        List<JsonObject> sales = store.all("sales");
        sales.sort(Comparator.comparing((JsonObject sale) -> Store.str(sale, "SaleTime")).reversed());
        for (JsonObject sale : sales) {
            JsonObject client = store.find("clients", "ID", Store.str(sale, "ClientID"));
            if ((!clientId.isEmpty() && !clientId.equals(Store.str(client, "ID")) && !clientId.equals(Store.str(client, "UniqueID")))
                    || (p.containsKey("@saleID") && !p.get("@saleID").equals(Store.str(sale, "SaleID")))
                    || (!locations.isEmpty() && !locations.contains(Store.str(sale, "LocationID")))
                    || !ClientService.inRange(Store.str(sale, "SaleTime"), p.getOrDefault("@startDate", ""), p.getOrDefault("@endDate", ""))) {
                continue;
            }
            JsonObject staff = store.find("staff", "ID", Store.str(sale, "StaffID"));
            JsonObject location = store.find("locations", "ID", Store.str(sale, "LocationID"));
            double paid = 0;
            double tax = 0;
            for (JsonObject payment : objects(sale.get("Payments"))) {
                paid += Double.parseDouble(Store.str(payment, "PaymentAmount"));
            }
            for (JsonObject item : objects(sale.get("Items"))) {
                tax += Double.parseDouble(Store.str(item, "ItemTax1"));
            }
            for (JsonObject item : objects(sale.get("Items"))) {
                for (JsonObject payment : objects(sale.get("Payments"))) {
                    JsonObject row = row("SaleID", Store.str(sale, "SaleID"));
                    row.add("SaleDate", sale.get("SaleDate"));
                    row.add("SaleTime", sale.get("SaleTime"));
                    row.addProperty("SalePaymentAmount", String.format(java.util.Locale.US, "%.2f", paid));
                    row.addProperty("Tax", String.format(java.util.Locale.US, "%.2f", tax));
                    row.add("locationid", sale.get("LocationID"));
                    row.addProperty("LocationName", Store.str(location, "Name"));
                    // A walk-in's sale (CartRest's ClientID 1) has no client record: the walk-in's id.
                    row.addProperty("ClientID", client == null ? Store.str(sale, "ClientID") : Store.str(client, "UniqueID"));
                    row.addProperty("RSSID", Store.str(client, "ID"));
                    row.addProperty("FirstName", Store.str(client, "FirstName"));
                    row.addProperty("LastName", Store.str(client, "LastName"));
                    row.addProperty("EmailName", Store.str(client, "Email"));
                    row.add("StaffID", sale.get("StaffID"));
                    row.addProperty("TrFirstName", Store.str(staff, "FirstName"));
                    row.addProperty("TrLastName", Store.str(staff, "LastName"));
                    payment.entrySet().forEach(e -> row.add(e.getKey(), e.getValue()));
                    item.entrySet().forEach(e -> row.add(e.getKey(), e.getValue()));
                    rows.add(row);
                }
            }
        }
        return rows;
    }

    /** The clients named by @listString0, @listString1, ... */
    private List<JsonObject> clientsById(Call call, Map<String, String> p) {
        List<JsonObject> rows = new ArrayList<>();
        for (int i = 0; p.containsKey("@listString" + i); i++) {
            JsonObject client = store.find("clients", "ID", p.get("@listString" + i));
            if (client != null) {
                rows.add(clients.clientXml(client));
            }
        }
        return rows;
    }
}
