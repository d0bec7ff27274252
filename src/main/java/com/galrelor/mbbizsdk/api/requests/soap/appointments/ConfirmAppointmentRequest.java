/*
 * Builds an AddOrUpdateAppointments SOAP call that confirms or unconfirms one appointment and
 * turns the reply into a Volley response. The constructor assembles the body and stores the
 * wrapped envelope in the inherited requestXml field. A failed status becomes an error that
 * carries a localized message. A reply that parses is reported as success with a null result, so
 * listeners learn only that the call went through.
 */
package com.galrelor.mbbizsdk.api.requests.soap.appointments;

import com.android.volley.Cache;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrelor.express.R;
import com.galrelor.lumber.Lumber;
import com.galrelor.lumber.breadcrumb.BreadcrumbLog;
import com.galrelor.mbbizsdk.api.xml.XmlNode;
import com.galrelor.mbbizsdk.models.soap.Appointment;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParserException;

public class ConfirmAppointmentRequest extends AppointmentRequest<Appointment> {

    public ConfirmAppointmentRequest(String requestUrl,
                                     Response.ErrorListener errorListener,
                                     Response.Listener<Appointment> responseListener,
                                     Appointment appointment, boolean confirm) {
        super(responseListener, errorListener, requestUrl);
        // The confirm flag picks the Execute verb: true sends Confirm and false sends Unconfirm.
        // Only the appointment ID and this verb change between calls.
        String bodyXml = "<_5:XMLDetail>Full</_5:XMLDetail>" +
                "<_5:PageSize>10</_5:PageSize>" +
                "<_5:CurrentPageIndex>0</_5:CurrentPageIndex>" +
                "<_5:UpdateAction>fail</_5:UpdateAction>" +
                "<_5:Appointments>" +
                "<_5:Appointment>" +
                "<_5:ID>" + appointment.getId() + "</_5:ID>" +
                "<_5:Execute>" + (confirm ? "Confirm" : "Unconfirm") + "</_5:Execute>" +
                "</_5:Appointment>" +
                "</_5:Appointments>";
        requestXml = soapRequest("AddOrUpdateAppointments", bodyXml);
    }

    @Override
    protected Response generateStatusUnsuccessfulResponse(String responseString)
            throws IOException, XmlPullParserException {
        String message = mContext.getString(R.string.confirmation_unsuccessful);
        String rawMessage = parseAppointmentMessage(responseString, serviceName);

        // Only this exact server text maps to the resource-required string. Any other text, null
        // included, keeps the generic confirmation message and is logged with the raw text.
        if ("Resource required - A resource is required for this appointment.".equals(rawMessage)) {
            message = mContext.getString(R.string.resource_required);
        }
        else {
            Lumber.e(new BreadcrumbLog(String.format("Confirm/unconfirm failed with message=%s",
                    rawMessage)));
        }
        return Response.error(new VolleyError(message));
    }

    @Override
    protected Response parseXmlNodes(final ArrayList<XmlNode> xmlNodes,
                                     Cache.Entry cacheEntry) {
        // The reply body is not read, so the listener always receives null here.
        return Response.success(null, cacheEntry);
    }
}
