/*
 * Cancels one appointment through AddOrUpdateAppointments, optionally asking the server to send an
 * email, and reports the outcome as a String. The body is built in the constructor. A reply with
 * Action Updated yields null, and Failed yields the server's message through the success listener.
 * Any other action, or a failed status, gives a VolleyError.
 */
package com.galrelor.mbbizsdk.api.requests.soap.appointments;

import com.android.volley.Cache;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrelor.mbbizsdk.api.xml.XmlNode;
import com.galrelor.mbbizsdk.models.soap.Appointment;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParserException;

public class CancelAppointmentRequest extends AppointmentRequest<String> {
    public CancelAppointmentRequest(String siteID, Response.ErrorListener errorListener, Response.Listener<String> listener, boolean sendEmail, Appointment appointment) {
        super(listener, errorListener, siteID);

        StringBuilder sb = new StringBuilder();
        // Sends only the ID with Execute Cancel, UpdateAction fail, and the SendEmail flag written
        // as true or false.
        sb.append("<_5:XMLDetail>Full</_5:XMLDetail>")
                .append("<_5:PageSize>10</_5:PageSize>")
                .append("<_5:CurrentPageIndex>0</_5:CurrentPageIndex>")
                .append("<_5:UpdateAction>fail</_5:UpdateAction>")
                .append("<_5:Appointments><_5:Appointment><_5:ID>")
                .append(appointment.getId())
                .append("</_5:ID><_5:Execute>").append("Cancel")
                .append("</_5:Execute></_5:Appointment></_5:Appointments>")
                .append("<_5:SendEmail>").append(sendEmail).append("</_5:SendEmail>");

        requestXml = soapRequest("AddOrUpdateAppointments", sb.toString());
    }

    @Override
    protected Response<String> parseXmlNodes(ArrayList<XmlNode> xmlNodes, Cache.Entry cacheEntry) {
        XmlNode appointmentNode = xmlNodes.get(0).objects.get("soap:Body")
                .get(0)
                .objects.get(serviceName + "Response")
                .get(0)
                .objects.get(serviceName + "Result")
                .get(0)
                .getTag("Appointments")
                .getTag("Appointment");

        // Action is read from the first Appointment node of the result only.
        String action = appointmentNode.getTag("Action").value;
        // Listeners must tell outcomes apart by the value: null means cancelled, and a non-null
        // string is the server's refusal message. For example, Action Failed with a Messages
        // string of X delivers X to the success listener.
        if (action.equals("Updated")) {
            return Response.success(null, cacheEntry);
        } else if (action.equals("Failed")) {
            return Response.success(appointmentNode.getTag("Messages").getTag("string").value, cacheEntry);
        } else {
            return Response.error(new VolleyError("Cancellation unsuccessful"));
        }
    }

    @Override
    protected Response generateStatusUnsuccessfulResponse(String response) throws IOException, XmlPullParserException {
        // The response body is not read, and a fixed message is returned.
        return Response.error(new VolleyError("Cancellation unsuccessful"));
    }
}
