/*
 * Updates the client index values of one client through AddOrUpdateClientFieldsRequest.
 * getClientUploadXml builds a Client element from the stored client ID and the given indexes.
 */
package com.galrelor.mbbizsdk.api.requests.soap.clients;

import com.android.volley.Response;
import com.google.common.base.Strings;
import com.galrelor.express.util.Utilities;
import com.galrelor.mbbizsdk.models.soap.Client;
import com.galrelor.mbbizsdk.models.soap.ClientIndex;

import java.util.ArrayList;
import java.util.Collection;

public class UpdateClientIndexesRequest extends AddOrUpdateClientFieldsRequest {
    private final Collection<ClientIndex> indexes;
    private final String clientId;

    public UpdateClientIndexesRequest (String clientId, Collection<ClientIndex> indexes, String sourceName,  Response.ErrorListener errorListner,  Response.Listener<Client> listener) {
        // No Client object is handed to the parent; the ID and indexes come from this class's own
        // fields.
        super(null, false, sourceName, errorListner, listener);
        this.indexes = indexes;
        this.clientId = clientId;
    }

    @Override
    protected String getClientUploadXml() {
        StringBuilder sb = new StringBuilder();
        sb.append("<_5:Client>");

        if (!Strings.isNullOrEmpty(clientId)) {
            sb.append("<_5:ID>").append(Utilities.escapeXml(clientId)).append("</_5:ID>");
        }

        // getClientIndexXml takes an ArrayList, so the collection is reused when it already is one
        // and copied into a new list otherwise.
        sb.append(getClientIndexXml(indexes instanceof ArrayList<?> ? (ArrayList<ClientIndex>) indexes : new ArrayList<ClientIndex>(indexes)));

        sb.append("</_5:Client>");
        return sb.toString();
    }
}
