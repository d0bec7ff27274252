/*
 * Sends an AddOrUpdateAppointments SOAP call that marks one appointment as a late cancel and can
 * ask the server to send an email about it. The constructor builds the body and stores the
 * envelope in the inherited requestXml field. On reply, the appointment's Action decides the
 * outcome. Updated yields a null result, Failed yields the server's message through the success
 * listener, and any other value becomes a Volley error.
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

public class LateCancelAppointmentRequest extends AppointmentRequest<String> {

    public LateCancelAppointmentRequest(String requestUrl, Response.ErrorListener errorListener, Response.Listener<String> responseListener,
                                        boolean sendEmail, Appointment appointment) {
        super(responseListener, errorListener, requestUrl);
        // sendEmail is concatenated as Java's true or false text into the SendEmail element.
        String bodyXml = "<_5:XMLDetail>Full</_5:XMLDetail>" +
                "<_5:PageSize>10</_5:PageSize>" +
                "<_5:CurrentPageIndex>0</_5:CurrentPageIndex>" +
                "<_5:UpdateAction>fail</_5:UpdateAction>" +
                "<_5:Appointments>" +
                "<_5:Appointment>" +
                "<_5:ID>" + appointment.getId() + "</_5:ID>" +
                "<_5:Execute>Latecancel</_5:Execute>" +
                "</_5:Appointment>" +
                "</_5:Appointments>" +
                "<_5:SendEmail>" + sendEmail + "</_5:SendEmail>";
        requestXml = soapRequest("AddOrUpdateAppointments", bodyXml);
    }

    @Override
    protected Response generateStatusUnsuccessfulResponse(String message)
            throws IOException, XmlPullParserException {
        // The response text passed in is ignored, so every unsuccessful status gives the same
        // fixed error text.
        return Response.error(new VolleyError("Late-cancellation unsuccessful"));
    }

    @Override
    protected Response parseXmlNodes(ArrayList<XmlNode> xmlNodes, Cache.Entry cacheEntry) {
        // The path is fixed: first root node, soap:Body, then the service's Response and Result
        // elements, then Appointments, Appointment and Action.
        XmlNode body = xmlNodes.get(0).objects.get("soap:Body").get(0);
        XmlNode result = body.objects.get(serviceName + "Response").get(0).objects.get(serviceName + "Result").get(0);

        XmlNode appointmentNode = result.getTag("Appointments").getTag("Appointment");
        String action = appointmentNode.getTag("Action").value;
        // Listeners must tell the two success cases apart. A null result means updated, while a
        // non-null string is the failure text taken from Messages/string.
        if (action.equals("Updated")) {
            return Response.success(null, cacheEntry);
        }
        else if (action.equals("Failed")) {
            return Response.success(appointmentNode.getTag("Messages").getTag("string").value, cacheEntry);
        }
        return Response.error(new VolleyError("Late-cancellation unsuccessful"));
    }
}
