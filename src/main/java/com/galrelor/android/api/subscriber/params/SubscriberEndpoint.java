/*
 * Each constant holds the https URLs for one environment's subscriber, payment and auth hosts, and
 * the getters return them unless a system property redirects all three.
 */
package com.galrelor.android.api.subscriber.params;

public enum SubscriberEndpoint {
    DEVELOPMENT("subscriber.dev.example/", "payments.dev.example/", "auth.dev.example/"),
    DISASTER_RECOVERY("lv7-subscriber.prod.example/", "lv7-payments.prod.example/", "lv7-auth.prod.example/"),
    PRODUCTION("subscriber.prod.example/", "payments.prod.example/", "auth.prod.example/");
    /**
     * Instance initializers run before the constructor body, so the prefix is already set when the
     * constructor prepends it.
     */
    private final String PROTOCOL = "https://";
    private final String subscriber, payment, auth;

    SubscriberEndpoint(String subscriber, String payment, String auth) {
        this.subscriber = PROTOCOL + subscriber;
        this.payment = PROTOCOL + payment;
        this.auth = PROTOCOL + auth;
    }

    public String getAuth() {
        return at("auth/", auth);
    }

    public String getPayment() {
        return at("payments/", payment);
    }

    public String getSubscriber() {
        return at("subscriber/", subscriber);
    }

    /**
     * The setting express.endpoints.baseUrl (a system property, e.g. http://127.0.0.1:18080/), when
     * set, replaces every host with that base plus a path for the host's family.
     */
    private static String at(String family, String host) {
        // The property is read on every call rather than cached, and the family is appended
        // directly, so the base needs its trailing slash.
        String base = System.getProperty("express.endpoints.baseUrl");
        return base == null ? host : base + family;
    }
}
