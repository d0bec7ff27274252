/*
 * Base request for updating a client's fields through the AddOrUpdateClients SOAP service and
 * returning the client from the reply. getSoapXml fixes UpdateAction to Update and wraps the
 * result of getClientUploadXml in a Clients element. Here that method returns an empty string, so
 * the Clients element stays empty unless a subclass overrides it. Overrides can use the protected
 * helpers getStoredCardXml and getClientIndexXml to build card and index fragments. Response
 * parsing follows a fixed tag path to the Client, and a failed status becomes a VolleyError
 * carrying the server's message.
 */
package com.galrelor.mbbizsdk.api.requests.soap.clients;

import com.android.volley.Cache;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.common.base.Strings;
import com.galrelor.express.util.Utilities;
import com.galrelor.mbbizsdk.api.requests.soap.SoapObjectRequest;
import com.galrelor.mbbizsdk.api.xml.XmlNode;
import com.galrelor.mbbizsdk.api.xml.XmlParser;
import com.galrelor.mbbizsdk.models.soap.Client;
import com.galrelor.mbbizsdk.models.soap.ClientIndex;
import com.galrelor.mbbizsdk.models.soap.ClientIndexValue;
import com.galrelor.mbbizsdk.models.soap.StoredCardInfo;
import com.galrelor.mbbizsdk.repositories.ClientRepository;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public class AddOrUpdateClientFieldsRequest extends SoapObjectRequest<Client> {
    public static final String SERVICE_NAME = "AddOrUpdateClients";

    /**
     * Protected so that a subclass building the upload XML can read the client being updated.
     */
    protected Client client;
    private ClientRepository clientRepo;
    private boolean mIsAdd;

    public AddOrUpdateClientFieldsRequest(Client client, boolean isAdd, String path, Response.ErrorListener errorListener, Response.Listener successClientListener) {
        super(path, errorListener, successClientListener);

        mIsAdd = isAdd;
        this.client = client;
        clientRepo = new ClientRepository();
        setShouldCache(false);
    }

    @Override
    protected Response generateStatusUnsuccessfulResponse(String responseString) throws IOException, XmlPullParserException {
        // The server's message for this service becomes the VolleyError text that the error
        // listener receives.
        String rawStatus = XmlParser.parseMessage(responseString,getServiceName());
        VolleyError error = new VolleyError(rawStatus);
        return Response.error(error);
    }

    /**
     * Partial-update form of the card fragment: each element is written only when its dirty flag
     * is set, and city, address, state and postal code must also be non-empty. The wrapper element
     * is written even when nothing is dirty, so a card with no dirty fields gives
     * <_5:ClientCreditCard></_5:ClientCreditCard>. A null card gives an empty string.
     */
    protected static String getStoredCardXml(StoredCardInfo storedCardInfo) {
        if(storedCardInfo == null)
            return "";
        StringBuilder builder = new StringBuilder();

        builder.append("<_5:ClientCreditCard>");
        if(storedCardInfo.isCardNumberDirty()) {
            builder.append("<_5:CardNumber>");
            builder.append(storedCardInfo.getCardNumber());
            builder.append("</_5:CardNumber>");
        }

        if(storedCardInfo.isCardHolderDirty()) {
            builder.append("<_5:CardHolder>");
            builder.append(Utilities.escapeXml(storedCardInfo.getCardHolder()));
            builder.append("</_5:CardHolder>");
        }

        if(storedCardInfo.isCityDirty() && !Strings.isNullOrEmpty(storedCardInfo.getCity())) {
            builder.append("<_5:City>");
            builder.append(Utilities.escapeXml(storedCardInfo.getCity()));
            builder.append("</_5:City>");
        }

        if(storedCardInfo.isAddressDirty() && !Strings.isNullOrEmpty(storedCardInfo.getAddress())) {
            builder.append("<_5:Address>");
            builder.append(Utilities.escapeXml(storedCardInfo.getAddress()));
            builder.append("</_5:Address>");
        }

        if(storedCardInfo.isStateDirty() && !Strings.isNullOrEmpty(storedCardInfo.getState())) {
            builder.append("<_5:State>");
            builder.append(Utilities.escapeXml(storedCardInfo.getState()));
            builder.append("</_5:State>");
        }

        if(storedCardInfo.isPostalCodeDirty() && !Strings.isNullOrEmpty(storedCardInfo.getPostalCode())) {
            builder.append("<_5:PostalCode>");
            builder.append(Utilities.escapeXml(storedCardInfo.getPostalCode()));
            builder.append("</_5:PostalCode>");
        }

        if(storedCardInfo.isExpirationMonthDirty()) {
            builder.append("<_5:ExpMonth>");
            builder.append(storedCardInfo.getExpirationMonth());
            builder.append("</_5:ExpMonth>");
        }

        if(storedCardInfo.isExpirationYearDirty()) {
            builder.append("<_5:ExpYear>");
            builder.append(storedCardInfo.getExpirationYear());
            builder.append("</_5:ExpYear>");
        }

        builder.append("</_5:ClientCreditCard>");
        return builder.toString();
    }

    @Override
    protected Response parseNetworkResponseBody(String responseString, Cache.Entry cacheEntry) throws IOException, XmlPullParserException {
        ArrayList<XmlNode> results = XmlParser.parseString(responseString);
        Client client;
        try {
            // A NullPointerException anywhere in the tag chain or during mapping is turned into an
            // error response instead of being thrown.
            client = clientRepo.createClientFromXmlNode(results.get(0).getTag("soap:Body").getTag("AddOrUpdateClientsResponse").getTag("AddOrUpdateClientsResult").getTag("Clients").getTag("Client"));
        } catch (NullPointerException e) {
            VolleyError volleyError = new VolleyError("Client object not present in response");
            return Response.error(volleyError);
        }

        if (Strings.isNullOrEmpty(client.getID())) {
            return Response.success(client, cacheEntry);
        } else {
            return Response.success(client, cacheEntry);
        }
    }

    @Override
    public String getServiceName() {
        return SERVICE_NAME;
    }

    @Override
    public String getSoapXml() {
        String body = "";
        body += "<_5:XMLDetail>Basic</_5:XMLDetail>";
        body += "<_5:PageSize>10</_5:PageSize>";
        body += "<_5:CurrentPageIndex>0</_5:CurrentPageIndex>";
        // Update tells the service to change an existing client, unlike the AddNew action used for
        // creation.
        body += "<_5:UpdateAction>Update</_5:UpdateAction>";
        body += "<_5:Clients>" + getClientUploadXml() + "</_5:Clients>";
        return wrapXmlWithEnvelope(body,getServiceName());
    }

    /**
     * Hook for the client fragment placed inside Clients; the empty default leaves Clients empty.
     */
    protected String getClientUploadXml() {
        return "";
    }

    /**
     * Writes one ClientIndex element for each selected value, each holding a single value, so an
     * index with two selected values appears twice. The ClientIndexes wrapper is added only when
     * at least one value is selected; otherwise the result is an empty string. For example, index
     * 5 with value 7 selected and value 8 not selected gives one ClientIndex with ID 5 holding
     * value ID 7.
     */
    protected String getClientIndexXml(List<ClientIndex> clientIndexes) {
        String xmlContent = "";

        for(ClientIndex index : clientIndexes){
            for(ClientIndexValue value: index.getClientIndexValues()){
                if(value.isSelectedValue()){
                    xmlContent += "<_5:ClientIndex><_5:ID>"+ index.getId()+"</_5:ID><_5:Values><_5:ClientIndexValue><_5:ID>"+value.getId()+"</_5:ID></_5:ClientIndexValue></_5:Values></_5:ClientIndex>";
                }
            }
        }

        if(!xmlContent.isEmpty()){
            xmlContent = "<_5:ClientIndexes>" + xmlContent + "</_5:ClientIndexes>";
        }

        return xmlContent;
    }
}
