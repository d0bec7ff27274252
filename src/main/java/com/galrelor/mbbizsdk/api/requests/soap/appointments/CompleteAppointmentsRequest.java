/*
 * Marks one or more appointments as complete in a single AddOrUpdateAppointments call and returns
 * one Appointment per node in the reply. The constructor rejects a null or empty list and writes
 * one Complete command per appointment. The parser keeps the reply's order. Nodes that carry
 * server messages become bare Appointments holding only those messages, and the rest are fully
 * parsed.
 */
package com.galrelor.mbbizsdk.api.requests.soap.appointments;

import com.android.volley.Cache;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrelor.mbbizsdk.api.xml.XmlNode;
import com.galrelor.mbbizsdk.models.soap.Appointment;
import com.galrelor.mbbizsdk.models.soap.ScheduleItem;
import com.galrelor.mbbizsdk.repositories.AppointmentRepository;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParserException;

public class CompleteAppointmentsRequest extends AppointmentRequest<ArrayList<Appointment>> {
    public CompleteAppointmentsRequest(String siteID, Response.ErrorListener errorListener, Response.Listener<ArrayList<Appointment>> listener,
                                       ArrayList<Appointment> appointments) {
        super(listener, errorListener, siteID);
        // Throwing here stops the request from being created, so an empty Appointments element is
        // never sent.
        if (appointments == null || appointments.isEmpty()) {
            throw new UnsupportedOperationException("No appointment provided");
        }

        StringBuilder sb = new StringBuilder();
        sb.append("<_5:Appointments>");
        // Each appointment contributes only its ID and Execute Complete. No other fields are sent.
        for (ScheduleItem appointment : appointments){
            sb.append("<_5:Appointment>")
                    .append("<_5:ID>")
                    .append(appointment.getId())
                    .append("</_5:ID>")
                    .append("<_5:Execute>").append("Complete").append("</_5:Execute>")
                    .append("</_5:Appointment>");
        }
        sb.append("</_5:Appointments>");

        StringBuilder builder = new StringBuilder();
        // Paging fields and UpdateAction fail come first, followed by the Appointments block built
        // above.
        builder.append("<_5:XMLDetail>Full</_5:XMLDetail>")
                .append("<_5:PageSize>10</_5:PageSize>")
                .append("<_5:CurrentPageIndex>0</_5:CurrentPageIndex>")
                .append("<_5:UpdateAction>fail</_5:UpdateAction>")
                .append(sb.toString());

        requestXml = soapRequest("AddOrUpdateAppointments", builder.toString());
    }

    @Override
    protected Response<ArrayList<Appointment>> parseXmlNodes(ArrayList<XmlNode> xmlNodes, Cache.Entry cacheEntry) {
        ArrayList<XmlNode> appointmentNodes = xmlNodes.get(0).objects.get("soap:Body").get(0).objects.get(serviceName + "Response").get(0).objects.get(serviceName + "Result");
        ArrayList<Appointment> appointments = new ArrayList<>();
        // Each Appointment node in the result is handled on its own, so one refusal does not drop
        // the others.
        for (XmlNode apptNode : appointmentNodes.get(0).getTag("Appointments").getArray("Appointment")) {
            Appointment appointment  = new Appointment();
            if (apptNode.getTag("Messages") != null) {
                for (XmlNode message : apptNode.getTag("Messages").getArray("string")) {
                    appointment.getServerMessages().add(message.value);
                }
            }
            // A node with at least one message is returned as a new Appointment carrying just
            // those messages. Otherwise the repository parses the node. For example, three
            // completions where the second is refused give a list of three with a message-only
            // object in the middle.
            if (appointment.getServerMessages().isEmpty()) {
                appointment = new AppointmentRepository().createAppointmentFromXml(apptNode);
            }
            appointments.add(appointment);
        }
        return Response.success(appointments, cacheEntry);
    }

    @Override
    protected Response generateStatusUnsuccessfulResponse(String response) throws IOException, XmlPullParserException {
        // Any failed status maps to one generic error, with no per-appointment detail.
        return Response.error(new VolleyError("Completion(s) unsuccessful"));
    }

}
