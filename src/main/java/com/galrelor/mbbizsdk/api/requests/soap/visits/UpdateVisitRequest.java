/*
 * Updates one client visit through the UpdateClientVisits SOAP service and returns the server's
 * version of that visit as a one-element list. The constructor builds the full request XML up
 * front. Both the normal parse path and generateStatusUnsuccessfulResponse end in parseXmlNodes,
 * so a non-success status still produces a success response whose visit carries the server's
 * message.
 */
package com.galrelor.mbbizsdk.api.requests.soap.visits;

import com.android.volley.Cache;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrelor.mbbizsdk.api.requests.soap.classes.ClassesRequest;
import com.galrelor.mbbizsdk.api.xml.XmlNode;
import com.galrelor.mbbizsdk.api.xml.XmlParser;
import com.galrelor.mbbizsdk.models.soap.ScheduleItem;
import com.galrelor.mbbizsdk.models.soap.Visit;
import com.galrelor.mbbizsdk.repositories.ClientRepository;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParserException;

public class UpdateVisitRequest extends ClassesRequest<ArrayList<Visit>> {

    /**
     * Its classObject is attached to the visit rebuilt from the reply.
     */
    private final Visit sourceVisit;
    private ClientRepository clientRepo;

    public static final String SERVICE_NAME = "UpdateClientVisits";

    public UpdateVisitRequest(Visit sourceVisit, String addditionalFields, boolean sendEmail,
                              Response.Listener<ArrayList<Visit>> listener, Response.ErrorListener errorListener, String apiBaseUrl) {
        super(listener, errorListener, apiBaseUrl);

        this.sourceVisit = sourceVisit;

        // addditionalFields is inserted verbatim inside the Visit element, so it must be a
        // well-formed XML fragment. sendEmail renders as true or false, and the fixed paging asks
        // for page 0 with up to 500 items.
        String params = "<_5:Visits>" +
                            "<_5:Visit>" +
                                "<_5:ID>" + sourceVisit.getId() + "</_5:ID>" +
                                addditionalFields +
                                "</_5:Visit>" +
                        "</_5:Visits>" +
                        "<_5:SendEmail>" + sendEmail + "</_5:SendEmail>" +
                        "<_5:XMLDetail>Basic</_5:XMLDetail>" +
                        "<_5:PageSize>500</_5:PageSize>" +
                        "<_5:CurrentPageIndex>0</_5:CurrentPageIndex>";

        requestXml = soapRequest(SERVICE_NAME, params);
        clientRepo = new ClientRepository();
    }

    @Override
    protected Response generateStatusUnsuccessfulResponse(String xml) throws IOException, XmlPullParserException {
        ArrayList<XmlNode> xmlItems = XmlParser.parseString(xml);
        return parseXmlNodes(xmlItems, getCacheEntry());
    }

    @Override
    protected Response parseXmlNodes(ArrayList<XmlNode> xmlItems, Cache.Entry cacheEntry) {
        Response response;

        try {
            status = XmlParser.parseStatus(xmlItems, SERVICE_NAME);

            // A missing element along this path, or an empty Visit array at items.get(0), throws,
            // and the catch below turns that into an error response. Only the first Visit is used.
            ArrayList<XmlNode> items = xmlItems.get(0).getTag("soap:Body")
                                                .getTag(SERVICE_NAME + "Response")
                                                .getTag(SERVICE_NAME + "Result")
                                                .getTag("Visits")
                                                .getArray("Visit");

            ArrayList<ScheduleItem> data = new ArrayList<>();
            ScheduleItem visit = clientRepo.createVisitFromXmlNode(items.get(0), sourceVisit.classObject);
            // On any other status, the first string under Messages is added to the visit, so
            // callers see the reason while still getting the visit back.
            if(!status.equalsIgnoreCase("Success")) {
                String serverMessage = items.get(0).getTag("Messages")
                        .getString("string");
                visit.getServerMessages().add(serverMessage);
            }

            data.add(visit);
            response = Response.success(data, cacheEntry);

        } catch (Exception e) {
            response = Response.error(new VolleyError("Error parsing visits"));
        }

        return response;
    }
}
