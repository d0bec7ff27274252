/*
 * Staff SOAP service of the loopback backend stand-in (see BackendServer): ValidateStaffLogin (the
 * staff member of the bearer token), GetStaff (by StaffIDs, paged) and GetStaffPermissions (refused
 * with InvalidCredentials for RestrictIP staff calling from an address their location does not allow).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

public final class StaffService extends SoapService {

    public StaffService(Store store) {
        super(store);
        op("ValidateStaffLogin", this::validateStaffLogin);
        op("GetStaff", this::getStaff);
        op("GetStaffPermissions", this::getStaffPermissions);
    }

    /** A staff record as sent: its fields plus LoginLocations built from the locations it works at. */
    JsonObject staffXml(JsonObject staff) {
        JsonObject out = staff.deepCopy();
        JsonArray locations = new JsonArray();
        for (String id : Store.strings(staff.get("_locations"))) {
            JsonObject location = store.find("locations", "ID", id);
            if (location != null) {
                locations.add(location);
            }
        }
        JsonObject loginLocations = new JsonObject();
        loginLocations.add("Location", locations);
        out.add("LoginLocations", loginLocations);
        return out;
    }

    private void validateStaffLogin(Call call) throws Fault {
        JsonObject staff = store.find("staff", "ID", call.grant.staffId);
        if (staff == null) {
            // A refused login; InvalidCredentials would read as the IP restriction to the app.
            throw new Fault("FailedAction", "No staff member for this token");
        }
        Xml.write(call.out, "Staff", staffXml(staff));
    }

    private void getStaff(Call call) {
        List<String> ids = call.list("StaffIDs");
        List<JsonObject> staff = store.where("staff", s -> ids.isEmpty() || ids.contains(Store.str(s, "ID")));
        List<JsonObject> page = call.page(staff);
        call.out.append("<StaffMembers>");
        for (JsonObject s : page) {
            Xml.write(call.out, "Staff", staffXml(s));
        }
        call.out.append("</StaffMembers>");
    }

    private void getStaffPermissions(Call call) throws Fault {
        JsonObject staff = store.find("staff", "ID", call.get("StaffID"));
        if (staff == null) {
            throw invalid("No staff member " + call.get("StaffID"));
        }
        List<String> granted = Store.strings(staff.get("_permissions"));
        if ((granted.contains("*") || granted.contains("RestrictIP")) && !allowedFrom(call, staff)) {
            // The app reads this Message as the staff member's IP restriction.
            throw new Fault("InvalidCredentials", "InvalidCredentials");
        }
        call.out.append("<Permissions>");
        for (String name : Store.strings(store.business().get("_permissionNames"))) {
            boolean value = granted.contains("*") || granted.contains(name);
            call.out.append("<Permission>").append(Xml.element("Name", name))
                    .append(Xml.element("Value", String.valueOf(value))).append("</Permission>");
        }
        call.out.append("</Permissions>");
    }

    /**
     * Staff with RestrictIP work only from the addresses a location allows (its _allowedIps; a
     * location without them allows any): the location the call names (UserCredentials), else any
     * of the staff member's locations (a sign-in names none yet).
     */
    private boolean allowedFrom(Call call, JsonObject staff) {
        List<String> named = Store.strings(call.raw("UserCredentials"));
        for (String id : named.isEmpty() ? Store.strings(staff.get("_locations")) : named) {
            JsonObject location = store.find("locations", "ID", id);
            if (location != null && (!location.has("_allowedIps")
                    || Store.strings(location.get("_allowedIps")).contains(call.caller))) {
                return true;
            }
        }
        return false;
    }
}
