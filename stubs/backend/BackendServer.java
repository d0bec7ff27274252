/*
 * Stand-in for the app's backend, which can't be had here: a plain loopback HTTP server
 * (com.sun.net.httpserver, bound to 127.0.0.1 only) that tests and the README's start run
 * in-process. Its records live in memory (Store), seeded from /backend/seed.json, so what a call
 * writes the next read returns; every answer is computed from the request and the records.
 *
 * Where the app's res/raw/config points (R = http://127.0.0.1:18080/):
 *   api.soapBaseUrl = R; api.<svc>RequestUrl = StaffService, SiteService, ClientService, AppointmentService,
 *     ClassService, SaleService, DataService  -> SOAP POST /0_5/<svc> and /0_5_1/<svc>; public site search
 *   authV2.baseUrl = R  -> /.well-known/openid-configuration, /connect/authorize, /connect/token;
 *     authV2.clientId, clientSecret, redirectUri and scope as seed.json's "oidcClient"
 *   api.restBaseUrl = R + "rest/", api.gatewayBaseUrl = R + "gateway", connect.baseUrl = R + "connectapi/",
 *     clients.baseUrl = R (client photos under /photos/)
 *   forms module: R + "waiverform/", R + "forms/" (ClientFormRest); progress notes at R's root (ProgressNoteRest);
 *     ranks module: R + "tracking/" (ProgressTrackingRest); substitutes: R + "submanagement/" (SubstituteRest);
 *     time clock: R + "headerbar/" (TimeClockRest); Pick-a-Spot: R + "pickaspot/" (PickASpotRest);
 *     appointment requests: R + "rest/Business/Schedules/AppointmentRequests", availability search:
 *     R + "rest/Business/Schedules/Availability/Search" (AppointmentRequestRest)
 *     appointments by id, their add-ons and recurring series: R + "rest/Business/Schedules/Appointments" (AppointmentRest)
 *     class instances by id: R + "rest/Business/Schedules/Classes" (ClassRest)
 *     feedback: R + "rest/feedback"; push mobile users: R + "pushnotifications/" (AccountsRest)
 *   SubscriberEndpoint hosts (subscriber, payments), set in code: R + "subscriber/", R + "payments/"
 *   unpaid visits and the pricing options that pay for them: R + "subscriber/Subscriber/<id>/Catalog/" (ReconcileRest)
 *   api.oauthSSOV2RequestUrl = R + "oauth/sso/v2" (SiteRest); app versions and dashboard under R + "rest/"
 *   share links (io.branch, whose API address the start sets to linkApiUrl()): also over https on a free port (LinkRest)
 */
package backend;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {

    public static final int DEFAULT_PORT = 18080;

    private final Store store;
    private final HttpServer server;
    private final HttpsServer tls;
    private final ExecutorService executor;
    /** Where the SOAP services and REST routes are joined. */
    public final SoapHandler soap = new SoapHandler();
    public final RestHandler rest = new RestHandler();

    private BackendServer(int port) throws IOException {
        store = new Store("/backend/seed.json");
        ClientService clients = new ClientService(store);
        StaffService staff = new StaffService(store);
        DataService data = new DataService(store, clients);
        AppointmentService appointments = new AppointmentService(store, clients);
        soap.add("staff", staff)
                .add("site", new SiteService(store))
                .add("client", clients)
                .add("appointment", appointments)
                .add("data", data)
                .add("class", new ClassService(store, clients, staff));
        new SiteRest(store).addTo(rest);
        new ClientRest(store).addTo(rest);
        new SubscriberRest(store).addTo(rest);
        new PaymentsRest(store).addTo(rest);
        new CartRest(store).addTo(rest);
        new ReconcileRest(store).addTo(rest);
        new ClientFormRest(store).addTo(rest);
        new ProgressNoteRest(store).addTo(rest);
        new ProgressTrackingRest(store).addTo(rest);
        new ScheduleFunctions(store).addTo(data);
        appointments.addTo(data);
        new DashboardFunctions(store).addTo(data, rest);
        new SubstituteRest(store).addTo(rest);
        new TimeClockRest(store).addTo(rest);
        new PickASpotRest(store).addTo(rest);
        new AppointmentRequestRest(store).addTo(rest);
        new AppointmentRest(store).addTo(rest);
        new AccountsRest(store).addTo(rest);
        new ClassRest(store).addTo(rest);
        new LinkRest().addTo(rest);

        server = HttpServer.create(new InetSocketAddress(InetAddress.getByAddress(new byte[]{127, 0, 0, 1}), port), 0);
        server.createContext("/0_5/", soap);
        server.createContext("/0_5_1/", soap);
        OidcHandler oidc = new OidcHandler(store);
        server.createContext("/.well-known/", oidc);
        server.createContext("/connect/", oidc);
        server.createContext("/", rest);
        // One thread answers every request in turn, so no record is read while another call writes it.
        executor = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        tls = LinkRest.https(rest, executor);
    }

    /** Starts a fresh stand-in (records as seeded) on 127.0.0.1:port; port 0 picks a free one. */
    public static BackendServer start(int port) {
        try {
            BackendServer backend = new BackendServer(port);
            backend.server.start();
            return backend;
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot start the backend stand-in on port " + port, e);
        }
    }

    public static BackendServer start() {
        return start(DEFAULT_PORT);
    }

    public void stop() {
        server.stop(0);
        tls.stop(0);
        executor.shutdownNow();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** e.g. http://127.0.0.1:18080 */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** The share-link library's API address here, over https, e.g. https://127.0.0.1:40123/branch/ */
    public String linkApiUrl() {
        return "https://127.0.0.1:" + tls.getAddress().getPort() + "/branch/";
    }

    public Store store() {
        return store;
    }
}
