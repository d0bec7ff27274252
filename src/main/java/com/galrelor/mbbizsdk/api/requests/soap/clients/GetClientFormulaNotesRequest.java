/*
 * Requests the formula notes for one client from the GetClientFormulaNotes service. getSoapXml
 * sends Basic detail, the first page of 10 and the escaped client id. parseNetworkResponseBody
 * passes the whole reply to XmlParser.parseClientFormulaNotes and wraps its list as a success.
 */
package com.galrelor.mbbizsdk.api.requests.soap.clients;

import com.android.volley.Cache;
import com.android.volley.Response;
import com.galrelor.express.util.Utilities;
import com.galrelor.mbbizsdk.api.requests.soap.SoapObjectRequest;
import com.galrelor.mbbizsdk.api.xml.XmlParser;
import com.galrelor.mbbizsdk.models.soap.FormulaNote;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParserException;

public class GetClientFormulaNotesRequest extends SoapObjectRequest<ArrayList<FormulaNote>> {
    public static final String SERVICE_NAME = "GetClientFormulaNotes";

    private String clientId;

    public GetClientFormulaNotesRequest(String clientId, String locationWebserviceURL, Response.ErrorListener errorListener, Response.Listener<ArrayList<FormulaNote>> successListener) {
        super(locationWebserviceURL, errorListener, successListener);
        this.clientId = clientId;
        // Caching is off, so each request goes to the server.
        setShouldCache(false);
    }

    @Override
    public String getServiceName() {
        return SERVICE_NAME;
    }

    @Override
    public String getSoapXml() {
        // Only page 0 of size 10 is asked for, so the request covers at most that first page of
        // notes.
        String body = "<_5:XMLDetail>Basic</_5:XMLDetail><_5:PageSize>10</_5:PageSize><_5:CurrentPageIndex>0</_5:CurrentPageIndex>" +
                "<_5:ClientID>" + Utilities.escapeXml(clientId)+ "</_5:ClientID>";
        return wrapXmlWithEnvelope(body, getServiceName());
    }

    @Override
    protected Response parseNetworkResponseBody(String response, Cache.Entry cacheEntry) throws IOException, XmlPullParserException {
        // All navigation and error handling of the reply is left to
        // XmlParser.parseClientFormulaNotes.
        return Response.success(XmlParser.parseClientFormulaNotes(response), cacheEntry);
    }
}
