/*
 * Marks one appointment as arrived or unarrived through AddOrUpdateAppointments. The SOAP body is
 * built once in the constructor and stored in requestXml. A successful reply yields a null
 * Appointment, so listeners only learn that the call worked. On a failed status, the server's
 * message is read to choose a user-facing error text.
 */
package com.galrelor.mbbizsdk.api.requests.soap.appointments;

import com.android.volley.Cache;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrelor.express.R;
import com.galrelor.lumber.Lumber;
import com.galrelor.lumber.breadcrumb.BreadcrumbLog;
import com.galrelor.lumber.breadcrumb.NewRelicLog.BreadcrumbType;
import com.galrelor.mbbizsdk.api.xml.XmlNode;
import com.galrelor.mbbizsdk.models.soap.Appointment;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParserException;

import telemetry.breadcrumb.BreadcrumbFactory;

public class ArriveAppointmentRequest extends AppointmentRequest<Appointment> {

    public ArriveAppointmentRequest(String siteID, Response.ErrorListener errorListener, Response.Listener<Appointment> successListener, Appointment appointment, boolean isArrival) {
        super(successListener, errorListener, siteID);

        StringBuilder sb = new StringBuilder();

        // Sends only the ID and an Execute command, Arrive when isArrival is true and Unarrive
        // otherwise, with UpdateAction fail and a page size of 10.
        sb.append("<_5:XMLDetail>Full</_5:XMLDetail>")
                .append("<_5:PageSize>10</_5:PageSize>")
                .append("<_5:CurrentPageIndex>0</_5:CurrentPageIndex>")
                .append("<_5:UpdateAction>fail</_5:UpdateAction>")
                .append("<_5:Appointments><_5:Appointment><_5:ID>")
                .append(appointment.getId())
                .append("</_5:ID><_5:Execute>").append(isArrival ? "Arrive" : "Unarrive")
                .append("</_5:Execute></_5:Appointment></_5:Appointments>");

        requestXml = soapRequest("AddOrUpdateAppointments", sb.toString());
    }

    @Override
    protected Response<Appointment> parseXmlNodes(ArrayList<XmlNode> xmlNodes, Cache.Entry cacheEntry) {
        // The reply body is ignored, and success carries null.
        return Response.success(null, cacheEntry);
    }

    @Override
    protected Response generateStatusUnsuccessfulResponse(String response) throws IOException, XmlPullParserException {
        // Starts from the generic arrival error. Only an exact match with
        // RESOURCE_REQUIRED_MESSAGE swaps in the resource-required text.
        String errorMessage = mContext.getString(R.string.arrival_unsuccessful);
        String serverResponseMessage = parseAppointmentMessage(response, serviceName);

        if (RESOURCE_REQUIRED_MESSAGE.equals(serverResponseMessage)) {
            errorMessage = mContext.getString(R.string.resource_required);
        } else {
            // Every other message, including the empty string returned when parsing fails, is
            // logged as a failed check-in breadcrumb followed by a log of the server message
            // itself.
            Lumber.e(BreadcrumbFactory.create(
                    "Edit Appointment",
                    BreadcrumbType.FEATURE,
                    null,
                    "appointment-booking",
                    "checkin",
                    "failed"));
            Lumber.e(new BreadcrumbLog(
                    String.format("Arrival/unarrival failed with message=%s", serverResponseMessage)));
        }
        return Response.error(new VolleyError(errorMessage));
    }
}
