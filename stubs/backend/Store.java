/*
 * Stand-in for the backend's database: part of the loopback backend stand-in (see BackendServer).
 * Holds the records in memory, seeded from /backend/seed.json, so that what a call writes the next
 * read returns. Records are JSON objects keyed by the element names the SOAP API uses; keys that
 * start with "_" are the stand-in's own (logins, links) and are never sent.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Store {

    /** The SOAP API's local date-time form. */
    public static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    /** Seed dates are written relative to the day the server starts, e.g. "@day+1T09:30". */
    private static final Pattern RELATIVE_DATE = Pattern.compile("@day([+-]\\d+)?(?:T(\\d\\d:\\d\\d))?");

    private final JsonObject data;

    public Store(String seedResource) {
        try (Reader reader = new InputStreamReader(
                Store.class.getResourceAsStream(seedResource), StandardCharsets.UTF_8)) {
            data = resolveDates(JsonParser.parseReader(reader)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read backend seed " + seedResource, e);
        }
    }

    private static JsonElement resolveDates(JsonElement element) {
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : element.getAsJsonObject().entrySet()) {
                e.setValue(resolveDates(e.getValue()));
            }
        } else if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                array.set(i, resolveDates(array.get(i)));
            }
        } else if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
            Matcher m = RELATIVE_DATE.matcher(element.getAsString());
            if (m.matches()) {
                LocalDate day = LocalDate.now().plusDays(m.group(1) == null ? 0 : Integer.parseInt(m.group(1)));
                LocalTime time = m.group(2) == null ? LocalTime.MIDNIGHT : LocalTime.parse(m.group(2));
                return new JsonPrimitive(LocalDateTime.of(day, time).format(DATE_TIME));
            }
        }
        return element;
    }

    /** The single business this backend serves. */
    public synchronized JsonObject business() {
        return data.getAsJsonObject("business");
    }

    public synchronized JsonObject object(String name) {
        return data.getAsJsonObject(name);
    }

    /** A table of records; created empty on first use. */
    public synchronized JsonArray table(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    public synchronized List<JsonObject> all(String table) {
        return where(table, r -> true);
    }

    public synchronized List<JsonObject> where(String table, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(table)) {
            if (test.test(e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    public synchronized JsonObject find(String table, String key, String value) {
        for (JsonObject r : all(table)) {
            if (value != null && value.equals(str(r, key))) {
                return r;
            }
        }
        return null;
    }

    public synchronized void insert(String table, JsonObject record) {
        table(table).add(record);
    }

    public synchronized boolean remove(String table, JsonObject record) {
        return table(table).remove(record);
    }

    /** Next number of a counter kept in the seed's "_next" object, e.g. client ids. */
    public synchronized long next(String counter) {
        JsonObject next = data.getAsJsonObject("_next");
        long value = next.get(counter).getAsLong();
        next.addProperty(counter, value + 1);
        return value;
    }

    public boolean isBusiness(String siteId) {
        return siteId != null && siteId.equals(str(business(), "ID"));
    }

    /** A record's field as text; "" when absent. */
    public static String str(JsonObject record, String key) {
        JsonElement e = record == null ? null : record.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static boolean bool(JsonObject record, String key) {
        return "true".equalsIgnoreCase(str(record, key));
    }

    /** The non-blank values of a field that holds one value or a list of them. */
    public static List<String> strings(JsonElement e) {
        List<String> out = new ArrayList<>();
        if (e == null || e.isJsonNull()) {
            return out;
        }
        if (e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                out.addAll(strings(item));
            }
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> item : e.getAsJsonObject().entrySet()) {
                out.addAll(strings(item.getValue()));
            }
        } else if (!e.getAsString().trim().isEmpty()) {
            out.add(e.getAsString().trim());
        }
        return out;
    }
}
