/*
 * Builds a SOAP function-data request for purchases, filtered by any mix of client, single sale,
 * date range and locations, and stores newly seen sales locally once the reply arrives. Each
 * constructor sets a different subset of fields, and getSoapXml adds one typed parameter for each
 * field that is non-null. The parameters are wrapped and placed in an envelope under
 * FUNCTION_NAME. parseNetworkResponseBody parses the reply into Sale objects, and insertSales
 * stamps each one with the configured location and site IDs before saving those whose IDs are not
 * already cached.
 */
package com.galrelor.mbbizsdk.api.requests.soap.clients;

import com.android.volley.Cache;
import com.android.volley.Response;
import com.galrelor.express.util.Utilities;
import com.galrelor.mbbizsdk.api.requests.soap.SoapObjectRequest;
import com.galrelor.mbbizsdk.api.xml.XmlParser;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.database.sql.dbs.SaleDB;
import com.galrelor.mbbizsdk.interfaces.IMBOConfig;
import com.galrelor.mbbizsdk.models.soap.Sale;
import com.galrelor.mbbizsdk.repositories.SaleItemRepository;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.xmlpull.v1.XmlPullParserException;

public class ClientPurchasesSoapRequest extends SoapObjectRequest<ArrayList<Sale>> {

    public static final String SERVICE_NAME = "FunctionDataXml";

    public static final String FUNCTION_NAME = "Hathway_ClientPurchaseRequest";

    private String clientId;

    private List<String> locationIds;

    /**
     * Set only by the sale constructor, which also leaves both dates null.
     */
    private String saleId;

    private Calendar startDate;

    private Calendar endDate;

    /**
     * Base constructor that the other two delegate to; turning caching off means Volley never
     * serves this request's reply from its cache.
     */
    public ClientPurchasesSoapRequest(@Nullable List<String> locationIds, Calendar startDate, Calendar endDate,
                                      String soapUrl, Response.ErrorListener errorListener,
                                      Response.Listener<ArrayList<Sale>> responseListener) {
        super(soapUrl, errorListener, responseListener);
        this.locationIds = locationIds;
        this.startDate = startDate;
        this.endDate = endDate;
        setShouldCache(false);
    }

    public ClientPurchasesSoapRequest(@Nullable List<String> locationIds, Calendar startDate, Calendar endDate,
                                      String clientId, String soapUrl, Response.ErrorListener errorListener,
                                      Response.Listener<ArrayList<Sale>> responseListener) {
        this(locationIds, startDate, endDate, soapUrl, errorListener, responseListener);
        this.clientId = clientId;
    }

    public ClientPurchasesSoapRequest(@NotNull String saleId, @Nullable List<String> locationIds,
                                      String soapUrl, Response.ErrorListener errorListener,
                                      Response.Listener<ArrayList<Sale>> responseListener) {
        // Passing null dates makes getSoapXml omit @startDate and @endDate, so the lookup is by
        // sale ID and locations only.
        this(locationIds, null, null, soapUrl, errorListener, responseListener);
        this.saleId = saleId;
    }

    @Override
    public String getServiceName() {
        return SERVICE_NAME;
    }

    @Override
    public String getSoapXml() {
        StringBuilder sb = new StringBuilder();

        if (this.clientId != null) {
            sb.append(SoapObjectRequest.getFunctionParamXml(
                    "@clientID",
                    Utilities.escapeXml(this.clientId),
                    "string")
            );
        }

        if (this.saleId != null) {
            sb.append(SoapObjectRequest.getFunctionParamXml(
                    "@saleID",
                    this.saleId,
                    "string")
            );
        }

        // Dates go through the shared SOAP date-time formatter; the empty-string concatenation
        // only makes the result a String.
        if (this.startDate != null) {
            sb.append(SoapObjectRequest.getFunctionParamXml(
                    "@startDate",
                    "" + Utilities.getSoapDateTimeFormatter().format(this.startDate.getTime()),
                    "string")
            );
        }

        if (this.endDate != null) {
            sb.append(SoapObjectRequest.getFunctionParamXml(
                    "@endDate",
                    "" + Utilities.getSoapDateTimeFormatter().format(this.endDate.getTime()),
                    "string")
            );
        }

        // Both a null list and an empty list send no location parameter, and a single location
        // uses the unnumbered name.
        if (this.locationIds != null) {
            int numOfLocations = this.locationIds.size();

            if (numOfLocations == 1) {
                sb.append(SoapObjectRequest.getFunctionParamXml(
                        "@locationID",
                        this.locationIds.get(0),
                        "string")
                );
            } else if (numOfLocations > 1) {
                // Several locations are sent as numbered params: @locationID1, @locationID2, ...
                for (int i = 1; i <= numOfLocations; i++) {
                    // Parameter names are numbered from 1 while list indexes start at 0, so
                    // ["10","20"] gives @locationID1=10 and @locationID2=20.
                    String locationId = this.locationIds.get(i - 1);

                    sb.append(SoapObjectRequest.getFunctionParamXml(
                            "@locationID" + i,
                            locationId,
                            "string")
                    );
                }
            }
        }

        // The parameters are wrapped as a block first, and that block is then wrapped in the
        // envelope named after FUNCTION_NAME.
        String functionParams = SoapObjectRequest.wrapFunctionParamsWithXml(sb.toString());
        return wrapFunctionDataWithXmlEnvelope(FUNCTION_NAME, functionParams);
    }

    @Override
    protected Response parseNetworkResponseBody(String responseBody, Cache.Entry cacheEntry)
            throws IOException, XmlPullParserException {
        ArrayList<Sale> sales = XmlParser.parseSales(new SaleItemRepository(), responseBody);

        // Saving happens during parsing, before the listener runs, and the same Sale objects reach
        // the listener already carrying their location and studio IDs.
        insertSales(sales);

        return Response.success(sales, cacheEntry);
    }

    private void insertSales(List<Sale> sales) {
        SaleDB saleDb = SaleDB.getInstance();
        // The cached IDs are read once before the loop, and each sale is matched by the string
        // form of its numeric ID.
        Set<String> cachedSaleIDs = saleDb.getCachedSaleIDs();
        IMBOConfig mboConfig = SDKMBOConfigProvider.getInstance();

        String locationId = mboConfig.getLocation().getId();
        String studioId = mboConfig.getSite().getId();

        for (Sale sale : sales) {
            // Location and studio come from the current configuration, not from the reply; a
            // non-numeric configured ID makes parseInt throw NumberFormatException.
            sale.setLocationId(Integer.parseInt(locationId));
            sale.setStudioId(Integer.parseInt(studioId));

            if (!cachedSaleIDs.contains(String.valueOf(sale.getId()))) {
                saleDb.insertSale(sale);
            }
        }
    }
}
