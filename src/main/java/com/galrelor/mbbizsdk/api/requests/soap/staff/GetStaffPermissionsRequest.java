/*
 * Requests one staff member's permissions from the staff service and passes each returned
 * Permission node to StaffPermissions.setPermission. When the reply has no Permissions element,
 * the server's Message text becomes the error. Any exception during parsing yields the fixed
 * FAILED_TO_PARSE_RESPONSE error instead. Caching is switched off by the StaffSoapRequest
 * constructor.
 */
package com.galrelor.mbbizsdk.api.requests.soap.staff;

import com.android.volley.Cache;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrelor.mbbizsdk.api.xml.XmlNode;
import com.galrelor.mbbizsdk.arch.RequestURLs;
import com.galrelor.mbbizsdk.models.soap.Staff;
import com.galrelor.mbbizsdk.models.soap.StaffPermissions;

import java.util.ArrayList;
import java.util.List;

public class GetStaffPermissionsRequest extends StaffSoapRequest<StaffPermissions> {

	public static final String FAILED_TO_PARSE_RESPONSE = "Failed to parse staff permissions";

	public GetStaffPermissionsRequest(Staff staff, Response.Listener<StaffPermissions> listener,
			Response.ErrorListener errorListener) {
		super(listener, errorListener, RequestURLs.staffRequestUrl);
		// The identifier includes the staff ID, so each staff member gets a distinct one.
		cacheIdentifier = "siteSettings" + staff.getId();
		// Asks for full detail with page size 200 and page index 0.
		requestXml = soapRequest("GetStaffPermissions",
						"<_5:XMLDetail>Full</_5:XMLDetail><_5:PageSize>200</_5:PageSize><_5:CurrentPageIndex>0</_5:CurrentPageIndex><_5:StaffID>"
								+ staff.getId() + "</_5:StaffID>");

	}

	@Override
	protected Response parseXmlNodes(ArrayList<XmlNode> xmlNodes, Cache.Entry cacheEntry) {
		Response<StaffPermissions> response;
		StaffPermissions permissions = new StaffPermissions();
		try {
			ArrayList<XmlNode> headerNodes = parseSoapHeaders(xmlNodes);
			ArrayList<XmlNode> permissionsNodes = headerNodes.get(0).objects.get("Permissions");
			// Null means the first header node has no Permissions child, and the reply is then
			// treated as a server-side failure.
			if (permissionsNodes != null) {
				List<XmlNode> permissionNodes = permissionsNodes.get(0).objects.get("Permission");
				for (XmlNode permissionNode : permissionNodes) {
					permissions.setPermission(permissionNode);
				}
				response = Response.success(permissions, cacheEntry);
			} else {
				// If the Message element is also missing, the resulting exception falls through to
				// the generic failure below.
				XmlNode messageNode = parseSoapHeaders(xmlNodes).get(0).objects.get("Message").get(0);
				response = Response.error(new VolleyError(messageNode.value));
			}
		} catch (Exception e) {
			e.printStackTrace();
			response = Response.error(new VolleyError(FAILED_TO_PARSE_RESPONSE));
		}

		return response;
	}

}
