/*
 * Sends a SOAP call that adds a formula note to a client, optionally tied to an appointment, and
 * turns the reply into a FormulaNote. Which constructor is used decides whether an AppointmentID
 * element is written. getSoapXml escapes the values into a body and wraps it in the envelope named
 * by getServiceName. parseNetworkResponseBody logs the parsed status and then reads the note from
 * the same response text.
 */
package com.galrelor.mbbizsdk.api.requests.soap.clients;

import com.android.volley.Cache;
import com.android.volley.Response;
import com.galrelor.express.util.Utilities;
import com.galrelor.mbbizsdk.api.requests.soap.SoapObjectRequest;
import com.galrelor.mbbizsdk.api.xml.XmlParser;
import com.galrelor.mbbizsdk.models.soap.FormulaNote;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

import timber.log.Timber;

public class AddClientFormulaNoteRequest extends SoapObjectRequest<FormulaNote> {
    /**
     * Used both to name the envelope and to find the status element when the response is logged.
     */
    public static final String SERVICE_NAME = "AddClientFormulaNote";

    private String clientId;
    private String appointmentId;
    private String note;
    /**
     * Set to true only by the appointment constructor, so a request built without an appointment
     * never writes an AppointmentID element.
     */
    private boolean forAppointment;

    public AddClientFormulaNoteRequest(String clientId, String note, String path, Response.ErrorListener errorListener, Response.Listener<FormulaNote> successListener) {
        super(path, errorListener, successListener);
        this.clientId = clientId;
        this.note = note;
        // Caching is off, so each add reaches the server instead of being answered from a stored
        // response.
        this.setShouldCache(false);
    }

    public AddClientFormulaNoteRequest(String clientId, String appointmentId, String note, String path, Response.ErrorListener errorListener, Response.Listener<FormulaNote> successListener) {
        super(path, errorListener, successListener);
        this.clientId = clientId;
        this.appointmentId = appointmentId;
        this.note = note;
        this.forAppointment = true;
        this.setShouldCache(false);
    }

    @Override
    protected Response parseNetworkResponseBody(String responseString, Cache.Entry cacheEntry) throws IOException, XmlPullParserException {
        // The status is only logged; the note is parsed and returned as success whatever the
        // status says.
        Timber.d("AddClientFormulaNoteRequest parseStatus(): " + XmlParser.parseStatus(responseString, SERVICE_NAME));
        FormulaNote formulaNote = XmlParser.parseClientFormulaNote(responseString);
        return Response.success(formulaNote, cacheEntry);
    }

    @Override
    public String getServiceName() {
        return SERVICE_NAME;
    }

    @Override
    public String getSoapXml() {
        String body = "";
        // Paging and detail fields are fixed values (Basic, page size 10, index 0), sent before
        // the client, appointment and note fields.
        body += "<_5:XMLDetail>Basic</_5:XMLDetail>";
        body += "<_5:PageSize>10</_5:PageSize>";
        body += "<_5:CurrentPageIndex>0</_5:CurrentPageIndex>";
        body += "<_5:ClientID>" + Utilities.escapeXml(clientId) + "</_5:ClientID>";
        if(forAppointment)
            body += "<_5:AppointmentID>" + Utilities.escapeXml(appointmentId) + "</_5:AppointmentID>";
        body += "<_5:Note>" + Utilities.escapeXml(note) + "</_5:Note>";
        return wrapXmlWithEnvelope(body, getServiceName());
    }

}
