/*
 * Asks the RemoveFromWaitlist SOAP service to drop one waitlist entry by ID and reports true on
 * success. Unlike the ClassesRequest subclasses, it builds its envelope on demand in getSoapXml
 * from the stored ID and service name, and it turns caching off itself.
 */
package com.galrelor.mbbizsdk.api.requests.soap.classes;

import com.android.volley.Cache;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrelor.mbbizsdk.api.requests.soap.SoapObjectRequest;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public class RemoveFromWaitlistRequest extends SoapObjectRequest<Boolean> {
    public static final String SERVICE_NAME = "RemoveFromWaitlist";

    /**
     * Inserted as given into the WaitlistEntryIDs int element; it is not checked to be numeric.
     */
    private String waitlistEntryId;

    public RemoveFromWaitlistRequest(String waitlistEntryId, Response.Listener<Boolean> listener, Response.ErrorListener errorListener, String domain) {
        super(domain, errorListener, listener);
        this.waitlistEntryId = waitlistEntryId;
        setShouldCache(false);
    }

    @Override
    protected Response<Boolean> parseNetworkResponseBody(String responseBody, Cache.Entry cacheEntry) throws IOException, XmlPullParserException {
        // The body is not read, so any reply handled here counts as success.
        return Response.success(true, cacheEntry);
    }

    @Override
    protected Response generateStatusUnsuccessfulResponse(String responseBody)
            throws IOException, XmlPullParserException {
        // The error carries no message from the reply.
        return Response.error( new VolleyError());
    }

    @Override
    public String getSoapXml() {
        // Requests Bare detail and one page of 500 from index 0, listing a single entry ID.
        String body = "<_5:XMLDetail>Bare</_5:XMLDetail>" +
                "<_5:PageSize>500</_5:PageSize>" +
                "<_5:CurrentPageIndex>0</_5:CurrentPageIndex>" +
                "<_5:WaitlistEntryIDs><_5:int>" + waitlistEntryId + "</_5:int></_5:WaitlistEntryIDs>";

        return wrapXmlWithEnvelope(body, getServiceName());
    }

    @Override
    public String getServiceName() {
        return SERVICE_NAME;
    }
}
