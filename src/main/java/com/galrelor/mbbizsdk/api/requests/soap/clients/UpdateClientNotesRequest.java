/*
 * Sends a client's notes through the EditClientRequest flow, which calls getClientUploadXml to
 * write the ID and the Notes element.
 */
package com.galrelor.mbbizsdk.api.requests.soap.clients;

import com.android.volley.Response;
import com.google.common.base.Strings;
import com.galrelor.express.util.Utilities;
import com.galrelor.mbbizsdk.models.soap.Client;

import java.util.ArrayList;

public class UpdateClientNotesRequest extends EditClientRequest {

    public UpdateClientNotesRequest(Client client, String sourceName, Response.ErrorListener errorListener, Response.Listener<Client> listener) {
        super(client, sourceName, errorListener, listener);
    }

    @Override
    protected void getClientUploadXml(StringBuilder sb) {
        // A null or empty RSS ID leaves the ID element out.
        if (!Strings.isNullOrEmpty(client.getRSSID())) {
            // The ID value here comes from getRSSID(), as in the other edit requests.
            sb.append("<_5:ID>").append(Utilities.escapeXml(client.getRSSID())).append("</_5:ID>");
        }
        // Notes are always written, so empty notes are sent as an empty element.
        sb.append("<_5:Notes>").append(Utilities.escapeXml(client.getNotes())).append("</_5:Notes>");
    }
}
