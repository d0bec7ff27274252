/*
 * Marks a client's liability waiver as signed through the EditClientRequest flow by sending the
 * client ID with LiabilityRelease set to true.
 */
package com.galrelor.mbbizsdk.api.requests.soap.clients;

import com.android.volley.Response;
import com.google.common.base.Strings;
import com.galrelor.express.util.Utilities;
import com.galrelor.mbbizsdk.models.soap.Client;

import java.util.ArrayList;

public class UpdateWaiverSignedRequest extends  EditClientRequest {
    private final String clientId;

    public UpdateWaiverSignedRequest(Client client, String sourceName, Response.ErrorListener errorListener, Response.Listener<Client> listener) {
        super(client, sourceName, errorListener, listener);
        // The RSS ID is read once at construction, so a later change to the client's ID does not
        // alter the body.
        clientId = client.getRSSID();
    }

    @Override
    protected void getClientUploadXml(StringBuilder sb) {
        if (!Strings.isNullOrEmpty(clientId)) {
            sb.append("<_5:ID>").append(Utilities.escapeXml(clientId)).append("</_5:ID>");
        }
        // The release is always sent as true; this request cannot clear it.
        sb.append("<_5:LiabilityRelease>true</_5:LiabilityRelease>");
    }
}
