/*
 * Requests one page of staff from the GetStaff service, at most 500 staff per page, and turns the
 * reply into a PagedStaffResponse. That object holds the staff kept from the page plus the page
 * index and total page count the server reports. The caller picks the page number, and the reply's
 * total tells it how many pages exist. Staff are built through StaffRepository, and any ID of 1 or
 * less is dropped. Responses are not cached.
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

import org.xmlpull.v1.XmlPullParserException;

import com.galrelor.lumber.breadcrumb.BreadcrumbError;

public class GetPagedStaffRequest extends StaffSoapRequest<GetPagedStaffRequest.PagedStaffResponse> {

    private static final String TAG = "GetPagedStaffRequest";
    /**
     * Sent as PageSize in every request; the constructor offers no way to change it.
     */
    private static final int DEFAULT_PAGE_SIZE = 500;

    /**
     * A non-static inner class, so each instance keeps a reference to the request that built it.
     * Only parseXmlNodes fills it in.
     */
    public class PagedStaffResponse {
        ArrayList<Staff> staff;
        int totalPages;
        int currentPage;

        public int getCurrentPage() {
            return currentPage;
        }

        public ArrayList<Staff> getStaff() {
            return staff;
        }

        public int getTotalPages() {
            return totalPages;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        public void setStaff(ArrayList<Staff> staff) {
            this.staff = staff;
        }

        public void setTotalPages(int totalPages) {
            this.totalPages = totalPages;
        }
    }

    public GetPagedStaffRequest(int pageNumber, Response.Listener<GetPagedStaffRequest.PagedStaffResponse> listener, Response.ErrorListener errorListener) {
        super(listener, errorListener, RequestURLs.staffRequestUrl);
        serviceName = "GetStaff";

        // The page number is inserted as given, and only staff matching the StaffViewable filter
        // are requested.
        requestXml = soapRequest("GetStaff", "<_5:Filters><_5:StaffFilter>StaffViewable</_5:StaffFilter></_5:Filters>" +
                "<_5:PageSize>" + DEFAULT_PAGE_SIZE + "</_5:PageSize>" +
                "<_5:CurrentPageIndex>" + pageNumber + "</_5:CurrentPageIndex>");
        this.setShouldCache(false);
    }

    /**
     * An unsuccessful status reaches the listener as a success carrying null, so listeners must
     * check for a null page rather than wait for an error callback. The message argument is
     * ignored.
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

            // The staff list, CurrentPageIndex and TotalPageCount are all read from this first
            // header node.
            XmlNode headerNode = headerNodes.get(0);
            XmlNode staffMembersNode = headerNode.getTag("StaffMembers");
            List<XmlNode> staffNodes = staffMembersNode.getArray("Staff");
            for (XmlNode staffNode : staffNodes) {
                Staff staffMember = StaffRepository.getInstance(mContext).createStaffFromXmlNode(staffNode);
                // Keeps only staff whose numeric ID is above 1: IDs "0" and "1" are dropped and
                // "2" is kept.
                if (Integer.parseInt(staffMember.getId()) > 1) {
                    staff.add(staffMember);
                }
            }

            PagedStaffResponse pagedStaffResponse = new PagedStaffResponse();
            // The page index and count come from the server reply, not from the page number that
            // was requested.
            pagedStaffResponse.setCurrentPage(Integer.valueOf(headerNodes.get(0).getArray("CurrentPageIndex").get(0).value));
            pagedStaffResponse.setTotalPages(Integer.valueOf(headerNodes.get(0).getArray("TotalPageCount").get(0).value));
            pagedStaffResponse.setStaff(staff);
            response = Response.success(pagedStaffResponse, cacheEntry);
        } catch (NullPointerException e) {
            Lumber.e(new BreadcrumbError(e, "Error while parsing staff members"));
            response = Response.error(new VolleyError("Null Pointer While Parsing XML Nodes"));
        }
        return response;
    }
}
