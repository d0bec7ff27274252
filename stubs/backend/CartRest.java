/*
 * Retail routes of the loopback backend stand-in (see BackendServer), under the subscriber host
 * (R + "subscriber/") and the payments host (R + "payments/"): a client's shopping session (the
 * open cart of that client at that location, made when there is none) or a walk-in's (the app's
 * walk-in, consumer 1, who has no client record; the sale is recorded as client 1), the cart read back, the
 * browse configuration (products only) and the products' retail categories, the catalog search over
 * the seeded products (by barcode or name from the $filter's quoted values, by category id, the
 * favorites by "Favorite eq true": the products marked "_favorite"),
 * items added (products, and tips for staff who earn them: the catalog's tip item), edited (quantity, commission recipients) and removed, promotion codes of the seed's "promotions" (a percent off), unpaid visits added with the pricing option that pays for them (marked
 * paid at checkout), receipts emailed (kept in "sentReceipts"), payments added (a gift card of the seed's "giftCards"
 * pays up to its balance, looked up by its number, and checkout takes the amount off; a cart paid in full
 * by the client's own pricing options takes a 0.00 payment), payments edited (cash above what remains pays
 * what remains, its "Cash" template giving the AmountTendered and ChangeDue) and removed, the client's shopping payment methods (cash, check and the card on file, which the walk-in has not)
 * and checkout, which needs the cart paid in full and records the
 * sale in "sales" (so the sales report lists it). Totals are worked out on every change: each
 * item's price times its quantity, less the promotions' percent, plus the product's tax on that.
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
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CartRest {

    private static final String SUB = "/subscriber/Subscriber/([0-9]+)/Location/([0-9]+)/";
    private static final Pattern QUOTED = Pattern.compile("'([^']*)'");
    private static final String TIP = "tip";
    /** The walk-in (the app's Client.WALK_IN_ID): a consumer with no client record. */
    private static final String WALK_IN = "1";
    private static final Pattern CATEGORY = Pattern.compile("(?:Primary|Secondary)CategoryId eq ([0-9]+)");
    private static final Pattern FAVORITE = Pattern.compile("Favorite eq (true|false)");

    private final Store store;

    public CartRest(Store store) {
        this.store = store;
    }

    public void addTo(RestHandler rest) {
        rest.user("POST", SUB + "Carts/StartShopping", call -> startShopping(call, call.query("consumerId", "")));
        rest.user("POST", SUB + "Carts/StartWalkInShopping", call -> startShopping(call, WALK_IN));
        rest.user("GET", SUB + "Carts/([^/]+)", this::cart);
        rest.user("GET", SUB + "CatalogFeed/Search", this::search);
        rest.user("GET", SUB + "Catalog/Search/Tip", this::tipItem);
        rest.user("GET", "/subscriber/Subscriber/([0-9]+)/Catalog/Browse/Config", this::browseConfig);
        rest.user("GET", "/subscriber/Subscriber/([0-9]+)/Catalog/Browse/RetailCategories", this::retailCategories);
        rest.user("POST", SUB + "Cart/([^/]+)/Items", this::addItem);
        rest.user("DELETE", SUB + "Cart/([^/]+)/Items/([^/]+)", this::removeItem);
        rest.user("PUT", SUB + "Cart/([^/]+)/Items", this::updateItem);
        rest.user("POST", SUB + "Cart/([^/]+)/Discounts/Promotions", this::addPromotion);
        rest.user("POST", SUB + "Cart/([^/]+)/Payments", this::addPayment);
        rest.user("PUT", SUB + "Cart/([^/]+)/Payments", this::updatePayment);
        rest.user("DELETE", SUB + "Cart/([^/]+)/Payments/([^/]+)", this::removePayment);
        rest.user("POST", SUB + "Carts/([^/]+)/Checkout", this::checkout);
        rest.user("POST", SUB + "Cart/([^/]+)/ScheduleItems", this::addScheduleItems);
        rest.user("POST", "/subscriber/Subscriber/([0-9]+)/Order/([0-9]+)/Receipt/Send", this::sendReceipt);
        rest.user("GET", "/payments/Subscriber/([0-9]+)/Consumer/([0-9]+)/PaymentMethods/Shopping", this::paymentMethods);
        rest.user("GET", "/payments/Subscriber/([0-9]+)/PaymentMethods/GiftCard/([^/]+)", this::giftCard);
    }

    private static String id() {
        return UUID.randomUUID().toString();
    }

    private void business(RestHandler.Call call) throws RestHandler.Failure {
        if (!store.isBusiness(call.group(1))) {
            throw new RestHandler.Failure(404, "No subscriber " + call.group(1));
        }
        if (call.path.groupCount() > 1 && call.group(0).startsWith("/subscriber/")
                && store.find("locations", "ID", call.group(2)) == null) {
            throw new RestHandler.Failure(404, "No location " + call.group(2));
        }
    }

    /** The app names a client by its unique id (Client.getID()); the records' ID is the business's own. */
    private JsonObject client(String consumerId) {
        JsonObject client = store.find("clients", "UniqueID", consumerId);
        return client != null ? client : store.find("clients", "ID", consumerId);
    }

    private JsonObject find(String cartId) throws RestHandler.Failure {
        JsonObject cart = store.find("carts", "Id", cartId);
        if (cart == null) {
            throw new RestHandler.Failure(404, "No cart " + cartId);
        }
        return cart;
    }

    /** An open cart can still change; a checked-out one is kept for its order id only. */
    private static JsonObject open(JsonObject cart) throws RestHandler.Failure {
        if ("Finalized".equals(Store.str(cart, "State"))) {
            throw new RestHandler.Failure(400, "Cart " + Store.str(cart, "Id") + " is checked out");
        }
        return cart;
    }

    private static BigDecimal money(JsonElement e) {
        return e == null || e.isJsonNull() ? BigDecimal.ZERO : e.getAsBigDecimal().setScale(2, RoundingMode.HALF_UP);
    }

    private JsonElement startShopping(RestHandler.Call call, String consumer) throws RestHandler.Failure {
        business(call);
        JsonObject client = client(consumer);
        if (client == null && !WALK_IN.equals(consumer)) {
            throw new RestHandler.Failure(404, "No client " + consumer);
        }
        int location = Integer.parseInt(call.group(2));
        JsonObject cart = null;
        for (JsonObject c : store.all("carts")) {
            if (!"Finalized".equals(Store.str(c, "State")) && consumer.equals(Store.str(c, "_consumer"))
                    && c.getAsJsonObject("Location").get("LocationId").getAsInt() == location) {
                cart = c;
            }
        }
        if (cart == null) {
            cart = new JsonObject();
            cart.addProperty("Id", id());
            cart.addProperty("_consumer", consumer);
            String now = LocalDateTime.now().format(Store.DATE_TIME);
            cart.addProperty("Created", now);
            cart.addProperty("Modified", now);
            cart.addProperty("State", "Active");
            cart.addProperty("OrderId", 0);
            JsonObject where = new JsonObject();
            where.addProperty("Id", location);
            where.addProperty("LocationId", location);
            where.addProperty("SubscriberId", Integer.parseInt(call.group(1)));
            cart.add("Location", where);
            JsonObject user = new JsonObject();
            user.addProperty("Id", Long.parseLong(consumer));
            user.addProperty("FirstName", Store.str(client, "FirstName"));
            user.addProperty("LastName", Store.str(client, "LastName"));
            JsonObject endUser = new JsonObject();
            endUser.add("User", user);
            cart.add("EndUser", endUser);
            for (String list : new String[]{"Items", "Packages", "Payments", "Discounts", "ScheduleItems",
                    "AccountScheduleItemPayments", "Taxes"}) {
                cart.add(list, new JsonArray());
            }
            totals(cart);
            store.insert("carts", cart);
        }
        JsonObject context = new JsonObject();
        context.add("CurrentCart", cart);
        return context;
    }

    private JsonElement cart(RestHandler.Call call) throws RestHandler.Failure {
        business(call);
        return find(call.group(3));
    }

    /** The seeded product as the catalog feed's item. */
    private JsonObject catalogItem(JsonObject product) {
        JsonObject item = new JsonObject();
        item.add("Id", product.get("ID"));
        item.add("ItemReferenceId", product.get("ID"));
        item.add("Name", product.get("Name"));
        item.addProperty("Description", Store.str(product, "Category"));
        item.addProperty("Type", "Retail");
        JsonObject price = new JsonObject();
        price.addProperty("Amount", money(product.get("Price")));
        price.addProperty("AskingPrice", money(product.get("Price")));
        item.add("PriceMetadata", price);
        for (String list : new String[]{"Links", "Options", "Rules"}) {
            item.add(list, new JsonArray());
        }
        // The app reads the price from the "Pricing" template's "Retail" entry.
        JsonObject retail = new JsonObject();
        retail.addProperty("Key", "Retail");
        retail.addProperty("Value", money(product.get("Price")).toPlainString());
        JsonArray metadata = new JsonArray();
        metadata.add(retail);
        JsonObject pricing = new JsonObject();
        pricing.addProperty("Name", "Pricing");
        pricing.addProperty("TemplateType", "Pricing");
        pricing.add("Metadata", metadata);
        JsonArray templates = new JsonArray();
        templates.add(pricing);
        // Who may earn the sale's commission: the staff who sell, none chosen yet.
        JsonObject none = new JsonObject();
        none.addProperty("Key", "CommissionRecipients");
        none.addProperty("Value", "[]");
        JsonObject commission = new JsonObject();
        commission.addProperty("Name", "CommissionRecipient");
        commission.addProperty("TemplateType", "CommissionRecipient");
        commission.add("Metadata", new JsonArray());
        commission.getAsJsonArray("Metadata").add(none);
        templates.add(commission);
        item.add("Templates", templates);
        item.getAsJsonArray("Options").add(staffOptions("CommissionRecipients", "_salesRep"));
        return item;
    }

    /** An item option of this metadata type listing, by name, the staff with this flag. */
    private JsonObject staffOptions(String metadataType, String flag) {
        JsonObject options = new JsonObject();
        options.addProperty("MetadataType", metadataType);
        options.add("Items", new JsonArray());
        for (JsonObject staff : store.where("staff", s -> Store.bool(s, flag))) {
            JsonObject option = new JsonObject();
            option.addProperty("Name", Store.str(staff, "FirstName") + " " + Store.str(staff, "LastName"));
            option.add("Value", staff.get("ID"));
            options.getAsJsonArray("Items").add(option);
        }
        return options;
    }

    /** The staff ids a cart item's commission goes to (its CommissionRecipient template's list). */
    private static String commissionRecipients(JsonObject cartItem) {
        for (JsonElement t : cartItem.getAsJsonObject("Item").getAsJsonArray("Templates")) {
            for (JsonElement m : t.getAsJsonObject().getAsJsonArray("Metadata")) {
                if ("CommissionRecipients".equals(Store.str(m.getAsJsonObject(), "Key"))) {
                    return Store.str(m.getAsJsonObject(), "Value");
                }
            }
        }
        return "[]";
    }

    /** The catalog's tip: an amount for one of the staff who earn tips (its options). */
    private JsonElement tipItem(RestHandler.Call call) throws RestHandler.Failure {
        business(call);
        JsonObject tip = new JsonObject();
        tip.addProperty("Id", TIP);
        tip.addProperty("Name", "Tip");
        tip.addProperty("Type", "Tip");
        JsonArray metadata = new JsonArray();
        for (String key : new String[]{"Amount", "StaffRecipientId"}) {
            JsonObject m = new JsonObject();
            m.addProperty("Key", key);
            metadata.add(m);
        }
        JsonObject template = new JsonObject();
        template.addProperty("Name", "Tip");
        template.addProperty("TemplateType", "Tip");
        template.add("Metadata", metadata);
        tip.add("Templates", new JsonArray());
        tip.getAsJsonArray("Templates").add(template);
        tip.add("Options", new JsonArray());
        tip.getAsJsonArray("Options").add(staffOptions("StaffRecipientId", "_earnsTips"));
        tip.add("Links", new JsonArray());
        tip.add("Rules", new JsonArray());
        return tip;
    }

    /** A tip item's value in its Tip template (Amount, StaffRecipientId). */
    private static String tipValue(JsonObject item, String key) {
        for (JsonElement t : item.getAsJsonArray("Templates")) {
            if ("Tip".equals(Store.str(t.getAsJsonObject(), "Name"))) {
                for (JsonElement m : t.getAsJsonObject().getAsJsonArray("Metadata")) {
                    if (key.equals(Store.str(m.getAsJsonObject(), "Key"))) {
                        return Store.str(m.getAsJsonObject(), "Value");
                    }
                }
            }
        }
        return "";
    }

    private JsonElement search(RestHandler.Call call) throws RestHandler.Failure {
        business(call);
        List<String> wanted = new ArrayList<>();
        // The item type clause names a kind, not a product (only products are on sale here).
        Matcher m = QUOTED.matcher(call.query("$filter", "").replaceAll("ItemType eq '[^']*'", ""));
        while (m.find()) {
            wanted.add(m.group(1).toLowerCase(Locale.US));
        }
        Matcher category = CATEGORY.matcher(call.query("$filter", ""));
        String categoryId = category.find() ? category.group(1) : null;
        Matcher favorite = FAVORITE.matcher(call.query("$filter", ""));
        String favorites = favorite.find() ? favorite.group(1) : null;
        JsonArray items = new JsonArray();
        for (JsonObject product : store.all("products")) {
            if (categoryId != null && !categoryId.equals(Store.str(product, "CategoryID"))
                    || favorites != null && Boolean.parseBoolean(favorites) != Store.bool(product, "_favorite")) {
                continue;
            }
            boolean matches = wanted.isEmpty();
            for (String w : wanted) {
                matches |= w.equals(Store.str(product, "Barcode")) || Store.str(product, "Name").toLowerCase(Locale.US).contains(w);
            }
            if (matches) {
                JsonObject container = new JsonObject();
                container.add("Item", catalogItem(product));
                items.add(container);
            }
        }
        int skip = Integer.parseInt(call.query("$skip", "0"));
        int top = Integer.parseInt(call.query("$top", "100"));
        JsonArray page = new JsonArray();
        for (int i = skip; i < items.size() && i < skip + top; i++) {
            page.add(items.get(i));
        }
        JsonObject feed = new JsonObject();
        feed.addProperty("Count", items.size());
        feed.addProperty("Skip", skip);
        feed.addProperty("Top", top);
        feed.add("Items", page);
        return feed;
    }

    /** What the retail screen offers to browse: the products (services, packages and the rest are not sold here). */
    private JsonElement browseConfig(RestHandler.Call call) throws RestHandler.Failure {
        business(call);
        JsonObject items = new JsonObject();
        items.addProperty("Retail", true);
        for (String kind : new String[]{"RetailUncategorized", "ServicePricingOptions", "GiftCards", "AccountCredits", "Tips"}) {
            items.addProperty(kind, false);
        }
        JsonObject packages = new JsonObject();
        packages.addProperty("PackagesWithContracts", false);
        packages.addProperty("PackagesWithoutContracts", false);
        JsonObject surface = new JsonObject();
        for (String kind : new String[]{"Products", "Services", "Packages", "Contracts", "GiftCards", "AccountPayments", "Tips"}) {
            surface.addProperty(kind, kind.replaceAll("([a-z])([A-Z])", "$1 $2"));
        }
        JsonObject language = new JsonObject();
        language.add("SurfaceCategories", surface);
        language.addProperty("RetailUncategorized", "Other products");
        JsonObject config = new JsonObject();
        config.add("BrowsableCatalogItems", items);
        config.add("BrowsableCatalogPackages", packages);
        config.add("BrowseLanguage", language);
        config.addProperty("DefaultBrowseMode", "Browse");
        return config;
    }

    private JsonElement retailCategories(RestHandler.Call call) throws RestHandler.Failure {
        business(call);
        JsonArray categories = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonObject product : store.all("products")) {
            if (!seen.contains(Store.str(product, "CategoryID"))) {
                seen.add(Store.str(product, "CategoryID"));
                JsonObject c = new JsonObject();
                c.addProperty("Id", Integer.parseInt(Store.str(product, "CategoryID")));
                c.add("Name", product.get("Category"));
                c.addProperty("Primary", true);
                c.addProperty("Secondary", false);
                categories.add(c);
            }
        }
        return categories;
    }

    private JsonElement addItem(RestHandler.Call call) throws RestHandler.Failure {
        business(call);
        JsonObject cart = open(find(call.group(3)));
        JsonObject item = call.json();
        JsonObject product = store.find("products", "ID", Store.str(item, "Id"));
        // A tip is sold at the amount given, untaxed, to a staff member who earns tips.
        boolean tip = TIP.equals(Store.str(item, "Id"));
        if (tip) {
            JsonObject staff = store.find("staff", "ID", tipValue(item, "StaffRecipientId"));
            BigDecimal amount = new BigDecimal(tipValue(item, "Amount").isEmpty() ? "0" : tipValue(item, "Amount"));
            if (staff == null || !Store.bool(staff, "_earnsTips") || amount.signum() <= 0) {
                throw new RestHandler.Failure(400, "A tip needs an amount and a staff member who earns tips");
            }
            JsonObject price = new JsonObject();
            price.addProperty("Amount", amount);
            item.add("PriceMetadata", price);
        } else if (product == null) {
            throw new RestHandler.Failure(400, "No catalog item " + Store.str(item, "Id"));
        }
        JsonObject cartItem = new JsonObject();
        cartItem.addProperty("Id", id());
        cartItem.addProperty("Created", LocalDateTime.now().format(Store.DATE_TIME));
        cartItem.add("Item", item);
        cartItem.addProperty("Quantity", 1);
        cartItem.addProperty("_tax", tip ? BigDecimal.ZERO : new BigDecimal(Store.str(product, "TaxRate")));
        cart.getAsJsonArray("Items").add(cartItem);
        totals(cart);
        return cartItem;
    }

    private JsonElement removeItem(RestHandler.Call call) throws RestHandler.Failure {
        business(call);
        JsonObject cart = open(find(call.group(3)));
        JsonArray items = cart.getAsJsonArray("Items");
        for (JsonElement e : items) {
            if (call.group(4).equals(Store.str(e.getAsJsonObject(), "Id"))) {
                items.remove(e);
                totals(cart);
                return new JsonObject();
            }
        }
        throw new RestHandler.Failure(404, "No item " + call.group(4));
    }

    /** A cart item edited: its quantity (a product's at most 100, as the app's error texts say) and metadata. */
    private JsonElement updateItem(RestHandler.Call call) throws RestHandler.Failure, java.io.IOException {
        business(call);
        JsonObject cart = open(find(call.group(3)));
        JsonObject edited = call.json();
        for (JsonElement e : cart.getAsJsonArray("Items")) {
            JsonObject cartItem = e.getAsJsonObject();
            if (Store.str(edited, "Id").equals(Store.str(cartItem, "Id"))) {
                int quantity = edited.get("Quantity").getAsInt();
                if (quantity > 100) {
                    return refuse(call, 400, "CartInvalidItem", "Quantity for a retail product must be no greater than 100");
                }
                cartItem.addProperty("Quantity", quantity);
                // The item's metadata as edited (e.g. who earns its commission).
                cartItem.getAsJsonObject("Item").add("Templates", edited.getAsJsonObject("Item").get("Templates"));
                totals(cart);
                return cartItem;
            }
        }
        throw new RestHandler.Failure(404, "No item " + Store.str(edited, "Id"));
    }

    /** A promotion code of the seed's "promotions" (the body is the code as a JSON string): its percent off the cart's items. */
    private JsonElement addPromotion(RestHandler.Call call) throws RestHandler.Failure, java.io.IOException {
        business(call);
        JsonObject cart = open(find(call.group(3)));
        String code = com.google.gson.JsonParser.parseString(new String(call.body(), java.nio.charset.StandardCharsets.UTF_8)).getAsString().trim();
        JsonObject promotion = null;
        for (JsonObject p : store.all("promotions")) {
            promotion = p.get("Code").getAsString().equalsIgnoreCase(code) ? p : promotion;
        }
        if (promotion == null) {
            return refuse(call, 404, "NotFound", "No promotion code " + code);
        }
        JsonObject properties = new JsonObject();
        properties.addProperty("DiscountValue", Store.str(promotion, "Percent"));
        properties.addProperty("DiscountValueType", "Percentage");
        properties.addProperty("PromotionCode", Store.str(promotion, "Code"));
        JsonObject catalogDiscount = new JsonObject();
        catalogDiscount.addProperty("DiscountType", "PromotionCode");
        catalogDiscount.add("Properties", properties);
        JsonObject discount = new JsonObject();
        discount.addProperty("Id", id());
        discount.addProperty("DiscountType", "PromotionCode");
        discount.add("CatalogDiscountItem", catalogDiscount);
        cart.getAsJsonArray("Discounts").add(discount);
        totals(cart);
        return discount;
    }

    /** The API's own error list ([{Code, Detail}]), which the app reads codes from. */
    private static JsonElement refuse(RestHandler.Call call, int status, String code, String detail) throws java.io.IOException {
        JsonObject error = new JsonObject();
        error.addProperty("Code", code);
        error.addProperty("Detail", detail);
        JsonArray errors = new JsonArray();
        errors.add(error);
        Http.json(call.exchange, status, errors.toString());
        return null;
    }

    private JsonElement addPayment(RestHandler.Call call) throws RestHandler.Failure {
        business(call);
        JsonObject cart = open(find(call.group(3)));
        JsonObject request = call.json();
        BigDecimal remaining = money(cart.getAsJsonObject("Totals").get("AmountRemaining"));
        JsonObject consumption = request.has("Consumption") && !request.get("Consumption").isJsonNull()
                ? request.getAsJsonObject("Consumption").deepCopy() : new JsonObject();
        BigDecimal amount = consumption.has("Amount") ? money(consumption.get("Amount")) : remaining;
        // A gift card pays at most its balance.
        JsonObject card = "GiftCard".equals(Store.str(request.getAsJsonObject("PaymentMethod"), "Type"))
                ? giftCard(Store.str(request.getAsJsonObject("PaymentMethod"), "Id")) : null;
        amount = card != null && !consumption.has("Amount") ? amount.min(money(card.get("Balance"))) : amount;
        // Nothing may be paid but what remains: 0.00 only on a cart with nothing left to pay.
        if (amount.signum() <= 0 && (amount.signum() < 0 || remaining.signum() != 0) || amount.compareTo(remaining) > 0 || card != null && amount.compareTo(money(card.get("Balance"))) > 0) {
            throw new RestHandler.Failure(400, "Payment of " + amount + " does not fit the " + remaining + " left");
        }
        consumption.addProperty("Amount", amount);
        JsonObject payment = new JsonObject();
        payment.addProperty("Id", id());
        payment.add("PaymentMethod", request.get("PaymentMethod"));
        payment.add("Consumption", consumption);
        cart.getAsJsonArray("Payments").add(payment);
        totals(cart);
        return payment;
    }

    private static JsonObject payment(JsonObject cart, String paymentId) throws RestHandler.Failure {
        for (JsonElement e : cart.getAsJsonArray("Payments")) {
            if (paymentId.equals(Store.str(e.getAsJsonObject(), "Id"))) {
                return e.getAsJsonObject();
            }
        }
        throw new RestHandler.Failure(404, "No payment " + paymentId);
    }

    /**
     * A payment's amount edited. Cash above what the other payments leave pays what they leave and is
     * kept as tendered, the change due beside it (its "Cash" template); other payments must fit.
     */
    private JsonElement updatePayment(RestHandler.Call call) throws RestHandler.Failure {
        business(call);
        JsonObject cart = open(find(call.group(3)));
        JsonObject request = call.json();
        JsonObject payment = payment(cart, Store.str(request, "Id"));
        BigDecimal left = money(cart.getAsJsonObject("Totals").get("AmountRemaining"))
                .add(money(payment.getAsJsonObject("Consumption").get("Amount")));
        BigDecimal amount = money(request.getAsJsonObject("Consumption").get("Amount"));
        JsonObject method = payment.getAsJsonObject("PaymentMethod");
        boolean cash = "Cash".equals(Store.str(method, "Type"));
        JsonObject card = "GiftCard".equals(Store.str(method, "Type")) ? giftCard(Store.str(method, "Id")) : null;
        if (amount.signum() <= 0 || !cash && amount.compareTo(left) > 0 || card != null && amount.compareTo(money(card.get("Balance"))) > 0) {
            throw new RestHandler.Failure(400, "Payment of " + amount + " does not fit the " + left + " left");
        }
        if (cash) {
            JsonArray templates = new JsonArray();
            for (JsonElement t : method.getAsJsonArray("Templates")) {
                if (!"Cash".equals(Store.str(t.getAsJsonObject(), "Name"))) {
                    templates.add(t);
                }
            }
            JsonArray metadata = new JsonArray();
            metadata.add(PaymentsRest.entry("AmountTendered", amount.toPlainString()));
            metadata.add(PaymentsRest.entry("ChangeDue", amount.subtract(amount.min(left)).toPlainString()));
            JsonObject tendered = new JsonObject();
            tendered.addProperty("Name", "Cash");
            tendered.add("Metadata", metadata);
            templates.add(tendered);
            method.add("Templates", templates);
        }
        payment.getAsJsonObject("Consumption").addProperty("Amount", amount.min(left));
        payment.getAsJsonObject("Consumption").addProperty("IsEdited", true);
        totals(cart);
        return payment;
    }

    private JsonElement removePayment(RestHandler.Call call) throws RestHandler.Failure {
        business(call);
        JsonObject cart = open(find(call.group(3)));
        cart.getAsJsonArray("Payments").remove(payment(cart, call.group(4)));
        totals(cart);
        return new JsonObject();
    }

    /** Checks the cart out as one sale: its items and payments, by the signed-in staff member (and the sales rep the request names). */
    private JsonElement checkout(RestHandler.Call call) throws RestHandler.Failure {
        business(call);
        JsonObject cart = open(find(call.group(3)));
        JsonObject totals = cart.getAsJsonObject("Totals");
        if (cart.getAsJsonArray("Items").size() + cart.getAsJsonArray("ScheduleItems").size() == 0
                || money(totals.get("AmountRemaining")).signum() != 0) {
            throw new RestHandler.Failure(400, "The cart is empty or not paid in full");
        }
        LocalDateTime now = LocalDateTime.now();
        String saleId = String.valueOf(store.next("sale"));
        JsonObject sale = new JsonObject();
        sale.addProperty("SaleID", saleId);
        sale.addProperty("SaleDate", now.toLocalDate().toString());
        sale.addProperty("SaleTime", now.withNano(0).format(Store.DATE_TIME));
        sale.addProperty("ClientID", WALK_IN.equals(Store.str(cart, "_consumer")) ? WALK_IN : Store.str(client(Store.str(cart, "_consumer")), "ID"));
        sale.addProperty("LocationID", call.group(2));
        sale.addProperty("StaffID", call.grant.staffId);
        sale.addProperty("SalesRepID", Store.str(call.json(), "SalesRepId"));
        JsonArray items = new JsonArray();
        for (JsonElement e : cart.getAsJsonArray("Items")) {
            JsonObject cartItem = e.getAsJsonObject();
            JsonObject product = store.find("products", "ID", Store.str(cartItem.getAsJsonObject("Item"), "Id"));
            if (TIP.equals(Store.str(cartItem.getAsJsonObject("Item"), "Id"))) {
                JsonObject sold = new JsonObject();
                sold.addProperty("SDID", String.valueOf(store.next("soldItem")));
                sold.addProperty("ProductID", TIP);
                sold.addProperty("Description", "Tip");
                sold.addProperty("UnitPrice", money(cartItem.getAsJsonObject("Item").getAsJsonObject("PriceMetadata").get("Amount")).toPlainString());
                sold.addProperty("Quantity", "1");
                sold.addProperty("DiscAmt", "0");
                sold.addProperty("ItemTax1", "0");
                sold.addProperty("Returned", "false");
                sold.addProperty("TipStaffID", tipValue(cartItem.getAsJsonObject("Item"), "StaffRecipientId"));
                items.add(sold);
                continue;
            }
            // A pricing option (service) bought for a reconciled visit is sold like a product, without stock.
            boolean service = product == null;
            product = service ? store.find("services", "ProductID", Store.str(cartItem.getAsJsonObject("Item"), "Id")) : product;
            BigDecimal price = money(cartItem.getAsJsonObject("Item").getAsJsonObject("PriceMetadata").get("Amount"));
            JsonObject sold = new JsonObject();
            sold.addProperty("SDID", String.valueOf(store.next("soldItem")));
            sold.add("ProductID", product.get(service ? "ProductID" : "ID"));
            sold.add("Description", product.get("Name"));
            sold.addProperty("UnitPrice", price.toPlainString());
            sold.addProperty("Quantity", cartItem.get("Quantity").getAsString());
            JsonObject pricing = cartItem.getAsJsonObject("Pricing");
            sold.addProperty("DiscAmt", price.multiply(cartItem.get("Quantity").getAsBigDecimal()).subtract(money(pricing.get("NetPrice"))).toPlainString());
            sold.addProperty("ItemTax1", money(pricing.get("Tax")).toPlainString());
            sold.addProperty("CommissionStaffIDs", service ? "[]" : commissionRecipients(cartItem));
            sold.addProperty("Returned", "false");
            sold.add("CategoryID", product.get(service ? "_programId" : "CategoryID"));
            sold.addProperty("ItemTypeID", service ? "2" : "1");
            items.add(sold);
            if (!service) {
                product.addProperty("_stock", product.get("_stock").getAsInt() - cartItem.get("Quantity").getAsInt());
            }
        }
        markPaid(cart);
        JsonArray payments = new JsonArray();
        for (JsonElement e : cart.getAsJsonArray("Payments")) {
            JsonObject payment = e.getAsJsonObject();
            String type = Store.str(payment.getAsJsonObject("PaymentMethod"), "Type");
            if ("GiftCard".equals(type)) {
                JsonObject card = giftCard(Store.str(payment.getAsJsonObject("PaymentMethod"), "Id"));
                card.addProperty("Balance", money(card.get("Balance")).subtract(money(payment.getAsJsonObject("Consumption").get("Amount"))).toPlainString());
            }
            JsonObject paid = new JsonObject();
            paid.addProperty("PaymentID", String.valueOf(store.next("payment")));
            paid.addProperty("PaymentAmount", money(payment.getAsJsonObject("Consumption").get("Amount")).toPlainString());
            paid.addProperty("PaymentTax", money(totals.get("Tax")).toPlainString());
            paid.addProperty("PaymentDiscount", "0");
            paid.addProperty("PaymentNotes", "");
            paid.addProperty("CashEQ", String.valueOf("Cash".equals(type) || "Check".equals(type)));
            // The sale's payment method numbers: 1 cash, 2 check, 4 a card.
            paid.addProperty("PaymentMethod", "Cash".equals(type) ? "1" : "Check".equals(type) ? "2" : "4");
            payments.add(paid);
        }
        sale.add("Items", items);
        sale.add("Payments", payments);
        store.insert("sales", sale);

        cart.addProperty("State", "Finalized");
        cart.addProperty("OrderId", Long.parseLong(saleId));
        cart.addProperty("Modified", now.format(Store.DATE_TIME));
        JsonObject response = new JsonObject();
        response.add("Cart", cart);
        response.add("CartPackageToAccountContract", new JsonObject());
        return response;
    }

    /**
     * Adds unpaid visits with what pays for them: a service bought as a cart item (type 0) or one of
     * the client's own pricing options (type 2); each visit is linked to that payment.
     */
    private JsonElement addScheduleItems(RestHandler.Call call) throws RestHandler.Failure {
        business(call);
        JsonObject cart = open(find(call.group(3)));
        JsonObject request = call.json();
        JsonObject intended = request.getAsJsonObject("IntendedScheduleItemPayment");
        int type = intended == null ? -1 : intended.get("Type").getAsInt();
        String paymentId = id();
        String linkType;
        if (type == 0) {
            JsonObject service = store.find("services", "ProductID", Store.str(intended.getAsJsonObject("CatalogItem"), "Id"));
            if (service == null) {
                throw new RestHandler.Failure(400, "No pricing option " + Store.str(intended.getAsJsonObject("CatalogItem"), "Id"));
            }
            JsonObject location = store.find("locations", "ID", call.group(2));
            JsonObject cartItem = new JsonObject();
            cartItem.addProperty("Id", paymentId);
            cartItem.addProperty("Created", LocalDateTime.now().format(Store.DATE_TIME));
            cartItem.add("Item", ReconcileRest.serviceItem(store, service));
            cartItem.addProperty("Quantity", Math.max(1, intended.get("CatalogItemQuantity").getAsInt()));
            cartItem.addProperty("_tax", Store.bool(service, "EnableTax1") ? new BigDecimal(Store.str(location, "Tax1")) : BigDecimal.ZERO);
            cart.getAsJsonArray("Items").add(cartItem);
            linkType = "CartItem";
        } else if (type == 2) {
            JsonObject payment = new JsonObject();
            payment.addProperty("Id", paymentId);
            payment.addProperty("Created", LocalDateTime.now().format(Store.DATE_TIME));
            payment.add("AccountScheduleItemPayment", intended.get("AccountScheduleItemPayment"));
            cart.getAsJsonArray("AccountScheduleItemPayments").add(payment);
            linkType = "AccountScheduleItemPayment";
        } else {
            throw new RestHandler.Failure(400, "Unsupported schedule item payment type " + type);
        }
        JsonArray added = new JsonArray();
        for (JsonElement e : request.getAsJsonArray("ScheduleItems")) {
            JsonObject link = new JsonObject();
            link.addProperty("Id", paymentId);
            link.addProperty("ScheduleItemPaymentType", linkType);
            JsonArray links = new JsonArray();
            links.add(link);
            JsonObject item = new JsonObject();
            item.addProperty("Id", id());
            item.add("ScheduleItem", e);
            item.add("CartScheduleItemPaymentLinks", links);
            cart.getAsJsonArray("ScheduleItems").add(item);
            added.add(item);
        }
        totals(cart);
        return added;
    }

    /** The cart's visits are paid once it is checked out; the client's own pricing options lose a session each. */
    private void markPaid(JsonObject cart) {
        String clientId = Store.str(client(Store.str(cart, "_consumer")), "ID");
        for (JsonElement e : cart.getAsJsonArray("ScheduleItems")) {
            JsonObject key = e.getAsJsonObject().getAsJsonObject("ScheduleItem").getAsJsonObject("Id");
            String id = Store.str(key, "Id");
            JsonObject cls = "Class".equals(Store.str(key, "Type")) ? store.find("classes", "ID", id) : null;
            if (cls != null && Store.strings(cls.get("_roster")).contains(clientId)) {
                JsonArray paid = cls.has("_paid") ? cls.getAsJsonArray("_paid") : new JsonArray();
                paid.add(clientId);
                cls.add("_paid", paid);
            }
            for (JsonObject v : store.where("visits", v -> clientId.equals(Store.str(v, "_clientId"))
                    && id.equals(Store.str(v, "Class".equals(Store.str(key, "Type")) ? "ClassID" : "AppointmentID")))) {
                v.addProperty("_unpaid", false);
            }
        }
        for (JsonElement e : cart.getAsJsonArray("AccountScheduleItemPayments")) {
            JsonObject service = store.find("clientServices", "ID",
                    Store.str(e.getAsJsonObject().getAsJsonObject("AccountScheduleItemPayment"), "Id"));
            if (service != null) {
                service.addProperty("Remaining", String.valueOf(Integer.parseInt(Store.str(service, "Remaining")) - 1));
            }
        }
    }

    /** Sends a sale's receipt: kept in "sentReceipts" with the address it went to (the client's own when none is given). */
    private JsonElement sendReceipt(RestHandler.Call call) throws RestHandler.Failure {
        if (!store.isBusiness(call.group(1))) {
            throw new RestHandler.Failure(404, "No subscriber " + call.group(1));
        }
        JsonObject sale = store.find("sales", "SaleID", call.group(2));
        if (sale == null) {
            throw new RestHandler.Failure(404, "No order " + call.group(2));
        }
        JsonObject overrides = call.json().getAsJsonObject("NotificationConfigurationOverrides");
        String email = Store.str(overrides, "Email").trim();
        if (email.isEmpty()) {
            email = Store.str(store.find("clients", "ID", Store.str(sale, "ClientID")), "Email");
        }
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new RestHandler.Failure(400, "Not an email address: " + email);
        }
        JsonObject sent = new JsonObject();
        sent.addProperty("OrderId", call.group(2));
        sent.addProperty("Email", email);
        sent.addProperty("Sent", LocalDateTime.now().format(Store.DATE_TIME));
        store.insert("sentReceipts", sent);
        return new JsonObject();
    }

    private JsonElement paymentMethods(RestHandler.Call call) throws RestHandler.Failure {
        business(call);
        JsonObject client = client(call.group(2));
        if (client == null && !WALK_IN.equals(call.group(2))) {
            throw new RestHandler.Failure(404, "No client " + call.group(2));
        }
        JsonArray methods = new JsonArray();
        methods.add(method("cash", "Cash", "Cash", 1));
        methods.add(method("check", "Check", "Check", 2));
        // The client's card on file, run as a stored card (the walk-in has none).
        JsonObject card = client == null ? null : client.getAsJsonObject("ClientCreditCard");
        if (card != null) {
            JsonObject stored = method("card-" + call.group(2), Store.str(card, "CardType") + " " + Store.str(card, "LastFour"), "CreditCard", 3);
            JsonArray secure = new JsonArray();
            for (String[] kv : new String[][]{{"CardType", "CardType"}, {"CardLastFour", "LastFour"}, {"ExpirationMonth", "ExpMonth"},
                    {"ExpirationYear", "ExpYear"}, {"CardHolder", "CardHolder"}, {"PostalCode", "PostalCode"}}) {
                secure.add(PaymentsRest.entry(kv[0], Store.str(card, kv[1])));
            }
            JsonObject template = new JsonObject();
            template.addProperty("Name", "SecurePayment");
            template.add("Metadata", secure);
            stored.getAsJsonArray("Templates").add(template);
            methods.add(stored);
        }
        return methods;
    }

    private JsonObject giftCard(String number) throws RestHandler.Failure {
        JsonObject card = store.find("giftCards", "ID", number);
        if (card == null) {
            throw new RestHandler.Failure(404, "No gift card " + number);
        }
        return card;
    }

    /** A gift card of the seed's "giftCards" as a payment method, with its balance. */
    private JsonElement giftCard(RestHandler.Call call) throws RestHandler.Failure {
        business(call);
        JsonObject card = giftCard(call.group(2));
        JsonObject balance = new JsonObject();
        balance.addProperty("Name", "Balance");
        balance.add("Metadata", new JsonArray());
        balance.getAsJsonArray("Metadata").add(PaymentsRest.entry("Balance", Store.str(card, "Balance")));
        balance.getAsJsonArray("Metadata").add(PaymentsRest.entry("Type", "Amount"));
        JsonObject method = method(Store.str(card, "ID"), "Gift card", "GiftCard", 4);
        method.getAsJsonArray("Templates").add(balance);
        return method;
    }

    private static JsonObject method(String id, String name, String type, int typeId) {
        JsonObject m = new JsonObject();
        m.addProperty("Id", id);
        m.addProperty("Name", name);
        m.addProperty("Type", type);
        m.addProperty("PaymentMethodTypeId", typeId);
        m.add("Templates", new JsonArray());
        return m;
    }

    /** The tax on a cart item's line once the cart's promotions are off it. */
    private static BigDecimal tax(JsonObject cartItem, BigDecimal net) {
        return net.multiply(cartItem.get("_tax").getAsBigDecimal()).setScale(2, RoundingMode.HALF_UP);
    }

    private static void totals(JsonObject cart) {
        BigDecimal sub = BigDecimal.ZERO;
        BigDecimal tax = BigDecimal.ZERO;
        BigDecimal discount = BigDecimal.ZERO;
        for (JsonElement e : cart.getAsJsonArray("Items")) {
            JsonObject cartItem = e.getAsJsonObject();
            BigDecimal price = money(cartItem.getAsJsonObject("Item").getAsJsonObject("PriceMetadata").get("Amount"));
            BigDecimal line = price.multiply(BigDecimal.valueOf(cartItem.get("Quantity").getAsInt()));
            // Each of the cart's promotions takes its percent off the line (a tip keeps its amount).
            JsonArray discounts = new JsonArray();
            BigDecimal off = BigDecimal.ZERO;
            for (JsonElement d : TIP.equals(Store.str(cartItem.getAsJsonObject("Item"), "Id")) ? new JsonArray() : cart.getAsJsonArray("Discounts")) {
                BigDecimal percent = new BigDecimal(Store.str(d.getAsJsonObject().getAsJsonObject("CatalogDiscountItem").getAsJsonObject("Properties"), "DiscountValue"));
                JsonObject itemDiscount = new JsonObject();
                itemDiscount.add("CartDiscountItemId", d.getAsJsonObject().get("Id"));
                itemDiscount.addProperty("Percentage", percent);
                itemDiscount.addProperty("Amount", line.multiply(percent).movePointLeft(2).setScale(2, RoundingMode.HALF_UP));
                discounts.add(itemDiscount);
                off = off.add(itemDiscount.get("Amount").getAsBigDecimal());
            }
            BigDecimal lineTax = tax(cartItem, line.subtract(off));
            JsonObject pricing = new JsonObject();
            pricing.add("Discounts", discounts);
            pricing.addProperty("AskingPrice", price);
            pricing.addProperty("NetPrice", line.subtract(off));
            pricing.addProperty("Tax", lineTax);
            pricing.addProperty("PaymentAmount", line.subtract(off).add(lineTax));
            cartItem.add("Pricing", pricing);
            sub = sub.add(line);
            discount = discount.add(off);
            tax = tax.add(lineTax);
        }
        BigDecimal paid = BigDecimal.ZERO;
        for (JsonElement e : cart.getAsJsonArray("Payments")) {
            paid = paid.add(money(e.getAsJsonObject().getAsJsonObject("Consumption").get("Amount")));
        }
        BigDecimal total = sub.subtract(discount).add(tax);
        JsonObject totals = new JsonObject();
        totals.addProperty("Sub", sub);
        totals.addProperty("Discount", discount);
        totals.addProperty("Net", sub.subtract(discount));
        totals.addProperty("Tax", tax);
        totals.addProperty("Total", total);
        totals.addProperty("AmountRemaining", total.subtract(paid));
        cart.add("Totals", totals);
    }
}
