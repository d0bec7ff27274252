/*
 * Builds and parses the GetClients SOAP call that fetches client records, either one page of a
 * text search or the records for a single client ID. The constructors fill the fields, getSoapXml
 * turns them into the body that wrapXmlWithEnvelope wraps, and parseNetworkResponseBody walks the
 * reply down to its Client elements and converts each one with ClientParser. The basic flag
 * chooses Basic or Full detail and decides which extra fields are asked for.
 */
package com.galrelor.mbbizsdk.api.requests.soap.clients;

import com.android.volley.Cache;
import com.android.volley.Response;
import com.google.common.base.Strings;
import com.galrelor.express.util.Utilities;
import com.galrelor.mbbizsdk.api.parsers.ClientParser;
import com.galrelor.mbbizsdk.api.requests.soap.SoapObjectRequest;
import com.galrelor.mbbizsdk.api.xml.XmlNode;
import com.galrelor.mbbizsdk.api.xml.XmlParser;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.models.soap.Client;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParserException;

public class GetClientsRequest extends SoapObjectRequest<ArrayList<Client>> {
    public static final String SERVICE_NAME = "GetClients";
    /**
     * Page size sent in both detail modes, next to the page index from the page field.
     */
    private static final int RESULTS_PER_PAGE = 30;

    private String clientId;
    private final boolean basic;
    private int page;
    private String search;
    private boolean requestExtra;

	/**
	 * Search form: it passes an empty client ID so no ClientIDs element is written, then sets page
	 * and search after the chained constructor returns. requestExtra ends up true through the
	 * five-argument constructor.
	 */
	public GetClientsRequest(String sourceName, int page, String search, boolean basic, Response.Listener<ArrayList<Client>> listener, Response.ErrorListener errorListner) {
		this(sourceName, "", basic, listener, errorListner);
        this.page = page;
        this.search = search;
	}

    /**
     * Lookup by client ID: page stays 0 and search stays null, so no SearchText element is sent,
     * and requestExtra defaults to true.
     */
    public GetClientsRequest(String sourceName, String clientId, boolean basic, Response.Listener<ArrayList<Client>> listener, Response.ErrorListener errorListener) {
        this(sourceName, clientId, basic, true, listener, errorListener);
    }

    public GetClientsRequest(String sourceName, String clientId, boolean basic, boolean requestExtra, Response.Listener<ArrayList<Client>> listener, Response.ErrorListener errorListener) {
        super(sourceName, errorListener, listener);
        this.clientId = clientId;
        this.basic = basic;
        this.requestExtra = requestExtra;
        // Caching is switched off for every form of this request, since all constructors end here.
        setShouldCache(false);
    }

    @Override
    public String getServiceName() {
        return SERVICE_NAME;
    }

    @Override
    public String getSoapXml(){
        StringBuilder sb = new StringBuilder();

        ArrayList<String> extraFields = new ArrayList<String>();

        // Basic mode always asks for liability and contact method, and asks for the photo URL only
        // when the staff permissions allow viewing client profiles. requestExtra has no effect in
        // this branch.
        if (basic) {
            sb.append("<_5:XMLDetail>Basic</_5:XMLDetail>");
            sb.append("<_5:PageSize>").append(RESULTS_PER_PAGE).append("</_5:PageSize>");
            sb.append("<_5:CurrentPageIndex>").append(page).append("</_5:CurrentPageIndex>");
            extraFields.add("Clients.Liability");
            extraFields.add("Clients.ContactMethod");

            if (SDKMBOConfigProvider.getInstance().getStaffPermissions().allowedToViewClientProfile) {
                extraFields.add("Clients.PhotoURL");
            }
        } else {
            sb.append("<_5:XMLDetail>Full</_5:XMLDetail>");
            sb.append("<_5:PageSize>").append(RESULTS_PER_PAGE).append("</_5:PageSize>");
            sb.append("<_5:CurrentPageIndex>").append(page).append("</_5:CurrentPageIndex>");
            // In Full mode the card, relationship, index and inactive fields are requested only
            // when requestExtra is true. With it false, extraFields stays empty and no Fields
            // element is written at all.
            if (requestExtra) {
                extraFields.add("Clients.ClientCreditCard");
                extraFields.add("Clients.ClientRelationships");
                extraFields.add("Clients.ClientIndexes");
                extraFields.add("Clients.Inactive");
            }
        }
        if (extraFields.size() > 0) {
            sb.append("<_5:Fields>");
            for (String extraField : extraFields) {
                sb.append("<_5:string>").append(extraField).append("</_5:string>");
            }
            sb.append("</_5:Fields>");
        }

        // Null and empty IDs are treated alike and leave the element out.
        if (!Strings.isNullOrEmpty(clientId)) {
            sb.append("<_5:ClientIDs><_5:string>").append(Utilities.escapeXml(clientId)).append("</_5:string></_5:ClientIDs>");
        }
        // Only null is skipped, so an empty search string still sends an empty SearchText element.
        if (search != null) {
            sb.append("<_5:SearchText>").append(Utilities.escapeXml(search)).append("</_5:SearchText>");
        }

        return wrapXmlWithEnvelope(sb.toString(), getServiceName());
    }

    @Override
    protected Response<ArrayList<Client>> parseNetworkResponseBody(String rawResponse, Cache.Entry cacheEntry) throws IOException, XmlPullParserException {
        ArrayList<Client> result = new ArrayList<Client>();

        // Takes the first top-level node and descends the fixed SOAP path Body,
        // GetClientsResponse, GetClientsResult, Clients.
        XmlNode responseNode = XmlParser.parseString(rawResponse).get(0);
        responseNode = responseNode.getTag("soap:Body");
        responseNode = responseNode.getTag("GetClientsResponse");
        responseNode = responseNode.getTag("GetClientsResult");
        responseNode = responseNode.getTag("Clients");
        ArrayList<XmlNode> clientsNode = responseNode.getArray("Client");

        // getArray may yield null when there are no Client elements; the result is then an empty
        // list, not an error.
        if (clientsNode != null) {
            for (XmlNode node : clientsNode) {
                result.add(ClientParser.clientFromXml(node));
            }
        }

        return Response.success(result, cacheEntry);
    }
}
