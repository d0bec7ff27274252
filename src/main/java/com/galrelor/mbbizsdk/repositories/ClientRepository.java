/*
 * Builds and queues the network requests for reading and changing client data: adding and updating
 * clients, fetching and searching them, formula notes, purchases, referral types, required fields,
 * account services and waiver uploads. It also turns XmlNode responses into Client, Visit,
 * FormulaNote and StoredCardInfo objects. Most requests go on the queue from getQueue(); the paged
 * search and the duplicate search go on RequestQueueProvider's REST queue. Results come back
 * through the caller's listener or as events posted on the SDKBusProvider bus. Requests with the
 * same Volley tag cancel each other when cancelAll runs, so calling one method can cancel a
 * pending request from another method.
 */
package com.galrelor.mbbizsdk.repositories;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.galrelor.express.feature.clients.add.SearchDuplicateClientsRequest;
import com.galrelor.express.ui.interfaces.CompletionListener;
import com.galrelor.express.util.DateFormatKt;
import com.galrelor.express.util.Utilities;
import com.galrelor.lumber.Lumber;
import com.galrelor.lumber.breadcrumb.BreadcrumbError;
import com.galrelor.lumber.breadcrumb.BreadcrumbLog;
import com.galrelor.mbbizsdk.api.parsers.ClientParser;
import com.galrelor.mbbizsdk.api.parsers.ClientServiceParserKt;
import com.galrelor.mbbizsdk.api.requests.rest.clients.GetClientsRequest;
import com.galrelor.mbbizsdk.api.requests.soap.clients.AddClientFormulaNoteRequest;
import com.galrelor.mbbizsdk.api.requests.soap.clients.AddClientRequest;
import com.galrelor.mbbizsdk.api.requests.soap.clients.ClientPurchasesSoapRequest;
import com.galrelor.mbbizsdk.api.requests.soap.clients.GetClientFormulaNotesRequest;
import com.galrelor.mbbizsdk.api.requests.soap.clients.GetClientReferralTypesRequest;
import com.galrelor.mbbizsdk.api.requests.soap.clients.GetClientServices;
import com.galrelor.mbbizsdk.api.requests.soap.clients.GetRequiredClientFieldsRequest;
import com.galrelor.mbbizsdk.api.requests.soap.clients.UpdateClientEmailRequest;
import com.galrelor.mbbizsdk.api.requests.soap.clients.UploadClientDocumentRequest;
import com.galrelor.mbbizsdk.api.xml.XmlNode;
import com.galrelor.mbbizsdk.arch.RequestURLs;
import com.galrelor.mbbizsdk.arch.events.ClientRepositoryEvents;
import com.galrelor.mbbizsdk.arch.providers.RequestQueueProvider;
import com.galrelor.mbbizsdk.arch.providers.SDKBusProvider;
import com.galrelor.mbbizsdk.arch.providers.StringResourceProvider;
import com.galrelor.mbbizsdk.database.sql.dbs.ClientCache;
import com.galrelor.mbbizsdk.models.rest.Consumer;
import com.galrelor.mbbizsdk.models.rest.GetClientsResponse;
import com.galrelor.mbbizsdk.models.soap.ClassType;
import com.galrelor.mbbizsdk.models.soap.Client;
import com.galrelor.mbbizsdk.models.soap.ClientService;
import com.galrelor.mbbizsdk.models.soap.FormulaNote;
import com.galrelor.mbbizsdk.models.soap.Program;
import com.galrelor.mbbizsdk.models.soap.Sale;
import com.galrelor.mbbizsdk.models.soap.StoredCardInfo;
import com.galrelor.mbbizsdk.models.soap.Visit;
import com.galrelor.mbbizsdk.util.SDKUtilities;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The Client Repository interacts with the SOAP and REST APIs to get/modify client information.
 * Results are reported via listeners or the event bus.
 */
@Deprecated
public class ClientRepository extends Repository {
    //region Tags

    // Tags for Clients
    public static final String CLIENT_TAG_ID = "ClientID";
    /**
     * The CLIENT_TAG_* values are the XML element names that createClientFromSqlXmlNode and
     * createClientFromXmlNode look up, so changing a value changes which element gets read.
     */
    public static final String CLIENT_TAG_RSSID = "RSSID";
    public static final String CLIENT_TAG_FIRST_NAME = "FirstName";
    public static final String CLIENT_TAG_LAST_NAME = "LastName";
    public static final String CLIENT_TAG_MIDDLE_NAME = "MiddleName";
    /**
     * createClientFromXmlNode reads EmailName first and falls back to Email when that is empty.
     * createClientFromSqlXmlNode reads only EmailName.
     */
    public static final String CLIENT_TAG_EMAIL = "Email";
    public static final String CLIENT_TAG_EMAIL_NAME = "EmailName";
    public static final String CLIENT_TAG_EMAIL_OPT_IN = "SendMeReminders";
    public static final String CLIENT_TAG_ADDRESS_LINE_1 = "Address";
    public static final String CLIENT_TAG_ADDRESS_LINE_2 = "Address2";
    public static final String CLIENT_TAG_CITY = "City";
    public static final String CLIENT_TAG_STATE = "State";
    public static final String CLIENT_TAG_POSTAL_CODE = "PostalCode";
    public static final String CLIENT_TAG_COUNTRY = "Country";
    public static final String CLIENT_TAG_MOBILE_PHONE = "CellPhone";
    public static final String CLIENT_TAG_HOME_PHONE = "HomePhone";
    public static final String CLIENT_TAG_WORK_PHONE = "WorkPhone";
    public static final String CLIENT_TAG_WORK_EXTENSION = "WorkExtension";
    public static final String CLIENT_TAG_IS_PROSPECT = "IsProspect";
    public static final String CLIENT_TAG_BIRTH_DATE = "Birthdate";
    public static final String CLIENT_TAG_SIGNUP_DATE = "SignupDate";
    public static final String CLIENT_TAG_FIRST_CLASS_DATE_TIME = "FirstClassDateTime";
    public static final String CLIENT_TAG_FIRST_CLASS = "FirstClass";
    public static final String CLIENT_TAG_MOBILE_PROVIDER = "MobileProvider";
    public static final String CLIENT_TAG_AUTOMATED_CONTACT_METHOD = "ContactMethod";
    public static final String CLIENT_TAG_ACCOUNT_PAYMENT_ALLOWED = "AllowAccountPurchases";

    /**
     * Messages is read only by createClientFromXmlNode, which keeps the text after the first " - "
     * separator as the client's API message.
     */
    public static final String CLIENT_TAG_NOTES = "Notes";
    public static final String CLIENT_TAG_MESSAGES = "Messages";
    public static final String CLIENT_TAG_REFERRED_BY = "ReferredBy";
    public static final String CLIENT_TAG_HAS_SIGNED_WAIVER = "LiabilityRelease";
    /**
     * StaffAlertMsg and MedicAlert are read only by createClientFromSqlXmlNode.
     */
    public static final String CLIENT_TAG_RED_ALERT = "StaffAlertMsg";       // TODO: How does this differ from CLIENT_TAG_SQL_RED_ALERT?
    public static final String CLIENT_TAG_YELLOW_ALERT = "MedicAlert";  // TODO: How does this differ from CLIENT_TAG_SQL_YELLOW_ALERT?
    public static final String CLIENT_TAG_PHOTO_URL = "PhotoURL";

    /**
     * These two are read only by createClientFromXmlNode, which fills the same red and yellow
     * alert fields from them.
     */
    public static final String CLIENT_TAG_SQL_RED_ALERT = "RedAlert";
    public static final String CLIENT_TAG_SQL_YELLOW_ALERT = "YellowAlert";

    /**
     * The element is read as a string and passed straight to setClientGender in both parsers. No
     * conversion to a boolean happens here.
     */
    public static final String CLIENT_TAG_GENDER = "Male";

    public static final String CLIENT_TAG_APPOINTMENT_GENDER_PREFERENCE = "ApptGenderPrefMale";
    public static final String CLIENT_TAG_EMERGENCY_CONTACT_NAME = "EmergContact";
    public static final String CLIENT_TAG_EMERGENCY_CONTACT_PHONE = "EmergPhone";
    public static final String CLIENT_TAG_EMERGENCY_CONTACT_EMAIL = "EmergEmail";
    public static final String CLIENT_TAG_EMERGENCY_CONTACT_RELATIONSHIP = "EmergRela";
    public static final String CLIENT_TAG_FIRST_APPOINTMENT_DATE = "FirstApptDate";
    public static final String CLIENT_TAG_FIRST_APPOINTMENT_DATE_TIME = "FirstApptDateTime";

    //Gender Tags
    public static final String CLIENT_TAG_REQUIRED_FIELD_GENDER = "IsMale";
    //Birth Date Tag
    public static final String CLIENT_TAG_REQUIRED_FIELD_BIRTH_DATE = "BirthDate";
    //Address Tags
    public static final String CLIENT_TAG_REQUIRED_FIELD_ADDRESS = "AddressLine1";
    //Email Tags
    public static final String CLIENT_TAG_REQUIRED_FIELD_EMAIL = "Email";
    //Mobile Phone Tags
    public static final String CLIENT_TAG_REQUIRED_FIELD_MOBILE_PHONE = "MobilePhone";

    /**
     * These tags are set on their requests. Only REQUEST_CLIENT_PURCHASES_TAG is passed to
     * cancelAll in this class, so formula note and single-sale requests are never cancelled here
     * and can run at the same time.
     */
    private static final String REQUEST_CLIENT_FORMULA_TAG = "GetClientFormulaNotes";
    private static final String REQUEST_CLIENT_PURCHASES_TAG = "FunctionDataXml.Hathway_ClientPurchaseRequest";
    private static final String REQUEST_ADD_CLIENT_FORMULA = "AddClientFormulaNote";
    private static final String REQUEST_SALE_TAG = "SingleSale";

    /**
     * addClient and updateClientEmailAndMobilePhoneAndOptInStatus share the first tag, so starting
     * either one cancels a pending request from the other. getAllClients and requestClients add
     * the page offset to the GetClients tag, while requestClient uses it bare.
     */
    private static final String CLIENT_VOLLEY_TAG_ADD_OR_UPDATE_CLIENTS = "AddOrUpdateClients";
    private static final String CLIENT_VOLLEY_TAG_REQUEST_CLIENTS = "GetClients";
    private static final String CLIENT_VOLLEY_TAG_GET_CLIENT_ACCOUNT_SERVICES = "GetClientServices";
    private static final String CLIENT_VOLLEY_TAG_UPLOAD_LIABILITY_WAIVER = "UploadClientDocument";
    private static final String CLIENT_VOLLEY_TAG_GET_CLIENT_REFERRAL_TYPES = "GetClientReferralTypes";
    private static final String CLIENT_VOLLEY_TAG_GET_REQUIRED_CLIENT_FIELDS = "GetRequiredClientFields";

    //endregion

    //region Singleton

    private static ClientRepository sInstance;

    ProgramRepository programRepo = new ProgramRepository();

    /**
     * Created lazily on the first call. Every later call returns the same instance, so state held
     * by the repository is shared by all callers.
     */
    public static ClientRepository getInstance() {
        if (sInstance == null) {
            sInstance = new ClientRepository();
        }
        return sInstance;
    }

    //endregion

    //region Static helpers

    public static FormulaNote createFormulaNoteFromXmlNode(XmlNode xmlNode) {
        // Copies the ID, ClientID, EntryDateTime and Note elements into a new FormulaNote. Nothing
        // is validated, so missing elements give whatever XmlNode returns for them.
        FormulaNote formulaNote = new FormulaNote();
        formulaNote.setId(xmlNode.getString("ID"));
        formulaNote.setClientId(xmlNode.getString("ClientID"));
        formulaNote.setEntryDateTime(xmlNode.getCalendar("EntryDateTime"));
        formulaNote.setNote(xmlNode.getString("Note"));
        return formulaNote;
    }

    /**
     * Builds the card record from a ClientCreditCard element. Only the last four digits are stored
     * as the card number.
     */
    public static StoredCardInfo createStoredCardInfoFromXmlNode(XmlNode xmlNode) {
        String tmp;
        StoredCardInfo cardInfo = new StoredCardInfo();

        cardInfo.setCardType(xmlNode.getString("CardType"));
        cardInfo.setCardNumber(xmlNode.getString("LastFour"));
        cardInfo.setCardHolder(xmlNode.getString("CardHolder"));

        // %02d pads to at least two digits and never truncates. ExpMonth 3 becomes "03", ExpYear 7
        // becomes "07", and a four-digit year such as 2031 stays "2031".
        tmp = String.format(Locale.US, "%02d", xmlNode.getInt("ExpMonth"));
        cardInfo.setExpirationMonth(tmp);

        tmp = String.format(Locale.US, "%02d", xmlNode.getInt("ExpYear"));
        cardInfo.setExpirationYear(tmp);

        cardInfo.setAddress(xmlNode.getString("Address"));
        cardInfo.setPostalCode(xmlNode.getString("PostalCode"));

        return cardInfo;
    }

    //endregion

    //region Request methods

    /**
     * Adds a client and reports the result to the completion listener.
     * @param client A newly filled-in client object
     */
    public void addClient(final Client client, final ClientCompletionListener<Boolean> completionListener) {
        // Cancels any pending add or email update, so only the latest add-or-update call can
        // deliver a result.
        getQueue().cancelAll(CLIENT_VOLLEY_TAG_ADD_OR_UPDATE_CLIENTS);

        // The completion listener also serves as the Volley error listener, because
        // ClientCompletionListener extends Response.ErrorListener.
        Request<Client> clientRequest = new AddClientRequest(client, RequestURLs.clientRequestUrl, completionListener,
                clientResponse -> {
                    boolean didSucceed;
                    // Pull down the new data from the API as allowed
                    if (clientResponse != null && !Strings.isNullOrEmpty(clientResponse.getID())) {
                        didSucceed = true;
                        client.setID(clientResponse.getID());
                        client.setIsProspect(clientResponse.isProspect());
                        client.setPhotoURL(clientResponse.getPhotoURL());
                    }
                    else {
                        didSucceed = false;
                    }
                    // The listener always gets the caller's client object, not the response
                    // object. On failure that object comes back unchanged with false.
                    completionListener.onData(didSucceed, client);
                });

        clientRequest.setTag(CLIENT_VOLLEY_TAG_ADD_OR_UPDATE_CLIENTS);
        getQueue().add(clientRequest);
    }

    /**
     * The proper way to mark a client as recent. Use this to update cached client info.
     * @param client The client to be marked as recently seen.
     */
    public void addRecentClient(Client client) {
        // Caching of recent clients is left entirely to ClientCache.
        ClientCache.setMostRecentClient(client);
    }

    /**
     * Maps the SQL-style client record, which uses ClientID, CellPhone, StaffAlertMsg and
     * MedicAlert. createClientFromXmlNode reads ID, MobilePhone, RedAlert and YellowAlert for the
     * same fields.
     */
    public Client createClientFromSqlXmlNode(XmlNode xmlNode) {
        Client client = new Client();

        client.setRSSID(xmlNode.getString(CLIENT_TAG_RSSID));
        client.setID(xmlNode.getString(CLIENT_TAG_ID));

        client.setEmailOptIn(xmlNode.getBoolean(CLIENT_TAG_EMAIL_OPT_IN));

        client.setLastName(xmlNode.getString(CLIENT_TAG_LAST_NAME));
        client.setFirstName(xmlNode.getString(CLIENT_TAG_FIRST_NAME));
        client.setMiddleName(xmlNode.getString(CLIENT_TAG_MIDDLE_NAME));

        client.setEmail(xmlNode.getString(CLIENT_TAG_EMAIL_NAME));

        client.setWorkPhone(xmlNode.getString(CLIENT_TAG_WORK_PHONE));
        client.setWorkExtension(xmlNode.getString(CLIENT_TAG_WORK_EXTENSION));
        client.setHomePhone(xmlNode.getString(CLIENT_TAG_HOME_PHONE));
        client.setMobilePhone(xmlNode.getString(CLIENT_TAG_MOBILE_PHONE));

        client.setYellowAlert(xmlNode.getString(CLIENT_TAG_YELLOW_ALERT));
        client.setRedAlert(xmlNode.getString(CLIENT_TAG_RED_ALERT));

        client.setCity(xmlNode.getString(CLIENT_TAG_CITY));
        client.setState(xmlNode.getString(CLIENT_TAG_STATE));
        client.setAddressLine1(xmlNode.getString(CLIENT_TAG_ADDRESS_LINE_1));
        client.setAddressLine2(xmlNode.getString(CLIENT_TAG_ADDRESS_LINE_2));
        client.setPostalCode(xmlNode.getString(CLIENT_TAG_POSTAL_CODE));
        client.setCountry(xmlNode.getString(CLIENT_TAG_COUNTRY));

        client.setNotes(xmlNode.getString(CLIENT_TAG_NOTES));
        client.setReferredBy(xmlNode.getString(CLIENT_TAG_REFERRED_BY));
        client.setHasSignedWaiver(xmlNode.getBoolean(CLIENT_TAG_HAS_SIGNED_WAIVER));

        String mobileProviderStr = xmlNode.getString(CLIENT_TAG_MOBILE_PROVIDER);
        // A missing or empty MobileProvider becomes 0. Otherwise Integer.parseInt is used, so "12"
        // becomes 12, and non-numeric text throws NumberFormatException out of this method.
        client.setMobileProvider(Strings.isNullOrEmpty(mobileProviderStr)? 0: Integer.parseInt(mobileProviderStr));

        client.setAutomatedContactMethod(xmlNode.getInt(CLIENT_TAG_AUTOMATED_CONTACT_METHOD));
        client.setAccountPaymentAllowed(xmlNode.getBoolean(CLIENT_TAG_ACCOUNT_PAYMENT_ALLOWED));

        client.setClientGender(xmlNode.getString(CLIENT_TAG_GENDER));
        client.setAppointmentGenderPreference(xmlNode.getString(CLIENT_TAG_APPOINTMENT_GENDER_PREFERENCE));

        client.setEmergencyContactInfoEmail(xmlNode.getString(CLIENT_TAG_EMERGENCY_CONTACT_EMAIL));
        client.setEmergencyContactInfoPhone(xmlNode.getString(CLIENT_TAG_EMERGENCY_CONTACT_PHONE));
        client.setEmergencyContactInfoRelationship(xmlNode.getString(CLIENT_TAG_EMERGENCY_CONTACT_RELATIONSHIP));
        client.setEmergencyContactInfoName(xmlNode.getString(CLIENT_TAG_EMERGENCY_CONTACT_NAME));

        client.setPhotoURL(xmlNode.getString(CLIENT_TAG_PHOTO_URL));

        // FirstClassDateTime is preferred when the element is present, and FirstClass is read only
        // otherwise. The first appointment date below follows the same rule with FirstApptDateTime
        // and FirstApptDate.
        if (xmlNode.hasTag(CLIENT_TAG_FIRST_CLASS_DATE_TIME)) {
            client.setFirstClassDate(xmlNode.getCalendar(CLIENT_TAG_FIRST_CLASS_DATE_TIME));
        }
        else {
            client.setFirstClassDate(xmlNode.getCalendar(CLIENT_TAG_FIRST_CLASS));
        }
        if (xmlNode.hasTag(CLIENT_TAG_FIRST_APPOINTMENT_DATE_TIME)) {
            client.setFirstAppointmentDate(xmlNode.getCalendar(CLIENT_TAG_FIRST_APPOINTMENT_DATE_TIME));
        }
        else {
            client.setFirstAppointmentDate(xmlNode.getCalendar(CLIENT_TAG_FIRST_APPOINTMENT_DATE));
        }
        client.setMemberSince(xmlNode.getCalendar(CLIENT_TAG_SIGNUP_DATE));
        // This uses the "Birthdate" spelling, whereas createClientFromXmlNode reads "BirthDate".
        client.setBirthDate(xmlNode.getCalendar(CLIENT_TAG_BIRTH_DATE));

        // Mark the client as not dirty
        client.setNotDirty();

        return client;
    }

    /**
     * Accepts either the client element itself or a parent that wraps it in a Client element. In
     * the wrapped case, all reads below use the inner element.
     */
    public Client createClientFromXmlNode(XmlNode xmlNodeIn) {
        XmlNode xmlNode = xmlNodeIn;
        if (xmlNodeIn.hasTag("Client")) {
            xmlNode = xmlNodeIn.getTag("Client");
        }

        Client client = new Client();

        client.setRSSID(xmlNode.getString(CLIENT_TAG_RSSID));
        client.setID(xmlNode.getString("ID"));          // Get requests use just ID
        client.setPhotoURL(xmlNode.getString(CLIENT_TAG_PHOTO_URL));

        client.setLastName(xmlNode.getString(CLIENT_TAG_LAST_NAME));
        client.setFirstName(xmlNode.getString(CLIENT_TAG_FIRST_NAME));
        client.setMiddleName(xmlNode.getString(CLIENT_TAG_MIDDLE_NAME));
        // This reads "BirthDate" with a capital D, not CLIENT_TAG_BIRTH_DATE.
        client.setBirthDate(xmlNode.getCalendar("BirthDate"));

        client.setYellowAlert(xmlNode.getString(CLIENT_TAG_SQL_YELLOW_ALERT));
        client.setRedAlert(xmlNode.getString(CLIENT_TAG_SQL_RED_ALERT));
        // Unlike the SQL parser, this never looks for FirstApptDateTime, only FirstApptDate.
        client.setFirstAppointmentDate(xmlNode.getCalendar(CLIENT_TAG_FIRST_APPOINTMENT_DATE));

        client.setEmail(xmlNode.getString(CLIENT_TAG_EMAIL_NAME));

        // Some branches use a base Client tag referred to as "Email" and some use "EmailName".  Will double-check to ensure both are accounted for.
        if (Strings.isNullOrEmpty(client.getEmail())) {
            client.setEmail(xmlNode.getString(CLIENT_TAG_EMAIL));
        }
        client.setEmailOptIn(xmlNode.getBoolean(CLIENT_TAG_EMAIL_OPT_IN));
        client.setIsProspect(xmlNode.getBoolean(CLIENT_TAG_IS_PROSPECT));

        client.setHasSignedWaiver(xmlNode.getBoolean(CLIENT_TAG_HAS_SIGNED_WAIVER));

        String mobileProviderStr = xmlNode.getString(CLIENT_TAG_MOBILE_PROVIDER);
        client.setMobileProvider(Strings.isNullOrEmpty(mobileProviderStr)? 0: Integer.parseInt(mobileProviderStr));

        // The REST-style name MobilePhone is used here instead of CLIENT_TAG_MOBILE_PHONE
        // ("CellPhone").
        client.setMobilePhone(xmlNode.getString("MobilePhone"));
        client.setHomePhone(xmlNode.getString(CLIENT_TAG_HOME_PHONE));
        client.setWorkPhone(xmlNode.getString(CLIENT_TAG_WORK_PHONE));
        client.setWorkExtension(xmlNode.getString(CLIENT_TAG_WORK_EXTENSION));

        client.setCity(xmlNode.getString(CLIENT_TAG_CITY));
        client.setState(xmlNode.getString(CLIENT_TAG_STATE));
        client.setAddressLine1(xmlNode.getString(CLIENT_TAG_ADDRESS_LINE_1));
        client.setAddressLine2(xmlNode.getString(CLIENT_TAG_ADDRESS_LINE_2));
        client.setPostalCode(xmlNode.getString(CLIENT_TAG_POSTAL_CODE));
        client.setCountry(xmlNode.getString(CLIENT_TAG_COUNTRY));

        client.setNotes(xmlNode.getString(CLIENT_TAG_NOTES));
        client.setReferredBy(xmlNode.getString(CLIENT_TAG_REFERRED_BY));
        client.setAutomatedContactMethod(xmlNode.getInt(CLIENT_TAG_AUTOMATED_CONTACT_METHOD));
        client.setAccountPaymentAllowed(xmlNode.getBoolean(CLIENT_TAG_ACCOUNT_PAYMENT_ALLOWED));

        client.setClientGender(xmlNode.getString(CLIENT_TAG_GENDER));
        client.setAppointmentGenderPreference(xmlNode.getString(CLIENT_TAG_APPOINTMENT_GENDER_PREFERENCE));

        client.setEmergencyContactInfoEmail(xmlNode.getString(CLIENT_TAG_EMERGENCY_CONTACT_EMAIL));
        client.setEmergencyContactInfoPhone(xmlNode.getString(CLIENT_TAG_EMERGENCY_CONTACT_PHONE));
        client.setEmergencyContactInfoRelationship(xmlNode.getString(CLIENT_TAG_EMERGENCY_CONTACT_RELATIONSHIP));
        client.setEmergencyContactInfoName(xmlNode.getString(CLIENT_TAG_EMERGENCY_CONTACT_NAME));

        if (xmlNode.hasTag(CLIENT_TAG_FIRST_CLASS_DATE_TIME)) {
            client.setFirstClassDate(xmlNode.getCalendar(CLIENT_TAG_FIRST_CLASS_DATE_TIME));
        }
        else {
            client.setFirstClassDate(xmlNode.getCalendar(CLIENT_TAG_FIRST_CLASS));
        }
        client.setMemberSince(xmlNode.getCalendar(CLIENT_TAG_SIGNUP_DATE));

        // The message is split on " - ", and the second piece is kept when there is more than one.
        // "Error - Email in use" gives "Email in use", "A - B - C" gives "B", and text without the
        // separator is kept whole. An empty or missing Messages element leaves the API message
        // unset.
        String fullAPIMessage = xmlNode.getString(CLIENT_TAG_MESSAGES);
        if(!Strings.isNullOrEmpty(fullAPIMessage)) {
            String[] messages = fullAPIMessage.split(" \\- ");
            if(messages.length > 1) {
                client.setApiMessage(messages[1]);
            } else {
                client.setApiMessage(messages[0]);
            }
        }

        // The stored card is set only when a ClientCreditCard element exists. Otherwise the client
        // keeps its default stored card value.
        if (xmlNode.hasTag("ClientCreditCard")) {
            StoredCardInfo cardInfo = createStoredCardInfoFromXmlNode(xmlNode.getTag("ClientCreditCard"));
            client.setStoredCard(cardInfo);
        }

        // Mark the client as not dirty
        client.setNotDirty();

        return client;
    }

    /**
     * Creates a photo URL for a client given the specified client ID
     * @param clientId - client ID
     * @return - URL to access the client's large profile photo
     */
    public String createPhotoUrl(String clientId) {
        // Throws NullPointerException with this message when no site is configured.
        Preconditions.checkNotNull(getConfig().getSite(), "Site doesn't exist");
        StringBuilder urlBuilder = new StringBuilder();
        // No separator is inserted after the base image URL. A base ending in "/" plus client ID
        // "100" gives "<base>clients/100_large.jpg".
        urlBuilder.append(getConfig().getSite().getBaseImageUrl())
                .append("clients/").append(clientId).append("_large.jpg");
        return urlBuilder.toString();
    }

    /**
     * The nested Client element is parsed by ClientParser, not by this class's own parsers. The
     * caller's classObject is attached as is and is not read from the XML.
     */
    public Visit createVisitFromXmlNode(XmlNode xmlNode, com.galrelor.mbbizsdk.models.soap.Class classObject) {
        Visit visit = new Visit();

        // A visit with no Client element keeps its default client value.
        if(xmlNode.getTag("Client") != null)
        {
            visit.client = ClientParser.clientFromXml(xmlNode.getTag("Client"));
        }
        visit.setId(xmlNode.getString("ID"));
        visit.classID = xmlNode.getString("ClassID");
        visit.setStartDateTime(xmlNode.getCalendar("StartDateTime"));
        visit.setEndDateTime(xmlNode.getCalendar("EndDateTime"));
        visit.signedIn = xmlNode.getBoolean("SignedIn");
        visit.makeUp = xmlNode.getBoolean("MakeUp");
        visit.lateCanceled = xmlNode.getBoolean("LateCancelled");
        visit.webSignup = xmlNode.getBoolean("WebSignup");
        visit.name = xmlNode.getString("Name");
        visit.classObject = classObject;

        // The service is parsed only when a Service element exists. Otherwise clientService keeps
        // its default.
        if (xmlNode.hasTag("Service")) {
            ClientService clientService = ClientServiceParserKt.ClientService(xmlNode.getTag("Service"));
            visit.clientService = clientService;
        }

        return visit;
    }

    /**
     * Retrieves all the clients for a given page.
     *
     * @param offset  The page number that the server should retrieve data from.
     */
    public void getAllClients(final int offset) {
        // The page offset is part of the tag, so offset 2 gives "GetClients2". A repeat request
        // for the same page cancels the earlier one, while requests for other pages keep running.
        String tag = CLIENT_VOLLEY_TAG_REQUEST_CLIENTS + offset;
        getQueue().cancelAll(tag);

        final com.galrelor.mbbizsdk.api.requests.soap.clients.GetClientsRequest clientsRequest = new com.galrelor.mbbizsdk.api.requests.soap.clients.GetClientsRequest(RequestURLs.clientRequestUrl, offset, "",
                true, new Response.Listener<ArrayList<Client>>() {
            // Guards against delivering the response more than once
            boolean delivered = false;

            @Override
            public void onResponse(ArrayList<Client> clients) {
                // Each request has its own listener object, so this flag drops any second delivery
                // for this one request.
                if (this.delivered) {
                    return;
                }
                this.delivered = true;

                // Results go out only as a ClientsAvailableEvent on the bus, with an empty string
                // as its second argument.
                SDKBusProvider.getInstance().post(new ClientRepositoryEvents.ClientsAvailableEvent(clients,""));
            }
        }, error -> {

            // Errors are only logged as a breadcrumb and no event is posted, so bus subscribers
            // hear nothing when this request fails.
            if(error != null && !Strings.isNullOrEmpty(error.getMessage())){
                Lumber.logj(new BreadcrumbLog(error.getMessage(),"ClientSearch"));
            }
        });
        clientsRequest.setTag(tag);


        getQueue().add(clientsRequest);
    }

    /**
     *
     * @param client
     * @param program optional; all programs are used if not supplied
     * @param classType optional
     * @param startDateTime
     * @param endDateTime
     * @param listener
     */
    public void getClientAccountServices(Client client, @Nullable final Program program, @Nullable final ClassType classType,
                                         final Calendar startDateTime, final Calendar endDateTime, final CompletionListener<List<ClientService>> listener) {
        // Only one account-services request is kept in flight. A new call cancels the previous
        // one.
        getQueue().cancelAll(CLIENT_VOLLEY_TAG_GET_CLIENT_ACCOUNT_SERVICES);

        ArrayList<String> programIds = new ArrayList<>();
        // With no program given, every key of getAllPrograms() is sent, turned into a string. Keys
        // {5, 12} become ["5", "12"], in the map's key-set order.
        if (program != null) {
            programIds.add(String.valueOf(program.getId()));
        } else {
            ProgramRepository programRepository = new ProgramRepository();
            programIds.addAll(CollectionsKt.map(CollectionsKt.toList(programRepository.getAllPrograms().keySet()),
                    (Function1<Integer, String>) String::valueOf));
        }

        // Stays null when no class type is given.
        String classTypeId = null;
        if (classType != null) classTypeId = String.valueOf(classType.getId());

        // The client's RSSID is sent, not its ID. Both dates are formatted with the SOAP primary
        // formatter, so startDateTime and endDateTime must be non-null.
        GetClientServices request = new GetClientServices(client.getRSSID(), programIds, true, new Response.Listener<List<ClientService>>() {
            @Override
            public void onResponse(List<ClientService> response) {
                listener.onSuccess(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onError(error);
            }
        }, classTypeId, Utilities.getSoapPrimaryDateTimeFormatter().format(startDateTime.getTime()), Utilities.getSoapPrimaryDateTimeFormatter().format(endDateTime.getTime()));
        request.setTag(CLIENT_VOLLEY_TAG_GET_CLIENT_ACCOUNT_SERVICES);
        getQueue().add(request);
    }

    public void getClientReferralTypes(final SDKUtilities.CompletionListener<ArrayList<String>> listener) {
        // Cancels any earlier referral-types request. The listener doubles as the Volley error
        // listener.
        getQueue().cancelAll(CLIENT_VOLLEY_TAG_GET_CLIENT_REFERRAL_TYPES);

        String requestUrl = RequestURLs.clientRequestUrl;

        GetClientReferralTypesRequest referralTypesRequest = new GetClientReferralTypesRequest(requestUrl, listener,
                response -> listener.onData(response));

        referralTypesRequest.setTag(CLIENT_VOLLEY_TAG_GET_CLIENT_REFERRAL_TYPES);
        // Caching is turned on, so Volley may answer this from its response cache instead of the
        // network.
        referralTypesRequest.setShouldCache(true);

        getQueue().add(referralTypesRequest);
    }

    /**
     * Retrieves all of the recent clients from the local cache asynchronously.
     */
    public void getRecentClients() {
        // Nothing is returned here; the call only starts ClientCache's asynchronous load.
        ClientCache.getAllRecentClientsAsync();
    }

    public void getRequiredClientFields() {
        // This overload turns the callback form into bus events. An error posts
        // ClientRequiredFieldsVolleyErrorEvent with a fixed message, and success posts
        // ClientRequiredFieldsAvailableEvent with the set of field names.
        getRequiredClientFields(error -> SDKBusProvider.getInstance().post(new ClientRepositoryEvents.ClientRequiredFieldsVolleyErrorEvent(error,
                "Failed to get required fields")),

                requiredFields -> SDKBusProvider.getInstance().post(new ClientRepositoryEvents.ClientRequiredFieldsAvailableEvent(requiredFields)));
    }

    public void getRequiredClientFields(Response.ErrorListener errorListener, Response.Listener<HashSet<String>> successListener) {
        getQueue().cancelAll(CLIENT_VOLLEY_TAG_GET_REQUIRED_CLIENT_FIELDS);

        Request<HashSet<String>> requiredFieldsRequest = new GetRequiredClientFieldsRequest(RequestURLs.clientRequestUrl,
                errorListener, successListener);
        // Caching is turned off, so each call goes to the network, unlike the cached
        // referral-types request.
        requiredFieldsRequest.setShouldCache(false);
        requiredFieldsRequest.setTag(CLIENT_VOLLEY_TAG_GET_REQUIRED_CLIENT_FIELDS);

        getQueue().add(requiredFieldsRequest);
    }

    /**
     * Gets the secondary field from the passed in client. This will use the client's email address,
     * if that's not possible it will go to the client's home phone number, if that's not possible it
     * will go to the client's CellPhone, and if that's not possible it will just use the RSSID.
     *
     * @param client The relevant client
     * @return The secondary field of the passed in client.
     */
    public String getSecondaryInfo(Client client) {
        String secondaryInfo;
        // The fallback chain applies only when staff may view client profiles. Otherwise the RSSID
        // is always returned. For example, with the permission set, an empty email, a null home
        // phone and a mobile number present, the mobile number is returned.
        if (getConfig().getStaffPermissions().allowedToViewClientProfile) {
            if (!Strings.isNullOrEmpty(client.getEmail()))
                secondaryInfo = client.getEmail();
            else if (!Strings.isNullOrEmpty(client.getHomePhone()))
                secondaryInfo = client.getHomePhone();
            else if (!Strings.isNullOrEmpty(client.getMobilePhone()))
                secondaryInfo = client.getMobilePhone();
            else
                secondaryInfo = client.getRSSID();
        } else {
            secondaryInfo = client.getRSSID();
        }
        return secondaryInfo;
    }

    public void requestAddClientFormulaNote(String notes, String formulaName, String clientId, final AddClientFormulaNoteCompletionListener<FormulaNote> completionListener) {
        String dataRequestUrl = RequestURLs.clientRequestUrl;
        // No earlier request is cancelled, so several note additions can be in flight at once,
        // each reporting to its own listener.
        AddClientFormulaNoteRequest request = new AddClientFormulaNoteRequest(notes, formulaName, clientId, dataRequestUrl,
                completionListener, formulaNote -> completionListener.onData(formulaNote));

        request.setTag(REQUEST_ADD_CLIENT_FORMULA);
        getQueue().add(request);
    }

    /**
     * Gathers client purchases that match the given programs and date range.
     *
     * @param listener     Listener for the data
     */
    public void requestAllSales(@Nullable final List<String> programIds, Calendar startDate, Calendar endDate,
                                final ClientPurchasesCompletionListener listener) {
        // Only one purchases-range request runs at a time. This goes to dataRequestUrl rather than
        // clientRequestUrl, and a null programIds list is passed through unchanged.
        getQueue().cancelAll(REQUEST_CLIENT_PURCHASES_TAG);

        String url = RequestURLs.dataRequestUrl;

        ClientPurchasesSoapRequest purchasesRequest = new ClientPurchasesSoapRequest(programIds, startDate, endDate, url, listener,
                sales -> listener.onClientPurchaseData(sales));
        purchasesRequest.setTag(REQUEST_CLIENT_PURCHASES_TAG);

        getQueue().add(purchasesRequest);
    }

    public void requestBasicClient(String clientId, final CompletionListener<Client> completionListener) {
        // Adapts the caller's CompletionListener to the SDK listener that requestClient expects,
        // mapping onData to onSuccess and errors to onError.
        final SDKUtilities.CompletionListener<Client> listener = new SDKUtilities.CompletionListener<Client>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                completionListener.onError(error);
            }

            @Override
            public void onData(Client client) {
                completionListener.onSuccess(client);
            }
        };
        // basic is true and full is false, which is the opposite of requestFullClient.
        requestClient(clientId, true, false, listener);
    }

    public void requestClient(String clientId, boolean basic, boolean full, final SDKUtilities.CompletionListener<Client> completionListener) {
        String clientRequestUrl = RequestURLs.clientRequestUrl;
        Request<ArrayList<Client>> clientRequest = new com.galrelor.mbbizsdk.api.requests.soap.clients.GetClientsRequest(clientRequestUrl, clientId, basic, full, clientList -> {
            // Only the first client in the list is delivered. An empty list is reported as a
            // VolleyError with the message "invalid client returned".
            if (clientList.size() > 0) {
                completionListener.onData(clientList.get(0));
            }
            else {
                completionListener.onErrorResponse(new VolleyError("invalid client returned"));
            }
        } , error -> completionListener.onErrorResponse(error));
        // The bare GetClients tag is set without cancelling earlier requests. getAllClients and
        // requestClients add an offset to this tag, so they do not cancel single-client fetches.
        clientRequest.setTag(CLIENT_VOLLEY_TAG_REQUEST_CLIENTS);
        getQueue().add(clientRequest);
    }

    public void requestClientFormulaNotes(String clientId, final GetClientFormulaNotesCompletionListener<ArrayList<FormulaNote>> completionListener) {
        String dataRequestUrl = RequestURLs.clientRequestUrl;
        // No earlier request is cancelled. The listener also handles Volley errors, because the
        // listener interface extends Response.ErrorListener.
        GetClientFormulaNotesRequest request = new GetClientFormulaNotesRequest(clientId, dataRequestUrl, completionListener,
                formulaNotes -> completionListener.onData(formulaNotes));

        request.setTag(REQUEST_CLIENT_FORMULA_TAG);
        getQueue().add(request);
    }

    /**
     * Requests the full client record.
     *
     * @param clientId The client to be retrieved.
     */
    public void requestFullClient(String clientId, final SDKUtilities.CompletionListener<Client> completionListener) {
        // Uses the same request as requestBasicClient, with basic false and full true.
        requestClient(clientId, false, true, completionListener);
    }

    /**
     * Gathers the purchases of a single sale, filtered by the given programs.
     *
     * @param listener     Listener for the data
     */
    public void requestSale(String saleId, @Nullable final List<String> programIds, final ClientPurchasesCompletionListener listener) {

        String url = RequestURLs.dataRequestUrl;

        // Uses the sale-ID form of the purchases request. Unlike requestAllSales, nothing is
        // cancelled first, so it does not interrupt a running date-range request.
        ClientPurchasesSoapRequest purchasesRequest = new ClientPurchasesSoapRequest(saleId, programIds, url, listener,
                sales -> listener.onClientPurchaseData(sales));
        purchasesRequest.setTag(REQUEST_SALE_TAG);

        getQueue().add(purchasesRequest);
    }

    public void searchDuplicateClients(@NotNull Client client, Response.ErrorListener errorListener, Response.Listener<List<Consumer>> successListener){
        // Sends the name, email and all three phone numbers from the client on the REST queue,
        // with no tag. Repeated calls therefore all run and cannot be cancelled by tag.
        SearchDuplicateClientsRequest searchDuplicateClientsRequest = new SearchDuplicateClientsRequest( client.getFirstName(),
                client.getLastName(),
                client.getEmail(),
                client.getMobilePhone(),
                client.getHomePhone(),
                client.getWorkPhone(),
                true,
                errorListener,
                successListener);
        RequestQueueProvider.getRestRequestQueue().add(searchDuplicateClientsRequest);
    }

    /**
     * Searches for clients at the given search string offset. The batch size is set to 30 client per request.
     * <p>Pagination is zero-based.</p>
     *
     * @param pageOffset   The offset used to control the batch. i.e. if this is the second time you are searching,
     *                     you would provide an offset of 1.
     * @param searchText   The search string that you are looking for.
     * @param completionListener The completion handler
     */
    public void searchForClients(int pageOffset, String searchText, SDKUtilities.TaggedCompletionListener<GetClientsResponse> completionListener) {
        // The search text is handed back as the tag in onTaggedData, so the listener can match a
        // response to the query that produced it.
        requestClients(pageOffset, searchText, completionListener);
    }

    /**
     * Searches for clients and posts the results or the error on the event bus.
     *
     * @param pageOffset   The zero-based page offset.
     * @param searchText   The search string that you are looking for.
     */
    public void searchForClients(int pageOffset, String searchText) {
        // Bus form of the search. Results and errors are posted as events instead of going to a
        // listener.
        searchForClients(pageOffset, searchText, new SDKUtilities.TaggedCompletionListener<GetClientsResponse>() {
            @Override
            public void onTaggedData(GetClientsResponse response, Object tag) {
                // The tag cast to String is the original search text. Subscribers get the clients,
                // that text and the total result count from the pagination data.
                SDKBusProvider.getInstance().post(new ClientRepositoryEvents.ClientSearchResultsAvailableEvent(response.getClients(),
                        (String) tag, response.getPaginationResponse().getTotalResults()));
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                SDKBusProvider.getInstance().post(new ClientRepositoryEvents.ClientSearchVolleyErrorEvent(error,
                        StringResourceProvider.getStringResource().error_client_search()));
            }
        });
    }

    /**
     * Updates the client's email, mobile phone and opt-in status and reports the result to the listener.
     * @param client A client object to be updated
     */
    public void updateClientEmailAndMobilePhoneAndOptInStatus(final Client client, final ClientCompletionListener<Boolean> listener) {
        // Shares the add-or-update tag, so this also cancels a pending addClient request. The
        // update counts as a success when the response has a non-empty ID. Unlike addClient,
        // nothing from the response is copied back onto the client.
        getQueue().cancelAll(CLIENT_VOLLEY_TAG_ADD_OR_UPDATE_CLIENTS);

        Request<Client> clientRequest = new UpdateClientEmailRequest(client, RequestURLs.clientRequestUrl, listener,
                clientResponse -> listener.onData(clientResponse !=null && !Strings.isNullOrEmpty(clientResponse.getID()), client));
        clientRequest.setTag(CLIENT_VOLLEY_TAG_ADD_OR_UPDATE_CLIENTS);
        getQueue().add(clientRequest);
    }

    public void uploadLiabilityWaiver(File file, Client client, SDKUtilities.CompletionListener<Boolean> completionListener) {
        // Cancels any pending waiver upload before starting a new one.
        getQueue().cancelAll(CLIENT_VOLLEY_TAG_UPLOAD_LIABILITY_WAIVER);
        Calendar calendar = Calendar.getInstance();
        Date currentTime = calendar.getTime();
        // The current local time is formatted as yyyy-MM-dd-HH-mm-ss with Locale.US, so the digits
        // do not depend on the device locale.
        String formattedCurrentTime = DateFormatKt.formatToApiDate(currentTime, "yyyy-MM-dd-HH-mm-ss", Locale.US);
        // For client ID "42" and a file "scan.pdf", the result is
        // "signedWaiver_42_<timestamp>.pdf". A file with no extension gets an empty extension, so
        // the name ends in ".".
        String uploadedFileIdentifier = "signedWaiver_"+client.getID()+"_"+formattedCurrentTime+"."+FilesKt.getExtension(file);
        String url = RequestURLs.clientRequestUrl;
        UploadClientDocumentRequest request = new UploadClientDocumentRequest(file, client, uploadedFileIdentifier,
                url, completionListener, success -> completionListener.onData(success));
        request.setTag(CLIENT_VOLLEY_TAG_UPLOAD_LIABILITY_WAIVER);
        getQueue().add(request);
    }
    //endregion

    //region Private request method

    private void requestClients(final int offset, final String searchParams, final SDKUtilities.TaggedCompletionListener<GetClientsResponse> completionListener) {
        // Runs on the REST queue with an offset-specific tag, so a new search for the same page
        // cancels the previous one.
        String tag = CLIENT_VOLLEY_TAG_REQUEST_CLIENTS + offset;
        RequestQueueProvider.getRestRequestQueue().cancelAll(tag);
        // The page size is fixed at 30 and the skip count is offset * 30. Offset 0 returns results
        // 1 to 30, and offset 2 skips 60 and returns results 61 to 90.
        final Request<GetClientsResponse> clientsRequest = new GetClientsRequest(false, searchParams, true, true, true, null,
                false, null, 30, offset * 30, error -> {
            // Only errors with a message are logged, but the listener's onErrorResponse is called
            // for every error.
            if(error != null && !Strings.isNullOrEmpty(error.getMessage())) {
                Lumber.logj(new BreadcrumbError(error, "ClientSearch"));
            }
            completionListener.onErrorResponse(error);
        }, new Response.Listener<GetClientsResponse>() {
            // Guards against delivering the response more than once
            boolean delivered = false;
            @Override
            public void onResponse(GetClientsResponse response) {
                // Drops any second delivery of this request's response, so onTaggedData runs at
                // most once per request.
                if (delivered) {
                    return;
                }
                delivered = true;
                completionListener.onTaggedData(response, searchParams);
            }
        });
        clientsRequest.setTag(tag);
        RequestQueueProvider.getRestRequestQueue().add(clientsRequest);
    }

    //endregion

    //region Interfaces

    public interface ClientCompletionListener<T> extends Response.ErrorListener {
        /**
         * Receives the success flag together with the client instance the caller passed in.
         */
        void onData(final T data, final Client client);
    }

    //endregion

    public interface ClientPurchasesCompletionListener extends Response.ErrorListener{
        void onClientPurchaseData(ArrayList<Sale> data);
    }

    /**
     * onData takes a FormulaNote, whatever type argument is given.
     */
    public interface AddClientFormulaNoteCompletionListener<T> extends Response.ErrorListener {
        void onData(final FormulaNote data);
    }

    /**
     * onData takes a list of FormulaNote, whatever type argument is given.
     */
    public interface GetClientFormulaNotesCompletionListener<T> extends Response.ErrorListener {
        void onData(final ArrayList<FormulaNote> data);
    }

}
