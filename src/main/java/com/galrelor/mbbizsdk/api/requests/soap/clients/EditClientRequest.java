/*
 * Builds the AddOrUpdateClients SOAP call that uploads one client's details and turns the server's
 * reply into a Client. getSoapXml puts a fixed paging header and a single Client element into the
 * envelope. getClientUploadXml fills that element field by field and appends the index,
 * relationship and stored-card fragments that the helper methods return. parseNetworkResponseBody
 * walks the reply down to the returned Client and hands it to ClientParser. A status reported as
 * unsuccessful becomes a VolleyError carrying the server's message.
 */
package com.galrelor.mbbizsdk.api.requests.soap.clients;

import android.telephony.PhoneNumberUtils;

import com.android.volley.Cache;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.common.base.Strings;
import com.galrelor.express.util.Utilities;
import com.galrelor.express.util.cart.PaymentsUtils;
import com.galrelor.mbbizsdk.MBSDK;
import com.galrelor.mbbizsdk.api.parsers.ClientParser;
import com.galrelor.mbbizsdk.api.requests.soap.SoapObjectRequest;
import com.galrelor.mbbizsdk.api.xml.XmlNode;
import com.galrelor.mbbizsdk.api.xml.XmlParser;
import com.galrelor.mbbizsdk.models.ClientIndexMapping;
import com.galrelor.mbbizsdk.models.Relationship;
import com.galrelor.mbbizsdk.models.RelationshipType;
import com.galrelor.mbbizsdk.models.soap.Client;
import com.galrelor.mbbizsdk.models.soap.ClientIndex;
import com.galrelor.mbbizsdk.models.soap.ClientIndexValue;
import com.galrelor.mbbizsdk.models.soap.StoredCardInfo;
import com.galrelor.mbbizsdk.repositories.ClientRepository;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public class EditClientRequest extends SoapObjectRequest<Client> {
    public static final String SERVICE_NAME = "AddOrUpdateClients";

    /**
     * The client being uploaded; protected, so subclasses that override the XML builders can read
     * it.
     */
    protected Client client;
    private ClientRepository clientRepo;

    public EditClientRequest(Client client, String locationWebserviceURL, Response.ErrorListener errorListener, Response.Listener<Client> successListener) {
        super(locationWebserviceURL, errorListener, successListener);
        this.client = client;
        clientRepo = new ClientRepository();
        // Turns off Volley's response cache so an edit is sent to the server instead of being
        // answered from a stored response.
        setShouldCache(false);
    }

    /**
     * Swaps a relationship name to the opposite side of its type. If the type's names are A and B,
     * then A becomes B, while B or any other string becomes A. name must be non-null because
     * equals is called on it.
     */
    private String flipTypeName(String name, RelationshipType type) {
        if (name.equals(type.getRelationshipName1())) {
            name = type.getRelationshipName2();
        } else {
            name = type.getRelationshipName1();
        }
        return name;
    }

    /**
     * Returns an empty string for a null card, so callers can append the result unconditionally.
     */
    protected static String getStoredCardXml(StoredCardInfo info) {
        if (info == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        builder.append("<_5:ClientCreditCard>");
        // The card number element is written only when the number is empty or
        // PaymentsUtils.validCC accepts it. A number that fails the check is left out, but the
        // holder, address and expiry elements are still sent.
        if (info.getCardNumber().isEmpty() || PaymentsUtils.validCC(info.getCardNumber())) {
            builder.append("<_5:CardNumber>").append(Utilities.escapeXml(info.getCardNumber())).append("</_5:CardNumber>");
        }
        builder.append("<_5:CardHolder>").append(Utilities.escapeXml(info.getCardHolder())).append("</_5:CardHolder>");
        builder.append("<_5:City>").append(Utilities.escapeXml(info.getCity())).append("</_5:City>");
        builder.append("<_5:Address>").append(Utilities.escapeXml(info.getAddress())).append("</_5:Address>");
        builder.append("<_5:State>").append(Utilities.escapeXml(info.getState())).append("</_5:State>");
        builder.append("<_5:PostalCode>").append(Utilities.escapeXml(info.getPostalCode())).append("</_5:PostalCode>");
        // Month and year are turned into text with String.valueOf before escaping, so a numeric 3
        // is sent as "3".
        builder.append("<_5:ExpMonth>").append(Utilities.escapeXml(String.valueOf(info.getExpirationMonth()))).append("</_5:ExpMonth>");
        builder.append("<_5:ExpYear>").append(Utilities.escapeXml(String.valueOf(info.getExpirationYear()))).append("</_5:ExpYear>");
        builder.append("</_5:ClientCreditCard>");
        return builder.toString();
    }

    @Override
    protected Response generateStatusUnsuccessfulResponse(String response) throws IOException, XmlPullParserException {
        // Replaces the generic failure with a VolleyError whose text is the message that XmlParser
        // extracts from the reply for this service name.
        String message = XmlParser.parseMessage(response, getServiceName());
        VolleyError error = new VolleyError(message);
        return Response.error(error);
    }

    /**
     * Writes one ClientIndex element per index, each carrying a single selected value. An empty
     * collection yields an empty string with no ClientIndexes wrapper.
     */
    protected String getClientIndexXml(Collection<ClientIndex> indices) {
        String indexValues = "";
        for (ClientIndex index : indices) {
            // Starts at 0 and takes the id of each selected value, so the last selected value
            // wins. For example, values 3 (unselected) and 5 (selected) under index 7 give ID 7
            // with value 5, and an index with nothing selected is sent with value 0.
            int clientIndexValue = 0;
            for (ClientIndexValue indexValue : index.getClientIndexValues()) {
                if (indexValue.isSelectedValue()) {
                    clientIndexValue = indexValue.getId();
                }
            }
            indexValues += "<_5:ClientIndex><_5:ID>" + index.getId() + "</_5:ID><_5:Values><_5:ClientIndexValue><_5:ID>" + clientIndexValue + "</_5:ID></_5:ClientIndexValue></_5:Values></_5:ClientIndex>";
        }
        // The ClientIndexes wrapper is added only when at least one index was written.
        if (!indexValues.isEmpty()) {
            indexValues = "<_5:ClientIndexes>" + indexValues + "</_5:ClientIndexes>";
        }
        return indexValues;
    }

    protected String getClientRelationshipsXml(List<Relationship> relationships) {
        // An empty list produces no ClientRelationships element at all. Null is screened out by
        // the caller in getClientUploadXml.
        if (relationships.isEmpty()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        builder.append("<_5:ClientRelationships>");

        Iterator<Relationship> i = relationships.iterator();

        while (i.hasNext()) {
            Relationship r = i.next();
            // Each relationship's type is looked up in the shared site data repository by its type
            // id, because the flip logic needs both names of the type.
            RelationshipType reltype = MBSDK.repositories.getSiteDataRepository().getRelationshipType(r.getRelationshipTypeId());
            builder.append("<_5:ClientRelationship>");
            String name = r.getName();
            // A deleted relationship gets an Execute Delete element and is sent with the flipped
            // name.
            if (r.isDeleted()) {
                builder.append("<_5:Execute>Delete</_5:Execute>");
                //Always send the flipped type name with a deleted relationship
                name = flipTypeName(name, reltype);
            } else if (reltype.getId() == RelationshipType.RELATIONSHIP_TYPE_PAYS_PAID_FOR || reltype.getId() == RelationshipType.RELATIONSHIP_TYPE_REFERRED_REFERRED_BY || reltype.getId() == RelationshipType.RELATIONSHIP_TYPE_PARENT_CHILD) {
                // For the pays/paid-for, referred/referred-by and parent/child types, the name is
                // flipped even when the relationship is not deleted. Every other type keeps the
                // name stored on the relationship.
                name = flipTypeName(name, reltype);
            }
            builder.append("<_5:RelatedClient>");
            builder.append("<_5:ID>");
            // The related client is identified by its RSSID, escaped for XML.
            builder.append(Utilities.escapeXml(r.getRelatedClient().getRSSID()));
            builder.append("</_5:ID>");
            builder.append("</_5:RelatedClient>");
            builder.append("<_5:Relationship>");
            builder.append("<_5:ID>");
            builder.append(r.getRelationshipTypeId());
            builder.append("</_5:ID>");
            builder.append("</_5:Relationship>");
            builder.append("<_5:RelationshipName>");
            builder.append(Utilities.escapeXml(name));
            builder.append("</_5:RelationshipName>");
            builder.append("</_5:ClientRelationship>");
        }

        builder.append("</_5:ClientRelationships>");
        return builder.toString();
    }

    protected void getClientUploadXml(StringBuilder builder) {
        // The ID element is written only when the client already has a non-empty ID; its content
        // is the RSSID. A client with no ID is sent without one.
        if (!Strings.isNullOrEmpty(client.getID())) {
            builder.append("<_5:ID>");
            builder.append(Utilities.escapeXml(client.getRSSID()));
            builder.append("</_5:ID>");
        }
        if (!Strings.isNullOrEmpty(client.getNewID())) {
            builder.append("<_5:NewID>");
            builder.append(Utilities.escapeXml(client.getNewID()));
            builder.append("</_5:NewID>");
        }
        // From here on, text fields are written only when non-null. An empty string still produces
        // an empty element, whereas null omits the element.
        if (client.getFirstName() != null) {
            builder.append("<_5:FirstName>");
            builder.append(Utilities.escapeXml(client.getFirstName()));
            builder.append("</_5:FirstName>");
        }
        if (client.getMiddleName() != null) {
            builder.append("<_5:MiddleName>");
            builder.append(Utilities.escapeXml(client.getMiddleName()));
            builder.append("</_5:MiddleName>");
        }
        if (client.getLastName() != null) {
            builder.append("<_5:LastName>");
            builder.append(Utilities.escapeXml(client.getLastName()));
            builder.append("</_5:LastName>");
        }
        if (client.getEmail() != null) {
            builder.append("<_5:Email>");
            builder.append(Utilities.escapeXml(client.getEmail()));
            builder.append("</_5:Email>");
        }
        // Both opt-in flags are always written, as true or false, so an unset flag is sent
        // explicitly as false.
        if (client.getEmailOptIn()) {
            builder.append("<_5:EmailOptIn>").append(true).append("</_5:EmailOptIn>");
        }
        else {
            builder.append("<_5:EmailOptIn>").append(false).append("</_5:EmailOptIn>");
        }
        if (client.getPromotionalEmailOptIn()) {
            builder.append("<_5:PromotionalEmailOptIn>").append(true).append("</_5:PromotionalEmailOptIn>");
        }
        else {
            builder.append("<_5:PromotionalEmailOptIn>").append(false).append("</_5:PromotionalEmailOptIn>");
        }
        // A mobile provider of 0 is left out; any other value is written as-is.
        if (client.getMobileProvider() != 0) {
            builder.append("<_5:MobileProvider>");
            builder.append(client.getMobileProvider());
            builder.append("</_5:MobileProvider>");
        }
        // IsProspect is written unconditionally as the boolean's text form.
        builder.append("<_5:IsProspect>");
        builder.append(client.isProspect());
        builder.append("</_5:IsProspect>");
        if (client.getWorkPhone() != null) {
            builder.append("<_5:WorkPhone>");
            // Phone fields go through PhoneNumberUtils.stripSeparators, which removes formatting
            // such as spaces, dashes and parentheses and keeps the dialable characters.
            builder.append(PhoneNumberUtils.stripSeparators(client.getWorkPhone()));
            builder.append("</_5:WorkPhone>");
        }
        if (client.getWorkExtension() != null) {
            builder.append("<_5:WorkExtension>");
            builder.append(Utilities.escapeXml(client.getWorkExtension()));
            builder.append("</_5:WorkExtension>");
        }
        if(client.getHomePhone() != null) {
            builder.append("<_5:HomePhone>");
            builder.append(PhoneNumberUtils.stripSeparators(client.getHomePhone()));
            builder.append("</_5:HomePhone>");
        }
        if(client.getMobilePhone() != null) {
            builder.append("<_5:MobilePhone>");
            builder.append(PhoneNumberUtils.stripSeparators(client.getMobilePhone()));
            builder.append("</_5:MobilePhone>");
        }
        if(client.getNotes() != null) {
            builder.append("<_5:Notes>");
            builder.append(Utilities.escapeXml(client.getNotes()));
            builder.append("</_5:Notes>");
        }
        if(client.getYellowAlert() != null) {
            builder.append("<_5:YellowAlert>");
            builder.append(Utilities.escapeXml(client.getYellowAlert()));
            builder.append("</_5:YellowAlert>");
        }
        if(client.getRedAlert() != null) {
            builder.append("<_5:RedAlert>");
            builder.append(Utilities.escapeXml(client.getRedAlert()));
            builder.append("</_5:RedAlert>");
        }
        if(client.getAddressLine1()!= null) {
            builder.append("<_5:AddressLine1>");
            builder.append(Utilities.escapeXml(client.getAddressLine1()));
            builder.append("</_5:AddressLine1>");
        }
        if(client.getAddressLine2()!= null) {
            builder.append("<_5:AddressLine2>");
            builder.append(Utilities.escapeXml(client.getAddressLine2()));
            builder.append("</_5:AddressLine2>");
        }
        if(client.getCity()!= null) {
            builder.append("<_5:City>");
            builder.append(Utilities.escapeXml(client.getCity()));
            builder.append("</_5:City>");
        }
        if(client.getState() != null) {
            builder.append("<_5:State>");
            builder.append(Utilities.escapeXml(client.getState()));
            builder.append("</_5:State>");
        }
        if(client.getPostalCode() != null) {
            builder.append("<_5:PostalCode>");
            builder.append(Utilities.escapeXml(client.getPostalCode()));
            builder.append("</_5:PostalCode>");
        }
        if(client.getCountry() != null) {
            builder.append("<_5:Country>");
            builder.append(Utilities.escapeXml(client.getCountry()));
            builder.append("</_5:Country>");
        }
        if(client.getClientGender() != null) {
            builder.append("<_5:Gender>");
            builder.append(client.getClientGender());
            builder.append("</_5:Gender>");
        }
        if(client.getBirthDate() != null) {
            builder.append("<_5:BirthDate>");
            // The birth date is formatted with the shared SOAP date-time formatter from Utilities
            // rather than escaped as text.
            builder.append(Utilities.getSoapDateTimeFormatter().format(client.getBirthDate().getTime()));
            builder.append("</_5:BirthDate>");
        }
        if(client.getReferredBy() != null) {
            builder.append("<_5:ReferredBy>");
            builder.append(Utilities.escapeXml(client.getReferredBy()));
            builder.append("</_5:ReferredBy>");
        }
        if(client.getEmergencyContactInfoName() != null) {
            builder.append("<_5:EmergencyContactInfoName>");
            builder.append(Utilities.escapeXml(client.getEmergencyContactInfoName()));
            builder.append("</_5:EmergencyContactInfoName>");
        }
        if(client.getEmergencyContactInfoRelationship() != null) {
            builder.append("<_5:EmergencyContactInfoRelationship>");
            builder.append(Utilities.escapeXml(client.getEmergencyContactInfoRelationship()));
            builder.append("</_5:EmergencyContactInfoRelationship>");
        }
        if(client.getEmergencyContactInfoPhone() != null) {
            builder.append("<_5:EmergencyContactInfoPhone>");
            builder.append(PhoneNumberUtils.stripSeparators(client.getEmergencyContactInfoPhone()));
            builder.append("</_5:EmergencyContactInfoPhone>");
        }
        if(client.getEmergencyContactInfoEmail() != null) {
            builder.append("<_5:EmergencyContactInfoEmail>");
            builder.append(Utilities.escapeXml(client.getEmergencyContactInfoEmail()));
            builder.append("</_5:EmergencyContactInfoEmail>");
        }
        // ContactMethod is always written, as the string form of the automated contact method.
        builder.append("<_5:ContactMethod>");
        builder.append(Utilities.escapeXml(String.valueOf(client.getAutomatedContactMethod())));
        builder.append("</_5:ContactMethod>");
        if (client.getClientIndexMappings() != null) {
            // ClientIndexMapping.serialize converts the client's mappings into ClientIndex objects
            // before they are rendered by getClientIndexXml.
            Collection<ClientIndex> indices = ClientIndexMapping.serialize(client.getClientIndexMappings());
            builder.append(getClientIndexXml(indices));
        }
        if (client.getRelationships() != null) {
            builder.append(getClientRelationshipsXml(client.getRelationships()));
        }
        if (client.getStoredCard() != null) {
            builder.append(getStoredCardXml(client.getStoredCard()));
        }
    }

    @Override
    public String getServiceName() {
        return SERVICE_NAME;
    }

    @Override
    public String getSoapXml() {
        // Fixed request options precede the client: Full detail, a page size of 10, page index 0
        // and an UpdateAction of Fail.
        String body = "<_5:XMLDetail>Full</_5:XMLDetail><_5:PageSize>10</_5:PageSize><_5:CurrentPageIndex>0</_5:CurrentPageIndex>" +
            "<_5:UpdateAction>Fail</_5:UpdateAction>";
        StringBuilder builder = new StringBuilder();
        builder.append("<_5:Client>");
        // Subclasses can change what goes inside the Client element by overriding
        // getClientUploadXml, which appends into this builder.
        getClientUploadXml(builder);
        builder.append("</_5:Client>");

        body += "<_5:Clients>" + builder.toString() + "</_5:Clients>";

        // The Clients body is wrapped in the SOAP envelope for AddOrUpdateClients via the
        // inherited helper.
        return wrapXmlWithEnvelope(body, getServiceName());
    }

    @Override
    protected Response parseNetworkResponseBody(String response, Cache.Entry cacheEntry) throws IOException, XmlPullParserException {
        ArrayList<XmlNode> nodes = XmlParser.parseString(response);
        Client client;
        try {
            // Follows the path Body, AddOrUpdateClientsResponse, AddOrUpdateClientsResult,
            // Clients. getTag returning null for a missing element makes a later call throw the
            // NullPointerException caught below.
            XmlNode clientsNode = nodes.get(0).getTag("soap:Body").getTag("AddOrUpdateClientsResponse").getTag("AddOrUpdateClientsResult").getTag("Clients");
            client = ClientParser.clientFromXml(clientsNode.getTag("Client"));
        } catch (NullPointerException e) {
            // A reply without the expected path is turned into an error response rather than a
            // crash.
            return Response.error(new VolleyError("Client object not present in response"));
        }

        if (Strings.isNullOrEmpty(client.getID())) {
            return Response.success(client, cacheEntry);
        } else {
            return Response.success(client, cacheEntry);
        }
    }
}
