/*
 * JSON REST front of the loopback backend stand-in (see BackendServer). Routes are a method and a
 * path pattern (runs of "/" count as one); each area's class adds its routes. A route that needs a
 * user answers 401 without a valid bearer token, as the app's refresh-and-retry expects.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RestHandler implements HttpHandler {

    /** An answer other than 200, e.g. 404 for an unknown record. */
    public static final class Failure extends Exception {
        final int status;

        public Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    public interface Route {
        /** The JSON to send with 200; a Failure for anything else. */
        JsonElement answer(Call call) throws Failure, IOException;
    }

    /** One request: path groups, query, body and who sent it. */
    public static final class Call {
        public final HttpExchange exchange;
        public final Matcher path;
        public final Map<String, String> query;
        public final Tokens.Grant grant;
        private final byte[] body;

        Call(HttpExchange exchange, Matcher path, byte[] body) {
            this.exchange = exchange;
            this.path = path;
            this.body = body;
            this.query = Http.query(exchange);
            this.grant = Tokens.bearer(exchange.getRequestHeaders().getFirst("Authorization"));
        }

        public String group(int i) {
            return path.group(i);
        }

        public String query(String name, String fallback) {
            String value = query.get(name);
            return value == null || value.isEmpty() ? fallback : value;
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        public JsonObject json() throws Failure {
            try {
                return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Failure(400, "Body is not a JSON object");
            }
        }

        public byte[] body() {
            return body;
        }
    }

    private static final class Entry {
        final String method;
        final Pattern pattern;
        final boolean user;
        final Route route;

        Entry(String method, String pattern, boolean user, Route route) {
            this.method = method;
            this.pattern = Pattern.compile(pattern);
            this.user = user;
            this.route = route;
        }
    }

    private final List<Entry> routes = new ArrayList<>();

    /** A route callers use with a staff member's token. */
    public RestHandler user(String method, String pattern, Route route) {
        routes.add(new Entry(method, pattern, true, route));
        return this;
    }

    /** A route callers use without a token. */
    public RestHandler open(String method, String pattern, Route route) {
        routes.add(new Entry(method, pattern, false, route));
        return this;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
            for (Entry e : routes) {
                Matcher m = e.pattern.matcher(path);
                if (!m.matches() || !e.method.equals(exchange.getRequestMethod())) {
                    continue;
                }
                Call call = new Call(exchange, m, Http.body(exchange));
                if (e.user && call.grant == null) {
                    Http.json(exchange, 401, error("Missing or invalid access token"));
                    return;
                }
                try {
                    JsonElement answer = e.route.answer(call);
                    if (answer != null) {
                        Http.json(exchange, 200, answer.toString());
                    }
                } catch (Failure f) {
                    Http.json(exchange, f.status, error(f.getMessage()));
                }
                return;
            }
            Http.json(exchange, 404, error("No route for " + exchange.getRequestMethod() + " " + path));
        } finally {
            exchange.close();
        }
    }

    private static String error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("Message", message);
        return o.toString();
    }
}
