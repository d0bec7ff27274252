/*
 * Creates a new client through the AddOrUpdateClients SOAP service and returns the client that the
 * server echoes back. getSoapXml sets UpdateAction to AddNew and nests one Client element built by
 * getClientUploadXml, then adds a lead channel element picked by the configuration's dev flag.
 * getClientUploadXml writes only the fields the Client marks dirty, but it fills Country and
 * HomeLocation from the shared SDKMBOConfigProvider state, so that provider must hold a site and a
 * location before the body is built. parseNetworkResponseBody walks a fixed tag path to the
 * returned Client and hands that node to ClientRepository. A failed status becomes a VolleyError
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
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.models.soap.Client;
import com.galrelor.mbbizsdk.models.soap.StoredCardInfo;
import com.galrelor.mbbizsdk.repositories.ClientRepository;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParserException;

public class AddClientRequest extends SoapObjectRequest<Client>  {
    private static final String SERVICE_NAME = "AddOrUpdateClients";
    private Client client;
    /**
     * Created once for each request and used only to map the response's Client node back into a
     * model object.
     */
    private ClientRepository clientRepo;

    public AddClientRequest(Client client, String path, Response.ErrorListener errorListener, Response.Listener<Client> sucessListener) {
        super(path, errorListener, sucessListener);
        this.client = client;
        clientRepo = new ClientRepository();
        this.setShouldCache(false);
    }

    @Override
    protected Response generateStatusUnsuccessfulResponse(String responseString) throws IOException, XmlPullParserException {
        String rawStatus = XmlParser.parseMessage(responseString,getServiceName());
        VolleyError error = new VolleyError(rawStatus);
        return Response.error(error);
    }

    /**
     * Returns an empty string for a null card, so callers can concatenate the result without a
     * check. Card number, holder and expiry are always written. City, address, state and postal
     * code are written only when they are non-empty, which keeps blank optional fields out of the
     * request.
     */
    private static String getStoredCardXml(StoredCardInfo storedCardInfo) {
        if(storedCardInfo == null)
            return "";
        StringBuilder builder = new StringBuilder();

        builder.append("<_5:ClientCreditCard>");
        builder.append("<_5:CardNumber>");
        builder.append(storedCardInfo.getCardNumber());
        builder.append("</_5:CardNumber>");
        builder.append("<_5:CardHolder>");
        builder.append(Utilities.escapeXml(storedCardInfo.getCardHolder()));
        builder.append("</_5:CardHolder>");

        if(!Strings.isNullOrEmpty(storedCardInfo.getCity())) {
            builder.append("<_5:City>");
            builder.append(Utilities.escapeXml(storedCardInfo.getCity()));
            builder.append("</_5:City>");
        }

        if(!Strings.isNullOrEmpty(storedCardInfo.getAddress())) {
            builder.append("<_5:Address>");
            builder.append(Utilities.escapeXml(storedCardInfo.getAddress()));
            builder.append("</_5:Address>");
        }

        if(!Strings.isNullOrEmpty(storedCardInfo.getState())) {
            builder.append("<_5:State>");
            builder.append(Utilities.escapeXml(storedCardInfo.getState()));
            builder.append("</_5:State>");
        }

        if(!Strings.isNullOrEmpty(storedCardInfo.getPostalCode())) {
            builder.append("<_5:PostalCode>");
            builder.append(Utilities.escapeXml(storedCardInfo.getPostalCode()));
            builder.append("</_5:PostalCode>");
        }

        builder.append("<_5:ExpMonth>");
        builder.append(storedCardInfo.getExpirationMonth());
        builder.append("</_5:ExpMonth>");

        builder.append("<_5:ExpYear>");
        builder.append(storedCardInfo.getExpirationYear());
        builder.append("</_5:ExpYear>");

        builder.append("</_5:ClientCreditCard>");
        return builder.toString();
    }

    @Override
    protected Response parseNetworkResponseBody(String responseString, Cache.Entry cacheEntry) throws IOException, XmlPullParserException {
        // The first root node is taken as the SOAP envelope that the tag chain below starts from.
        ArrayList<XmlNode> results = XmlParser.parseString(responseString);
        Client client;
        // A NullPointerException anywhere in this chain, or inside createClientFromXmlNode, is
        // caught and returned as an error response with a fixed message instead of being thrown.
        try {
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
        // The fixed paging fields come first, and UpdateAction AddNew asks the service to create
        // the client. The lead channel element goes after Clients.
        String body = "";
        body += "<_5:XMLDetail>Basic</_5:XMLDetail>";
        body += "<_5:PageSize>10</_5:PageSize>";
        body += "<_5:CurrentPageIndex>0</_5:CurrentPageIndex>";
        body += "<_5:UpdateAction>AddNew</_5:UpdateAction>";
        body += "<_5:Clients>" + getClientUploadXml(client) + "</_5:Clients>";
        body += addLeadChannelId();
        return wrapXmlWithEnvelope(body,getServiceName());
    }

    /**
     * Each optional element appears only when its dirty flag is set, so fields never touched on
     * the Client are left out. When getID is non-empty, an ID element is written that carries the
     * value of getRSSID. The method is protected so a subclass can build the same Client fragment.
     */
    protected String getClientUploadXml(Client client) {
        StringBuilder xmlBuilder = new StringBuilder();
        xmlBuilder.append("<_5:Client>");
        if(!Strings.isNullOrEmpty(client.getID())) {
            xmlBuilder.append("<_5:ID>");
            xmlBuilder.append(Utilities.escapeXml(client.getRSSID()));
            xmlBuilder.append("</_5:ID>");
        }
        if (client.isFirstNameDirty()) {
            xmlBuilder.append("<_5:FirstName>");
            xmlBuilder.append(Utilities.escapeXml(client.getFirstName()));
            xmlBuilder.append("</_5:FirstName>");
        }
        if (client.isMiddleNameDirty()) {
            xmlBuilder.append("<_5:MiddleName>");
            xmlBuilder.append(Utilities.escapeXml(client.getMiddleName()));
            xmlBuilder.append("</_5:MiddleName>");
        }
        if (client.isLastNameDirty()) {
            xmlBuilder.append("<_5:LastName>");
            xmlBuilder.append(Utilities.escapeXml(client.getLastName()));
            xmlBuilder.append("</_5:LastName>");
        }
        if (client.isEmailDirty()) {
            xmlBuilder.append("<_5:Email>");
            xmlBuilder.append(Utilities.escapeXml(client.getEmail()));
            xmlBuilder.append("</_5:Email>");
        }
        if (client.isEmailOptInDirty()) {
            xmlBuilder.append("<_5:EmailOptIn>");
            xmlBuilder.append(client.getEmailOptIn());
            xmlBuilder.append("</_5:EmailOptIn>");
        }
        if (client.isPromotionalEmailOptInDirty()) {
            xmlBuilder.append("<_5:PromotionalEmailOptIn>");
            xmlBuilder.append(client.getPromotionalEmailOptIn());
            xmlBuilder.append("</_5:PromotionalEmailOptIn>");
        }
        if (client.isWorkPhoneDirty()) {
            xmlBuilder.append("<_5:WorkPhone>");
            xmlBuilder.append(Utilities.escapeXml(client.getWorkPhone()));
            xmlBuilder.append("</_5:WorkPhone>");
        }
        if (client.isWorkExtensionDirty()) {
            xmlBuilder.append("<_5:WorkExtension>");
            xmlBuilder.append(Utilities.escapeXml(client.getWorkExtension()));
            xmlBuilder.append("</_5:WorkExtension>");
        }
        if (client.isHomePhoneDirty()) {
            xmlBuilder.append("<_5:HomePhone>");
            xmlBuilder.append(Utilities.escapeXml(client.getHomePhone()));
            xmlBuilder.append("</_5:HomePhone>");
        }
        if (client.isMobilePhoneDirty()) {
            xmlBuilder.append("<_5:MobilePhone>");
            xmlBuilder.append(Utilities.escapeXml(client.getMobilePhone()));
            xmlBuilder.append("</_5:MobilePhone>");
        }
        if (client.isNotesDirty()) {
            xmlBuilder.append("<_5:Notes>");
            xmlBuilder.append(Utilities.escapeXml(client.getNotes()));
            xmlBuilder.append("</_5:Notes>");
        }
        if (client.isYellowAlertDirty()) {
            xmlBuilder.append("<_5:YellowAlert>");
            xmlBuilder.append(Utilities.escapeXml(client.getYellowAlert()));
            xmlBuilder.append("</_5:YellowAlert>");
        }
        if (client.isRedAlertDirty()) {
            xmlBuilder.append("<_5:RedAlert>");
            xmlBuilder.append(Utilities.escapeXml(client.getRedAlert()));
            xmlBuilder.append("</_5:RedAlert>");
        }
        if (client.isAddressLine1Dirty()) {
            xmlBuilder.append("<_5:AddressLine1>");
            xmlBuilder.append(Utilities.escapeXml(client.getAddressLine1()));
            xmlBuilder.append("</_5:AddressLine1>");
        }
        if (client.isAddressLine2Dirty()) {
            xmlBuilder.append("<_5:AddressLine2>");
            xmlBuilder.append(Utilities.escapeXml(client.getAddressLine2()));
            xmlBuilder.append("</_5:AddressLine2>");
        }
        // City is written only when it is dirty and non-null, so a city set to null is left out
        // rather than sent empty.
        if (client.isCityDirty() && client.getCity() != null) {
            xmlBuilder.append("<_5:City>");
            xmlBuilder.append(Utilities.escapeXml(client.getCity()));
            xmlBuilder.append("</_5:City>");
        }
        if (client.isStateDirty() && client.getState() != null) {
            xmlBuilder.append("<_5:State>");
            xmlBuilder.append(Utilities.escapeXml(client.getState()));
            xmlBuilder.append("</_5:State>");
        }
        // State is handled differently from City: a dirty null state sends an empty State element.
        // For example, a state changed from "CA" to null produces <_5:State></_5:State>.
        if (client.isStateDirty() && client.getState() == null) {
            xmlBuilder.append("<_5:State></_5:State>");
        }
        if (client.isPostalCodeDirty()) {
            xmlBuilder.append("<_5:PostalCode>");
            xmlBuilder.append(Utilities.escapeXml(client.getPostalCode()));
            xmlBuilder.append("</_5:PostalCode>");
        }
        // A dirty country is always sent. Otherwise the client's own country is used, then the
        // site's country from the configuration, and if both are null the element is left out. For
        // example, a client with no country at a site whose country is "US" sends US.
        if (client.isCountryDirty()) {
            xmlBuilder.append("<_5:Country>");
            xmlBuilder.append(Utilities.escapeXml(client.getCountry()));
            xmlBuilder.append("</_5:Country>");
        }else {
            if (client.getCountry() != null) {
                xmlBuilder.append("<_5:Country>");
                xmlBuilder.append(Utilities.escapeXml(client.getCountry()));
                xmlBuilder.append("</_5:Country>");
            } else if (SDKMBOConfigProvider.getInstance().getSite().getSiteSettings().getCountry() != null) {
                xmlBuilder.append("<_5:Country>");
                xmlBuilder.append(Utilities.escapeXml(SDKMBOConfigProvider.getInstance().getSite().getSiteSettings().getCountry()));
                xmlBuilder.append("</_5:Country>");
            }
        }
        if (client.isGenderDirty()) {
            // The values "male" and "female" are matched without regard to case and sent in
            // lowercase, so "FEMALE" becomes female. Any other value is escaped and sent as given.
            if(client.getClientGender().equalsIgnoreCase("male")){
                xmlBuilder.append("<_5:Gender>male</_5:Gender>");
            }else if(client.getClientGender().equalsIgnoreCase("female")){
                xmlBuilder.append("<_5:Gender>female</_5:Gender>");
            }else{
                xmlBuilder.append("<_5:Gender>");
                xmlBuilder.append(Utilities.escapeXml(client.getClientGender()));
                xmlBuilder.append("</_5:Gender>");
            }
        }
        if (client.isBirthDateDirty()) {
            xmlBuilder.append("<_5:BirthDate>");
            // The birth date goes through the shared SOAP date-time formatter, applied to the Date
            // returned by getBirthDate().getTime().
            xmlBuilder.append(Utilities.getSoapDateTimeFormatter().format(client.getBirthDate().getTime()));
            xmlBuilder.append("</_5:BirthDate>");
        }
        if (client.isReferredByDirty()) {
            xmlBuilder.append("<_5:ReferredBy>");
            xmlBuilder.append(Utilities.escapeXml(client.getReferredBy()));
            xmlBuilder.append("</_5:ReferredBy>");
        }
        if (client.isHasSignedWaiverDirty()) {
            // The waiver flag becomes the literal true or false inside LiabilityRelease, and only
            // when that flag is dirty.
            if (client.hasSignedWaiver()) {
                xmlBuilder.append("<_5:LiabilityRelease>true</_5:LiabilityRelease>");
            } else {
                xmlBuilder.append("<_5:LiabilityRelease>false</_5:LiabilityRelease>");
            }
        }

        if(client.isEmergencyContactInfoNameDirty()) {
            xmlBuilder.append("<_5:EmergencyContactInfoName>");
            xmlBuilder.append(Utilities.escapeXml(client.getEmergencyContactInfoName()));
            xmlBuilder.append("</_5:EmergencyContactInfoName>");
        }

        if(client.isEmergencyContactInfoRelationshipDirty()) {
            xmlBuilder.append("<_5:EmergencyContactInfoRelationship>");
            xmlBuilder.append(Utilities.escapeXml(client.getEmergencyContactInfoRelationship()));
            xmlBuilder.append("</_5:EmergencyContactInfoRelationship>");
        }

        if(client.isEmergencyContactInfoPhoneDirty()) {
            xmlBuilder.append("<_5:EmergencyContactInfoPhone>");
            xmlBuilder.append(Utilities.escapeXml(client.getEmergencyContactInfoPhone()));
            xmlBuilder.append("</_5:EmergencyContactInfoPhone>");
        }

        if(client.isEmergencyContactInfoEmailDirty()) {
            xmlBuilder.append("<_5:EmergencyContactInfoEmail>");
            xmlBuilder.append(Utilities.escapeXml(client.getEmergencyContactInfoEmail()));
            xmlBuilder.append("</_5:EmergencyContactInfoEmail>");
        }
        // HomeLocation is always written from the configured location, whatever the dirty flags
        // say, so each new client is placed at the current location.
        xmlBuilder.append("<_5:HomeLocation>");
        xmlBuilder.append("<_5:ID>");
        xmlBuilder.append(Utilities.escapeXml(SDKMBOConfigProvider.getInstance().getLocation().getId()));
        xmlBuilder.append("</_5:ID>");
        xmlBuilder.append("</_5:HomeLocation>");
        xmlBuilder.append("</_5:Client>");
        return xmlBuilder.toString();
    }

    /**
     * Picks the LeadChannelId element from the configuration: 11 when isDev() is true, otherwise
     * 10.
     */
    private static String addLeadChannelId(){
        String leadChannelId;
        if(SDKMBOConfigProvider.getInstance().isDev()){
            leadChannelId = "<_5:LeadChannelId>11</_5:LeadChannelId>";
        }else{
            leadChannelId = "<_5:LeadChannelId>10</_5:LeadChannelId>";
        }
        return leadChannelId;
    }
}
