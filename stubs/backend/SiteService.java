/*
 * Site SOAP service of the loopback backend stand-in (see BackendServer): GetSites, GetLocations,
 * GetGenders, GetMobileProviders, GetRelationships, GetResources and (0_5_1) GetSessionTypes.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class SiteService extends SoapService {

    public SiteService(Store store) {
        super(store);
        openOp("GetSites", this::getSites);
        op("GetLocations", call -> call.writeList("Locations", "Location", call.page(store.all("locations"))));
        op("GetGenders", call -> call.writeList("GenderOptions", "GenderOption", call.page(store.all("genders"))));
        op("GetMobileProviders", call -> call.writeList("MobileProviders", "MobileProvider",
                call.page(store.all("mobileProviders"))));
        op("GetRelationships", call -> call.writeList("Relationships", "Relationship",
                call.page(store.all("relationships"))));
        op("GetResources", call -> call.writeList("Resources", "Resource", call.page(store.where("resources",
                r -> call.list("LocationIDs").isEmpty() || call.list("LocationIDs").contains(Store.str(r, "LocationID"))))));
        op("GetSessionTypes", this::getSessionTypes);
    }

    /** The sites asked for that this backend holds (it holds one business). */
    private void getSites(Call call) {
        List<JsonObject> sites = new ArrayList<>();
        JsonObject credentials = call.raw("SourceCredentials").getAsJsonObject();
        for (String id : Store.strings(credentials.get("SiteIDs"))) {
            if (store.isBusiness(id.trim()) && sites.isEmpty()) {
                sites.add(store.business());
            }
        }
        call.writeList("Sites", "Site", call.page(sites));
    }

    private void getSessionTypes(Call call) {
        List<String> programs = call.list("ProgramIDs");
        boolean onlineOnly = "true".equalsIgnoreCase(call.get("OnlineOnly"));
        call.writeList("SessionTypes", "SessionType", call.page(store.where("sessionTypes",
                t -> (programs.isEmpty() || programs.contains(Store.str(t, "ProgramID")))
                        && (!onlineOnly || Store.bool(t, "_online")))));
    }
}
