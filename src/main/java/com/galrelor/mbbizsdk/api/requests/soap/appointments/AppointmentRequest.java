/*
 * Base class for appointment actions that build their SOAP body in the constructor. It disables
 * caching and offers a helper that reads the server's message for the first returned appointment.
 */
package com.galrelor.mbbizsdk.api.requests.soap.appointments;

import com.android.volley.Response;
import com.galrelor.lumber.Lumber;
import com.galrelor.mbbizsdk.api.requests.soap.SoapRequest;
import com.galrelor.mbbizsdk.api.xml.XmlNode;
import com.galrelor.mbbizsdk.api.xml.XmlParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

import com.galrelor.lumber.breadcrumb.BreadcrumbError;

public abstract class AppointmentRequest<T> extends SoapRequest<T> {
    /**
     * Exact server text that subclasses compare against to show a resource-required error.
     */
    protected static final String RESOURCE_REQUIRED_MESSAGE =
            "Resource required - A resource is required for this appointment.";

    AppointmentRequest(Response.Listener successListener, Response.ErrorListener errorListener, String siteID) {
        super(siteID, errorListener, successListener);
        setShouldCache(false);
    }

    /**
     * Walks Body, the service's Response and Result, Appointments and the first Appointment, then
     * returns that appointment's first Messages string. A missing node (NullPointerException) or a
     * parse failure is logged and the empty string is returned. Callers can therefore compare the
     * result with equals without a null check on failure.
     */
    public static String parseAppointmentMessage(String response, String serviceName) {
        String appointmentMessage = "";

        try {
            XmlNode xmlNode =
                    XmlParser.parseString(response).get(0)
                            .objects.get("soap:Body").get(0)
                            .objects.get(serviceName + "Response").get(0)
                            .objects.get(serviceName + "Result").get(0)
                            .getTag("Appointments")
                            .getTag("Appointment");
            appointmentMessage = xmlNode.objects.get("Messages").get(0).getTag("string").value;
        } catch (NullPointerException | XmlPullParserException | IOException e) {
            Lumber.e(new BreadcrumbError(e, "Caught exception while parsing response"));
        }
        return appointmentMessage;
    }

}
