/*
 * Sends a client's email address, email opt-in flag and mobile phone through the EditClientRequest
 * flow. That flow calls getClientUploadXml to write these client fields into the body.
 */
package com.galrelor.mbbizsdk.api.requests.soap.clients;

import com.android.volley.Response;
import com.google.common.base.Strings;
import com.galrelor.express.util.Utilities;
import com.galrelor.mbbizsdk.models.soap.Client;

import java.util.ArrayList;

public class UpdateClientEmailRequest extends EditClientRequest {

    public UpdateClientEmailRequest(Client client, String sourceName, Response.ErrorListener errorListener, Response.Listener<Client> listener) {
        super(client, sourceName, errorListener, listener);
    }

    @Override
    protected void getClientUploadXml(StringBuilder sb) {
        if (!Strings.isNullOrEmpty(client.getID())) {
            sb.append("<_5:ID>").append(Utilities.escapeXml(client.getRSSID())).append("</_5:ID>");
        }
        // A null or empty email is left out rather than sent empty, so this request cannot clear
        // the stored address.
        if (!Strings.isNullOrEmpty(client.getEmail())) {
            sb.append("<_5:Email>").append(Utilities.escapeXml(client.getEmail())).append("</_5:Email>");
        }
        // The opt-in flag is written in every case, as the literal true or false.
        if (client.getEmailOptIn()) {
            sb.append("<_5:EmailOptIn>true</_5:EmailOptIn>");
        } else {
            sb.append("<_5:EmailOptIn>false</_5:EmailOptIn>");
        }
        // Same rule as for the email: a null or empty mobile number is omitted.
        if (!Strings.isNullOrEmpty(client.getMobilePhone())) {
            sb.append("<_5:MobilePhone>").append(Utilities.escapeXml(client.getMobilePhone())).append("</_5:MobilePhone>");
        }
    }
}
