/*
 * Builds a SOAP GetResources request that carries only the filters that were supplied, and turns
 * the reply into a list of Resource objects. getSoapXml assembles the parameter elements and wraps
 * them in the envelope for SERVICE_NAME. parseNetworkResponseBody hands the body to
 * XmlParser.parseResources. An unsuccessful status becomes a VolleyError holding the message
 * XmlParser extracts for this service. The constructor turns off Volley response caching, so
 * replies are not reused.
 */
package com.galrelor.mbbizsdk.api.requests.soap.sites;

import com.android.volley.Cache;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrelor.express.util.Utilities;
import com.galrelor.mbbizsdk.api.requests.soap.SoapObjectRequest;
import com.galrelor.mbbizsdk.api.xml.XmlParser;
import com.galrelor.mbbizsdk.models.soap.ClassType;
import com.galrelor.mbbizsdk.models.soap.Resource;
import com.galrelor.mbbizsdk.repositories.ResourceRepository;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

import org.jetbrains.annotations.Nullable;
import org.xmlpull.v1.XmlPullParserException;

public class ResourcesRequest extends SoapObjectRequest<ArrayList<Resource>> {

    public static final String SERVICE_NAME = "GetResources";
    private final ArrayList<ClassType> sessionTypes;
    @Nullable private final Calendar startDate;
    @Nullable private final Calendar endDate;
    @Nullable private final String locationId;
    private ResourceRepository resourceRepo;

    public ResourcesRequest(@Nullable Calendar startDate,
                            @Nullable Calendar endDate,
                            @Nullable String locationId,
                            ArrayList<ClassType> sessionTypes,
                            String url,
                            Response.ErrorListener errorListener,
                            Response.Listener<ArrayList<Resource>> listener) {
        super(url, errorListener, listener);
        this.startDate = startDate;
        this.endDate = endDate;
        this.locationId = locationId;
        this.sessionTypes = sessionTypes;
        resourceRepo = new ResourceRepository();
        // With caching off, every call to this request goes to the network instead of being
        // answered from an earlier stored reply.
        setShouldCache(false);
    }

    @Override
    protected Response generateStatusUnsuccessfulResponse(String response) throws IOException, XmlPullParserException {
        return Response.error(
                new VolleyError(XmlParser.parseMessage(response, getServiceName()))
        );
    }

    @Override
    public String getServiceName() {
        return SERVICE_NAME;
    }

    @Override
    public String getSoapXml() {
        StringBuilder soapParamsBuilder = new StringBuilder();

        // Each filter is optional, and a null start, end or location leaves its element out
        // entirely; with all of them null and no session types, the envelope carries an empty
        // parameter list. Dates are rendered by the shared SOAP formatter from the Calendar's
        // instant.
        if (startDate != null) {
            soapParamsBuilder.append("<_5:StartDateTime>")
                    .append(Utilities.getSoapDateTimeFormatter().format(startDate.getTime()))
                    .append("</_5:StartDateTime>");
        }

        if (endDate != null) {
            soapParamsBuilder.append("<_5:EndDateTime>")
                    .append(Utilities.getSoapDateTimeFormatter().format(endDate.getTime()))
                    .append("</_5:EndDateTime>");
        }

        if (locationId != null) {
            soapParamsBuilder.append("<_5:LocationID>")
                    .append(locationId)
                    .append("</_5:LocationID>");
        }

        // A null or empty list adds nothing. Otherwise each ID becomes an int child, e.g. types
        // with IDs 3 and 7 give SessionTypeIDs containing <_5:int>3</_5:int><_5:int>7</_5:int>.
        if (sessionTypes != null && !sessionTypes.isEmpty()) {
            soapParamsBuilder.append("<_5:SessionTypeIDs>");

            for (ClassType sessionType : sessionTypes) {
                soapParamsBuilder.append("<_5:int>")
                        .append(sessionType.getId())
                        .append("</_5:int>");
            }

            soapParamsBuilder.append("</_5:SessionTypeIDs>");
        }

        return wrapXmlWithEnvelope(soapParamsBuilder.toString(), SERVICE_NAME);
    }

    @Override
    protected Response parseNetworkResponseBody(String responseString, Cache.Entry entry) throws IOException, XmlPullParserException {
        // The cache entry from the network layer is passed through unchanged alongside the parsed
        // list.
        ArrayList<Resource> resources = XmlParser.parseResources(responseString);
        return Response.success(resources, entry);
    }
}
