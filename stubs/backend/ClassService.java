/*
 * Class SOAP service of the loopback backend stand-in (see BackendServer): a class with its
 * description, program, staff, location and counts (GetClasses), its roster as visits
 * (GetClassVisits), its waitlist (GetWaitlistEntries, RemoveFromWaitlist), adding a client to the
 * roster or waitlist (AddClientToClass, /0_5_1), arriving a client and cancelling or late-cancelling
 * a booking (UpdateClientVisits), cancelling the class (CancelSingleClass) and giving it another
 * teacher (SubtituteClassTeacher). A class's roster, waitlist, arrivals and late cancels are its
 * "_roster", "_waitlist", "_signedIn" and "_lateCancelled" lists.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers each SOAP operation by name in the constructor, and each handler answers by appending
 * XML to call.out, built from JSON records through classXml and Xml.write. Class records are found
 * by ID in the store's "classes" table and changed in place, so roster and waitlist edits made by
 * one operation show in later GetClasses and GetClassVisits replies. Visit and waitlist-entry ids
 * are the class ID with the client ID appended: class "12" and client "345" give "12345".
 * Operations that take such an id split it again by finding a class whose ID is its prefix.
 * TotalBooked and IsAvailable come from the roster size measured against MaxCapacity.
 */
public final class ClassService extends SoapService {

    private final ClientService clients;
    private final StaffService staff;

    public ClassService(Store store, ClientService clients, StaffService staff) {
        super(store);
        this.clients = clients;
        this.staff = staff;
        op("GetClasses", this::getClasses);
        op("GetClassVisits", this::getClassVisits);
        op("GetWaitlistEntries", this::getWaitlistEntries);
        op("RemoveFromWaitlist", this::removeFromWaitlist);
        op("AddClientToClass", this::addClientToClass);
        op("UpdateClientVisits", this::updateClientVisits);
        op("CancelSingleClass", this::cancelSingleClass);
        op("SubtituteClassTeacher", this::substituteTeacher);
    }

    private JsonObject cls(String id) throws Fault {
        JsonObject cls = store.find("classes", "ID", id.trim());
        if (cls == null) {
            throw invalid("No class " + id);
        }
        return cls;
    }

    /** A class as sent: its fields, counts and the records it refers to. */
    private JsonObject classXml(JsonObject cls) {
        JsonObject out = new JsonObject();
        out.addProperty("ClassScheduleID", Store.str(cls, "ID"));
        out.add("Location", store.find("locations", "ID", Store.str(cls, "LocationID")));
        out.addProperty("MaxCapacity", Store.str(cls, "MaxCapacity"));
        out.addProperty("WebCapacity", Store.str(cls, "WebCapacity"));
        int booked = Store.strings(cls.get("_roster")).size();
        out.addProperty("TotalBooked", booked);
        out.addProperty("TotalBookedWaitlist", Store.strings(cls.get("_waitlist")).size());
        out.addProperty("WebBooked", 0);
        out.addProperty("IsCanceled", Store.str(cls, "IsCanceled"));
        out.addProperty("Substitute", Store.bool(cls, "_substitute"));
        out.addProperty("Active", true);
        out.addProperty("IsWaitlistAvailable", true);
        out.addProperty("IsEnrolled", false);
        out.addProperty("HideCancel", Store.bool(cls, "_hideCancel"));
        out.addProperty("ID", Store.str(cls, "ID"));
        out.addProperty("IsAvailable", booked < Integer.parseInt(Store.str(cls, "MaxCapacity")));
        out.addProperty("StartDateTime", Store.str(cls, "StartDateTime"));
        out.addProperty("EndDateTime", Store.str(cls, "EndDateTime"));
        JsonObject description = new JsonObject();
        description.addProperty("ID", Store.str(cls, "SessionTypeID"));
        description.addProperty("Name", Store.str(cls, "Name"));
        description.addProperty("Description", Store.str(cls, "Name"));
        description.addProperty("Notes", "");
        description.add("Program", store.find("programs", "TypeGroupID", Store.str(cls, "ProgramID")));
        out.add("ClassDescription", description);
        JsonObject teacher = store.find("staff", "ID", Store.str(cls, "StaffID"));
        out.add("Staff", teacher == null ? null : staff.staffXml(teacher));
        JsonObject resource = store.find("resources", "ID", Store.str(cls, "ResourceID"));
        if (resource != null) {
            out.add("Resource", resource);
        }
        return out;
    }

    private void getClasses(Call call) throws Fault {
        List<String> ids = call.list("ClassIDs");
        List<JsonObject> found = store.where("classes", c -> ids.isEmpty() || ids.contains(Store.str(c, "ID")));
        call.out.append("<Classes>");
        for (JsonObject c : call.page(found)) {
            Xml.write(call.out, "Class", classXml(c));
        }
        call.out.append("</Classes>");
    }

    private void getClassVisits(Call call) throws Fault {
        JsonObject cls = cls(call.get("ClassID"));
        JsonObject out = classXml(cls);
        JsonArray visits = new JsonArray();
        for (String clientId : Store.strings(cls.get("_roster"))) {
            visits.add(visit(cls, clientId));
        }
        JsonObject list = new JsonObject();
        list.add("Visit", visits);
        out.add("Visits", list);
        Xml.write(call.out, "Class", out);
    }

    /** A roster client's visit to the class; its id is the class id and the client id. */
    private JsonObject visit(JsonObject cls, String clientId) throws Fault {
        JsonObject visit = new JsonObject();
        visit.addProperty("ID", Store.str(cls, "ID") + clientId);
        visit.addProperty("ClassID", Store.str(cls, "ID"));
        visit.addProperty("StartDateTime", Store.str(cls, "StartDateTime"));
        visit.addProperty("EndDateTime", Store.str(cls, "EndDateTime"));
        visit.addProperty("SignedIn", Store.strings(cls.get("_signedIn")).contains(clientId));
        visit.addProperty("MakeUp", false);
        visit.addProperty("LateCancelled", Store.strings(cls.get("_lateCancelled")).contains(clientId));
        visit.addProperty("WebSignup", false);
        visit.addProperty("Name", Store.str(cls, "Name"));
        visit.add("Client", clients.clientXml(clients.client(clientId)));
        return visit;
    }

    private void getWaitlistEntries(Call call) throws Fault {
        List<String> ids = call.list("ClassIDs");
        JsonArray entries = new JsonArray();
        for (JsonObject cls : store.where("classes", c -> ids.contains(Store.str(c, "ID")))) {
            for (String clientId : Store.strings(cls.get("_waitlist"))) {
                JsonObject entry = new JsonObject();
                entry.addProperty("ID", Store.str(cls, "ID") + clientId);
                entry.addProperty("RequestDateTime", Store.str(cls, "StartDateTime"));
                entry.addProperty("Web", false);
                entry.addProperty("VisitRefNo", 0);
                entry.add("Client", clients.clientXml(clients.client(clientId)));
                entries.add(entry);
            }
        }
        call.out.append("<WaitlistEntries>");
        for (JsonElement e : entries) {
            Xml.write(call.out, "WaitlistEntry", e);
        }
        call.out.append("</WaitlistEntries>");
    }

    private void removeFromWaitlist(Call call) throws Fault {
        for (String entryId : call.list("WaitlistEntryIDs")) {
            boolean removed = false;
            for (JsonObject cls : store.all("classes")) {
                String classId = Store.str(cls, "ID");
                if (entryId.startsWith(classId) && remove(cls, "_waitlist", entryId.substring(classId.length()))) {
                    removed = true;
                }
            }
            if (!removed) {
                throw invalid("No waitlist entry " + entryId);
            }
        }
    }

    private void addClientToClass(Call call) throws Fault {
        JsonObject cls = cls(call.get("ClassID"));
        String clientId = call.get("ClientID").trim();
        JsonObject client = clients.client(clientId);
        List<String> roster = Store.strings(cls.get("_roster"));
        if (roster.contains(clientId)) {
            throw invalid("The client is already booked into this class.");
        }
        boolean full = roster.size() >= Integer.parseInt(Store.str(cls, "MaxCapacity"));
        if (full && !"true".equalsIgnoreCase(call.get("Waitlist").trim())) {
            throw invalid("The class is full.");
        }
        // The client's outcome (Action, Messages) sits in the class's Clients, where the app reads it.
        JsonObject sent = clients.clientXml(client);
        if (full || "true".equalsIgnoreCase(call.get("Waitlist").trim())) {
            if (!Store.strings(cls.get("_waitlist")).contains(clientId)) {
                add(cls, "_waitlist", clientId);
            }
            JsonObject messages = new JsonObject();
            messages.addProperty("string", "Added to waitlist.");
            sent.addProperty("Action", "None");
            sent.add("Messages", messages);
        } else {
            remove(cls, "_waitlist", clientId);
            add(cls, "_roster", clientId);
            sent.addProperty("Action", "Added");
        }
        JsonObject booked = classXml(cls);
        JsonObject bookedClients = new JsonObject();
        bookedClients.add("Client", sent);
        booked.add("Clients", bookedClients);
        call.out.append("<Classes>");
        Xml.write(call.out, "Class", booked);
        call.out.append("</Classes>");
    }

    /** Arrives (SignedIn true) or unarrives, cancels, late-cancels or un-late-cancels (Execute) the roster clients of the visits sent. */
    private void updateClientVisits(Call call) throws Fault {
        JsonElement sent = call.raw("Visits");
        JsonArray out = new JsonArray();
        for (JsonObject v : DataService.objects(sent == null || !sent.isJsonObject() ? null : sent.getAsJsonObject().get("Visit"))) {
            String id = Store.str(v, "ID").trim();
            JsonObject cls = null;
            for (JsonObject c : store.all("classes")) {
                String classId = Store.str(c, "ID");
                if (id.startsWith(classId) && Store.strings(c.get("_roster")).contains(id.substring(classId.length()))) {
                    cls = c;
                }
            }
            if (cls == null) {
                throw invalid("No visit " + id);
            }
            String clientId = id.substring(Store.str(cls, "ID").length());
            if (v.has("SignedIn")) {
                remove(cls, "_signedIn", clientId);
                if (Store.bool(v, "SignedIn")) {
                    add(cls, "_signedIn", clientId);
                }
            }
            // Execute: cancel takes the client off the roster; latecancel marks the visit, which stays; unlatecancel unmarks it.
            switch (Store.str(v, "Execute").trim().toLowerCase()) {
                case "cancel":
                    remove(cls, "_roster", clientId);
                    remove(cls, "_signedIn", clientId);
                    remove(cls, "_lateCancelled", clientId);
                    break;
                case "latecancel":
                    remove(cls, "_lateCancelled", clientId);
                    add(cls, "_lateCancelled", clientId);
                    break;
                case "unlatecancel":
                    remove(cls, "_lateCancelled", clientId);
                    break;
                default:
                    break;
            }
            out.add(visit(cls, clientId));
        }
        call.out.append("<Visits>");
        for (JsonElement v : out) {
            Xml.write(call.out, "Visit", v);
        }
        call.out.append("</Visits>");
    }

    private void cancelSingleClass(Call call) throws Fault {
        JsonObject cls = cls(call.get("ClassID"));
        cls.addProperty("IsCanceled", "true");
        cls.addProperty("_hideCancel", "true".equalsIgnoreCase(call.get("HideCancel").trim()));
        // The auto-emails asked for go out (the "emails" table): to the roster, to the teacher.
        List<JsonObject> to = new ArrayList<>();
        if ("true".equalsIgnoreCase(call.get("SendClientEmail").trim())) {
            for (String id : Store.strings(cls.get("_roster"))) {
                to.add(clients.client(id));
            }
        }
        if ("true".equalsIgnoreCase(call.get("SendStaffEmail").trim())) {
            to.add(store.find("staff", "ID", Store.str(cls, "StaffID")));
        }
        for (JsonObject person : to) {
            JsonObject email = new JsonObject();
            email.addProperty("To", Store.str(person, "Email"));
            email.addProperty("Subject", Store.str(cls, "Name") + " is canceled");
            email.addProperty("ClassID", Store.str(cls, "ID"));
            store.insert("emails", email);
        }
        call.out.append("<Classes>");
        Xml.write(call.out, "Class", classXml(cls));
        call.out.append("</Classes>");
    }

    private void substituteTeacher(Call call) throws Fault {
        JsonObject cls = cls(call.get("ClassID"));
        if (store.find("staff", "ID", call.get("StaffID").trim()) == null) {
            throw invalid("No staff member " + call.get("StaffID"));
        }
        cls.addProperty("StaffID", call.get("StaffID").trim());
        cls.addProperty("_substitute", true);
        call.out.append("<Class>");
        Xml.fields(call.out, classXml(cls));
        call.out.append("</Class>");
    }

    private static void add(JsonObject cls, String list, String clientId) {
        if (!cls.has(list)) {
            cls.add(list, new JsonArray());
        }
        cls.getAsJsonArray(list).add(new JsonPrimitive(clientId));
    }

    private static boolean remove(JsonObject cls, String list, String clientId) {
        return cls.has(list) && cls.getAsJsonArray(list).remove(new JsonPrimitive(clientId));
    }
}
