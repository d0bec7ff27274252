/*
 * Fetches staff from the GetStaff service, optionally limited to a list of staff IDs, and returns
 * them as a list. Parsing keeps staff whose numeric ID is above 1. When the reply contains no
 * Staff element at all, the result is a single placeholder owner named Admin instead of an empty
 * list. Unsuccessful statuses reach the listener as a null success, and parsing exceptions become
 * an error response. Responses are not cached.
 */
package com.galrelor.mbbizsdk.api.requests.soap.staff;

import com.android.volley.Cache;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrelor.lumber.Lumber;
import com.galrelor.mbbizsdk.api.xml.XmlNode;
import com.galrelor.mbbizsdk.arch.RequestURLs;
import com.galrelor.mbbizsdk.models.soap.Staff;
import com.galrelor.mbbizsdk.repositories.StaffRepository;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;
import org.xmlpull.v1.XmlPullParserException;

import com.galrelor.lumber.breadcrumb.BreadcrumbError;

public class GetStaffRequest extends StaffSoapRequest<ArrayList<Staff>> {

    public GetStaffRequest(@Nullable List<String> staffIds, Response.Listener<ArrayList<Staff>> listener, Response.ErrorListener errorListener) {
        super(listener, errorListener, RequestURLs.staffRequestUrl);
        serviceName = "GetStaff";
        StringBuilder staffListBuilder = new StringBuilder();
        // A null or empty list leaves the ID element out, so the request is limited only by the
        // StaffViewable filter. For ["12", "40"] the fragment is
        // "<StaffIDs><int>12</int><int>40</int></StaffIDs>".
        if (staffIds != null && !staffIds.isEmpty()) {
            staffListBuilder.append("<StaffIDs>");
            for (String id : staffIds) {
                // Each ID is written exactly as given, with no check that it is numeric.
                staffListBuilder.append("<int>").append(id).append("</int>");
            }
            staffListBuilder.append("</StaffIDs>");
        }

        requestXml = soapRequest(
                "GetStaff",
                "<_5:Filters><_5:StaffFilter>StaffViewable</_5:StaffFilter></_5:Filters>"
                        + staffListBuilder.toString());
    }

    /**
     * Shorthand for requesting all viewable staff, with no ID list.
     */
    public GetStaffRequest(Response.Listener<ArrayList<Staff>> listener, Response.ErrorListener errorListener) {
        this(null, listener, errorListener);
    }

    /**
     * The message is ignored; listeners receive null and must handle it.
     */
    @Override
    protected Response generateStatusUnsuccessfulResponse(String message) throws IOException, XmlPullParserException {
        return Response.success(null, getCacheEntry());
    }

    @Override
    protected Response parseXmlNodes(ArrayList<XmlNode> xmlNodes, Cache.Entry cacheEntry) {
        Response response;
        ArrayList<Staff> staff = new ArrayList<>();
        try {
            ArrayList<XmlNode> headerNodes = parseSoapHeaders(xmlNodes);

            XmlNode headerNode = headerNodes.get(0);
            XmlNode staffMembersNode = headerNode.getTag("StaffMembers");

            // If the site doesn't have staff available, create a placeholder owner staff
            if (!staffMembersNode.hasTag("Staff")) {
                Staff staffMember = new Staff();
                staffMember.setId("");
                staffMember.setLastName("Admin");
                staffMember.setName("Admin");
                staffMember.setOwner(true);
                staffMember.setFirstName("");
                staffMember.setSortOrder(0);

                staff.add(staffMember);
            } else {
                List<XmlNode> staffNodes = staffMembersNode.getArray("Staff");
                for (XmlNode staffNode : staffNodes) {
                    Staff staffMember = StaffRepository.getInstance().createStaffFromXmlNode(staffNode);
                    // Same rule as the paged request: ID "1" is dropped and "2" is kept.
                    if (Integer.parseInt(staffMember.getId()) > 1) {
                        staff.add(staffMember);
                    }
                }
            }

            response = Response.success(staff, cacheEntry);
        } catch (Exception e) {
            Lumber.e(new BreadcrumbError(e, "Error while parsing staff members"));
            response = Response.error(new VolleyError("Null Pointer While Parsing XML Nodes"));
        }
        return response;
    }


}
