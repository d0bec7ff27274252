/*
 * Turns XML nodes from API responses into Client, StoredCardInfo, ClientIndex and ClientMembership
 * models through static methods that share no state. clientFromXml is the main path: it reads each
 * client field, often trying several alternate tag names in a fixed priority order. It then hands
 * nested sections to createStoredCardInfoFromXmlNode, createClientIndexesFromXmlNode,
 * ClientIndexMapping and RelationshipParser, and calls setNotDirty last. clientsFromFDataXml runs
 * clientFromXml over a list and drops failures. parseMemberships feeds each ClientMembership child
 * through parseClientMembership, which passes the Program child to ProgramParser.
 */
package com.galrelor.mbbizsdk.api.parsers;

import com.google.common.base.Strings;
import com.galrelor.lumber.Lumber;
import com.galrelor.lumber.breadcrumb.BreadcrumbLog;
import com.galrelor.mbbizsdk.api.xml.XmlNode;
import com.galrelor.mbbizsdk.api.xml.XmlParser;
import com.galrelor.mbbizsdk.models.ClientIndexMapping;
import com.galrelor.mbbizsdk.models.soap.Client;
import com.galrelor.mbbizsdk.models.soap.ClientIndex;
import com.galrelor.mbbizsdk.models.soap.ClientIndexValue;
import com.galrelor.mbbizsdk.models.soap.ClientMembership;
import com.galrelor.mbbizsdk.models.soap.StoredCardInfo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Holder for the tag-name constants and static parse methods; it has no instance state, so the
 * methods can be called in any order.
 */
public class ClientParser {
    /**
     * Tag read by parseClientMembership for the membership's current flag.
     */
    private static final String MEMBERSHIP_TAG_CURRENT = "Current";

    // Tags specific to clients
    public static final String CLIENT_TAG_RSSID = "RSSID";
    public static final String CLIENT_TAG_LAST_NAME = "LastName";
    public static final String CLIENT_TAG_FIRST_NAME = "FirstName";
    public static final String CLIENT_TAG_MIDDLE_NAME = "MiddleName";
    public static final String CLIENT_TAG_EMAIL = "Email";
    public static final String CLIENT_TAG_EMAIL_NAME = "EmailName";
    public static final String CLIENT_TAG_EMAIL_OPT_IN = "SendMeReminders";
    public static final String CLIENT_TAG_PROMO_EMAIL_OPT_IN = "PromotionalEmailOptIn";
    public static final String CLIENT_TAG_SOAP_EMAIL_OPT_IN = "EmailOptIn";
    public static final String CLIENT_TAG_IS_PROSPECT = "IsProspect";
    public static final String CLIENT_TAG_STORED_CARD = "ClientCreditCard";
    public static final String CLIENT_TAG_CLIENT_INDEXES = "ClientIndexes";
    public static final String CLIENT_TAG_MESSAGES = "Messages";
    public static final String CLIENT_TAG_HAS_SIGNED_WAIVER = "LiabilityRelease";
    public static final String CLIENT_TAG_HOME_PHONE = "HomePhone";
    public static final String CLIENT_TAG_WORK_PHONE = "WorkPhone";
    public static final String CLIENT_TAG_MOBILE_PHONE = "CellPhone";
    public static final String CLIENT_TAG_YELLOW_ALERT = "MedicAlert";
    /**
     * Fallback tag for the yellow alert, read only when the MedicAlert value is null or empty.
     */
    public static final String CLIENT_TAG_SQL_YELLOW_ALERT = "YellowAlert";
    public static final String CLIENT_TAG_RED_ALERT = "StaffAlertMsg";
    /**
     * Fallback tag for the red alert, read only when the StaffAlertMsg value is null or empty.
     */
    public static final String CLIENT_TAG_SQL_RED_ALERT = "RedAlert";
    public static final String CLIENT_TAG_ADDRESS_LINE_1 = "Address";
    public static final String CLIENT_TAG_ADDRESS_LINE_2 = "Address2";
    public static final String CLIENT_TAG_POSTAL_CODE = "PostalCode";
    public static final String CLIENT_TAG_MOBILE_PROVIDER = "MobileProvider";
    public static final String CLIENT_TAG_COUNTRY = "Country";
    public static final String CLIENT_TAG_NOTES = "Notes";
    public static final String CLIENT_TAG_REFERRED_BY = "ReferredBy";
    public static final String CLIENT_TAG_CONTACT_METHOD = "ContactMethod";
    public static final String CLIENT_TAG_AUTOMATED_CONTACT_METHOD = "AutomatedContactMethod";
    public static final String CLIENT_TAG_GENDER_MALE = "Male";
    public static final String CLIENT_TAG_GENDER_ALT = "Gender";
    public static final String CLIENT_TAG_APPOINTMENT_GENDER_PREFERENCE = "ApptGenderPrefMale";

    public static final String CLIENT_TAG_ID = "ClientID";
    public static final String CLIENT_TAG_UNIQUE_ID_SOAP = "UniqueID";
    public static final String CLIENT_TAG_ID_SOAP = "ID";
    public static final String CLIENT_TAG_CITY = "City";
    public static final String CLIENT_TAG_STATE = "State";
    public static final String CLIENT_TAG_ACCOUNT_BALANCE_SOAP = "AccountBalance";
    public static final String CLIENT_TAG_ACCOUNT_PAYMENT_ALLOWED = "AllowAccountPurchases";

    public static final String CLIENT_TAG_REQUIRED_FIELD_ADDRESS = "AddressLine1";
    public static final String CLIENT_TAG_REQUIRED_FIELD_EMAIL = "Email";
    /**
     * Read as a raw string for the second gender fallback in clientFromXml, so its text, not a
     * parsed boolean, becomes the gender.
     */
    public static final String CLIENT_TAG_REQUIRED_FIELD_GENDER = "IsMale";
    public static final String CLIENT_TAG_REQUIRED_FIELD_MOBILE_PHONE = "MobilePhone";
    public static final String CLIENT_TAG_REQUIRED_FIELD_BIRTH_DATE = "BirthDate";

    public static final String CLIENT_TAG_FIRST_CLASS_DATE_TIME = "FirstClassDateTime";
    public static final String CLIENT_TAG_FIRST_CLASS = "FirstClass";
    public static final String CLIENT_TAG_FIRST_APPOINTMENT_DATE = "FirstApptDate";
    public static final String CLIENT_TAG_FIRST_APPOINTMENT_DATE_TIME = "FirstApptDateTime";

    public static final String CLIENT_TAG_SOAP_FIRST_APPOINTMENT_DATE = "FirstAppointmentDate";
    public static final String CLIENT_TAG_SIGNUP_DATE = "SignupDate";

    public static final String CLIENT_TAG_SOAP_CREATION_DATE = "CreationDate";
    public static final String CLIENT_TAG_BIRTH_DATE = "Birthdate";
    public static final String CLIENT_TAG_SOAP_EMERGENCY_CONTACT_EMAIL = "EmergencyContactInfoEmail";
    public static final String CLIENT_TAG_EMERGENCY_CONTACT_EMAIL = "EmergEmail";
    public static final String CLIENT_TAG_SOAP_EMERGENCY_CONTACT_PHONE = "EmergencyContactInfoPhone";
    public static final String CLIENT_TAG_EMERGENCY_CONTACT_PHONE = "EmergPhone";
    public static final String CLIENT_TAG_SOAP_EMERGENCY_CONTACT_RELATIONSHIP = "EmergencyContactInfoRelationship";
    public static final String CLIENT_TAG_EMERGENCY_CONTACT_RELATIONSHIP = "EmergRela";
    public static final String CLIENT_TAG_SOAP_EMERGENCY_CONTACT_NAME = "EmergencyContactInfoName";
    public static final String CLIENT_TAG_EMERGENCY_CONTACT_NAME = "EmergContact";
    public static final String CLIENT_TAG_SOAP_APPT_GENDER_PREFERENCE = "AppointmentGenderPreference";

    public static final String CLIENT_TAG_SOAP_STATUS = "Status";
    public static final String CLIENT_TAG_SOAP_ADDRESS_LINE_1 = "AddressLine1";
    public static final String CLIENT_TAG_SOAP_ADDRESS_LINE_2 = "AddressLine2";

    public static final String CLIENT_TAG_PHOTO_URL = "PhotoURL";
    public static final String CLIENT_TAG_WORK_EXTENSION = "WorkExtension";

    //clients
    public static final String CLIENT_TAG_INACTIVE = "Inactive";

    // Liability
    public static final String CLIENT_TAG_LIABILITY = "Liability";
    public static final String CLIENT_TAG_LIABILITY_IS_RELEASED = "IsReleased";

    //Clients (Relationships)
    public static final String CLIENT_TAG_SOAP_CLIENT_SINGLE_RELATIONSHIP = "ClientRelationship";
    public static final String CLIENT_TAG_SOAP_CLIENT_RELATIONSHIPS = "ClientRelationships";
    public static final String CLIENT_TAG_SOAP_CLIENT_RELATIONSHIP_OBJECT_ = "Relationship";
    public static final String CLIENT_TAG_SOAP_CLIENT_RELATIONSHIP_NAME = "RelationshipName";
    public static final String CLIENT_TAG_SOAP_CLIENT_RELATED_CLIENT = "RelatedClient";

    /**
     * Builds one Client from either the client element itself or a parent holding a Client child.
     * Each field is read with a getter that may yield null for a missing tag, and a later fallback
     * replaces it only in the cases noted below. A NullPointerException anywhere, for example from
     * a null node, is logged and turned into a null result. A NumberFormatException from the
     * MobileProvider or AccountBalance parsing is not caught and reaches the caller.
     */
    public static Client clientFromXml(XmlNode outsideNode) {
        try {
            XmlNode xmlNode = outsideNode;
            if (xmlNode.hasTag("Client")) {
                xmlNode = xmlNode.getTag("Client");
            }

            Client clientItem = new Client();

            // The ID is set from UniqueID here and overwritten by ClientID below, so when both
            // tags are present ClientID wins.
            if (xmlNode.hasTag(CLIENT_TAG_UNIQUE_ID_SOAP)) {
                clientItem.setID(xmlNode.getString(CLIENT_TAG_UNIQUE_ID_SOAP));
            }

            // RSSID follows the same pattern: ID sets it first, and a present RSSID tag overwrites
            // it.
            if (xmlNode.hasTag(CLIENT_TAG_ID_SOAP)) {
                clientItem.setRSSID(xmlNode.getString(CLIENT_TAG_ID_SOAP));
            }

            if (xmlNode.hasTag(CLIENT_TAG_RSSID)) {
                clientItem.setRSSID(xmlNode.getString(CLIENT_TAG_RSSID));
            }

            if (xmlNode.hasTag(CLIENT_TAG_ID)) {
                clientItem.setID(xmlNode.getString(CLIENT_TAG_ID));
            }

            // Only the three name fields pass through XmlParser.cleanApiString; every other string
            // is stored as read.
            clientItem.setLastName(XmlParser.cleanApiString(xmlNode.getString(CLIENT_TAG_LAST_NAME)));
            clientItem.setFirstName(XmlParser.cleanApiString(xmlNode.getString(CLIENT_TAG_FIRST_NAME)));
            clientItem.setMiddleName(XmlParser.cleanApiString(xmlNode.getString(CLIENT_TAG_MIDDLE_NAME)));

            clientItem.setEmail(xmlNode.getString(CLIENT_TAG_EMAIL_NAME)); // Prioritize the EmailName
            if (Strings.isNullOrEmpty(clientItem.getEmail())) {
                clientItem.setEmail(xmlNode.getString(CLIENT_TAG_EMAIL));
            }

            //Use the promotional email info
            clientItem.setPromotionalEmailOptIn(xmlNode.getBoolean(CLIENT_TAG_PROMO_EMAIL_OPT_IN));

            // The choice depends on whether the tag exists, not on its value, so a present
            // SendMeReminders of false wins over a true EmailOptIn.
            if (xmlNode.hasTag(CLIENT_TAG_EMAIL_OPT_IN)) {
                clientItem.setEmailOptIn(xmlNode.getBoolean(CLIENT_TAG_EMAIL_OPT_IN));
            }
            else {
                clientItem.setEmailOptIn(xmlNode.getBoolean(CLIENT_TAG_SOAP_EMAIL_OPT_IN));
            }

            clientItem.setIsProspect(xmlNode.getBoolean(CLIENT_TAG_IS_PROSPECT));

            clientItem.setWorkPhone(xmlNode.getString(CLIENT_TAG_WORK_PHONE));
            clientItem.setWorkExtension(xmlNode.getString(CLIENT_TAG_WORK_EXTENSION));
            clientItem.setHomePhone(xmlNode.getString(CLIENT_TAG_HOME_PHONE));

            // CellPhone is preferred; MobilePhone is used only when CellPhone gave null or an
            // empty string.
            clientItem.setMobilePhone(xmlNode.getString(CLIENT_TAG_MOBILE_PHONE));
            if (Strings.isNullOrEmpty(clientItem.getMobilePhone())) {
                clientItem.setMobilePhone(xmlNode.getString(CLIENT_TAG_REQUIRED_FIELD_MOBILE_PHONE));
            }

            clientItem.setYellowAlert(xmlNode.getString(CLIENT_TAG_YELLOW_ALERT));
            if (Strings.isNullOrEmpty(clientItem.getYellowAlert())) {
                clientItem.setYellowAlert(xmlNode.getString(CLIENT_TAG_SQL_YELLOW_ALERT));
            }

            clientItem.setRedAlert(xmlNode.getString(CLIENT_TAG_RED_ALERT));
            if (Strings.isNullOrEmpty(clientItem.getRedAlert())) {
                clientItem.setRedAlert(xmlNode.getString(CLIENT_TAG_SQL_RED_ALERT));
            }

            clientItem.setCity(xmlNode.getString(CLIENT_TAG_CITY));
            clientItem.setState(xmlNode.getString(CLIENT_TAG_STATE));

            // Three-step chain: Address, then AddressLine1. Each step runs only while the line is
            // still null or empty.
            clientItem.setAddressLine1(xmlNode.getString(CLIENT_TAG_ADDRESS_LINE_1));
            if (Strings.isNullOrEmpty(clientItem.getAddressLine1())) {
                clientItem.setAddressLine1(xmlNode.getString(CLIENT_TAG_SOAP_ADDRESS_LINE_1));
            }
            if (Strings.isNullOrEmpty(clientItem.getAddressLine1())) {
                clientItem.setAddressLine1(xmlNode.getString(CLIENT_TAG_REQUIRED_FIELD_ADDRESS));
            }

            clientItem.setAddressLine2(xmlNode.getString(CLIENT_TAG_ADDRESS_LINE_2));
            if (Strings.isNullOrEmpty(clientItem.getAddressLine2())) {
                clientItem.setAddressLine2(xmlNode.getString(CLIENT_TAG_SOAP_ADDRESS_LINE_2));
            }

            clientItem.setPostalCode(xmlNode.getString(CLIENT_TAG_POSTAL_CODE));
            clientItem.setCountry(xmlNode.getString(CLIENT_TAG_COUNTRY));
            clientItem.setNotes(xmlNode.getString(CLIENT_TAG_NOTES));
            clientItem.setReferredBy(xmlNode.getString(CLIENT_TAG_REFERRED_BY));

            // A true LiabilityRelease short-circuits the check, so the nested Liability/IsReleased
            // value is read only when the top-level flag is false or missing.
            boolean signedWaiver = xmlNode.getBoolean(CLIENT_TAG_HAS_SIGNED_WAIVER);
            // Fall back to the nested Liability/IsReleased tag
            if (!signedWaiver && xmlNode.hasTag(CLIENT_TAG_LIABILITY)) {
                signedWaiver = xmlNode.getTag(CLIENT_TAG_LIABILITY).getBoolean(CLIENT_TAG_LIABILITY_IS_RELEASED);
            }
            clientItem.setHasSignedWaiver(signedWaiver);

            String nMobileProvider = xmlNode.getString(CLIENT_TAG_MOBILE_PROVIDER);
            // A missing or empty MobileProvider becomes 0. Text that is not an integer, such as
            // "abc", makes Integer.parseInt throw NumberFormatException, which the catch below
            // does not handle.
            int mobileProviderID = (Strings.isNullOrEmpty(nMobileProvider) ? 0 : Integer.parseInt(nMobileProvider));
            clientItem.setMobileProvider(mobileProviderID);

            // AutomatedContactMethod takes precedence whenever the tag exists; otherwise the plain
            // ContactMethod tag supplies the value.
            if (xmlNode.hasTag(CLIENT_TAG_AUTOMATED_CONTACT_METHOD)) {
                clientItem.setAutomatedContactMethod(xmlNode.getInt(CLIENT_TAG_AUTOMATED_CONTACT_METHOD));
            }
            else {
                clientItem.setAutomatedContactMethod(xmlNode.getInt(CLIENT_TAG_CONTACT_METHOD));
            }

            clientItem.setAccountPaymentAllowed(xmlNode.getBoolean(CLIENT_TAG_ACCOUNT_PAYMENT_ALLOWED));

            // Boolean.parseBoolean is true only for "true" in any letter case, so only that case
            // sets "Male". Otherwise IsMale, then Gender, fill the field while it is still empty.
            // For example, Male="false" with Gender="Female" and no IsMale tag gives "Female".
            boolean isMale = Boolean.parseBoolean(xmlNode.getString(CLIENT_TAG_GENDER_MALE));
            if (isMale) {
                clientItem.setClientGender("Male");
            }

            if (Strings.isNullOrEmpty(clientItem.getClientGender())) {
                clientItem.setClientGender(xmlNode.getString(CLIENT_TAG_REQUIRED_FIELD_GENDER));
            }

            if (Strings.isNullOrEmpty(clientItem.getClientGender())) {
                clientItem.setClientGender(xmlNode.getString(CLIENT_TAG_GENDER_ALT));
            }

            if (xmlNode.hasTag(CLIENT_TAG_SOAP_CREATION_DATE)) {
                clientItem.setCreationDate(xmlNode.getCalendar(CLIENT_TAG_SOAP_CREATION_DATE));
            }

            clientItem.setAppointmentGenderPreference(xmlNode.getString(CLIENT_TAG_APPOINTMENT_GENDER_PREFERENCE));
            // "None" counts as missing here, so the AppointmentGenderPreference tag replaces it;
            // that replacement may itself be null.
            if (Strings.isNullOrEmpty(clientItem.getAppointmentGenderPreference())
                    || clientItem.getAppointmentGenderPreference().equals("None")) {
                clientItem.setAppointmentGenderPreference(xmlNode.getString(CLIENT_TAG_SOAP_APPT_GENDER_PREFERENCE));
            }

            // The four emergency-contact fields all prefer the short tag and fall back to the
            // longer SOAP tag when the short one is null or empty.
            clientItem.setEmergencyContactInfoEmail(xmlNode.getString(CLIENT_TAG_EMERGENCY_CONTACT_EMAIL));
            if (Strings.isNullOrEmpty(clientItem.getEmergencyContactInfoEmail())) {
                clientItem.setEmergencyContactInfoEmail(xmlNode.getString(CLIENT_TAG_SOAP_EMERGENCY_CONTACT_EMAIL));
            }

            clientItem.setEmergencyContactInfoPhone(xmlNode.getString(CLIENT_TAG_EMERGENCY_CONTACT_PHONE));
            if (Strings.isNullOrEmpty(clientItem.getEmergencyContactInfoPhone())) {
                clientItem.setEmergencyContactInfoPhone(xmlNode.getString(CLIENT_TAG_SOAP_EMERGENCY_CONTACT_PHONE));
            }

            clientItem.setEmergencyContactInfoRelationship(xmlNode.getString(CLIENT_TAG_EMERGENCY_CONTACT_RELATIONSHIP));
            if (Strings.isNullOrEmpty(clientItem.getEmergencyContactInfoRelationship())) {
                clientItem.setEmergencyContactInfoRelationship(xmlNode.getString(CLIENT_TAG_SOAP_EMERGENCY_CONTACT_RELATIONSHIP));
            }

            clientItem.setEmergencyContactInfoName(xmlNode.getString(CLIENT_TAG_EMERGENCY_CONTACT_NAME));
            if (Strings.isNullOrEmpty(clientItem.getEmergencyContactInfoName())) {
                clientItem.setEmergencyContactInfoName(xmlNode.getString(CLIENT_TAG_SOAP_EMERGENCY_CONTACT_NAME));
            }

            clientItem.setPhotoURL(xmlNode.getString(CLIENT_TAG_PHOTO_URL));

            // FirstClassDateTime is used when present; otherwise FirstClass is read, even if that
            // tag is also absent.
            if (xmlNode.hasTag(CLIENT_TAG_FIRST_CLASS_DATE_TIME)) {
                clientItem.setFirstClassDate(xmlNode.getCalendar(CLIENT_TAG_FIRST_CLASS_DATE_TIME));
            }
            else {
                clientItem.setFirstClassDate(xmlNode.getCalendar(CLIENT_TAG_FIRST_CLASS));
            }

            // Priority for the first appointment: FirstApptDateTime, then FirstApptDate, and
            // finally FirstAppointmentDate as an unconditional last read.
            if (xmlNode.hasTag(CLIENT_TAG_FIRST_APPOINTMENT_DATE_TIME)) {
                clientItem.setFirstAppointmentDate(xmlNode.getCalendar(CLIENT_TAG_FIRST_APPOINTMENT_DATE_TIME));
            }
            else if (xmlNode.hasTag(CLIENT_TAG_FIRST_APPOINTMENT_DATE)) {
                clientItem.setFirstAppointmentDate(xmlNode.getCalendar(CLIENT_TAG_FIRST_APPOINTMENT_DATE));
            }
            else {
                clientItem.setFirstAppointmentDate(xmlNode.getCalendar(CLIENT_TAG_SOAP_FIRST_APPOINTMENT_DATE));
            }

            clientItem.setMemberSince(xmlNode.getCalendar(CLIENT_TAG_SIGNUP_DATE));

            // Calendars are checked for null rather than emptiness, so BirthDate is read only when
            // Birthdate parsed to null.
            clientItem.setBirthDate(xmlNode.getCalendar(CLIENT_TAG_BIRTH_DATE));
            if (clientItem.getBirthDate() == null) {
                clientItem.setBirthDate(xmlNode.getCalendar(CLIENT_TAG_REQUIRED_FIELD_BIRTH_DATE));
            }

            if (xmlNode.hasTag(CLIENT_TAG_STORED_CARD)) {
                XmlNode clientCC = xmlNode.getTag(CLIENT_TAG_STORED_CARD);
                // createStoredCardInfoFromXmlNode also unwraps a ClientCreditCard child, so
                // passing the card node itself works as well.
                clientItem.setStoredCard(createStoredCardInfoFromXmlNode(clientCC));
            }


            if (xmlNode.hasTag(CLIENT_TAG_CLIENT_INDEXES)) {
                // The true argument marks every parsed index value as generic before the mapping
                // is built against this client.
                ArrayList<ClientIndex> inClientIndexes =
                        createClientIndexesFromXmlNode(xmlNode.getTag(CLIENT_TAG_CLIENT_INDEXES), true);
                clientItem.setClientIndexMappings(ClientIndexMapping.create(clientItem, inClientIndexes));
            }

            if (xmlNode.hasTag(CLIENT_TAG_INACTIVE)) {
                // The tag is inverted: Inactive=true gives active false. Without the tag, the
                // Client's own default for active is left as is.
                clientItem.setActive(!xmlNode.getBoolean(CLIENT_TAG_INACTIVE));
            }

            if (xmlNode.hasTag(CLIENT_TAG_SOAP_CLIENT_RELATIONSHIPS)) {
                clientItem.setRelationships(
                        RelationshipParser.relationshipsFromXml(xmlNode.getTag(CLIENT_TAG_SOAP_CLIENT_RELATIONSHIPS)));
            }

            if (xmlNode.hasTag(CLIENT_TAG_ACCOUNT_BALANCE_SOAP)) {
                // The raw string goes straight to BigDecimal, so an empty or non-numeric balance
                // throws NumberFormatException, which is not caught here.
                clientItem.setAccountBalance(new BigDecimal(xmlNode.getString(CLIENT_TAG_ACCOUNT_BALANCE_SOAP)));
            }

            // Keep the part after the " - " separator when there is one
            String apiMessage = xmlNode.getString(CLIENT_TAG_MESSAGES);
            if (!Strings.isNullOrEmpty(apiMessage)) {
                // The separator is a literal space-hyphen-space. "Error - Client not found" keeps
                // "Client not found". "A - B - C" keeps only "B", the text between the first and
                // second separators. Text with no separator is stored whole.
                String[] mess = apiMessage.split(" \\- ");
                if (mess.length > 1) {
                    clientItem.setApiMessage(mess[1]);
                }
                else if (mess.length == 1) {
                    clientItem.setApiMessage(mess[0]);
                }
            }

            String memberStatus = xmlNode.getString(CLIENT_TAG_SOAP_STATUS);
            // The comparison is case-insensitive after lowercasing: "Active" gives true and any
            // other non-empty status gives false. A missing status leaves the flag untouched.
            if (!Strings.isNullOrEmpty(memberStatus)) {
                memberStatus = memberStatus.toLowerCase();
                if (memberStatus.equals("active")) {
                    clientItem.setMembershipActive(true);
                }
                else {
                    clientItem.setMembershipActive(false);
                }
            }

            // Runs after every setter so the dirty state it resets covers all the values parsed
            // above; moving a setter below it would break that.
            clientItem.setNotDirty();
            return clientItem;
        }
        catch (NullPointerException e) {
            // The breadcrumb message is the same for every NullPointerException, whatever field
            // caused it.
            Lumber.e(new BreadcrumbLog("Client Results did not return any clients"));
            return null;
        }
    }

    /**
     * Keeps input order and skips each node for which clientFromXml returned null. An empty input
     * list gives an empty result, and a null list throws NullPointerException.
     */
    public static List<Client> clientsFromFDataXml(ArrayList<XmlNode> clients) {
        List<Client> c = new ArrayList<Client>();

        for (XmlNode nClient : clients) {
            Client result = clientFromXml(nClient);
            if (result != null) {
                c.add(result);
            }
        }

        return c;
    }

    /**
     * Accepts either a ClientIndexes element or its parent and returns one ClientIndex per
     * ClientIndex child, in document order. With no such children the list is empty. isGeneric is
     * copied unchanged onto every value created.
     */
    public static ArrayList<ClientIndex> createClientIndexesFromXmlNode(XmlNode xmlNode, boolean isGeneric) {
        ArrayList<ClientIndex> resultIndexes = new ArrayList<ClientIndex>();

        if (xmlNode.hasTag(CLIENT_TAG_CLIENT_INDEXES)) {
            xmlNode = xmlNode.getTag(CLIENT_TAG_CLIENT_INDEXES);
        }

        if (xmlNode.hasTag("ClientIndex")) {
            for (XmlNode indexNode : xmlNode.getArray("ClientIndex")) {
                ClientIndex nIndex = new ClientIndex();
                nIndex.setId(indexNode.getInt("ID"));

                String indexName = indexNode.getString("Name");
                // A missing index name becomes an empty string, so no ClientIndex from this method
                // carries a null name.
                if (indexName == null) {
                    indexName = "";
                }

                nIndex.setName(indexName);

                ArrayList<XmlNode> valuesArray = indexNode.getTag("Values").getArray("ClientIndexValue");
                // A null or empty Values list still adds the index, just with no values attached.
                if (valuesArray != null && valuesArray.size() != 0) {
                    for (XmlNode indexValuesNode : valuesArray) {
                        String indexValueName = indexValuesNode.getString("Name");
                        // Value names get the same null-to-empty treatment as index names.
                        if (indexValueName == null) {
                            indexValueName = "";
                        }

                        nIndex.addClientIndexValue(new ClientIndexValue(indexValuesNode.getInt("ID"),
                                indexValueName, isGeneric));
                    }
                }
                resultIndexes.add(nIndex);
            }
        }
        return resultIndexes;
    }

    /**
     * Copies card fields from a ClientCreditCard element or its parent. LastFour is stored as the
     * card number.
     */
    public static StoredCardInfo createStoredCardInfoFromXmlNode(XmlNode startingNode) {
        StoredCardInfo newCard = new StoredCardInfo();
        if (startingNode.hasTag(CLIENT_TAG_STORED_CARD)) {
            startingNode = startingNode.getTag(CLIENT_TAG_STORED_CARD);
        }

        newCard.setCardType(startingNode.getString("CardType"));
        newCard.setCardNumber(startingNode.getString("LastFour"));
        newCard.setCardHolder(startingNode.getString("CardHolder"));
        // %02d pads only up to two digits: ExpMonth 3 gives "03", ExpYear 25 gives "25", and 2025
        // stays "2025".
        newCard.setExpirationMonth(String.format(Locale.US, "%02d", startingNode.getInt("ExpMonth")));
        newCard.setExpirationYear(String.format(Locale.US, "%02d", startingNode.getInt("ExpYear")));
        newCard.setAddress(startingNode.getString("Address"));
        String stateStr = "";
        String nStateStr = startingNode.getString("State");
        // Only a two-character state is kept. "CA" is stored, while "California", an empty string
        // or a missing tag all store "".
        if (nStateStr != null && nStateStr.length() == 2) {
            stateStr = startingNode.getString("State");
        }
        newCard.setState(stateStr);
        newCard.setCity(startingNode.getString("City"));
        newCard.setPostalCode(startingNode.getString("PostalCode"));

        return newCard;
    }

    /**
     * Unwraps an optional ClientMemberships wrapper and then reads one membership's counts, dates
     * and identity. The Program child is parsed by ProgramParser.
     */
    private static ClientMembership parseClientMembership(XmlNode membershipNode) {
        if (membershipNode.hasTag("ClientMemberships")) {
            membershipNode = membershipNode.getTag("ClientMemberships");
        }


        ClientMembership membership = new ClientMembership();

        membership.setIsCurrent(membershipNode.getBoolean(MEMBERSHIP_TAG_CURRENT));
        membership.setCount(membershipNode.getInt("Count"));
        membership.setRemaining(membershipNode.getInt("Remaining"));
        membership.setId(membershipNode.getString("ID"));
        membership.setName(membershipNode.getString("Name"));
        membership.setPaymentDate(membershipNode.getCalendar("PaymentDate"));
        membership.setActiveDate(membershipNode.getCalendar("ActiveDate"));
        membership.setExpirationDate(membershipNode.getCalendar("ExpirationDate"));

        membership.setProgram(ProgramParser.parseProgram(membershipNode.getTag("Program")));

        membership.setIconCode(membershipNode.getString("IconCode"));

        return membership;
    }


    /**
     * Reads only direct ClientMembership children of the given node, with no wrapper unwrapping at
     * this level. A null or empty array gives an empty list, and each child becomes exactly one
     * ClientMembership in order.
     */
    public static List<ClientMembership> parseMemberships(XmlNode inXmlNode) {

        ArrayList<XmlNode> xmlNodeArray = inXmlNode.getArray("ClientMembership");
        List<ClientMembership> clientMemberships = new ArrayList<ClientMembership>();

        if (xmlNodeArray != null && (!xmlNodeArray.isEmpty())) {
            for (XmlNode xmlClientNode : xmlNodeArray) {
                ClientMembership clientMembership = parseClientMembership(xmlClientNode);
                clientMemberships.add(clientMembership);
            }
        }

        return clientMemberships;
    }
}
