/*
 * Reads the site's card processor, secondary processor and country code by calling a named SQL
 * function through the FunctionDataXml service, with no parameters. getSoapXml wraps the function
 * name in the shared envelope. parseNetworkResponseBody takes the function's result rows and
 * copies three columns into a map under fixed keys.
 */
package com.galrelor.mbbizsdk.api.requests.soap.sqlselect;

import com.android.volley.Cache;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrelor.mbbizsdk.api.requests.soap.SoapObjectRequest;
import com.galrelor.mbbizsdk.api.xml.XmlNode;
import com.galrelor.mbbizsdk.api.xml.XmlParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetCreditCardProcessorAndCountryCode extends SoapObjectRequest<HashMap<String, String>> {

    private static final String TAG = GetCreditCardProcessorAndCountryCode.class.getSimpleName();
    public static final String SERVICE_NAME = "FunctionDataXml";
    public static final String FUNCTION_NAME = "Hathway_CardProcessorAndCountryCode";

    public GetCreditCardProcessorAndCountryCode(Response.Listener<HashMap<String, String>> listener, Response.ErrorListener errorListener, String host) {
        super(host, errorListener, listener);

        setShouldCache(false);
    }

    @Override
    public String getSoapXml() {
            // The function is called without parameters
        String params = "";
        String soapXml = wrapFunctionDataWithXmlEnvelope(FUNCTION_NAME, params);

        return soapXml;
    }

    @Override
    protected Response<HashMap<String, String>> parseNetworkResponseBody(String data, Cache.Entry entry) throws IOException, XmlPullParserException {
        Response<HashMap<String, String>> response = null;
        try {
            ArrayList<XmlNode> xpp = XmlParser.parseString(data);
            ArrayList<XmlNode> rows = XmlParser.getFunctionDataSqlRows(xpp);

            HashMap<String, String> cardProcessorAndCountryCodeInfo = new HashMap<>();
            // With no rows, the map stays empty and the empty map is still returned as a success.
            for (XmlNode row : rows) {
                // Each row overwrites the previous one's values
                cardProcessorAndCountryCodeInfo.put("CCProcessorKey", row.getString("CCProcessor"));
                cardProcessorAndCountryCodeInfo.put("CCSubProcessorKey", row.getString("CCProcessor2"));
                cardProcessorAndCountryCodeInfo.put("CountryCodeKey", row.getString("countryCode"));
            }

            response = Response.success(cardProcessorAndCountryCodeInfo, entry);
        } catch (Exception e) {
            e.printStackTrace();
            response = Response.error(new VolleyError("Could not parse credit card processor info response"));
        }
        return response;
    }

    @Override
    public String getServiceName() {
        return SERVICE_NAME;
    }
}
