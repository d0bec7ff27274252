/*
 * Queries GetBookableItems for the configured location over a whole-day date range, for the given
 * session types and, optionally, staff. The constructor only stores the inputs and the config
 * instance. XML is built when getSoapXml runs, reading the location from that config at that
 * moment. A successful reply is parsed into a list of BookableItem, and a failed one becomes a
 * VolleyError carrying the parsed server message.
 */
package com.galrelor.mbbizsdk.api.requests.soap.appointments;

import com.android.volley.Cache;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrelor.express.util.Utilities;
import com.galrelor.mbbizsdk.api.requests.soap.SoapObjectRequest;
import com.galrelor.mbbizsdk.api.xml.XmlParser;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.interfaces.IMBOConfig;
import com.galrelor.mbbizsdk.models.soap.BookableItem;
import com.galrelor.mbbizsdk.models.soap.ClassType;
import com.galrelor.mbbizsdk.models.soap.Staff;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

import org.xmlpull.v1.XmlPullParserException;

public class BookableItemsRequest extends SoapObjectRequest<ArrayList<BookableItem>> {

    public static final String SERVICE_NAME = "GetBookableItems";
    private IMBOConfig mboConfig;

    private Calendar startDate;
    private Calendar endDate;
    private ArrayList<Staff> staff;
    private ArrayList<ClassType> sessionTypes;

    public BookableItemsRequest(Calendar startDate, Calendar endDate, ArrayList<Staff> staff, ArrayList<ClassType> sessionTypes, String siteID, Response.ErrorListener errorListener, Response.Listener<ArrayList<BookableItem>> listener) {
        super(siteID, errorListener, listener);

        this.startDate = startDate;
        this.endDate = endDate;
        this.staff = staff;
        this.sessionTypes = sessionTypes;

        // The config instance is kept so getSoapXml can read the location later.
        mboConfig = SDKMBOConfigProvider.getInstance();
        setShouldCache(false);
    }

    @Override
    public String getServiceName() {
        return SERVICE_NAME;
    }

    @Override
    public String getSoapXml() {
        StringBuilder sb = new StringBuilder();

        sb.append("<_5:XMLDetail>Full</_5:XMLDetail>")
                .append("<_5:PageSize>500</_5:PageSize>")
                .append("<_5:CurrentPageIndex>0</_5:CurrentPageIndex>");

        // A single location ID, taken from the config rather than from the constructor.
        sb.append("<_5:LocationIDs>")
                .append("<_5:int>").append(mboConfig.getLocation().getId()).append("</_5:int>")
                .append("</_5:LocationIDs>");

        // Only the date part of each Calendar is used. The time is fixed to 00:00:00 for the start
        // and 23:59:59 for the end, so both end days are searched in full. For example, a start
        // Calendar at 15:30 still searches from midnight.
        sb.append("<_5:StartDate>")
                .append(Utilities.getSoapDateFormatter().format(startDate.getTime()))
                .append("T00:00:00")
                .append("</_5:StartDate>");

        sb.append("<_5:EndDate>")
                .append(Utilities.getSoapDateFormatter().format(endDate.getTime()))
                .append("T23:59:59")
                .append("</_5:EndDate>");

        // Every session type is listed. An empty list still writes an empty SessionTypeIDs
        // element.
        sb.append("<_5:SessionTypeIDs>");
        for (ClassType type : sessionTypes) {
            sb.append("<_5:int>").append(type.getId()).append("</_5:int>");
        }
        sb.append("</_5:SessionTypeIDs>");

        // The staff filter is optional: a null or empty list leaves out StaffIDs. Staff IDs are
        // escaped and sent as long elements.
        if (staff != null && staff.size() > 0) {
            sb.append("<_5:StaffIDs>");
            for (Staff staffMember : staff) {
                sb.append("<_5:long>").append(Utilities.escapeXml(staffMember.getId())).append("</_5:long>");
            }
            sb.append("</_5:StaffIDs>");
        }

        return wrapXmlWithEnvelope(sb.toString(), SERVICE_NAME);
    }

    @Override
    protected Response<ArrayList<BookableItem>> parseNetworkResponseBody(String result, Cache.Entry cacheEntry) throws IOException, XmlPullParserException {
        return Response.success(XmlParser.parseBookableItems(result), cacheEntry);
    }

    @Override
    protected Response generateStatusUnsuccessfulResponse(String response) throws IOException, XmlPullParserException {
        // The error text is read from the response by XmlParser.parseMessage under this service's
        // name.
        return Response.error(new VolleyError(XmlParser.parseMessage(response, getServiceName())));
    }

}
