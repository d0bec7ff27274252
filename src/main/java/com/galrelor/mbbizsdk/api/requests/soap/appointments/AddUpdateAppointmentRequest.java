/*
 * Serialises one appointment into an AddOrUpdateAppointments SOAP call and turns the reply into an
 * Appointment or a VolleyError. The constructor stores the appointment and the email flag.
 * getSoapXml writes paging fields, the element built by getAppointmentXml and SendEmail, then
 * wraps them in the envelope. Only fields whose dirty flag is set are written, so unchanged values
 * are left out of the request. A successful and an unsuccessful HTTP status both end in
 * parseNetworkResponseBody, which reads the first returned Appointment node.
 */
package com.galrelor.mbbizsdk.api.requests.soap.appointments;

import com.android.volley.Cache;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.common.base.Strings;
import com.galrelor.express.util.Switches;
import com.galrelor.express.util.Utilities;
import com.galrelor.lumber.Lumber;
import com.galrelor.mbbizsdk.api.requests.soap.SoapObjectRequest;
import com.galrelor.mbbizsdk.api.xml.XmlNode;
import com.galrelor.mbbizsdk.api.xml.XmlParser;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.models.soap.Appointment;
import com.galrelor.mbbizsdk.models.soap.Resource;
import com.galrelor.mbbizsdk.repositories.AppointmentRepository;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

import com.galrelor.lumber.breadcrumb.BreadcrumbError;

import timber.log.Timber;

public class AddUpdateAppointmentRequest extends SoapObjectRequest<Appointment> {
    public static final String SERVICE_NAME = "AddOrUpdateAppointments";
    /**
     * Holds exactly one appointment, wrapped by the constructor, yet getSoapXml still walks it as
     * a list.
     */
    private List<Appointment> appointments;
    private boolean sendEmail;

    public AddUpdateAppointmentRequest(Appointment appointment, String siteID, Response.ErrorListener errorListener, Response.Listener<Appointment> listener, boolean sendEmail) {
        super(siteID, errorListener, listener);
        this.appointments = Collections.singletonList(appointment);
        this.sendEmail = sendEmail;
        setShouldCache(false);
    }

    /**
     * Builds one Appointment element. An ID that is null, empty or "0" marks a new appointment:
     * the configured location is sent with UpdateAction Add. Any other ID is sent as is with
     * UpdateAction Fail.
     */
    private String getAppointmentXml(Appointment appointment) {
        // When this switch is on, the client is cleared on the caller's own Appointment object
        // before serialising. A dirty client then takes the null path below.
        if (Switches.NULL_APPOINTMENT_CLIENT)
            appointment.setClient(null);

        StringBuilder xml = new StringBuilder();

        xml.append("<_5:Appointment>");
        if (Strings.isNullOrEmpty(appointment.getId()) || appointment.getId().equals("0")) {
            xml.append("<_5:Location><_5:ID>")
                    .append(SDKMBOConfigProvider.getInstance().getLocation().getId())
                    .append("</_5:ID></_5:Location>")
                    .append("<_5:UpdateAction>Add</_5:UpdateAction>");
        } else {
            xml.append("<_5:ID>")
                    .append(appointment.getId())
                    .append("</_5:ID>")
                    .append("<_5:UpdateAction>Fail</_5:UpdateAction>");
        }

        // Each optional block below is written only if its dirty flag is set. Start and end times
        // use the shared SOAP date-time formatter.
        if (appointment.isStartDateDirty()) {
            xml.append("<_5:StartDateTime>")
                    .append(Utilities.getSoapDateTimeFormatter().format(appointment.getStartDateTime().getTime()))
                    .append("</_5:StartDateTime>");
        }

        if (appointment.isEndDateDirty()) {
            xml.append("<_5:EndDateTime>")
                    .append(Utilities.getSoapDateTimeFormatter().format(appointment.getEndDateTime().getTime()))
                    .append("</_5:EndDateTime>");
        }

        // Notes must also be non-null, and they are XML-escaped because they are free text.
        if (appointment.isNotesDirty() && appointment.getNotes() != null) {
            xml.append("<_5:Notes>")
                    .append(Utilities.escapeXml(appointment.getNotes()))
                    .append("</_5:Notes>");
        }

        if (appointment.isSessionTypeDirty()) {
            xml.append("<_5:SessionType><_5:ID>")
                    .append(appointment.getSessionType().getId())
                    .append("</_5:ID></_5:SessionType>");
        }

        if (appointment.isClientDirty()) {
            // Remembers the length so a partial element can be removed. The opening Client and ID
            // tags are appended before getClient().getRSSID() runs, so a null client would
            // otherwise leave them unclosed. setLength rolls back to this point, the request goes
            // on without a Client element, and the exception is only logged.
            int clientStart = xml.length();
            try {
                xml.append("<_5:Client><_5:ID>")
                        .append(appointment.getClient().getRSSID())
                        .append("</_5:ID></_5:Client>");
            } catch (NullPointerException e) {
                xml.setLength(clientStart);
                Lumber.e(new BreadcrumbError(e, "Manually throwing caught exception"));
            }

        }

        if (appointment.isStaffDirty()) {
            // Staff IDs are escaped, unlike the session type and resource IDs.
            xml.append("<_5:Staff><_5:ID>")
                    .append(Utilities.escapeXml(appointment.getStaff().getId()))
                    .append("</_5:ID></_5:Staff>");
        }

        // A dirty but empty resource list still writes an empty Resources element.
        if (appointment.areResourcesDirty()) {
            xml.append("<_5:Resources>");
            for (Resource resource : appointment.getResources()) {
                xml.append("<_5:Resource><_5:ID>")
                        .append(resource.getId())
                        .append("</_5:ID></_5:Resource>");
            }
            xml.append("</_5:Resources>");
        }
        xml.append("</_5:Appointment>");
        return xml.toString();
    }

    @Override
    public String getServiceName() {
        return SERVICE_NAME;
    }

    @Override
    public String getSoapXml() {
        StringBuilder sb = new StringBuilder();

        // Fixed paging fields precede the appointments: full detail, up to 500 per page, first
        // page.
        sb.append("<_5:XMLDetail>Full</_5:XMLDetail>")
                .append("<_5:PageSize>500</_5:PageSize>")
                .append("<_5:CurrentPageIndex>0</_5:CurrentPageIndex>");

        sb.append("<_5:Appointments>");
        for (Appointment appointment : appointments) {
            sb.append(getAppointmentXml(appointment));
        }
        sb.append("</_5:Appointments>");
        // StringBuilder.append(boolean) writes the flag as true or false.
        sb.append("<_5:SendEmail>").append(sendEmail).append("</_5:SendEmail>");

        return wrapXmlWithEnvelope(sb.toString(), SERVICE_NAME);
    }

    @Override
    protected Response generateStatusUnsuccessfulResponse(String response) throws IOException, XmlPullParserException {
        // A failed HTTP status goes through the same body parser with no cache entry, so the
        // server's own message reaches the error listener.
        return parseNetworkResponseBody(response, null);
    }

    @Override
    protected Response parseNetworkResponseBody(String result, Cache.Entry cacheEntry) throws IOException, XmlPullParserException {
        ArrayList<XmlNode> nodes = XmlParser.parseString(result);
        // Walks Body, the service Response and Result, and Appointments, then takes only the first
        // Appointment node.
        XmlNode appointmentNode =
                nodes.get(0).getTag("soap:Body")
                        .getTag(SERVICE_NAME + "Response")
                        .getTag(SERVICE_NAME + "Result")
                        .getTag("Appointments")
                        .getTag("Appointment");
        String action = appointmentNode.getString("Action");
        // Any Action other than Failed, for example Updated, counts as success and the node is
        // built into an Appointment. A missing Action is treated as failure.
        if (action != null && !action.equals("Failed")) {
            return Response.success(new AppointmentRepository().createAppointmentFromXml(appointmentNode), cacheEntry);
        } else {
            // The failure text comes from the appointment's first Messages string. If that is
            // null, the result-level Message is used instead, and it may itself be null when the
            // VolleyError is built.
            String serverMessage = appointmentNode.getTag("Messages").getString("string");
            if (serverMessage == null) {
                serverMessage = nodes.get(0).getTag("soap:Body")
                        .getTag(SERVICE_NAME + "Response")
                        .getTag(SERVICE_NAME + "Result")
                        .getString("Message");
            }
            Timber.d("AddOrUpdateAppointments failed: %s", serverMessage);
            return Response.error(new VolleyError(serverMessage));
        }
    }
}
