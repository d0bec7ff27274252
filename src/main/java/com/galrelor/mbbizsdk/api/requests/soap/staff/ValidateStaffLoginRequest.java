/*
 * Calls the staff service's ValidateStaffLogin operation and builds, from its result element, the
 * Staff it describes, for use as the signed-in staff member. The request body asks only for full
 * detail. A reply with an unsuccessful status reaches the listener as a null success, and any
 * parsing failure becomes an error with a fixed message. Nothing is cached.
 */
package com.galrelor.mbbizsdk.api.requests.soap.staff;

import com.android.volley.Cache;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrelor.mbbizsdk.api.requests.soap.SoapRequest;
import com.galrelor.mbbizsdk.api.xml.XmlNode;
import com.galrelor.mbbizsdk.models.soap.Staff;
import com.galrelor.mbbizsdk.repositories.StaffRepository;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParserException;

/**
 * The request that returns the same Staff as the GetStaff request, but is used to 
 * determine credentials of the logged in Staff. 
 * 
 */
public class ValidateStaffLoginRequest extends SoapRequest<Staff> {

    public ValidateStaffLoginRequest(String url, Response.ErrorListener errorListener, Response.Listener<Staff> listener) {
        super(url, errorListener, listener);
        this.serviceName = "StaffService";
        this.requestXml = soapRequest("ValidateStaffLogin",
                "<_5:XMLDetail>Full</_5:XMLDetail>\n");
        this.setShouldCache(false);
    }

    /**
     * The message is ignored, so listeners receive null instead of an error callback.
     */
    @Override
    protected Response generateStatusUnsuccessfulResponse(String message) throws IOException, XmlPullParserException {
        return Response.success(null, getCacheEntry());
    }

    @Override
    protected Response parseXmlNodes(ArrayList<XmlNode> xmlNodes, Cache.Entry cacheEntry) {
        Response response;
        try {
            parseSoapHeaders(xmlNodes);
            // The result is found by walking from the first node through soap:Body,
            // ValidateStaffLoginResponse and ValidateStaffLoginResult. StaffRepository then builds
            // the Staff from that last node.
            XmlNode bodyNode = xmlNodes.get(0);
            XmlNode validateResponseNode = bodyNode.getTag("soap:Body");
            XmlNode serviceResponseNode = validateResponseNode.getTag("ValidateStaffLoginResponse");
            XmlNode validateResultNode = serviceResponseNode.getTag("ValidateStaffLoginResult");
            Staff loggedInStaff = StaffRepository.createStaffFromValidateLoginResult(validateResultNode);
            response = Response.success(loggedInStaff, cacheEntry);
        } catch (Exception e) {
            response = Response.error(new VolleyError("Error parsing validate login result"));
        }
        return response;
    }
}
