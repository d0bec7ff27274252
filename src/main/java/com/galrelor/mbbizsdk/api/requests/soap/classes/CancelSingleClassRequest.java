/*
 * Builds a SOAP request that cancels one class by ID, with flags for hiding the cancellation and
 * for emailing clients and staff, and reports the outcome as a Boolean. The constructor composes
 * the body and stores the envelope in requestXml. The network-response override does not read the
 * reply body, and an unsuccessful status becomes an error carrying the service's parsed message.
 */
package com.galrelor.mbbizsdk.api.requests.soap.classes;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrelor.mbbizsdk.api.xml.XmlNode;
import com.galrelor.mbbizsdk.api.xml.XmlParser;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParserException;

public class CancelSingleClassRequest extends ClassesRequest<Boolean> {
    public static final String SERVICE_NAME = "CancelSingleClass";

    public CancelSingleClassRequest(String classId, boolean lateCancel, boolean cancelStaff, boolean cancelClients, Response.Listener<Boolean> listener, Response.ErrorListener errorListener, String domain) {
        super(listener, errorListener, domain);

        // Booleans are written as Java's true or false text. lateCancel fills HideCancel,
        // cancelClients fills SendClientEmail and cancelStaff fills SendStaffEmail.
        String body = "<_5:ClassID>" + classId + "</_5:ClassID>" +
                "<_5:HideCancel>" + lateCancel + " </_5:HideCancel>" +
                "<_5:SendClientEmail>" + cancelClients + "</_5:SendClientEmail>" +
                "<_5:SendStaffEmail>" + cancelStaff + "</_5:SendStaffEmail>";

        requestXml = soapRequest(SERVICE_NAME, body);
    }

    @Override
    protected Response parseNetworkResponse(NetworkResponse response) {
        // Succeeds with true and the response's cache entry, whatever the body contains.
        return Response.success(true, getCacheEntry(response));
    }

    @Override
    protected Response<Boolean> parseXmlNodes(ArrayList<XmlNode> nodes, Cache.Entry cacheEntry) {
        return null;
    }

    @Override
    protected Response generateStatusUnsuccessfulResponse(String xmlString)
            throws IOException, XmlPullParserException {
        // The reply's message for this service becomes the error's text.
        return Response.error( new VolleyError(XmlParser.parseMessage(xmlString, SERVICE_NAME)));
    }
}
