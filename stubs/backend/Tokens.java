/*
 * Access and refresh tokens of the loopback backend stand-in (see BackendServer). A token is a JWT
 * carrying its issuer, staff member (sub), site (subscriberId), scopes and expiry, signed with the
 * stand-in's fixed key (HS256), so tokens an app stored stay valid across restarts of the stand-in.
 * Header and payload use standard Base64 without padding, which the app's JWT reader decodes.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class Tokens {

    public static final int ACCESS_SECONDS = 3600;

    private static final byte[] KEY = "loopback-backend-stand-in".getBytes(StandardCharsets.UTF_8);
    private static final String HEADER = "{\"alg\":\"HS256\",\"typ\":\"JWT\"}";

    /** Who a valid token speaks for. */
    public static final class Grant {
        public final String siteId;
        public final String staffId;
        public final List<String> scopes;

        Grant(String siteId, String staffId, List<String> scopes) {
            this.siteId = siteId;
            this.staffId = staffId;
            this.scopes = scopes;
        }
    }

    private Tokens() {
    }

    public static String access(String issuer, String siteId, String staffId, List<String> scopes) {
        return sign("access", issuer, siteId, staffId, scopes, now() + ACCESS_SECONDS);
    }

    /** Refresh tokens do not expire. */
    public static String refresh(String issuer, String siteId, String staffId, List<String> scopes) {
        return sign("refresh", issuer, siteId, staffId, scopes, 0);
    }

    private static String sign(String use, String issuer, String siteId, String staffId, List<String> scopes, long expiresAt) {
        JsonObject claims = new JsonObject();
        claims.addProperty("iss", issuer);
        claims.addProperty("sub", staffId);
        claims.addProperty("subscriberId", siteId);
        claims.addProperty("token_use", use);
        claims.addProperty("iat", now());
        claims.addProperty("nbf", now());
        if (expiresAt != 0) {
            claims.addProperty("exp", expiresAt);
        }
        claims.addProperty("jti", UUID.randomUUID().toString());
        JsonArray scope = new JsonArray();
        scopes.forEach(scope::add);
        claims.add("scope", scope);
        String signed = encode(HEADER) + "." + encode(claims.toString());
        return signed + "." + mac(signed);
    }

    /** The grant of a well-signed, unexpired token of the given use ("access" or "refresh"); else null. */
    public static Grant check(String token, String use) {
        String[] parts = token == null ? new String[0] : token.split("\\.");
        if (parts.length != 3 || !mac(parts[0] + "." + parts[1]).equals(parts[2])) {
            return null;
        }
        JsonObject claims = JsonParser.parseString(
                new String(Base64.getDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
        long expiresAt = claims.has("exp") ? claims.get("exp").getAsLong() : 0;
        if (!use.equals(Store.str(claims, "token_use")) || (expiresAt != 0 && expiresAt < now())) {
            return null;
        }
        return new Grant(Store.str(claims, "subscriberId"), Store.str(claims, "sub"), Store.strings(claims.get("scope")));
    }

    /** The grant of an "Authorization: Bearer" header value; null when absent or invalid. */
    public static Grant bearer(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer ")) {
            return null;
        }
        return check(authorization.substring(7).trim(), "access");
    }

    public static List<String> scopes(String spaced) {
        List<String> out = new ArrayList<>();
        for (String s : spaced.trim().split("\\s+")) {
            if (!s.isEmpty()) {
                out.add(s);
            }
        }
        return out;
    }

    private static String encode(String json) {
        return Base64.getEncoder().withoutPadding().encodeToString(json.getBytes(StandardCharsets.UTF_8));
    }

    private static String mac(String payload) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(KEY, "HmacSHA256"));
            return Base64.getUrlEncoder().withoutPadding()
                    .encodeToString(mac.doFinal(payload.getBytes(StandardCharsets.US_ASCII)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
