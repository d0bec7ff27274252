/*
 * Fetches the liability waiver text by calling the generic FunctionDataXml service with the
 * function name in FUNCTION_NAME and no parameters. The reply is reduced to a single string by
 * XmlParser.parseLiabilityWaiverText.
 */
package com.galrelor.mbbizsdk.api.requests.soap.clients;

import com.android.volley.Cache;
import com.android.volley.Response;
import com.galrelor.mbbizsdk.api.requests.soap.SoapObjectRequest;
import com.galrelor.mbbizsdk.api.xml.XmlParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public class LiabilityTextRequest extends SoapObjectRequest<String>{
    public static final String FUNCTION_NAME = "Hathway_LiabilityText";
    public static final String SERVICE_NAME = "FunctionDataXml";
    private static final String TAG = "LiabilityTextRequest";

    public LiabilityTextRequest(String sourceName, Response.ErrorListener errorListener, Response.Listener<String> listener) {
        super(sourceName, errorListener, listener);
        // This constructor does not call setShouldCache(false) and instead stores the response
        // under the fixed identifier liabilityWaiver.
        cacheIdentifier = "liabilityWaiver";
    }

    @Override
    public String getServiceName() {
        return SERVICE_NAME;
    }

    @Override
    public String getSoapXml(){
        // The function takes no arguments, so an empty parameter string is passed.
        String params = "";
        return wrapFunctionDataWithXmlEnvelope(FUNCTION_NAME, params);
    }

    @Override
    protected Response<String> parseNetworkResponseBody(String rawResponse, Cache.Entry cacheEntry) throws IOException, XmlPullParserException {
        return Response.success(XmlParser.parseLiabilityWaiverText(rawResponse), cacheEntry);
    }
}
