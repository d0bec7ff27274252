/*
 * Requests the relationship types defined on the site and delivers them as RelationshipType
 * models. getSoapXml sends a fixed first-page request. parseNetworkResponseBody walks soap:Body,
 * GetRelationshipsResponse and GetRelationshipsResult down to Relationships, then passes each
 * Relationship child to RelationshipParser. Replies without relationship data still succeed, with
 * an empty list.
 */
package com.galrelor.mbbizsdk.api.requests.soap.sites;

import com.android.volley.Cache;
import com.android.volley.Response;
import com.galrelor.mbbizsdk.api.parsers.RelationshipParser;
import com.galrelor.mbbizsdk.api.requests.soap.SoapObjectRequest;
import com.galrelor.mbbizsdk.api.xml.XmlNode;
import com.galrelor.mbbizsdk.api.xml.XmlParser;
import com.galrelor.mbbizsdk.models.RelationshipType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public class GetRelationshipTypesRequest extends SoapObjectRequest<List<RelationshipType>> {
    public static final String SERVICE_NAME = "GetRelationships";

    public GetRelationshipTypesRequest(String url, Response.ErrorListener errorListener, Response.Listener<List<RelationshipType>> responseListener) {
        super(url, errorListener, responseListener);
        // Caching is turned off, so each dispatch reaches the service.
        setShouldCache(false);
    }

    @Override
    public String getServiceName() {
        return SERVICE_NAME;
    }

    @Override
    public String getSoapXml() {
        // Page 0 with up to 200 entries and full detail is requested; relationship types past the
        // first 200 are not retrieved.
        return wrapXmlWithEnvelope("<_5:XMLDetail>Full</_5:XMLDetail><_5:PageSize>200</_5:PageSize><_5:CurrentPageIndex>0</_5:CurrentPageIndex>", getServiceName());
    }

    @Override
    protected Response<List<RelationshipType>> parseNetworkResponseBody(String networkResponse, Cache.Entry cacheEntry) throws IOException, XmlPullParserException {
        // Both lists are initialised empty, so the listener gets an empty list rather than null
        // when nothing is found.
        List<RelationshipType> parsedData  = new ArrayList<>();
        ArrayList<XmlNode> relationshipXml = new ArrayList<>();

        List nodes = XmlParser.parseString(networkResponse);
        // The first node of the parse result is used as the envelope root; the variables named
        // after genders hold the relationship response, result and Relationships nodes.
        XmlNode rootNode = (XmlNode) nodes.get(0);
        XmlNode bodyNode = rootNode.getTag("soap:Body");
        XmlNode getGendersNode = bodyNode.getTag("GetRelationshipsResponse");
        XmlNode getGendersResult = getGendersNode.getTag("GetRelationshipsResult");
        XmlNode genderOptionsNode = getGendersResult.getTag("Relationships");
        // Absence of the Relationships element is tolerated and leaves relationshipXml empty.
        if (genderOptionsNode != null) {
            relationshipXml = genderOptionsNode.getArray("Relationship");
        }
        // Conversion runs only when getArray returned a list; a null return keeps parsedData
        // empty.
        if (relationshipXml != null) {
            parsedData = RelationshipParser.relationshipTypesFromXml(relationshipXml);
        }

        return Response.success(parsedData, cacheEntry);
    }
}
