/*
 * Sends a list of class instance ids to the FunctionDataXml SOAP service as the arguments of one
 * named function, and hands the reply to the listener as a string-to-string map parsed by
 * XmlParser. The constructor stores the ids and turns caching off. getSoapXml turns the ids into
 * the request body, and parseNetworkResponseBody converts the response text into the map.
 */
package com.galrelor.mbbizsdk.api.requests.soap.visits;

import com.android.volley.Cache;
import com.android.volley.Response;
import com.galrelor.mbbizsdk.api.requests.soap.SoapObjectRequest;
import com.galrelor.mbbizsdk.api.xml.XmlParser;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

public class ProgramIdForVisitsRequest extends SoapObjectRequest<Map<String, String>> {
    private static final String TAG = ProgramIdForVisitsRequest.class.getSimpleName();

    public static final String FUNCTION_NAME = "Hathway_ProgramIdVisits";
    public static final String SERVICE_NAME = "FunctionDataXml";

    /**
     * Read only in getSoapXml; a null list makes that loop throw a NullPointerException.
     */
    private List<String> classInstanceIds;

    @Override
    public String getServiceName() {
        return SERVICE_NAME;
    }


    @Override
    protected Response<Map<String, String>> parseNetworkResponseBody(String response, Cache.Entry cacheEntry)
            throws IOException, XmlPullParserException {

        Map<String, String> parsedResult = XmlParser.parseClassProgramIds(response);
        return Response.success(parsedResult, cacheEntry);
    }

    public ProgramIdForVisitsRequest(List<String> classInstanceIds, String restUrl,
                                     Response.ErrorListener errorListener, Response.Listener<Map<String, String>> listener) {
        super(restUrl, errorListener, listener);
        this.classInstanceIds = classInstanceIds;
        setShouldCache(false);
    }

    @Override
    public String getSoapXml() {
        StringBuilder paramsBuilder = new StringBuilder();

        int count = 0;
        for (String id : classInstanceIds) {
            // Each id gets a parameter named by its position, so ids ["a", "b"] become
            // @classInstanceID0="a" and @classInstanceID1="b". An empty list still yields the
            // wrapper, just with no parameters.
            paramsBuilder.append(getFunctionParamXml("@classInstanceID" + count, id, "string"));

            count++;
        }

        String functionDataXmlParamXml = wrapFunctionParamsWithXml(paramsBuilder.toString());

        return wrapFunctionDataWithXmlEnvelope(FUNCTION_NAME, functionDataXmlParamXml);
    }
}
