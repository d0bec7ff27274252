/*
 * Fetches the list of enabled dashboard metrics through FunctionDataXml and also stores four
 * site-type counts in the global SDK settings. The request XML is built once in the constructor.
 * parseXmlNodes reads the single Row, splits its Metrics string and strips the first character
 * from each entry. Any exception during parsing becomes an error response with a fixed message.
 */
package com.galrelor.mbbizsdk.api.requests.soap.sqlselect;

import com.android.volley.Cache;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrelor.mbbizsdk.api.requests.soap.SoapRequest;
import com.galrelor.mbbizsdk.api.xml.XmlNode;
import com.galrelor.mbbizsdk.arch.providers.SDKSettingsProvider;

import java.util.ArrayList;
import java.util.Arrays;

public class GetEnabledMetricsRequest extends SoapRequest<ArrayList<String>> {

    public GetEnabledMetricsRequest(String mMBORequestUrl,
                                    Response.ErrorListener errorListener,
                                    Response.Listener<ArrayList<String>> successListener) {
        super(mMBORequestUrl, errorListener, successListener);

        String functionParam = "<_5:FunctionName>Hathway_GetDashboardMetricList</_5:FunctionName>";

        requestXml = soapRequest("FunctionDataXml", functionParam);
        setShouldCache(false);
    }

    @Override
    protected Response parseXmlNodes(ArrayList<XmlNode> list, Cache.Entry mCacheEntry) {
        Response response;
        try {
            XmlNode row = list.get(0).getTag("soap:Body")
                    .getTag("FunctionDataXmlResponse")
                    .getTag("FunctionDataXmlResult")
                    .getTag("Results")
                    .getTag("Row");

            // split takes a regular expression, so the pipe is escaped to split literally; "aX|bY"
            // becomes ["aX","bY"].
            ArrayList<String> metrics = new ArrayList<>(Arrays.asList(row.getString("Metrics").split("\\|")));

            // Parse subset of site params which are available from this call
            int types = row.getInt("Classes");
            int appointments = row.getInt("Appointments");
            int schedulingRequest = row.getInt("Requests");
            int autopay = row.getInt("Autopays");

            // The settings are updated before the metric list is processed, so they stay changed
            // even if a later step fails and an error is returned.
            SDKSettingsProvider.getSettings().setSiteTypes(types, appointments, schedulingRequest, autopay);

            for (int i = 0; i < metrics.size(); i++) {
                // Drops the first character of each entry, so ["aX","bY"] becomes ["X","Y"]. An
                // empty entry makes substring throw, and the whole response then becomes an error.
                String stripped = metrics.get(i).substring(1);
                metrics.set(i, stripped);
            }

            response = Response.success(metrics, mCacheEntry);

        } catch (Exception e) {
            response = Response.error(new VolleyError("Failed to parse response"));
        }
        return response;
    }

}
