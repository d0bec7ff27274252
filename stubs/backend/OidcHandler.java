/*
 * OpenID Connect part of the loopback backend stand-in (see BackendServer): discovery, authorize
 * and token (authorization_code with PKCE, and refresh_token). Authorize plays the sign-in page:
 * it signs in the staff member named by login_hint or username (password checked when given), else
 * the business owner, and answers with a redirect carrying a code to the registered redirect URI.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class OidcHandler implements HttpHandler {

    private static final long CODE_SECONDS = 300;

    private final Store store;
    private final Map<String, Map<String, String>> codes = new ConcurrentHashMap<>();

    public OidcHandler(Store store) {
        this.store = store;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.equals("/.well-known/openid-configuration")) {
                Http.json(exchange, 200, discovery(Http.origin(exchange)).toString());
            } else if (path.equals("/.well-known/openid-configuration/jwks")) {
                // The key set is always empty, unlike an OpenID Connect provider, which publishes
                // here the keys its ID tokens are signed with. This stub has no such keys because
                // its ID tokens are not signed (see tokenReply).
                Http.json(exchange, 200, "{\"keys\":[]}");
            } else if (path.equals("/connect/authorize")) {
                Map<String, String> params = Http.query(exchange);
                if ("POST".equals(exchange.getRequestMethod())) {
                    params.putAll(Http.params(new String(Http.body(exchange), StandardCharsets.UTF_8)));
                }
                authorize(exchange, params);
            } else if (path.equals("/connect/token") && "POST".equals(exchange.getRequestMethod())) {
                token(exchange, Http.params(new String(Http.body(exchange), StandardCharsets.UTF_8)));
            } else {
                Http.json(exchange, 404, "{\"error\":\"not_found\"}");
            }
        } finally {
            exchange.close();
        }
    }

    private JsonObject discovery(String origin) {
        JsonObject d = new JsonObject();
        d.addProperty("issuer", origin + "/");
        d.addProperty("authorization_endpoint", origin + "/connect/authorize");
        d.addProperty("token_endpoint", origin + "/connect/token");
        d.addProperty("jwks_uri", origin + "/.well-known/openid-configuration/jwks");
        d.add("response_types_supported", list("code"));
        d.add("subject_types_supported", list("public"));
        d.add("id_token_signing_alg_values_supported", list("none"));
        d.add("grant_types_supported", list("authorization_code", "refresh_token"));
        d.add("code_challenge_methods_supported", list("S256", "plain"));
        d.add("token_endpoint_auth_methods_supported", list("client_secret_post", "client_secret_basic"));
        d.add("scopes_supported", list(Store.str(client(), "scope").split(" ")));
        return d;
    }

    private static JsonArray list(String... values) {
        JsonArray a = new JsonArray();
        for (String v : values) {
            a.add(v);
        }
        return a;
    }

    private JsonObject client() {
        return store.object("oidcClient");
    }

    private void authorize(HttpExchange exchange, Map<String, String> p) throws IOException {
        String redirectUri = p.get("redirect_uri");
        if (!Store.str(client(), "clientId").equals(p.get("client_id"))
                || !Store.strings(client().get("redirectUris")).contains(redirectUri)) {
            Http.json(exchange, 400, "{\"error\":\"invalid_client\",\"error_description\":\"unknown client_id or unregistered redirect_uri\"}");
            return;
        }
        String back = redirectUri + (redirectUri.contains("?") ? "&" : "?");
        String state = p.containsKey("state") ? "&state=" + enc(p.get("state")) : "";
        if (!"code".equals(p.get("response_type"))) {
            Http.redirect(exchange, back + "error=unsupported_response_type" + state);
            return;
        }
        String siteId = p.getOrDefault("subscriberId", Store.str(store.business(), "ID"));
        if (!store.isBusiness(siteId)) {
            Http.redirect(exchange, back + "error=invalid_request&error_description=" + enc("unknown subscriberId") + state);
            return;
        }
        JsonObject staff = signIn(p.containsKey("username") ? p.get("username") : p.get("login_hint"), p.get("password"));
        if (staff == null) {
            Http.redirect(exchange, back + "error=access_denied" + state);
            return;
        }
        String code = UUID.randomUUID().toString().replace("-", "");
        Map<String, String> grant = new ConcurrentHashMap<>();
        grant.put("siteId", siteId);
        grant.put("staffId", Store.str(staff, "ID"));
        grant.put("redirectUri", redirectUri);
        grant.put("challenge", p.getOrDefault("code_challenge", ""));
        grant.put("method", p.getOrDefault("code_challenge_method", "plain"));
        grant.put("scope", String.join(" ", granted(p.getOrDefault("scope", ""))));
        grant.put("nonce", p.getOrDefault("nonce", ""));
        grant.put("expires", String.valueOf(Tokens.now() + CODE_SECONDS));
        codes.put(code, grant);
        Http.redirect(exchange, back + "code=" + code + state);
    }

    /** The staff member signing in: by login name (and password when given), else the owner. */
    private JsonObject signIn(String username, String password) {
        for (JsonObject staff : store.all("staff")) {
            String login = Store.str(staff, "_login");
            if (login.isEmpty()) {
                continue;
            }
            if (username == null || username.isEmpty()) {
                if ("Owner".equals(Store.str(staff, "UserAccessLevel"))) {
                    return staff;
                }
            } else if (login.equalsIgnoreCase(username)) {
                return password == null || password.equals(Store.str(staff, "_password")) ? staff : null;
            }
        }
        return null;
    }

    private void token(HttpExchange exchange, Map<String, String> p) throws IOException {
        String[] basic = basicCredentials(exchange.getRequestHeaders().getFirst("Authorization"));
        String clientId = basic != null ? basic[0] : p.get("client_id");
        String secret = basic != null ? basic[1] : p.get("client_secret");
        if (!Store.str(client(), "clientId").equals(clientId) || !Store.str(client(), "clientSecret").equals(secret)) {
            Http.json(exchange, 401, "{\"error\":\"invalid_client\"}");
            return;
        }
        String grantType = p.getOrDefault("grant_type", "");
        if (grantType.equals("authorization_code")) {
            Map<String, String> grant = codes.remove(p.getOrDefault("code", ""));
            if (grant == null || Long.parseLong(grant.get("expires")) < Tokens.now()
                    || !grant.get("redirectUri").equals(p.get("redirect_uri"))
                    || !verifierMatches(grant, p.get("code_verifier"))) {
                Http.json(exchange, 400, "{\"error\":\"invalid_grant\"}");
                return;
            }
            String issuer = Http.origin(exchange) + "/";
            List<String> scopes = Tokens.scopes(grant.get("scope"));
            Http.json(exchange, 200, tokenReply(issuer, grant.get("siteId"), grant.get("staffId"), scopes,
                    Tokens.refresh(issuer, grant.get("siteId"), grant.get("staffId"), scopes), grant.get("nonce")).toString());
        } else if (grantType.equals("refresh_token")) {
            Tokens.Grant grant = Tokens.check(p.get("refresh_token"), "refresh");
            if (grant == null || store.find("staff", "ID", grant.staffId) == null) {
                Http.json(exchange, 400, "{\"error\":\"invalid_grant\"}");
                return;
            }
            Http.json(exchange, 200, tokenReply(Http.origin(exchange) + "/", grant.siteId, grant.staffId, grant.scopes,
                    p.get("refresh_token"), "").toString());
        } else {
            Http.json(exchange, 400, "{\"error\":\"unsupported_grant_type\"}");
        }
    }

    private static boolean verifierMatches(Map<String, String> grant, String verifier) {
        String challenge = grant.get("challenge");
        if (challenge.isEmpty()) {
            return true;
        }
        if (verifier == null) {
            return false;
        }
        if (!"S256".equals(grant.get("method"))) {
            return challenge.equals(verifier);
        }
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
            return challenge.equals(Base64.getUrlEncoder().withoutPadding().encodeToString(hash));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The scopes asked for that the client may have; all of them when none are asked for. */
    private List<String> granted(String requested) {
        List<String> allowed = Tokens.scopes(Store.str(client(), "scope"));
        List<String> asked = Tokens.scopes(requested);
        asked.retainAll(allowed);
        return asked.isEmpty() ? allowed : asked;
    }

    private JsonObject tokenReply(String issuer, String siteId, String staffId, List<String> scopes, String refreshToken, String nonce) {
        JsonObject t = new JsonObject();
        t.addProperty("access_token", Tokens.access(issuer, siteId, staffId, scopes));
        t.addProperty("refresh_token", refreshToken);
        t.addProperty("expires_in", Tokens.ACCESS_SECONDS);
        t.addProperty("token_type", "Bearer");
        t.addProperty("scope", String.join(" ", scopes));
        t.addProperty("user_id", staffId);
        JsonObject claims = new JsonObject();
        claims.addProperty("iss", issuer);
        claims.addProperty("sub", staffId);
        claims.addProperty("aud", Store.str(client(), "clientId"));
        claims.addProperty("subscriberId", siteId);
        claims.addProperty("iat", Tokens.now());
        claims.addProperty("exp", Tokens.now() + Tokens.ACCESS_SECONDS);
        if (!nonce.isEmpty()) {
            claims.addProperty("nonce", nonce);
        }
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        // The ID token is an unsecured JWT: its header names alg none, and the part after the last
        // dot is empty. OpenID Connect providers normally sign ID tokens with a key listed at
        // their jwks_uri, so a client here can read the claims but has no signature to check.
        t.addProperty("id_token", b64.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8))
                + "." + b64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8)) + ".");
        return t;
    }

    private static String[] basicCredentials(String authorization) {
        if (authorization == null || !authorization.startsWith("Basic ")) {
            return null;
        }
        String decoded = new String(Base64.getDecoder().decode(authorization.substring(6).trim()), StandardCharsets.UTF_8);
        int colon = decoded.indexOf(':');
        return colon < 0 ? null : new String[]{decoded.substring(0, colon), decoded.substring(colon + 1)};
    }

    private static String enc(String s) {
        return java.net.URLEncoder.encode(s, StandardCharsets.UTF_8);
    }
}
