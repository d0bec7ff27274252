/*
 * Card-present payment routes of the loopback backend stand-in (see BackendServer), as MBPaymentsApi sends
 * them to the payments host (R + "payments/"): a connection token for the card reader, a payment intent
 * created for an amount, cancelled, and captured when the app asks for the card-present payment method it
 * was paid with (its card type and last four in a "SecurePayment" template as well); and (gateway) the merchant account of a location, whose Stripe terminal location a reader
 * connects under; and the merchant capabilities of a location (GetMerchantCapabilities). Under /stripe/ it also answers, for the Stripe Terminal stand-in (R + "stripe/"), the
 * two Stripe API calls a reader makes with a connection token issued here: retrieve an intent by its client secret, and confirm it with the card read.
 * Orders (the sales in "sales"): whether a sale may still be returned, the sale as an order to return (its items not yet
 * returned, its payments and the methods a refund may go back to), and the return itself, which marks the items returned
 * and records a sale of the negative amounts refunded.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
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
        rest.user("GET", PAYMENTS + "Orders/([0-9]+)/ReturnActions", this::returnActions);
        rest.user("GET", PAYMENTS + "Orders/([0-9]+)", this::orderForReturn);
        rest.user("POST", PAYMENTS + "Orders/([0-9]+)/Return", this::returnOrder);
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
    private static JsonObject toPaymentIntent(JsonObject intent) {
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
        return toPaymentIntent(intent);
    }

    private JsonElement cancel(RestHandler.Call call) throws RestHandler.Failure {
        location(call);
        JsonObject intent = intent(call.group(2));
        if ("succeeded".equals(Store.str(intent, "Status"))) {
            throw new RestHandler.Failure(400, "A captured payment intent cannot be cancelled");
        }
        intent.addProperty("Status", "canceled");
        return toPaymentIntent(intent);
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
        // The card as the app reads a payment method's card type and last four.
        JsonArray secure = new JsonArray();
        secure.add(entry("CardType", Store.str(card, "brand")));
        secure.add(entry("CardLastFour", Store.str(card, "last4")));
        JsonObject securePayment = new JsonObject();
        securePayment.addProperty("Name", "SecurePayment");
        securePayment.add("Metadata", secure);
        JsonArray templates = new JsonArray();
        templates.add(template);
        templates.add(securePayment);
        method.add("Templates", templates);
        return method;
    }

    /** A metadata entry of a template: its key and value. */
    static JsonObject entry(String key, String value) {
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
        // Charges are a bare array in this stub; the Stripe API versions that show charges on a
        // payment intent give them as a list object, whose data array holds the charges.
        JsonArray charges = new JsonArray();
        if (intent.has("_card")) {
            JsonObject charge = new JsonObject();
            // The charge id is the intent's id with ch_ in place of pi_ (pi_abc gives ch_abc);
            // Stripe gives each charge an id of its own, not derived from the intent's.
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
        // As Stripe's test mode does with simulated cards, an amount ending in 05 is declined (generic_decline);
        // the intent keeps waiting for a payment method.
        if (intent.get("AmountInCents").getAsLong() % 100 == 5) {
            // This stub declines only an amount ending in 05, always with this one message;
            // Stripe's simulated readers also decline other cent endings, with other decline
            // codes.
            throw new RestHandler.Failure(402, "Your card was declined.");
        }
        JsonObject card = body.getAsJsonObject("card_present").deepCopy();
        // The authorization code is six random digits made up in this stub; on Stripe it comes
        // back from the card's authorization.
        card.addProperty("authorization_code", String.format("%06d", (int) (Math.random() * 1_000_000)));
        intent.add("_card", card);
        intent.addProperty("Status", "requires_capture");
        return stripe(intent);
    }

    private JsonObject sale(RestHandler.Call call) throws RestHandler.Failure {
        if (!store.isBusiness(call.group(1))) {
            throw new RestHandler.Failure(404, "No subscriber " + call.group(1));
        }
        JsonObject sale = store.find("sales", "SaleID", call.group(2));
        if (sale == null) {
            throw new RestHandler.Failure(404, "No order " + call.group(2));
        }
        return sale;
    }

    private static List<JsonObject> unreturned(JsonObject sale) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : sale.getAsJsonArray("Items")) {
            if (!Store.bool(e.getAsJsonObject(), "Returned")) {
                items.add(e.getAsJsonObject());
            }
        }
        return items;
    }

    /** A sale's payment method number (1 cash, 2 check, else a card) as the refund method it goes back to. */
    private static JsonObject refundMethod(String number) {
        String[] kind = "1".equals(number) ? new String[]{"cash", "Cash", "Cash"}
                : "2".equals(number) ? new String[]{"check", "Check", "Check"} : new String[]{"", "CreditCard", "Credit Card"};
        JsonObject method = new JsonObject();
        method.addProperty("Identifier", kind[0]);
        method.addProperty("Type", kind[1]);
        method.addProperty("TypeId", Integer.parseInt(number));
        method.addProperty("Name", kind[2]);
        method.add("Metadata", new JsonObject());
        return method;
    }

    private JsonElement returnActions(RestHandler.Call call) throws RestHandler.Failure {
        JsonObject sale = sale(call);
        JsonArray actions = new JsonArray();
        if (!Store.bool(sale, "_return") && !unreturned(sale).isEmpty()) {
            actions.add("Returnable");
        }
        JsonObject reply = new JsonObject();
        reply.add("Actions", actions);
        return reply;
    }

    private static BigDecimal amount(JsonObject record, String key) {
        return new BigDecimal(Store.str(record, key));
    }

    private JsonElement orderForReturn(RestHandler.Call call) throws RestHandler.Failure {
        JsonObject sale = sale(call);
        JsonObject client = store.find("clients", "ID", Store.str(sale, "ClientID"));
        JsonObject location = store.find("locations", "ID", Store.str(sale, "LocationID"));
        BigDecimal paid = BigDecimal.ZERO;
        for (JsonElement e : sale.getAsJsonArray("Payments")) {
            paid = paid.add(amount(e.getAsJsonObject(), "PaymentAmount"));
        }
        BigDecimal sub = BigDecimal.ZERO;
        BigDecimal tax = BigDecimal.ZERO;
        JsonArray items = new JsonArray();
        for (JsonObject sold : unreturned(sale)) {
            BigDecimal net = amount(sold, "UnitPrice").multiply(amount(sold, "Quantity"));
            BigDecimal itemTax = amount(sold, "ItemTax1");
            sub = sub.add(net);
            tax = tax.add(itemTax);
            long itemId = Long.parseLong(Store.str(sold, "SDID"));
            JsonObject taxLine = new JsonObject();
            taxLine.addProperty("OrderItemId", itemId);
            taxLine.addProperty("TaxNumberReference", 1);
            taxLine.addProperty("Amount", itemTax);
            // Each payment pays its share of the item: the item's total in the payment's part of the sale.
            JsonArray shares = new JsonArray();
            for (JsonElement e : sale.getAsJsonArray("Payments")) {
                JsonObject payment = e.getAsJsonObject();
                JsonObject share = new JsonObject();
                share.addProperty("Id", itemId);
                share.addProperty("OrderItemId", itemId);
                share.addProperty("OrderPaymentId", Long.parseLong(Store.str(payment, "PaymentID")));
                share.addProperty("PaymentAmount", net.add(itemTax).multiply(amount(payment, "PaymentAmount"))
                        .divide(paid, 2, RoundingMode.HALF_UP));
                share.add("Taxes", new JsonArray());
                share.add("Discounts", new JsonArray());
                share.addProperty("ManuallyCreated", false);
                JsonObject reconciliation = new JsonObject();
                reconciliation.addProperty("ReconciledForAmount", 0);
                reconciliation.addProperty("ReconciledWithAmount", 0);
                share.add("PaymentReconciliation", reconciliation);
                shares.add(share);
            }
            JsonObject cost = new JsonObject();
            cost.addProperty("NetPrice", net);
            cost.addProperty("AskingPrice", amount(sold, "UnitPrice"));
            cost.addProperty("PaymentAmount", net.add(itemTax));
            JsonArray taxes = new JsonArray();
            taxes.add(taxLine);
            cost.add("Taxes", taxes);
            cost.add("Discounts", new JsonArray());
            cost.add("Payments", shares);
            JsonObject item = new JsonObject();
            item.addProperty("OrderItemId", itemId);
            item.addProperty("ItemReferenceId", Long.parseLong(Store.str(sold, "ProductID")));
            item.add("Name", sold.get("Description"));
            item.add("Cost", cost);
            item.addProperty("Quantity", Integer.parseInt(Store.str(sold, "Quantity")));
            item.addProperty("ColorName", "");
            item.addProperty("SizeName", "");
            item.add("Recipients", new JsonArray());
            item.addProperty("IsProduct", "1".equals(Store.str(sold, "ItemTypeID")));
            item.add("AttachedReferences", new JsonArray());
            item.add("Metadata", new JsonObject());
            items.add(item);
        }
        JsonArray payments = new JsonArray();
        JsonArray refundMethods = new JsonArray();
        for (JsonElement e : sale.getAsJsonArray("Payments")) {
            JsonObject payment = e.getAsJsonObject();
            JsonObject method = refundMethod(Store.str(payment, "PaymentMethod"));
            JsonObject out = new JsonObject();
            out.add("Identifier", method.get("Identifier"));
            out.addProperty("OrderPaymentId", Long.parseLong(Store.str(payment, "PaymentID")));
            out.addProperty("OrderId", Long.parseLong(Store.str(sale, "SaleID")));
            out.addProperty("State", "Captured");
            out.add("TypeId", method.get("TypeId"));
            out.add("Name", method.get("Name"));
            out.add("Type", method.get("Type"));
            out.addProperty("Amount", amount(payment, "PaymentAmount"));
            out.add("Notes", payment.get("PaymentNotes"));
            out.addProperty("CashEquivalent", Store.bool(payment, "CashEQ"));
            payments.add(out);
            if (!refundMethods.contains(method)) {
                refundMethods.add(method);
            }
        }
        JsonObject consumer = new JsonObject();
        consumer.addProperty("ClientId", Long.parseLong(Store.str(client, "ID")));
        consumer.addProperty("Name", Store.str(client, "FirstName") + " " + Store.str(client, "LastName"));
        JsonObject at = new JsonObject();
        at.addProperty("Id", Integer.parseInt(Store.str(location, "ID")));
        at.add("Name", location.get("Name"));
        JsonObject totals = new JsonObject();
        totals.addProperty("Tax", tax);
        totals.addProperty("SubTotal", sub);
        totals.addProperty("Discounts", 0);
        totals.addProperty("Net", sub);
        totals.addProperty("Total", sub.add(tax));
        JsonObject order = new JsonObject();
        order.addProperty("OrderId", Long.parseLong(Store.str(sale, "SaleID")));
        order.add("Consumer", consumer);
        order.add("Location", at);
        order.add("OrderDate", sale.get("SaleTime"));
        order.add("Items", items);
        order.add("Payments", payments);
        order.add("RefundPayments", refundMethods);
        order.add("Totals", totals);
        return order;
    }

    /** Returns the items asked for and records the refund as a sale of negative amounts, paid back by the methods asked for. */
    private JsonElement returnOrder(RestHandler.Call call) throws RestHandler.Failure {
        JsonObject sale = sale(call);
        JsonObject request = call.json();
        LocalDateTime now = LocalDateTime.now();
        String returnId = String.valueOf(store.next("sale"));
        JsonArray items = new JsonArray();
        for (JsonElement e : request.getAsJsonArray("OrderItemReturnRequests")) {
            String itemId = Store.str(e.getAsJsonObject(), "OrderItemId");
            JsonObject sold = unreturned(sale).stream().filter(i -> Store.str(i, "SDID").equals(itemId)).findFirst()
                    .orElseThrow(() -> new RestHandler.Failure(400, "Item " + itemId + " is not returnable"));
            sold.addProperty("Returned", "true");
            JsonObject back = sold.deepCopy();
            back.addProperty("SDID", String.valueOf(store.next("soldItem")));
            back.addProperty("Quantity", "-" + Store.str(e.getAsJsonObject(), "Quantity"));
            back.addProperty("ItemTax1", amount(sold, "ItemTax1").negate().toPlainString());
            items.add(back);
        }
        JsonArray payments = new JsonArray();
        for (JsonElement e : request.getAsJsonArray("OrderPaymentRefundRequests")) {
            JsonObject refund = e.getAsJsonObject();
            JsonObject paid = new JsonObject();
            paid.addProperty("PaymentID", String.valueOf(store.next("payment")));
            paid.addProperty("PaymentAmount", amount(refund, "Amount").negate().toPlainString());
            paid.addProperty("PaymentTax", "0");
            paid.addProperty("PaymentDiscount", "0");
            paid.addProperty("PaymentNotes", Store.str(request, "Reason"));
            paid.addProperty("CashEQ", String.valueOf(refund.get("PaymentMethodId").getAsInt() <= 2));
            paid.addProperty("PaymentMethod", Store.str(refund, "PaymentMethodId"));
            payments.add(paid);
        }
        JsonObject returned = new JsonObject();
        returned.addProperty("SaleID", returnId);
        returned.addProperty("SaleDate", now.toLocalDate().toString());
        returned.addProperty("SaleTime", now.withNano(0).format(Store.DATE_TIME));
        returned.add("ClientID", sale.get("ClientID"));
        returned.addProperty("LocationID", Store.str(request, "LocationId"));
        returned.addProperty("StaffID", call.grant.staffId);
        returned.addProperty("_return", true);
        returned.add("Items", items);
        returned.add("Payments", payments);
        store.insert("sales", returned);
        JsonObject reply = new JsonObject();
        reply.addProperty("OrderId", Long.parseLong(returnId));
        return reply;
    }
}
