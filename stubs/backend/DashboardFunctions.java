/*
 * Owner-dashboard functions of the loopback backend stand-in's data service (see DataService):
 * Hathway_GetDashboardMetricList (the business's metric names, each after a one-character order
 * prefix, and its class/appointment/enrollment/retail counts) and Hathway_GetDashboardMetric (one
 * metric over month-to-date or the rolling 30 days up to @Date at the @Location<n> asked for:
 * SalesTotal, compared with SalesTotalPrior, ClientVisits, NewClients, TopStaff); and (rest)
 * NetworkMetrics, the new clients who came through the app and their sales between two dates.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class DashboardFunctions {

    private final Store store;

    public DashboardFunctions(Store store) {
        this.store = store;
    }

    public void addTo(DataService data, RestHandler rest) {
        data.function("Hathway_GetDashboardMetricList", (call, p) -> List.of(metricList()));
        data.function("Hathway_GetDashboardMetric", (call, p) -> metric(p));
        rest.user("GET", "/rest/NetworkMetrics/?", this::networkMetrics);
    }

    private JsonObject metricList() {
        StringBuilder metrics = new StringBuilder();
        List<String> names = Store.strings(store.business().get("_dashboardMetrics"));
        for (int i = 0; i < names.size(); i++) {
            metrics.append(i == 0 ? "" : "|").append((char) ('a' + i)).append(names.get(i));
        }
        JsonObject row = DataService.row("Metrics", metrics.toString());
        row.addProperty("Classes", store.where("programs", p -> "Class".equals(Store.str(p, "ScheduleType"))).size());
        row.addProperty("Appointments", store.where("programs", p -> "Appointment".equals(Store.str(p, "ScheduleType"))).size());
        row.addProperty("Requests", store.where("programs", p -> Store.bool(p, "wsEnrollment")).size());
        row.addProperty("Autopays", store.all("products").size());
        return row;
    }

    private static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    private static LocalDate day(String dateTime) {
        return LocalDate.parse(dateTime.substring(0, 10));
    }

    private static boolean within(String dateTime, LocalDate first, LocalDate last) {
        return dateTime.length() >= 10 && !day(dateTime).isBefore(first) && !day(dateTime).isAfter(last);
    }

    /** A sale's value: the payments taken (cash accounting) or the items sold with their tax (accrual). */
    private static double value(JsonObject sale, boolean cash) {
        double total = 0;
        if (cash) {
            for (JsonObject payment : DataService.objects(sale.get("Payments"))) {
                total += Double.parseDouble(Store.str(payment, "PaymentAmount"));
            }
        } else {
            for (JsonObject item : DataService.objects(sale.get("Items"))) {
                total += Double.parseDouble(Store.str(item, "UnitPrice")) * Double.parseDouble(Store.str(item, "Quantity"))
                        - Double.parseDouble(Store.str(item, "DiscAmt")) + Double.parseDouble(Store.str(item, "ItemTax1"));
            }
        }
        return total;
    }

    private List<JsonObject> metric(Map<String, String> p) throws SoapService.Fault {
        List<String> locations = new ArrayList<>();
        String name = null;
        for (Map.Entry<String, String> e : p.entrySet()) {
            String key = e.getKey().substring(1);
            if (key.startsWith("Location")) {
                locations.add(e.getValue());
            } else if (!key.equals("Date") && !key.equals("Rolling30Days") && !key.equals("Cash") && !key.equals("Accrual") && name == null) {
                name = key;
            }
        }
        if (name == null || !p.containsKey("@Date")) {
            throw SoapService.invalid("A metric and @Date are required");
        }
        boolean cash = p.containsKey("@Cash");
        boolean rolling = p.containsKey("@Rolling30Days");
        LocalDate last = day(p.get("@Date"));
        LocalDate first = rolling ? last.minusDays(29) : last.withDayOfMonth(1);
        String period = rolling ? "Rolling 30 days" : "Month-to-date";
        JsonObject row = new JsonObject();
        row.addProperty("Subtitle", period);
        row.addProperty("LayoutType", "GenericMetricTile");
        List<JsonObject> rows = new ArrayList<>();
        rows.add(row);
        switch (name) {
            case "SalesTotalPrior":
                // The period of equal length just before; it answers SalesTotal's large call.
                long days = last.toEpochDay() - first.toEpochDay() + 1;
                last = first.minusDays(1);
                first = last.minusDays(days - 1);
                row.addProperty("SmallCall", "SalesTotal");
                // fall through
            case "SalesTotal": {
                double total = 0;
                for (JsonObject sale : sales(locations, first, last)) {
                    total += value(sale, cash);
                }
                row.addProperty("Title", "Sales");
                row.addProperty("Description", "1* Sales at the selected locations, " + (cash ? "payments taken" : "items sold with tax")
                        + " | 1* Calculated on a " + period.toLowerCase(Locale.US) + " basis");
                row.addProperty("DataType", "Money");
                row.addProperty("Metric", money(total));
                if (name.equals("SalesTotal")) {
                    row.addProperty("LayoutType", "ComparisonTile");
                    row.addProperty("LargeCall", "SalesTotalPrior");
                }
                break;
            }
            case "ClientVisits": {
                LocalDate from = first;
                LocalDate to = last;
                row.addProperty("Title", "Client visits");
                row.addProperty("Description", "1* Visits at the selected locations");
                row.addProperty("DataType", "Count");
                row.addProperty("Metric", store.where("visits", v -> within(Store.str(v, "StartDateTime"), from, to)
                        && (locations.isEmpty() || locations.contains(Store.str(v.getAsJsonObject("Location"), "ID")))).size());
                break;
            }
            case "NewClients": {
                LocalDate from = first;
                LocalDate to = last;
                row.addProperty("Title", "New clients");
                row.addProperty("Description", "1* Clients added in the period");
                row.addProperty("DataType", "Count");
                row.addProperty("Metric", store.where("clients", c -> within(Store.str(c, "CreationDate"), from, to)).size());
                break;
            }
            case "TopStaff": {
                // One row per seller, best first; the tile lists their IDs.
                Map<String, Double> bySeller = new HashMap<>();
                for (JsonObject sale : sales(locations, first, last)) {
                    bySeller.merge(Store.str(sale, "StaffID"), value(sale, cash), Double::sum);
                }
                List<Map.Entry<String, Double>> ranked = new ArrayList<>(bySeller.entrySet());
                ranked.sort((a, b) -> Double.compare(b.getValue(), a.getValue()));
                row.addProperty("Title", "Top sellers");
                row.addProperty("Description", "1* Staff with the most sales at the selected locations");
                row.addProperty("DataType", "StaffID");
                row.addProperty("LayoutType", "TopListTile");
                for (int i = 0; i < ranked.size(); i++) {
                    JsonObject r = i == 0 ? row : new JsonObject();
                    r.addProperty("Metric", ranked.get(i).getKey());
                    r.addProperty("Metric2", money(ranked.get(i).getValue()));
                    if (i > 0) {
                        rows.add(r);
                    }
                }
                if (ranked.isEmpty()) {
                    row.addProperty("Metric", "");
                }
                break;
            }
            default:
                throw SoapService.invalid("Unknown metric " + name);
        }
        return rows;
    }

    private List<JsonObject> sales(List<String> locations, LocalDate first, LocalDate last) {
        return store.where("sales", s -> within(Store.str(s, "SaleTime"), first, last)
                && (locations.isEmpty() || locations.contains(Store.str(s, "LocationID"))));
    }

    /** NewClientsCount and NewClientsMonetaryValue between StartDate and EndDate, for the metricTypes asked. */
    private JsonElement networkMetrics(RestHandler.Call call) throws RestHandler.Failure {
        String start = call.query("StartDate", "");
        String end = call.query("EndDate", "");
        if (start.length() < 10 || end.length() < 10) {
            throw new RestHandler.Failure(400, "StartDate and EndDate are required");
        }
        LocalDate first = day(start);
        LocalDate last = day(end);
        List<JsonObject> newClients = store.where("clients", c -> Store.bool(c, "_viaApp")
                && within(Store.str(c, "CreationDate"), first, last));
        double sales = 0;
        for (JsonObject client : newClients) {
            for (JsonObject sale : store.where("sales", s -> Store.str(s, "ClientID").equals(Store.str(client, "ID"))
                    && within(Store.str(s, "SaleTime"), first, last))) {
                sales += value(sale, false);
            }
        }
        JsonArray reply = new JsonArray();
        String raw = call.exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            JsonObject metric = new JsonObject();
            if (pair.equalsIgnoreCase("metricTypes=NewClientsCount")) {
                metric.addProperty("MetricType", "NewClientsCount");
                metric.addProperty("MetricValue", String.valueOf(newClients.size()));
                metric.addProperty("MetricDataType", "Count");
            } else if (pair.equalsIgnoreCase("metricTypes=NewClientsMonetaryValue")) {
                metric.addProperty("MetricType", "NewClientsMonetaryValue");
                metric.addProperty("MetricValue", money(sales));
                metric.addProperty("MetricDataType", "Money");
            } else {
                continue;
            }
            reply.add(metric);
        }
        return reply;
    }
}
