/*
 * Lists the server sets the sales client can target, each with hosts for connect, payments, auth
 * and a connect server. The constructors prepend the scheme once. The four-argument form always
 * uses https. The five-argument form picks http or https by a flag, and MOCK passes false. The
 * getters return those stored URLs. When the express.endpoints.baseUrl system property is set,
 * each getter instead returns that base plus a fixed path for its family.
 */
package com.galrelor.android.api.sales.params;

public enum SalesEndpoint {

    DEVELOPMENT(
            "connect.dev-sales.example/",
            "payments.dev-sales.example/",
            "auth.dev-sales.example/",
            "dev-mobile-connect.dev-sales.example/"
    ),
    DISASTER_RECOVERY(
            "lv7-connect.sales.example/",
            "lv7-payments.sales.example/",
            "lv7-auth.sales.example/",
            "lv7-connect.sales.example/"
    ),
    PRODUCTION(
            "connect.sales.example/",
            "payments.sales.example/",
            "auth.sales.example/",
            "connect.sales.example/"
    ),
    MOCK(
            false,
            "android.dev-sales.example:8888/",
            "android.dev-sales.example:8888/",
            "android.dev-sales.example:8888/",
            "android.dev-sales.example:8888/"
    );

    private final String PROTOCOL = "https://";
    private final String PROTOCOL_UNSECURE = "http://";
    private final String connect;
    private final String payment;
    private final String auth;
    private final String connectServer;

    SalesEndpoint(String connect, String payment, String auth, String connectServer) {
        this.connect = PROTOCOL + connect;
        this.payment = PROTOCOL + payment;
        this.auth = PROTOCOL + auth;
        this.connectServer = PROTOCOL + connectServer;
    }

    SalesEndpoint(boolean secure, String connect, String payment, String auth, String connectServer) {
            String protocol = secure ? PROTOCOL : PROTOCOL_UNSECURE;
            this.connect = protocol + connect;
            this.payment = protocol + payment;
            this.auth = protocol + auth;
            this.connectServer = protocol + connectServer;
        }


    public String getAuth() {
        return at("sales/auth/", auth);
    }

    public String getConnect() {
        return at("sales/connect/", connect);
    }

    /**
     * Uses the same sales/connect/ path as getConnect, so under an override both return the same
     * URL. Without one they differ only where the hosts differ, as in DEVELOPMENT.
     */
    public String getConnectServer() {
        return at("sales/connect/", connectServer);
    }

    public String getPayment() {
        return at("sales/payments/", payment);
    }

    /**
     * The setting express.endpoints.baseUrl (a system property, e.g. http://127.0.0.1:18080/), when
     * set, replaces every host with that base plus a path for the host's family.
     */
    private static String at(String family, String host) {
        String base = System.getProperty("express.endpoints.baseUrl");
        return base == null ? host : base + family;
    }
}
