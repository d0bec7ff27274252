/*
 * Card-present payment routes of the loopback backend stand-in (see BackendServer), as MBPaymentsApi sends
 * them to the payments host (R + "payments/"): a connection token for the card reader, a payment intent
 * created for an amount, cancelled, and captured when the app asks for the card-present payment method it
 * was paid with; and (gateway) the merchant account of a location, whose Stripe terminal location a reader
 * connects under; and the merchant capabilities of a location (GetMerchantCapabilities). Under /stripe/ it also answers, for the Stripe Terminal stand-in (R + "stripe/"), the
 * two Stripe API calls a reader makes with a connection token issued here: retrieve an intent by its client secret, and confirm it with the card read.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

public final class PaymentsRest {

    private static final String PAYMENTS = "/payments/Subscriber/([0-9]+)/";

    private final Store store;

    public PaymentsRest(Store store) {
        this.store = store;
    }

    public void addTo(RestHandler rest) {
        rest.user("POST", PAYMENTS + "ConnectionToken", this::connectionToken);
        rest.user("POST", PAYMENTS + "PaymentIntents", this::create);
        rest.user("POST", PAYMENTS + "PaymentIntents/([^/]+)/Cancel", this::cancel);
        rest.user("POST", PAYMENTS + "Consumer/([^/]+)/PaymentMethods/CardPresent", this::cardPresentMethod);
        rest.user("GET", "/gateway/v1/merchantaccounts", this::merchantAccount);
        rest.user("POST", PAYMENTS + "GetMerchantCapabilities", this::capabilities);
        rest.open("GET", "/stripe/v1/payment_intents/([^/]+)", this::retrieve);
        rest.open("POST", "/stripe/v1/payment_intents/([^/]+)/confirm", this::confirm);
    }

    private static String random() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 24);
    }

    private int location(RestHandler.Call call) throws RestHandler.Failure {
        if (!store.isBusiness(call.group(1))) {
            throw new RestHandler.Failure(404, "No subscriber " + call.group(1));
        }
        JsonElement id = call.json().get("LocationId");
        if (id == null || store.find("locations", "ID", id.getAsString()) == null) {
            throw new RestHandler.Failure(400, "Unknown location " + id);
        }
        return id.getAsInt();
    }

    private JsonObject intent(String id) throws RestHandler.Failure {
        JsonObject intent = store.find("paymentIntents", "Id", id);
        if (intent == null) {
            throw new RestHandler.Failure(404, "No payment intent " + id);
        }
        return intent;
    }

    /** The intent as the app's PaymentIntent model reads it (card fields stay private to the store). */
    private static JsonObject mb(JsonObject intent) {
        JsonObject out = new JsonObject();
        for (String key : new String[]{"Id", "ClientToken", "AmountInCents", "CurrencyType", "Status"}) {
            out.add(key, intent.get(key));
        }
        JsonObject card = intent.getAsJsonObject("_card");
        if (card != null) {
            out.add("CardType", card.get("brand"));
            out.add("LastFourDigits", card.get("last4"));
            out.add("ExpiryMonth", card.get("exp_month"));
            out.add("ExpiryYear", card.get("exp_year"));
        }
        return out;
    }

    private JsonElement connectionToken(RestHandler.Call call) throws RestHandler.Failure {
        int location = location(call);
        JsonObject token = new JsonObject();
        token.addProperty("Token", "pst_test_" + random());
        token.addProperty("LocationId", location);
        store.insert("connectionTokens", token);
        JsonObject out = new JsonObject();
        out.add("ConnectionToken", token.get("Token"));
        return out;
    }

    private JsonElement merchantAccount(RestHandler.Call call) throws RestHandler.Failure {
        String location = call.query("locationId", "");
        if (store.find("locations", "ID", location) == null) {
            throw new RestHandler.Failure(404, "No location " + location);
        }
        JsonObject account = new JsonObject();
        account.addProperty("id", "ma_" + Store.str(store.business(), "ID"));
        account.addProperty("gatewayConfigurationLocationId", "tml_" + Store.str(store.business(), "ID") + "_" + location);
        return account;
    }

    /** The business's card capabilities, for a location it has; its merchant account is the one merchantaccounts names. */
    private JsonElement capabilities(RestHandler.Call call) throws RestHandler.Failure {
        location(call);
        JsonObject reply = store.business().getAsJsonObject("_merchantCapabilities").deepCopy();
        reply.addProperty("MerchantAccountId", "ma_" + Store.str(store.business(), "ID"));
        return reply;
    }

    private JsonElement create(RestHandler.Call call) throws RestHandler.Failure {
        int location = location(call);
        JsonElement amount = call.json().get("AmountInCents");
        if (amount == null || amount.getAsInt() <= 0) {
            throw new RestHandler.Failure(400, "AmountInCents must be above zero");
        }
        String id = "pi_" + random();
        JsonObject intent = new JsonObject();
        intent.addProperty("Id", id);
        intent.addProperty("ClientToken", id + "_secret_" + random());
        intent.addProperty("AmountInCents", amount.getAsInt());
        intent.addProperty("CurrencyType", "usd");
        intent.addProperty("Status", "requires_payment_method");
        intent.addProperty("LocationId", location);
        store.insert("paymentIntents", intent);
        return mb(intent);
    }

    private JsonElement cancel(RestHandler.Call call) throws RestHandler.Failure {
        location(call);
        JsonObject intent = intent(call.group(2));
        if ("succeeded".equals(Store.str(intent, "Status"))) {
            throw new RestHandler.Failure(400, "A captured payment intent cannot be cancelled");
        }
        intent.addProperty("Status", "canceled");
        return mb(intent);
    }

    /** Captures the confirmed intent and answers the card it was paid with as the client's payment method. */
    private JsonElement cardPresentMethod(RestHandler.Call call) throws RestHandler.Failure {
        location(call);
        JsonObject intent = intent(call.json().get("PaymentIntentId").getAsString());
        if ("requires_capture".equals(Store.str(intent, "Status"))) {
            intent.addProperty("Status", "succeeded");
            intent.addProperty("_consumer", call.group(2));
        } else if (!"succeeded".equals(Store.str(intent, "Status"))) {
            throw new RestHandler.Failure(400, "Payment intent " + Store.str(intent, "Id") + " is " + Store.str(intent, "Status"));
        }
        JsonObject card = intent.getAsJsonObject("_card");
        JsonObject method = new JsonObject();
        method.addProperty("Id", "cp_" + Store.str(intent, "Id"));
        method.addProperty("Name", Store.str(card, "brand") + " ending in " + Store.str(card, "last4"));
        method.addProperty("Type", "CreditCard");
        method.addProperty("PaymentMethodTypeId", 3);
        JsonArray metadata = new JsonArray();
        metadata.add(entry("PaymentIntentId", Store.str(intent, "Id")));
        metadata.add(entry("CardType", Store.str(card, "brand")));
        metadata.add(entry("LastFour", Store.str(card, "last4")));
        metadata.add(entry("SavePaymentToAccount", "False"));
        JsonObject template = new JsonObject();
        template.addProperty("Name", "CardPresent");
        template.add("Metadata", metadata);
        JsonArray templates = new JsonArray();
        templates.add(template);
        method.add("Templates", templates);
        return method;
    }

    private static JsonObject entry(String key, String value) {
        JsonObject e = new JsonObject();
        e.addProperty("Key", key);
        e.addProperty("Value", value);
        return e;
    }

    /** The reader's bearer token must be a connection token issued here. */
    private void reader(RestHandler.Call call) throws RestHandler.Failure {
        String header = call.header("Authorization");
        String token = header == null ? null : header.replaceFirst("^Bearer ", "");
        if (store.find("connectionTokens", "Token", token) == null) {
            throw new RestHandler.Failure(401, "Invalid connection token");
        }
    }

    /** The intent as the Stripe API shows it, with its charge once confirmed. */
    private static JsonObject stripe(JsonObject intent) {
        JsonObject out = new JsonObject();
        out.add("id", intent.get("Id"));
        out.add("amount", intent.get("AmountInCents"));
        out.add("currency", intent.get("CurrencyType"));
        out.addProperty("status", Store.str(intent, "Status"));
        JsonArray charges = new JsonArray();
        if (intent.has("_card")) {
            JsonObject charge = new JsonObject();
            charge.addProperty("id", "ch_" + Store.str(intent, "Id").substring(3));
            charge.add("amount", intent.get("AmountInCents"));
            charge.add("card_present", intent.get("_card"));
            charges.add(charge);
        }
        out.add("charges", charges);
        return out;
    }

    private JsonElement retrieve(RestHandler.Call call) throws RestHandler.Failure {
        reader(call);
        JsonObject intent = intent(call.group(1));
        if (!Store.str(intent, "ClientToken").equals(call.query("client_secret", ""))) {
            throw new RestHandler.Failure(400, "Invalid client secret");
        }
        return stripe(intent);
    }

    /** Authorizes the card the reader read; the intent then waits for capture. */
    private JsonElement confirm(RestHandler.Call call) throws RestHandler.Failure {
        reader(call);
        JsonObject intent = intent(call.group(1));
        if (!"requires_payment_method".equals(Store.str(intent, "Status"))) {
            throw new RestHandler.Failure(400, "Payment intent is " + Store.str(intent, "Status"));
        }
        JsonObject body = call.json();
        if (!"card_present".equals(Store.str(body, "payment_method_type"))) {
            throw new RestHandler.Failure(400, "Only card_present payment methods are accepted");
        }
        JsonObject card = body.getAsJsonObject("card_present").deepCopy();
        card.addProperty("authorization_code", String.format("%06d", (int) (Math.random() * 1_000_000)));
        intent.add("_card", card);
        intent.addProperty("Status", "requires_capture");
        return stripe(intent);
    }
}
