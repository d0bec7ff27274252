/*
 * Fetches the site's session types through the GetSessionTypes SOAP call, with an empty ProgramIDs
 * filter. Each SessionType node in the reply becomes a ClassType through SessionTypeRepository.
 * Results are not cached.
 */
package com.galrelor.mbbizsdk.api.requests.soap.sites;

import com.android.volley.Cache;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrelor.lumber.breadcrumb.BreadcrumbLog;
import com.galrelor.lumber.Lumber;
import com.galrelor.mbbizsdk.api.xml.XmlNode;
import com.galrelor.mbbizsdk.models.soap.ClassType;
import com.galrelor.mbbizsdk.repositories.SessionTypeRepository;

import java.util.ArrayList;

public class GetSessionTypesRequest extends SiteRequest<ArrayList<ClassType>> {

    SessionTypeRepository sessionTypeRepo;

    public GetSessionTypesRequest(Response.Listener<ArrayList<ClassType>> listener,
                                  Response.ErrorListener errorListener, String host) {
        super(listener, errorListener, host);

        // serviceName must be set before soapRequest builds the XML, and parseXmlNodes uses it
        // again to name the Response and Result elements.
        serviceName = "GetSessionTypes";
        requestXml =  soapRequest(serviceName, "<ProgramIDs></ProgramIDs>");
        this.sessionTypeRepo = new SessionTypeRepository();

        setShouldCache(false);
    }

    @Override
    protected Response<ArrayList<ClassType>> parseXmlNodes(ArrayList<XmlNode> rootNodes, Cache.Entry entry) {
        XmlNode rootNode;
        ArrayList<XmlNode> sessionTypeNodes;
        try {
            rootNode = rootNodes.get(0);
            // Walks down through soap:Body, GetSessionTypesResponse, GetSessionTypesResult and
            // SessionTypes, taking the first node at each level. If any level is missing, this
            // throws and the request returns an error.
            sessionTypeNodes = rootNode.objects.get("soap:Body").get(0).objects
                    .get(serviceName + "Response").get(0).objects
                    .get(serviceName + "Result").get(0).objects.get("SessionTypes").get(0).objects.get("SessionType");
        } catch (Exception e) {
            return Response.error(new VolleyError(e));
        }

        ArrayList<ClassType> classTypes = new ArrayList<>();
        // A null list means SessionTypes has no SessionType children. The request still succeeds,
        // with an empty list.
        if (sessionTypeNodes != null) {
            for (XmlNode node : sessionTypeNodes) {
                classTypes.add(sessionTypeRepo.createClassTypeFromXmlNode(node));
            }
        } else {
            Lumber.logj(new BreadcrumbLog("No session types available", "GetSessionTypesRequest"));
        }

        return Response.success(classTypes, entry);
    }
}
