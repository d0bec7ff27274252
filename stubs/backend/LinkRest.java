/*
 * Share-link routes of the loopback backend stand-in (see BackendServer), in place of the link
 * service (io.branch) that the app's DeepLinkUtils asks for short links: a session for this install
 * (v1/install, v1/open) and a link made from what the app sends (v1/url: its $deeplink_path and
 * $desktop_url). The library takes its API address (Branch.setAPIUrl) only as https, so these are
 * also served over TLS on a free port of 127.0.0.1 (https(...)), with a certificate for 127.0.0.1
 * that the JDK's keytool makes once per process; trust() is what a client trusts it with.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.UUID;
import java.util.concurrent.Executor;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class LinkRest {

    private static final char[] PASSWORD = "backend".toCharArray();
    private static KeyStore keys;

    public void addTo(RestHandler rest) {
        rest.open("POST", "/branch/v1/(install|open)", this::session);
        rest.open("POST", "/branch/v1/url", this::link);
    }

    private JsonElement session(RestHandler.Call call) {
        JsonObject session = new JsonObject();
        session.addProperty("session_id", UUID.randomUUID().toString());
        session.addProperty("randomized_bundle_token", UUID.randomUUID().toString());
        session.addProperty("randomized_device_token", UUID.randomUUID().toString());
        session.addProperty("link", "https://" + call.header("Host") + "/branch/l/");
        session.addProperty("data", "{}");
        return session;
    }

    private JsonElement link(RestHandler.Call call) throws RestHandler.Failure {
        JsonElement data = call.json().get("data");
        JsonObject params = data == null ? new JsonObject()
                : data.isJsonObject() ? data.getAsJsonObject() : JsonParser.parseString(data.getAsString()).getAsJsonObject();
        String path = Store.str(params, "$deeplink_path");
        if (path.isEmpty()) {
            throw new RestHandler.Failure(400, "$deeplink_path is required");
        }
        String desktop = Store.str(params, "$desktop_url");
        JsonObject link = new JsonObject();
        link.addProperty("url", "https://" + call.header("Host") + "/branch/l/" + path
                + (desktop.isEmpty() ? "" : "?desktop_url=" + URLEncoder.encode(desktop, StandardCharsets.UTF_8)));
        return link;
    }

    /** Serves handler over TLS on a free port of 127.0.0.1. */
    static HttpsServer https(HttpHandler handler, Executor executor) throws IOException {
        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getByAddress(new byte[]{127, 0, 0, 1}), 0), 0);
        try {
            KeyManagerFactory km = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            km.init(keys(), PASSWORD);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(km.getKeyManagers(), null, null);
            server.setHttpsConfigurator(new HttpsConfigurator(tls));
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException(e);
        }
        server.createContext("/", handler);
        server.setExecutor(executor);
        server.start();
        return server;
    }

    /** A TLS context that trusts this stand-in's certificate. */
    public static SSLContext trust() {
        try {
            KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
            trusted.load(null, null);
            trusted.setCertificateEntry("backend", keys().getCertificate("backend"));
            TrustManagerFactory tm = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tm.init(trusted);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(null, tm.getTrustManagers(), null);
            return tls;
        } catch (IOException | java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A key and self-signed certificate for 127.0.0.1, made by keytool on first use. */
    private static synchronized KeyStore keys() throws IOException {
        if (keys == null) {
            File file = File.createTempFile("backend-tls", ".p12");
            file.delete();
            try {
                Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                        "-alias", "backend", "-keyalg", "EC", "-groupname", "secp256r1", "-dname", "CN=127.0.0.1",
                        "-ext", "SAN=ip:127.0.0.1", "-validity", "7", "-storetype", "PKCS12",
                        "-keystore", file.getPath(), "-storepass", new String(PASSWORD)).inheritIO().start();
                if (keytool.waitFor() != 0) {
                    throw new IOException("keytool failed");
                }
                KeyStore store = KeyStore.getInstance("PKCS12");
                try (InputStream in = new FileInputStream(file)) {
                    store.load(in, PASSWORD);
                }
                keys = store;
            } catch (InterruptedException | java.security.GeneralSecurityException e) {
                throw new IOException(e);
            } finally {
                file.delete();
            }
        }
        return keys;
    }
}
