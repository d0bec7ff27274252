package com.galrelor.mbbizsdk.repositories;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrelor.mbbizsdk.api.requests.soap.sites.GetSessionTypes;
import com.galrelor.mbbizsdk.api.xml.XmlNode;
import com.galrelor.mbbizsdk.models.soap.ClassType;
import com.galrelor.mbbizsdk.models.soap.Program;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Keeps a map of ClassType objects keyed by id. The map is filled either from the SDK config on
 * first lookup or from a GetSessionTypes request. ClassType objects can also be built from XML,
 * with each program resolved through a ProgramRepository.
 */
public class SessionTypeRepository extends Repository {

    private static final String REQUEST_SESSION_TYPES_TAG = "RequestSessionTypes";
    private HashMap<Integer, ClassType> sessionTypes = null;

    ProgramRepository programRepo = new ProgramRepository();

    public SessionTypeRepository() {
        sessionTypes = new HashMap<Integer, ClassType>();
    }

    public ClassType getSessionType(int SessionTypeID) {

        // An empty map triggers loading from config, so a lookup made before any request still
        // works. The field then points to the config's map object.
        if (sessionTypes.isEmpty()) {
            sessionTypes = getConfig().getSessionTypes();
        }
        return sessionTypes.get(SessionTypeID);

    }

    public interface GetSessionTypesListener {
         void onSuccess(HashMap<Integer, ClassType> sessionTypes);
         void onError(Throwable e);
    }

    public void requestSessionTypes(GetSessionTypesListener listener) {

        // Earlier pending requests are cancelled so that an older response cannot overwrite a
        // newer one.
        getQueue().cancelAll(REQUEST_SESSION_TYPES_TAG);

        GetSessionTypes request = new GetSessionTypes(
                (Response.Listener<ArrayList<ClassType>>) response -> {
                    // The map is cleared even when the response is null, which leaves it empty.
                    // The listener receives this same map instance, so a later request changes
                    // what earlier callers hold. The listener must be non-null because it is
                    // called without a check.
                    sessionTypes.clear();
                    if (response != null) {
                        for (ClassType sessionType : response) {
                            sessionTypes.put(sessionType.getId(), sessionType);
                        }
                    }
                    listener.onSuccess(sessionTypes);
                },
                error -> listener.onError(error)
        );
        request.setTag(REQUEST_SESSION_TYPES_TAG);
        getQueue().add(request);
    }

    protected ArrayList<ClassType> updateSessionTypes(ArrayList<ClassType> response) {
        return response;
    }

    public ClassType createClassTypeFromXmlNode(XmlNode node) {
        ClassType classType = new ClassType();

        // Accepts either the SessionType element itself or a parent that wraps it.
        if (node.hasTag("SessionType")) {
            node = node.getTag("SessionType");
        }

        classType.setId(node.getInt("ID"));
        classType.setName(node.getString("Name"));
        // Optional tags are applied only when present, so missing ones leave the ClassType
        // defaults.
        if (node.hasTag("NumDeducted"))
            classType.setNumDeducted(node.getInt("NumDeducted"));
        if (node.hasTag("ProgramID")) {
            // A program id that ProgramRepository does not resolve leaves the program unset, not
            // null-assigned.
            Program program = programRepo.getProgram(node.getInt("ProgramID"));
            if (program != null) {
                classType.setProgram(program);
            }
        }
        if (node.hasTag("AvailableForAddOn"))
            classType.setAvailableForAddOn(node.getBoolean("AvailableForAddOn"));
        return classType;
    }
}
