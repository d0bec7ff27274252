/*
 * Asks the GetClientAccountBalances SOAP service about a batch of clients and returns the clients
 * parsed from the reply. The input list can mix Client and Visit objects. getSoapXml collects each
 * one's RSSID, taking a Visit's from its client, into a ClientIDs list and requests page 0 with a
 * page size of 200. parseNetworkResponseBody hands the whole response to
 * XmlParser.parseClientsFromSoap, and a failed status becomes a VolleyError carrying the server's
 * message.
 */
package com.galrelor.mbbizsdk.api.requests.soap.clients;

import com.android.volley.Cache;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrelor.express.util.Utilities;
import com.galrelor.mbbizsdk.api.requests.soap.SoapObjectRequest;
import com.galrelor.mbbizsdk.api.xml.XmlParser;
import com.galrelor.mbbizsdk.models.soap.Client;
import com.galrelor.mbbizsdk.models.soap.Visit;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParserException;

public class ClientAccountBalancesSoapRequest extends SoapObjectRequest<ArrayList<Client>> {
    public static final String SERVICE_NAME = "GetClientAccountBalances";

    /**
     * Entries that are neither Client nor Visit are skipped when the body is built, so they add no
     * ID.
     */
    private ArrayList<Object> arrayListOfClientsOrVisits;

    public ClientAccountBalancesSoapRequest(ArrayList<Object> arrayListOfClientsOrVisits, String path, Response.ErrorListener errorListener, Response.Listener<ArrayList<Client>> successListener) {
        super(path, errorListener, successListener);

        this.arrayListOfClientsOrVisits = arrayListOfClientsOrVisits;
        this.setShouldCache(false);
    }

    @Override
    protected Response generateStatusUnsuccessfulResponse(String responseString) throws IOException, XmlPullParserException {
        String rawStatus = XmlParser.parseMessage(responseString,getServiceName());
        VolleyError error = new VolleyError(rawStatus);
        return Response.error(error);
    }

    @Override
    protected Response parseNetworkResponseBody(String responseString, Cache.Entry cacheEntry) throws IOException, XmlPullParserException {
        ArrayList<Client> clientResults = XmlParser.parseClientsFromSoap(responseString);

        return Response.success(clientResults, cacheEntry);
    }

    @Override
    public String getServiceName() {
        return SERVICE_NAME;
    }

    @Override
    public String getSoapXml() {
        StringBuilder builder = new StringBuilder();
        String body;
        // IDs are written in list order. An empty list gives an empty ClientIDs element.
        for (Object item : arrayListOfClientsOrVisits) {
            if (item instanceof Client) {
                Client client = (Client) item;
                builder.append("<_5:string>");
                builder.append(Utilities.escapeXml(client.getRSSID()));
                builder.append("</_5:string>");
            } else if(item instanceof Visit){
                Visit visit = (Visit) item;
                builder.append("<_5:string>");
                // A Visit contributes the RSSID of its client field, so a visit whose client is
                // null cannot be included.
                builder.append(Utilities.escapeXml(visit.client.getRSSID()));
                builder.append("</_5:string>");
            }
        }
        body = "<_5:ClientIDs>";
        body += builder;
        body += "</_5:ClientIDs>";
        body += "<_5:XMLDetail>Basic</_5:XMLDetail>";
        // Only page 0 with up to 200 results is requested; this class fetches no later pages.
        body += "<_5:PageSize>200</_5:PageSize>";
        body += "<_5:CurrentPageIndex>0</_5:CurrentPageIndex>";
        return wrapXmlWithEnvelope(body,getServiceName());
    }
}
