/*
 * Sends a client's yellow and red alert texts through the edit-client flow of EditClientRequest,
 * which calls getClientUploadXml to write the client fields into the body.
 */
package com.galrelor.mbbizsdk.api.requests.soap.clients;

import com.android.volley.Response;
import com.google.common.base.Strings;
import com.galrelor.express.util.Utilities;
import com.galrelor.mbbizsdk.models.soap.Client;

import java.util.ArrayList;

public class UpdateClientAlertsRequest extends EditClientRequest {

    public UpdateClientAlertsRequest(Client client, String sourceName, Response.ErrorListener errorListener, Response.Listener<Client> listener) {
        super(client, sourceName, errorListener, listener);
    }

    @Override
    protected void getClientUploadXml(StringBuilder sb) {
        // The ID element is added only when getID() is non-empty, but the value written is the RSS
        // ID.
        if (!Strings.isNullOrEmpty(client.getID())) {
            sb.append("<_5:ID>").append(Utilities.escapeXml(client.getRSSID())).append("</_5:ID>");
        }
        // Both alerts are always written, so an alert with no text is sent as an empty element.
        sb.append("<_5:YellowAlert>").append(Utilities.escapeXml(client.getYellowAlert())).append("</_5:YellowAlert>");
        sb.append("<_5:RedAlert>").append(Utilities.escapeXml(client.getRedAlert())).append("</_5:RedAlert>");
    }
}
