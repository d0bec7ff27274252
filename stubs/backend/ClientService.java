/*
 * Client SOAP service of the loopback backend stand-in (see BackendServer): GetClients (by
 * ClientIDs or SearchText, paged), AddOrUpdateClients (add, edit, email, alerts, notes, waiver,
 * indexes, relationships, stored card), GetClientAccountBalances, GetClientVisits,
 * GetActiveClientMemberships, GetClientIndexes, GetClientReferralTypes, GetRequiredClientFields,
 * Get/Add/DeleteClientFormulaNote(s), UploadClientPhoto, UploadClientDocument, (0_5_1)
 * GetClientServices and GetCrossRegionalClientAssociations, and UpdateClientServices.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Registers SOAP operations that read and change client records and their related tables (visits,
 * client services, formula notes, documents) in the shared Store. clientId maps a UniqueID to the
 * client's ID, and client throws an invalid fault when neither kind of ID matches. Outgoing
 * clients pass through clientXml, which expands the stored _indexes map and _relationships list
 * into nested index and relationship objects. AddOrUpdateClients goes the other way through merge,
 * mergeIndexes and mergeRelationships, so both directions must agree on those underscore fields.
 * Before a new client is inserted, it is checked against the business's required fields and for a
 * duplicate first name, last name and email.
 */
public final class ClientService extends SoapService {

    public ClientService(Store store) {
        super(store);
        op("GetClients", this::getClients);
        op("AddOrUpdateClients", this::addOrUpdateClients);
        op("GetClientAccountBalances", call -> writeClients(call, call.page(byIds(call.list("ClientIDs")))));
        op("GetClientVisits", this::getClientVisits);
        op("GetActiveClientMemberships", call -> call.writeList("ClientMemberships", "ClientMembership",
                store.where("clientServices", s -> Store.str(s, "_clientId").equals(call.get("ClientID"))
                        && Store.bool(s, "Current"))));
        op("GetClientServices", this::getClientServices);
        op("UpdateClientServices", this::updateClientServices);
        op("GetClientIndexes", call -> call.writeList("ClientIndexes", "ClientIndex", call.page(store.all("clientIndexes"))));
        op("GetClientReferralTypes", call -> strings(call, "ReferralTypes", "referralTypes"));
        op("GetRequiredClientFields", call -> strings(call, "RequiredClientFields", "requiredClientFields"));
        op("GetClientFormulaNotes", call -> call.writeList("FormulaNotes", "FormulaNote", call.page(
                store.where("formulaNotes", n -> Store.str(n, "ClientID").equals(clientId(call.get("ClientID")))))));
        op("AddClientFormulaNote", this::addFormulaNote);
        op("DeleteClientFormulaNote", this::deleteFormulaNote);
        op("UploadClientPhoto", this::uploadPhoto);
        op("UploadClientDocument", this::uploadDocument);
        op("GetCrossRegionalClientAssociations", this::crossRegionalAssociations);
    }

    private void strings(Call call, String list, String table) {
        call.out.append('<').append(list).append('>');
        for (String s : Store.strings(store.business().get("_" + table))) {
            call.out.append(Xml.element("string", s));
        }
        call.out.append("</").append(list).append('>');
    }

    private List<JsonObject> byIds(List<String> ids) {
        return store.where("clients", c -> ids.contains(Store.str(c, "ID")) || ids.contains(Store.str(c, "UniqueID")));
    }

    /** The client ID of the client named by its client ID (the app's RSSID) or its unique ID (the app's ID). */
    private String clientId(String id) {
        JsonObject client = store.find("clients", "UniqueID", id);
        return client == null ? id : Store.str(client, "ID");
    }

    JsonObject client(String id) throws Fault {
        JsonObject client = store.find("clients", "ID", clientId(id));
        if (client == null) {
            throw invalid("No client " + id);
        }
        return client;
    }

    private void getClients(Call call) {
        List<String> ids = call.list("ClientIDs");
        String search = call.get("SearchText").trim().toLowerCase(Locale.ROOT);
        writeClients(call, call.page(ids.isEmpty() ? store.where("clients", c -> matches(c, search)) : byIds(ids)));
    }

    /** Search text matches a name (first, last or both), the email, a phone or the client ID. */
    static boolean matches(JsonObject c, String search) {
        if (search.isEmpty()) {
            return true;
        }
        String full = (Store.str(c, "FirstName") + " " + Store.str(c, "LastName")).toLowerCase(Locale.ROOT);
        String reversed = (Store.str(c, "LastName") + ", " + Store.str(c, "FirstName")).toLowerCase(Locale.ROOT);
        String digits = search.replaceAll("\\D", "");
        return full.contains(search) || reversed.contains(search)
                || Store.str(c, "Email").toLowerCase(Locale.ROOT).contains(search)
                || Store.str(c, "ID").equalsIgnoreCase(search)
                || (digits.length() >= 4 && (Store.str(c, "MobilePhone").replaceAll("\\D", "").contains(digits)
                || Store.str(c, "HomePhone").replaceAll("\\D", "").contains(digits)));
    }

    private void writeClients(Call call, List<JsonObject> clients) {
        call.out.append("<Clients>");
        for (JsonObject c : clients) {
            Xml.write(call.out, "Client", clientXml(c));
        }
        call.out.append("</Clients>");
    }

    /** A client as sent: index and relationship references expanded to names. */
    JsonObject clientXml(JsonObject client) {
        JsonObject out = client.deepCopy();
        if (client.has("_indexes")) {
            JsonArray indexes = new JsonArray();
            for (Map.Entry<String, JsonElement> e : client.getAsJsonObject("_indexes").entrySet()) {
                JsonObject index = store.find("clientIndexes", "ID", e.getKey());
                if (index == null) {
                    continue;
                }
                JsonArray values = new JsonArray();
                for (JsonElement v : index.getAsJsonObject("Values").getAsJsonArray("ClientIndexValue")) {
                    if (Store.strings(e.getValue()).contains(Store.str(v.getAsJsonObject(), "ID"))) {
                        values.add(v);
                    }
                }
                JsonObject sent = new JsonObject();
                sent.add("ID", index.get("ID"));
                sent.add("Name", index.get("Name"));
                JsonObject valuesObject = new JsonObject();
                valuesObject.add("ClientIndexValue", values);
                sent.add("Values", valuesObject);
                indexes.add(sent);
            }
            JsonObject wrapper = new JsonObject();
            wrapper.add("ClientIndex", indexes);
            out.add("ClientIndexes", wrapper);
        } else {
            // Asked for, a client's indexes come back even when it has none.
            out.add("ClientIndexes", new JsonObject());
        }
        if (client.has("_relationships")) {
            JsonArray relationships = new JsonArray();
            for (JsonElement e : client.getAsJsonArray("_relationships")) {
                JsonObject r = e.getAsJsonObject();
                JsonObject related = store.find("clients", "ID", Store.str(r, "ClientID"));
                JsonObject type = store.find("relationships", "ID", Store.str(r, "RelationshipID"));
                if (related == null || type == null) {
                    continue;
                }
                JsonObject relatedClient = new JsonObject();
                for (String key : new String[]{"ID", "UniqueID", "FirstName", "LastName", "Email"}) {
                    relatedClient.add(key, related.get(key));
                }
                JsonObject sent = new JsonObject();
                sent.add("RelatedClient", relatedClient);
                sent.add("Relationship", type);
                sent.add("RelationshipName", r.get("RelationshipName"));
                relationships.add(sent);
            }
            JsonObject wrapper = new JsonObject();
            wrapper.add("ClientRelationship", relationships);
            out.add("ClientRelationships", wrapper);
        }
        return out;
    }

    private void addOrUpdateClients(Call call) throws Fault {
        JsonElement sent = call.raw("Clients") == null ? null : call.raw("Clients").getAsJsonObject().get("Client");
        if (sent == null) {
            throw invalid("No clients sent");
        }
        JsonArray list = sent.isJsonArray() ? sent.getAsJsonArray() : new JsonArray();
        if (!sent.isJsonArray()) {
            list.add(sent);
        }
        List<JsonObject> saved = new ArrayList<>();
        for (JsonElement e : list) {
            JsonObject fields = e.getAsJsonObject();
            JsonObject client = store.find("clients", "ID", Store.str(fields, "ID"));
            if (client == null) {
                if (fields.has("ID") && !"AddNew".equals(call.get("UpdateAction"))) {
                    throw invalid("No client " + Store.str(fields, "ID"));
                }
                client = newClient(fields);
            }
            merge(client, fields);
            saved.add(client);
        }
        writeClients(call, saved);
    }

    private JsonObject newClient(JsonObject fields) throws Fault {
        for (String required : Store.strings(store.business().get("_requiredClientFields"))) {
            String name = required.equals("AddressLine1") ? "Address" : required.equals("IsMale") ? "Gender" : required;
            if (Store.str(fields, name).isEmpty() && Store.str(fields, required).isEmpty()) {
                throw new Fault("FailedAction", required + " is required");
            }
        }
        for (JsonObject other : store.all("clients")) {
            if (Store.str(other, "FirstName").equalsIgnoreCase(Store.str(fields, "FirstName"))
                    && Store.str(other, "LastName").equalsIgnoreCase(Store.str(fields, "LastName"))
                    && Store.str(other, "Email").equalsIgnoreCase(Store.str(fields, "Email"))) {
                throw new Fault("FailedAction", "A client with this name and email already exists");
            }
        }
        JsonObject client = new JsonObject();
        long unique = store.next("client");
        client.addProperty("UniqueID", String.valueOf(unique));
        client.addProperty("ID", fields.has("ID") ? Store.str(fields, "ID") : String.valueOf(unique));
        client.addProperty("CreationDate", LocalDateTime.now().format(Store.DATE_TIME));
        client.addProperty("Status", "Non-Member");
        client.addProperty("AccountBalance", "0");
        client.addProperty("Inactive", "false");
        store.insert("clients", client);
        return client;
    }

    /** Writes the sent fields onto the record; nested parts are kept in the stand-in's own form. */
    private void merge(JsonObject client, JsonObject fields) {
        for (Map.Entry<String, JsonElement> f : fields.entrySet()) {
            String key = f.getKey();
            JsonElement value = f.getValue();
            switch (key) {
                case "ID":
                    break;
                case "NewID":
                    client.add("ID", value);
                    break;
                case "Address":
                    client.add("AddressLine1", value);
                    break;
                case "Address2":
                    client.add("AddressLine2", value);
                    break;
                case "ClientCreditCard":
                    client.add(key, storedCard(value.getAsJsonObject()));
                    break;
                case "ClientIndexes":
                    mergeIndexes(client, value);
                    break;
                case "ClientRelationships":
                    mergeRelationships(client, value);
                    break;
                default:
                    client.add(key, value);
            }
        }
    }

    private static JsonObject storedCard(JsonObject sent) {
        JsonObject card = sent.deepCopy();
        String number = Store.str(sent, "CardNumber").replaceAll("\\D", "");
        card.remove("CardNumber");
        card.addProperty("LastFour", number.length() > 4 ? number.substring(number.length() - 4) : number);
        String type = number.startsWith("4") ? "Visa" : number.startsWith("5") ? "MasterCard"
                : number.startsWith("3") ? "AmericanExpress" : number.startsWith("6") ? "Discover" : "Other";
        card.addProperty("CardType", type);
        return card;
    }

    private static void mergeIndexes(JsonObject client, JsonElement sent) {
        if (!client.has("_indexes")) {
            client.add("_indexes", new JsonObject());
        }
        JsonObject indexes = client.getAsJsonObject("_indexes");
        JsonElement list = sent.getAsJsonObject().get("ClientIndex");
        for (JsonElement e : list.isJsonArray() ? list.getAsJsonArray() : single(list)) {
            JsonObject index = e.getAsJsonObject();
            JsonArray values = new JsonArray();
            JsonElement sentValues = index.get("Values");
            if (sentValues != null && sentValues.isJsonObject()) {
                JsonElement v = sentValues.getAsJsonObject().get("ClientIndexValue");
                for (JsonElement value : v == null ? new JsonArray() : v.isJsonArray() ? v.getAsJsonArray() : single(v)) {
                    values.add(value.isJsonObject() ? Store.str(value.getAsJsonObject(), "ID") : value.getAsString());
                }
            }
            indexes.add(Store.str(index, "ID"), values);
        }
    }

    private static void mergeRelationships(JsonObject client, JsonElement sent) {
        if (!client.has("_relationships")) {
            client.add("_relationships", new JsonArray());
        }
        JsonArray relationships = client.getAsJsonArray("_relationships");
        JsonElement list = sent.getAsJsonObject().get("ClientRelationship");
        for (JsonElement e : list == null ? new JsonArray() : list.isJsonArray() ? list.getAsJsonArray() : single(list)) {
            JsonObject r = e.getAsJsonObject();
            String relatedId = Store.str(r.getAsJsonObject("RelatedClient"), "ID");
            String typeId = Store.str(r.getAsJsonObject("Relationship"), "ID");
            for (int i = relationships.size() - 1; i >= 0; i--) {
                JsonObject old = relationships.get(i).getAsJsonObject();
                if (Store.str(old, "ClientID").equals(relatedId) && Store.str(old, "RelationshipID").equals(typeId)) {
                    relationships.remove(i);
                }
            }
            if (!"Delete".equals(Store.str(r, "Execute"))) {
                JsonObject kept = new JsonObject();
                kept.addProperty("ClientID", relatedId);
                kept.addProperty("RelationshipID", typeId);
                kept.add("RelationshipName", r.get("RelationshipName"));
                relationships.add(kept);
            }
        }
    }

    private static JsonArray single(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    private void getClientVisits(Call call) throws Fault {
        client(call.get("ClientID"));
        String start = call.get("StartDate");
        String end = call.get("EndDate");
        boolean unpaidOnly = "true".equalsIgnoreCase(call.get("UnpaidsOnly"));
        call.writeList("Visits", "Visit", call.page(store.where("visits",
                v -> Store.str(v, "_clientId").equals(call.get("ClientID"))
                        && inRange(Store.str(v, "StartDateTime"), start, end)
                        && (!unpaidOnly || Store.bool(v, "_unpaid")))));
    }

    /** Whether a date-time falls on or between two dates (either may be empty). */
    static boolean inRange(String dateTime, String start, String end) {
        if (dateTime.length() < 10) {
            return false;
        }
        LocalDate day = LocalDate.parse(dateTime.substring(0, 10));
        return (start.length() < 10 || !day.isBefore(LocalDate.parse(start.substring(0, 10))))
                && (end.length() < 10 || !day.isAfter(LocalDate.parse(end.substring(0, 10))));
    }

    private void getClientServices(Call call) throws Fault {
        client(call.get("ClientID"));
        boolean activeOnly = "true".equalsIgnoreCase(call.get("ShowActiveOnly"));
        List<String> sessionTypes = call.list("SessionTypeIDs");
        call.writeList("ClientServices", "ClientService", call.page(store.where("clientServices",
                s -> Store.str(s, "_clientId").equals(call.get("ClientID"))
                        && (!activeOnly || Store.bool(s, "Current"))
                        && (sessionTypes.isEmpty() || Store.strings(s.get("_sessionTypes")).stream().anyMatch(sessionTypes::contains)))));
    }

    /** Sets the expiration date of each service sent; with Test=true nothing is kept. */
    private void updateClientServices(Call call) throws Fault {
        JsonElement sent = call.raw("ClientServices") == null ? null : call.raw("ClientServices").getAsJsonObject().get("ClientService");
        if (sent == null) {
            throw invalid("No client services sent");
        }
        boolean test = "true".equalsIgnoreCase(call.get("Test"));
        List<JsonObject> updated = new ArrayList<>();
        for (JsonElement e : sent.isJsonArray() ? sent.getAsJsonArray() : single(sent)) {
            JsonObject fields = e.getAsJsonObject();
            JsonObject service = store.find("clientServices", "ID", Store.str(fields, "ID"));
            if (service == null) {
                throw invalid("No client service " + Store.str(fields, "ID"));
            }
            JsonObject target = test ? service.deepCopy() : service;
            String expires = Store.str(fields, "ExpirationDate");
            if (!expires.isEmpty()) {
                target.addProperty("ExpirationDate", expires);
                target.addProperty("Current", String.valueOf(!LocalDate.parse(expires.substring(0, 10)).isBefore(LocalDate.now())
                        && !"0".equals(Store.str(target, "Remaining"))));
            }
            updated.add(target);
        }
        call.writeList("ClientServices", "ClientService", updated);
    }

    private void addFormulaNote(Call call) throws Fault {
        client(call.get("ClientID"));
        if (call.get("Note").trim().isEmpty()) {
            throw invalid("Note is empty");
        }
        JsonObject note = new JsonObject();
        note.addProperty("ID", String.valueOf(store.next("formulaNote")));
        note.addProperty("ClientID", clientId(call.get("ClientID")));
        note.addProperty("AppointmentID", call.get("AppointmentID"));
        note.addProperty("EntryDateTime", LocalDateTime.now().format(Store.DATE_TIME));
        note.addProperty("Note", call.get("Note"));
        JsonObject staff = store.find("staff", "ID", call.grant.staffId);
        note.addProperty("StaffFirstName", Store.str(staff, "FirstName"));
        note.addProperty("StaffLastName", Store.str(staff, "LastName"));
        store.insert("formulaNotes", note);
        Xml.write(call.out, "FormulaNote", note);
    }

    private void deleteFormulaNote(Call call) throws Fault {
        JsonObject note = store.find("formulaNotes", "ID", call.get("FormulaNoteID"));
        if (note == null || !Store.str(note, "ClientID").equals(clientId(call.get("ClientID")))) {
            throw invalid("No formula note " + call.get("FormulaNoteID") + " for client " + call.get("ClientID"));
        }
        store.remove("formulaNotes", note);
    }

    private void uploadPhoto(Call call) throws Fault {
        JsonObject client = client(call.get("ClientID"));
        if (call.get("Bytes").isEmpty()) {
            throw invalid("No photo bytes");
        }
        client.addProperty("_photo", call.get("Bytes").replaceAll("\\s", ""));
        client.addProperty("PhotoURL", call.origin + "/photos/" + Store.str(client, "UniqueID") + ".jpg");
        call.out.append(Xml.element("ClientID", Store.str(client, "ID")))
                .append(Xml.element("PhotoURL", Store.str(client, "PhotoURL")));
    }

    private void uploadDocument(Call call) throws Fault {
        client(call.get("ClientID"));
        if (call.get("Bytes").isEmpty() || call.get("FileName").isEmpty()) {
            throw invalid("FileName and Bytes are required");
        }
        JsonObject document = new JsonObject();
        document.addProperty("ClientID", call.get("ClientID"));
        document.addProperty("FileName", call.get("FileName"));
        document.addProperty("Size", call.get("Bytes").replaceAll("\\s", "").length() * 3 / 4);
        document.addProperty("_bytes", call.get("Bytes").replaceAll("\\s", ""));
        store.insert("documents", document);
        call.out.append(Xml.element("FileName", call.get("FileName")));
    }

    private void crossRegionalAssociations(Call call) throws Fault {
        JsonObject client = client(call.get("ClientID"));
        JsonObject association = new JsonObject();
        association.add("SiteID", store.business().get("ID"));
        association.add("ClientID", client.get("ID"));
        association.add("UniqueID", client.get("UniqueID"));
        call.out.append("<CrossRegionalClientAssociations>");
        Xml.write(call.out, "CrossRegionalAssociation", association);
        call.out.append("</CrossRegionalClientAssociations>");
    }
}
