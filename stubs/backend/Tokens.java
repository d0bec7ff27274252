/*
 * Access and refresh tokens of the loopback backend stand-in (see BackendServer). A token carries
 * its own site, staff and expiry and is signed with the stand-in's fixed key, so tokens an app
 * stored stay valid across restarts of the stand-in.
 */
package backend;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class Tokens {

    public static final int ACCESS_SECONDS = 3600;

    private static final byte[] KEY = "loopback-backend-stand-in".getBytes(StandardCharsets.UTF_8);

    /** Who a valid token speaks for. */
    public static final class Grant {
        public final String kind;
        public final String siteId;
        public final String staffId;
        public final long expiresAt;

        Grant(String kind, String siteId, String staffId, long expiresAt) {
            this.kind = kind;
            this.siteId = siteId;
            this.staffId = staffId;
            this.expiresAt = expiresAt;
        }
    }

    private Tokens() {
    }

    public static String access(String siteId, String staffId) {
        return sign("at", siteId, staffId, now() + ACCESS_SECONDS);
    }

    /** Refresh tokens do not expire. */
    public static String refresh(String siteId, String staffId) {
        return sign("rt", siteId, staffId, 0);
    }

    private static String sign(String kind, String siteId, String staffId, long expiresAt) {
        String body = kind + ":" + siteId + ":" + staffId + ":" + expiresAt + ":" + System.nanoTime();
        String payload = Base64.getUrlEncoder().withoutPadding().encodeToString(body.getBytes(StandardCharsets.UTF_8));
        return payload + "." + mac(payload);
    }

    /** The grant of a well-signed, unexpired token of the given kind ("at" or "rt"); else null. */
    public static Grant check(String token, String kind) {
        if (token == null) {
            return null;
        }
        int dot = token.indexOf('.');
        if (dot < 0 || !mac(token.substring(0, dot)).equals(token.substring(dot + 1))) {
            return null;
        }
        String[] parts = new String(Base64.getUrlDecoder().decode(token.substring(0, dot)), StandardCharsets.UTF_8).split(":");
        long expiresAt = Long.parseLong(parts[3]);
        if (!parts[0].equals(kind) || (expiresAt != 0 && expiresAt < now())) {
            return null;
        }
        return new Grant(parts[0], parts[1], parts[2], expiresAt);
    }

    /** The grant of an "Authorization: Bearer" header value; null when absent or invalid. */
    public static Grant bearer(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer ")) {
            return null;
        }
        return check(authorization.substring(7).trim(), "at");
    }

    private static String mac(String payload) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(KEY, "HmacSHA256"));
            return Base64.getUrlEncoder().withoutPadding()
                    .encodeToString(mac.doFinal(payload.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
