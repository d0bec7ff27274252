/*
 * Builds a SOAP call to a server-side function through the FunctionDataXml service and turns the
 * returned SQL rows into a list of Service objects. getSoapXml supplies the request body and
 * parseNetworkResponseBody handles the reply. Responses are not cached.
 */
package com.galrelor.mbbizsdk.api.requests.soap.sales;

import com.android.volley.Cache;
import com.android.volley.Response;
import com.galrelor.mbbizsdk.api.requests.soap.SoapObjectRequest;
import com.galrelor.mbbizsdk.api.xml.XmlNode;
import com.galrelor.mbbizsdk.api.xml.XmlParser;
import com.galrelor.mbbizsdk.models.soap.Service;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParserException;

public class GetServicesRequest extends SoapObjectRequest<ArrayList<Service>> {

    protected static final String SERVICE_NAME = "FunctionDataXml";

    protected static final String FUNCTION_NAME = "Hathway_GetServices";

    public GetServicesRequest(String locationUrl, Response.ErrorListener errorListener, Response.Listener<ArrayList<Service>> responseListener) {
        super(locationUrl, errorListener, responseListener);
        setShouldCache(false);
    }

    @Override
    public String getServiceName() {
        return SERVICE_NAME;
    }

    @Override
    public String getSoapXml() {
        // The function is called with no parameters, so an empty string is passed where other
        // requests pass XML built by wrapFunctionParamsWithXml.
        String params = "";
        return wrapFunctionDataWithXmlEnvelope(FUNCTION_NAME, params);
    }

    @Override
    protected Response parseNetworkResponseBody(String xml, Cache.Entry cacheEntry) throws IOException, XmlPullParserException {
        ArrayList<XmlNode> nodes = XmlParser.parseString(xml);
        // Only the SQL row nodes are kept from the parsed tree, and these are what
        // parseProgramServices turns into Service objects.
        ArrayList<XmlNode> nodeList = XmlParser.getFunctionDataSqlRows(nodes);

        Response response;
        response = Response.success(XmlParser.parseProgramServices(nodeList), cacheEntry);

        return response;
    }

}
