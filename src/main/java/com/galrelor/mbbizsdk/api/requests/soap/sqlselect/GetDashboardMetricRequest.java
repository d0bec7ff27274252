/*
 * Requests one dashboard metric through the FunctionDataXml service, calling the function named in
 * FUNCTION_NAME, and builds a DashboardMetric from the returned rows. getSoapXml combines the
 * constructor arguments with the global SDK settings (accounting method and date range setting),
 * and reads those settings when the XML is built, not when the request is created.
 * parseNetworkResponseBody walks the SOAP body down to the Row elements. A missing Row array
 * yields a metric with the ERROR layout rather than a failure, while any exception yields an error
 * response. The metric's display name is originalMetricName when that is non-empty, else
 * metricName.
 */
package com.galrelor.mbbizsdk.api.requests.soap.sqlselect;

import com.android.volley.Cache;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.common.base.Strings;
import com.galrelor.express.util.Utilities;
import com.galrelor.mbbizsdk.api.parsers.DashboardMetricParser;
import com.galrelor.mbbizsdk.api.requests.soap.SoapObjectRequest;
import com.galrelor.mbbizsdk.api.xml.XmlNode;
import com.galrelor.mbbizsdk.api.xml.XmlParser;
import com.galrelor.mbbizsdk.arch.providers.SDKSettingsProvider;
import com.galrelor.mbbizsdk.models.soap.DashboardMetric;
import com.galrelor.mbbizsdk.models.soap.Location;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public class GetDashboardMetricRequest extends SoapObjectRequest<DashboardMetric> {

    public static final String SERVICE_NAME = "FunctionDataXml";
    public static final String FUNCTION_NAME = "Hathway_GetDashboardMetric";

    private final String metricName;
    private final String originalMetricName;
    private final List<Location> mLocations;
    private final long mDate;

    public GetDashboardMetricRequest(String mMBORequestUrl,
                                     String metricName,
                                     String originalMetricName,
                                     List<Location> locations,
                                     long date,
                                     Response.ErrorListener errorListener,
                                     Response.Listener<DashboardMetric> successListener) {
        super(mMBORequestUrl, errorListener, successListener);
        this.metricName = metricName;
        this.mLocations = locations;
        this.mDate = date;
        this.originalMetricName = originalMetricName;
        setShouldCache(false);
    }

    @Override
    public String getServiceName() {
        return SERVICE_NAME;
    }

    @Override
    public String getSoapXml() {
        String paramsXml;

        // mDate is turned into a Calendar so the shared SOAP formatter can render it. The first
        // parameter is named after the metric, e.g. metricName "Sales" gives "@Sales" of type int
        // with the fixed value "420".
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(mDate);

        String dateString = Utilities.getSoapDateTimeFormatter().format(date.getTime());

        // TODO - This shouldnt be hard coded pls

        paramsXml = "<_5:FunctionParams>" + getFunctionParamXml("@"+metricName, "420", "int");

        // Location parameters are numbered from zero in list order, so locations with IDs "5" and
        // "9" give @Location0=5 and @Location1=9; an empty list sends none.
        int locationId = 0;
        for (Location l : mLocations) {
            paramsXml += getFunctionParamXml("@Location"+locationId++, l.getId(), "string");
        }

        paramsXml += getFunctionParamXml("@Date", dateString, "datetime");

        // The parameter name comes from the accounting method's name, and its value is always 1.
        String accountingParam = getFunctionParamXml("@" + SDKSettingsProvider.getSettings().getAccountingMethod().getName(), "1", "int");
        paramsXml += accountingParam;

        // Only a date range setting of exactly 2 adds @Rolling30Days=1; any other value leaves it
        // out.
        if (SDKSettingsProvider.getSettings().getDateRangeSetting() == 2) {
            paramsXml +=  getFunctionParamXml("@Rolling30Days", "1", "int");
        }

        paramsXml += "</_5:FunctionParams>";

        return wrapFunctionDataWithXmlEnvelope(FUNCTION_NAME, paramsXml);
    }

    @Override
    protected Response parseNetworkResponseBody(String xml, Cache.Entry mCacheEntry) throws IOException, XmlPullParserException {
        DashboardMetric m;
        try {
            List<XmlNode> parsedXml = XmlParser.parseString(xml);

            XmlNode xmlNode = parsedXml.get(0);
            ArrayList<XmlNode> rows = xmlNode.getTag("soap:Body")
                    .getTag("FunctionDataXmlResponse")
                    .getTag("FunctionDataXmlResult")
                    .getTag("Results")
                    .getArray("Row");

            // rows is null when no Row array is found. A non-null but empty list makes rows.get(0)
            // throw, and the catch turns that into an error response.
            if (rows != null) {
                // process the first row
                m = DashboardMetricParser.fromFunctionDataXml(rows.get(0));
                if (Strings.isNullOrEmpty(originalMetricName)) {
                    m.setMetricName(metricName);
                }else{
                    m.setMetricName(originalMetricName);
                }

                // add the items of every row
                for (XmlNode child : rows) {
                    // The first row seeds the metric and is then passed to arrayItems again along
                    // with every other row; each call returns the metric that the loop keeps
                    // using.
                    m = DashboardMetric.arrayItems(m, child);
                    m.setDate(mDate);
                }
            } else {
                m = new DashboardMetric();
                m.setLayoutType(DashboardMetric.MetricLayoutType.ERROR);
                if (Strings.isNullOrEmpty(originalMetricName)) {
                    m.setMetricName(metricName);
                } else {
                    m.setMetricName(originalMetricName);
                }
            }

            // Both branches reach this point, so even an ERROR metric records which locations and
            // which date were requested.
            m.locationsRequested = DashboardMetric.buildLocationString(mLocations);
            m.setDate(mDate);

        } catch (Exception e) {
            // The parse exception is kept as the cause of the VolleyError.
            return Response.error(new VolleyError("Error parsing dashboard metric", e));
        }

        return Response.success(m, mCacheEntry);
    }

}
