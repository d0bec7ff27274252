/*
 * Deletes a client's formula note through the DeleteClientFormulaNote SOAP service and reports
 * true. A successful reply is never read. On an unsuccessful status, the body is turned into a
 * VolleyError carrying the message parsed for this service.
 */
package com.galrelor.mbbizsdk.api.requests.soap.clients;

import com.android.volley.Cache;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrelor.express.util.Utilities;
import com.galrelor.mbbizsdk.api.requests.soap.SoapObjectRequest;
import com.galrelor.mbbizsdk.api.xml.XmlParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public class DeleteFormulaNoteRequest extends SoapObjectRequest<Boolean> {
    private static final String SERVICE_NAME = "DeleteClientFormulaNote";
    private final String clientId;
    private final String noteId;

    public DeleteFormulaNoteRequest(final String clientId,
                                    final String noteId,
                                    final String soapUrl,
                                    final Response.ErrorListener errorListener,
                                    final Response.Listener<Boolean> responseListener) {
        super(soapUrl, errorListener, responseListener);
        this.clientId = clientId;
        this.noteId = noteId;

        setShouldCache(false);
    }

    @Override
    public String getServiceName() {
        return SERVICE_NAME;
    }

    @Override
    public String getSoapXml() {
        // A null client ID skips escaping, and string concatenation then writes it as the text
        // null.
        String escapedClientId = clientId == null ? null : Utilities.escapeXml(clientId);
        String paramsXml =
                "<_5:ClientID>" + escapedClientId + "</_5:ClientID>" +
                "<_5:FormulaNoteID>" + noteId + "</_5:FormulaNoteID>";
        return wrapXmlWithEnvelope(paramsXml, SERVICE_NAME);
    }

    @Override
    protected Response<Boolean> parseNetworkResponseBody(final String responseBody, final Cache.Entry cacheEntry)
            throws IOException, XmlPullParserException {
        // The body is ignored, so any reply that reaches this method yields true.
        return Response.success(true, cacheEntry);
    }

    @Override
    protected Response generateStatusUnsuccessfulResponse(final String networkResponseBody) throws IOException, XmlPullParserException {
        // The failure message is extracted under this service's name and goes to the error
        // listener instead of a false result.
        VolleyError error = new VolleyError(XmlParser.parseMessage(networkResponseBody, getServiceName()));

        return Response.error(error);
    }
}
