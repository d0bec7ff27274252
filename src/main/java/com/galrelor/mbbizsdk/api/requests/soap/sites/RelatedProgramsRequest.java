/*
 * Calls a named server function through FunctionDataXml, with no parameters, to fetch related
 * programs, and delivers the result as a single Program. getSoapXml builds the envelope with an
 * empty parameter string, and parseNetworkResponseBody hands the reply and a fresh
 * ProgramRepository to XmlParser.parseRelatedPrograms.
 */
package com.galrelor.mbbizsdk.api.requests.soap.sites;

import com.android.volley.Cache;
import com.android.volley.Response;
import com.galrelor.mbbizsdk.api.requests.soap.SoapObjectRequest;
import com.galrelor.mbbizsdk.api.xml.XmlParser;
import com.galrelor.mbbizsdk.models.soap.Program;
import com.galrelor.mbbizsdk.repositories.ProgramRepository;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public class RelatedProgramsRequest extends SoapObjectRequest<Program> {
    public static final String SERVICE_NAME                    = "FunctionDataXml";
    public static final String FUNCTION_NAME                   = "Hathway_RelatedPrograms";

    private static final String TAG = RelatedProgramsRequest.class.getSimpleName();

    public RelatedProgramsRequest(String rootUrl, Response.ErrorListener errorListener, Response.Listener<Program> responseListener) {
        super(rootUrl, errorListener, responseListener);
        // Responses bypass the Volley cache, so each dispatch queries the service again.
        setShouldCache(false);
    }

    @Override
    public String getServiceName()
    {
        return SERVICE_NAME;
    }

    @Override
    public String getSoapXml()
    {
        // The empty parameter string means the function receives no arguments, so the request body
        // is the same for every instance.
        return wrapFunctionDataWithXmlEnvelope(FUNCTION_NAME, "");
    }

    @Override
    protected Response<Program> parseNetworkResponseBody(String networkResponse, Cache.Entry cacheEntry) throws IOException, XmlPullParserException {
        // A new ProgramRepository is created for each response; the parser returns one Program,
        // and that value is what the listener receives.
        return Response.success(XmlParser.parseRelatedPrograms(new ProgramRepository(), networkResponse), cacheEntry);
    }
}
