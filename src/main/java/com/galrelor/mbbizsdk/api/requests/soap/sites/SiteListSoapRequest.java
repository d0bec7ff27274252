/*
 * Searches sites one page at a time through the GetSites SOAP call, using a guest access token.
 * getSoapXml builds the envelope from the page index and keyword, and parseNetworkResponseBody
 * passes the reply to XmlParser.parseSites. Caching is off, so each page or keyword change goes to
 * the server.
 */
package com.galrelor.mbbizsdk.api.requests.soap.sites;

import com.android.volley.Cache;
import com.android.volley.Response;
import com.galrelor.express.util.Utilities;
import com.galrelor.mbbizsdk.api.requests.AccessTokenType;
import com.galrelor.mbbizsdk.api.requests.soap.SoapObjectRequest;
import com.galrelor.mbbizsdk.api.xml.XmlParser;
import com.galrelor.mbbizsdk.models.soap.Site;

import java.io.IOException;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.xmlpull.v1.XmlPullParserException;

public class SiteListSoapRequest extends SoapObjectRequest<ArrayList<Site>> {

    public final static String SERVICE_NAME = "GetSites";
    /**
     * Sent as CurrentPageIndex. The page size is fixed at 25, so each call asks for one 25-site
     * page at this index.
     */
    protected int page;
    protected String keyword;

    public SiteListSoapRequest(String host, Response.Listener<ArrayList<Site>> listener, Response.ErrorListener errorListener, int page, String keyword) {
        super(host, errorListener, listener);

        this.page = page;
        this.keyword = keyword;

        setShouldCache(false);
    }

    @NotNull
    @Override
    public AccessTokenType getAccessTokenType() {
        return AccessTokenType.GUEST;
    }

    @Override
    public String getSoapXml() {
        StringBuilder soapXmlBuilder = new StringBuilder();
        // The envelope opens with blank source credentials and a single fixed site id, the same
        // for every search.
        soapXmlBuilder.append("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:_5=\"http://clients.galrelor.com/api/0_5\"><soap:Body><_5:GetSites><_5:Request><_5:SourceCredentials><_5:SourceName></_5:SourceName><_5:Password></_5:Password><_5:SiteIDs><_5:int>0</_5:int></_5:SiteIDs></_5:SourceCredentials>");
        soapXmlBuilder.append("<_5:PageSize>25</_5:PageSize>");
        soapXmlBuilder.append("<_5:CurrentPageIndex>").append(page).append("</_5:CurrentPageIndex>");
        // Asks the server to include each site's TaxInclusivePrices field.
        soapXmlBuilder.append("<_5:Fields><_5:string>Sites.TaxInclusivePrices</_5:string></_5:Fields>");
        // A null keyword becomes an empty SearchText. Otherwise the keyword is XML-escaped, so
        // characters such as < or & cannot break the envelope.
        soapXmlBuilder.append("<_5:SearchText>").append(keyword == null ? "" : Utilities.escapeXml(keyword)).append("</_5:SearchText>");
        soapXmlBuilder.append("</_5:Request></_5:GetSites></soap:Body></soap:Envelope>");

        return soapXmlBuilder.toString();
    }

    @Override
    protected Response<ArrayList<Site>> parseNetworkResponseBody(String data, Cache.Entry entry) throws IOException, XmlPullParserException {
        ArrayList<Site> sites = XmlParser.parseSites(data);

        return Response.success(sites, entry);
    }

    @Override
    public String getServiceName() {
        return SERVICE_NAME;
    }
}
