/*
 * Fetches the site's auto-email settings through the generic FunctionDataXml service by calling a
 * named server function, and delivers them as a map keyed by integer. getSoapXml builds the single
 * parameter and the function envelope, and parseNetworkResponseBody hands the reply to XmlParser.
 */
package com.galrelor.mbbizsdk.api.requests.soap.sites;

import com.android.volley.Cache;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrelor.mbbizsdk.api.requests.soap.SoapObjectRequest;
import com.galrelor.mbbizsdk.api.xml.XmlParser;
import com.galrelor.mbbizsdk.models.soap.AutoEmailSetting;

import java.io.IOException;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParserException;

public class AutoEmailSettingsRequest extends SoapObjectRequest<HashMap<Integer, AutoEmailSetting>> {
    public static final String SERVICE_NAME = "FunctionDataXml";
    public static final String FUNCTION_NAME = "Hathway_AutoEmailSettings";

    public AutoEmailSettingsRequest(String rootUrl, Response.ErrorListener errorListener, Response.Listener<HashMap<Integer, AutoEmailSetting>> responseListener) {
        super(rootUrl, errorListener, responseListener);
        setShouldCache(false);
    }

    @Override
    public String getServiceName() {
        return SERVICE_NAME;
    }
    @Override
    public String getSoapXml() {
        StringBuilder builder = new StringBuilder();
        // The site ID held by the base class is sent as the int parameter @studioId. That
        // parameter XML is wrapped into a parameter list and then into the envelope carrying
        // FUNCTION_NAME.
        builder.append(SoapObjectRequest.getFunctionParamXml("@studioId", mSiteId, "int"));
        String functionParmXML = wrapFunctionParamsWithXml(builder.toString());
        return wrapFunctionDataWithXmlEnvelope(FUNCTION_NAME, functionParmXML);
    }

    @Override
    protected Response<HashMap<Integer, AutoEmailSetting>> parseNetworkResponseBody(String networkResponse, Cache.Entry cacheEntry) throws IOException, XmlPullParserException {
        // If parsing throws a NullPointerException, for example on a reply missing an expected
        // element, it becomes an error response with "Unable to parse XML" and the cause attached,
        // so the error listener is called instead of the exception propagating.
        try {
            return Response.success(XmlParser.parseAutoEmailSettings(networkResponse), cacheEntry);
        }
        catch (NullPointerException e) {
            return Response.error(new VolleyError("Unable to parse XML", e));
        }
    }
}
