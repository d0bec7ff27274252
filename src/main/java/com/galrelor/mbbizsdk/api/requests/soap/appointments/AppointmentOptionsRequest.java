/*
 * Sends a GetAppointmentOptions SOAP call with only paging fields and hands the whole reply to
 * XmlParser.parseAppointmentOptions. Unlike the other requests here, it does not turn caching off,
 * and it sets a cache identifier instead.
 */
package com.galrelor.mbbizsdk.api.requests.soap.appointments;

import com.android.volley.Cache;
import com.android.volley.Response;
import com.galrelor.mbbizsdk.api.requests.soap.SoapObjectRequest;
import com.galrelor.mbbizsdk.api.xml.XmlParser;
import com.galrelor.mbbizsdk.database.sql.models.AppointmentOptions;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public class AppointmentOptionsRequest extends SoapObjectRequest<AppointmentOptions> {
    public static final String SERVICE_NAME = "GetAppointmentOptions";

    public AppointmentOptionsRequest(String url, Response.ErrorListener errorListener, Response.Listener<AppointmentOptions> successListener) {
        super(url, errorListener, successListener);
        // A fixed string, so it does not vary with the constructor arguments.
        cacheIdentifier = "getAppointmentOptions";
    }

    @Override
    public String getServiceName() {
        return SERVICE_NAME;
    }

    @Override
    public String getSoapXml() {
        StringBuilder sb = new StringBuilder();
        // Full detail, up to 200 items, first page. No filters are sent.
        sb.append("<_5:XMLDetail>Full</_5:XMLDetail>")
                .append("<_5:PageSize>200</_5:PageSize>")
                .append("<_5:CurrentPageIndex>0</_5:CurrentPageIndex>");
        return wrapXmlWithEnvelope(sb.toString(), SERVICE_NAME);
    }

    @Override
    protected Response<AppointmentOptions> parseNetworkResponseBody(String result, Cache.Entry cacheEntry) throws IOException, XmlPullParserException {
        // Parsing is fully delegated to XmlParser. Any XML or IO error propagates out of this
        // method.
        return Response.success(XmlParser.parseAppointmentOptions(result), cacheEntry);
    }

}
