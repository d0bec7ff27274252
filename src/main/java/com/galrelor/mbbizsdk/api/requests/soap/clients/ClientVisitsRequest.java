/*
 * Fetches one client's visits from the GetClientVisits SOAP service for a date window, optionally
 * limited to unpaid visits. The constructor replaces missing dates with a window of five years
 * either side of now. getSoapXml writes fixed paging and detail settings followed by the client
 * ID, the dates and the unpaid flag. parseNetworkResponseBody follows soap:Body down to Visits,
 * parses each Visit node and attaches the requesting client to every visit.
 */
package com.galrelor.mbbizsdk.api.requests.soap.clients;

import com.android.volley.Cache;
import com.android.volley.Response;
import com.galrelor.express.util.Utilities;
import com.galrelor.mbbizsdk.api.parsers.VisitParser;
import com.galrelor.mbbizsdk.api.requests.soap.SoapObjectRequest;
import com.galrelor.mbbizsdk.api.xml.XmlNode;
import com.galrelor.mbbizsdk.api.xml.XmlParser;
import com.galrelor.mbbizsdk.models.soap.Client;
import com.galrelor.mbbizsdk.models.soap.Visit;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public class ClientVisitsRequest extends SoapObjectRequest<List<Visit>> {
    public static final String SERVICE_NAME = "GetClientVisits";
    private Date startDate;
    private Date endDate;
    private boolean unpaidOnly;
    /**
     * Supplies both the ClientID sent in the request and the client attached to each parsed visit,
     * so it must be non-null before getSoapXml runs.
     */
    private Client client;

    public ClientVisitsRequest(Date startDate,
                               Date endDate,
                               boolean unpaidOnly,
                               Client client,
                               String soapUrl, Response.ErrorListener errorListener, Response.Listener<List<Visit>> responseListener) {
        super(soapUrl, errorListener, responseListener);
        this.client = client;
        this.unpaidOnly = unpaidOnly;
        this.startDate = startDate;
        // Without explicit dates, search five years back and five years ahead
        if (this.startDate == null) {
            Calendar now = Calendar.getInstance();
            now.add(Calendar.YEAR ,-5);
            this.startDate = now.getTime();
        }
        this.endDate = endDate;
        if (this.endDate == null) {
            Calendar now = Calendar.getInstance();
            now.add(Calendar.YEAR ,5);
            this.endDate = now.getTime();
        }
        setShouldCache(false);
    }

    @Override
    public String getServiceName() {
        return SERVICE_NAME;
    }

    @Override
    public String getSoapXml() {
        StringBuilder sb = new StringBuilder();
        sb.append("<_5:XMLDetail>Full</_5:XMLDetail>");
        // Only page index 0 with a page size of 200 is ever requested; this class never asks for a
        // later page.
        sb.append("<_5:PageSize>200</_5:PageSize>");
        sb.append("<_5:CurrentPageIndex>").append("0").append("</_5:CurrentPageIndex>");

        sb.append("<_5:ClientID>").append(Utilities.escapeXml(client.getRSSID())).append("</_5:ClientID>");
        // Uses the date-only formatter, unlike the date-time formatter in the purchases request.
        sb.append("<_5:StartDate>").append(Utilities.getSoapDateFormatter().format(startDate)).append("</_5:StartDate>");
        sb.append("<_5:EndDate>").append(Utilities.getSoapDateFormatter().format(endDate)).append("</_5:EndDate>");
        // When unpaidOnly is false the element is left out entirely rather than sent as false.
        if (unpaidOnly) {
            sb.append("<_5:UnpaidsOnly>true</_5:UnpaidsOnly>");
        }
        return wrapXmlWithEnvelope(sb.toString(), getServiceName());
    }

    @Override
    protected Response parseNetworkResponseBody(String responseBody, Cache.Entry cacheEntry) throws IOException, XmlPullParserException {
        List<Visit> visits = new ArrayList<>();

        ArrayList<XmlNode> nodes = new ArrayList<>();

        XmlNode root = XmlParser.parseString(responseBody).get(0)
                .getTag("soap:Body")
                .getTag("GetClientVisitsResponse")
                .getTag("GetClientVisitsResult")
                .getTag("Visits");

        // If there is no Visits element, nodes stays an empty list and the reply is an empty
        // success.
        if (root != null)
            nodes = root.getArray("Visit");

        if (nodes != null) {
            // The parser gets null in place of a client, and the loop below fills in this
            // request's client on every visit.
            visits = VisitParser.visitsFromXml(nodes, null);
        }
        for (Visit visit : visits) {
            visit.client = client;
        }
        return Response.success(visits, cacheEntry);
    }
}
