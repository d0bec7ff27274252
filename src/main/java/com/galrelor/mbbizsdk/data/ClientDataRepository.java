/*
 * Fetches, caches and updates client data by queuing Volley SOAP and REST requests and reporting
 * each outcome as an event on the Otto bus or through a caller's listener. Most methods follow one
 * pattern: cancel any queued request with the same tag, build a request whose success and error
 * lambdas post an event or call a listener, tag it, then add it to the SOAP or REST queue from
 * RequestQueueProvider. Reads served locally go to ClientCache or SaleCache, and detail fetches
 * merge the fetched client back into ClientCache. Two methods are bus subscribers, so each
 * instance registers itself on the bus when built. Unpaid visit lookups chain a second request
 * that attaches class program ids, coordinated through one pending-lookup field shared across
 * calls.
 */
package com.galrelor.mbbizsdk.data;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.common.base.Strings;
import com.galrelor.android.api.subscriber.MBSubscriberApi;
import com.galrelor.express.ui.viewmodels.ClientProfileFragmentViewModel;
import com.galrelor.express.util.Utilities;
import com.galrelor.lumber.Lumber;
import com.galrelor.lumber.breadcrumb.BreadcrumbLog;
import com.galrelor.mbbizsdk.api.requests.rest.clients.GetClientNotesRequest;
import com.galrelor.mbbizsdk.api.requests.rest.clients.GetLorrenorAccounts;
import com.galrelor.mbbizsdk.api.requests.rest.clients.ImportClientRequest;
import com.galrelor.mbbizsdk.api.requests.rest.clients.PasswordResetRequest;
import com.galrelor.mbbizsdk.api.requests.soap.clients.AddClientFormulaNoteRequest;
import com.galrelor.mbbizsdk.api.requests.soap.clients.ClientAccountBalancesSoapRequest;
import com.galrelor.mbbizsdk.api.requests.soap.clients.ClientPurchasesSoapRequest;
import com.galrelor.mbbizsdk.api.requests.soap.clients.ClientVisitsRequest;
import com.galrelor.mbbizsdk.api.requests.soap.clients.DeleteFormulaNoteRequest;
import com.galrelor.mbbizsdk.api.requests.soap.clients.EditClientRequest;
import com.galrelor.mbbizsdk.api.requests.soap.clients.GetClientActiveMembershipsRequest;
import com.galrelor.mbbizsdk.api.requests.soap.clients.GetClientFormulaNotesRequest;
import com.galrelor.mbbizsdk.api.requests.soap.clients.GetClientIndexesRequest;
import com.galrelor.mbbizsdk.api.requests.soap.clients.GetClientServices;
import com.galrelor.mbbizsdk.api.requests.soap.clients.GetClientsRequest;
import com.galrelor.mbbizsdk.api.requests.soap.clients.UpdateClientAlertsRequest;
import com.galrelor.mbbizsdk.api.requests.soap.clients.UpdateClientIndexesRequest;
import com.galrelor.mbbizsdk.api.requests.soap.clients.UpdateClientRelationshipsRequest;
import com.galrelor.mbbizsdk.api.requests.soap.clients.UpdateClientServicesRequest;
import com.galrelor.mbbizsdk.api.requests.soap.clients.UpdateWaiverSignedRequest;
import com.galrelor.mbbizsdk.api.requests.soap.visits.ProgramIdForVisitsRequest;
import com.galrelor.mbbizsdk.arch.RequestURLs;
import com.galrelor.mbbizsdk.arch.events.ClientDataRepositoryEvents;
import com.galrelor.mbbizsdk.arch.events.ClientRepositoryEvents;
import com.galrelor.mbbizsdk.arch.providers.RequestQueueProvider;
import com.galrelor.mbbizsdk.arch.providers.SDKBusProvider;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.database.sql.dbs.ClientCache;
import com.galrelor.mbbizsdk.database.sql.dbs.SaleCache;
import com.galrelor.mbbizsdk.models.Relationship;
import com.galrelor.mbbizsdk.models.rest.LorrenorAccount;
import com.galrelor.mbbizsdk.models.soap.ClassType;
import com.galrelor.mbbizsdk.models.soap.Client;
import com.galrelor.mbbizsdk.models.soap.ClientIndex;
import com.galrelor.mbbizsdk.models.soap.Program;
import com.galrelor.mbbizsdk.models.soap.Sale;
import com.galrelor.mbbizsdk.models.soap.Visit;
import com.galrelor.mbbizsdk.repositories.ClientRepository;
import com.galrelor.mbbizsdk.repositories.ProgramRepository;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings("unused")
public class ClientDataRepository extends DataRepository {

    /**
     * Message of the VolleyError posted when a detail fetch returns an empty client list, so
     * listeners can tell "no such client" from a transport failure.
     */
    public static final String INVALID_CLIENT = "invalid client returned";
    /**
     * Page size for contract purchase history; see getClientPurchasedContracts for how a page
     * number becomes an offset.
     */
    public static final int PER_PAGE_COUNT = 20;
    /**
     * Declared as Object rather than String, but Volley tags are plain objects, so it works as a
     * tag all the same; only the waiver update uses it.
     */
    private static final Object CLIENT_REQUEST_UPDATE_WAIVER_STATUS = "AddOrUpdateClients-Waiver";
    private static final String CLIENT_REQUEST_TAG_ADD_OR_UPDATE_CLIENTS = "AddOrUpdateClients";
    private static final String CLIENT_REQUEST_TAG_UPDATE_INDEXES = "AddOrUpdateClients-Indexes";
    private static final String CLIENT_REQUEST_TAG_UPDATE_RELATIONSHIPS = "AddOrUpdateClients-Relationships";
    private static final String CLIENT_REQUEST_TAG_UPDATE_STORED_CARD = "AddOrUpdateClients-StoredCard";
    /**
     * Each tag below is used with cancelAll before a new request is queued, so a fresh call drops
     * a still-pending request that carries the same tag.
     */
    private static final String CLIENT_REQUEST_CLIENT_PURCHASES_TAG = "FunctionDataXml.Hathway_ClientPurchaseRequest";
    private static final String CLIENT_REQUEST_TAG_CLIENT_VISITS = "GetClientVisits";
    public static final String CLIENT_REQUEST_TAG_GET_VISIT_PROGRAMS = "FunctionDataXml.Hathway_ProgramIdVisits";
    private static final String CLIENT_REQUEST_MEMBERSHIPS_TAG = "GetActiveClientMemberships";
    private static final String CLIENT_REQUEST_TAG_GET_CLIENT_ACCOUNT_SERVICES = "GetClientAccountServices";
    private static final String CLIENT_REQUEST_TAG_GET_FORMULA_NOTES = "GetClientFormulaNotes";
    private static final String CLIENT_REQUEST_TAG_ADD_FORMULA_NOTES = "AddClientFormulaNote";
    private static final String CLIENT_REQUEST_TAG_DELETE_FORMULA_NOTES = "DeleteClientFormulaNote";
    private static final String CLIENT_REQUEST_TAG_REQUEST_CLIENT = "GetClients (not full)";
    private static final String CLIENT_REQUEST_TAG_REQUEST_FULL_CLIENT = "GetClients";
    private static final String CLIENT_REQUEST_PASSWORD_RESET = "RequestClientPasswordReset";
    private static final String CLIENT_REQUEST_TAG_GET_CLIENT_ACCOUNT_BALANCES = "GetClientAccountBalances";
    private static final String CLIENT_REQUEST_UPDATE_SERVICE_EXPIRATION = "UpdateClientServices";
    private static final String CLIENT_IMPORT = "ImportClient";
    /**
     * Passed to ClientCache when this class reads a client for itself, which keys that lookup
     * apart from reads made with a caller's own tag.
     */
    private static final String CACHE_REQUEST_TAG = "ClientDataRepository";
    /**
     * Holds a task that posts the latest unpaid visit list without program ids; it is set while a
     * program lookup is in flight and cleared when that lookup answers.
     */
    private Runnable pendingProgramLookup;


    /**
     * Single place the visits event is built, so the plain path, the program-id path and its
     * fallback all post the same event shape.
     */
    private void fireVisitsEvent(String clientId, List<Visit> visits, boolean showUnpaidOnly) {
        SDKBusProvider.getInstance().post(new ClientDataRepositoryEvents.ClientVisitsResponseEvent(clientId, visits, showUnpaidOnly));
    }

    /**
     * Nothing is returned here; the read is made with includeFull false and keyed by
     * CACHE_REQUEST_TAG.
     */
    private void getCachedClient(String clientId) {
        ClientCache.getClient(clientId, false, CACHE_REQUEST_TAG);
    }

    /**
     * Every call builds a new repository, and each one registers itself on the bus, so each
     * instance receives the subscribed events separately.
     */
    protected static ClientDataRepository getInstance() {
        return new ClientDataRepository();
    }

    private ClientDataRepository() {
        // Otto delivers events to @Subscribe methods only on registered objects, so without this
        // the two subscriber methods would never run.
        SDKBusProvider.getInstance().register(this);
    }

    @SuppressWarnings("unused")
    public void addFormulaNotes(final String clientId, List<String> notes) {
        // Counts outstanding requests across both callbacks; whichever callback brings it to zero
        // posts the single summary event for the whole batch. With an empty list no request is
        // sent and no event is posted.
        final AtomicInteger c = new AtomicInteger(notes.size());
        // Shared by all requests in the batch, so one failure anywhere turns the final event into
        // an error even if the last callback to arrive is a success.
        final AtomicBoolean errorFound = new AtomicBoolean(false);
        for (String note : notes) {
            AddClientFormulaNoteRequest request = new AddClientFormulaNoteRequest(clientId, note,
                    RequestURLs.clientRequestUrl,
                    error -> {
                        // Set before the decrement so that, if this is the last reply, the check
                        // just below already sees the failure. Example with three notes where the
                        // second fails: the count goes 3, 2, 1, 0 and the final callback posts
                        // FormulaNoteAddErrorEvent.
                        errorFound.set(true);
                        if (c.decrementAndGet() == 0) {
                            if (errorFound.get()) {
                                SDKBusProvider.getInstance().post(new ClientDataRepositoryEvents.FormulaNoteAddErrorEvent(clientId));
                            } else {
                                SDKBusProvider.getInstance().post(new ClientDataRepositoryEvents.FormulaNoteAddedSuccessfullyEvent(clientId));
                            }
                        }
                    },
                    response -> {
                        // Same completion check as the error path; a success only posts the
                        // success event if no earlier reply in the batch set errorFound.
                        if (c.decrementAndGet() == 0) {
                            if (errorFound.get()) {
                                SDKBusProvider.getInstance().post(new ClientDataRepositoryEvents.FormulaNoteAddErrorEvent(clientId));
                            } else {
                                SDKBusProvider.getInstance().post(new ClientDataRepositoryEvents.FormulaNoteAddedSuccessfullyEvent(clientId));
                            }
                        }
                    }
            );
            // All notes share one tag and nothing here cancels it, so every note in the batch is
            // sent.
            request.setTag(CLIENT_REQUEST_TAG_ADD_FORMULA_NOTES);
            RequestQueueProvider.getSoapRequestQueue().add(request);
        }
    }

    @SuppressWarnings("unused")
    public void addRecentClient(Client client) {
        // Only records the client in ClientCache as most recent; no request is made.
        ClientCache.setMostRecentClient(client);
    }


    /**
     * Looks up the program ids of the visits' classes and attaches them before firing the visits event.
     *
     * @param clientId        the client whose data was requested
     * @param visits          array of visits from repository model
     */
    private void getProgramIdsForVisits(final String clientId, final List<Visit> visits) {
        // Class ids are collected in visit order, duplicates included, and sent as one request for
        // the whole list.
        List classIds = new ArrayList<>();
        for (Visit v : visits) {
            classIds.add(v.getClassID());
        }
        // A new lookup cancels any earlier one still pending, so only the latest visit list gets
        // program ids; the earlier list is posted without them.
        if (pendingProgramLookup != null) pendingProgramLookup.run();
        // The stored task posts these visits without program ids, so a later call can flush this
        // list before replacing it.
        pendingProgramLookup = () -> fireVisitsEvent(clientId, visits, true);
        // Dropping the earlier tagged request keeps its reply from overwriting the list now being
        // looked up.
        RequestQueueProvider.getSoapRequestQueue().cancelAll(CLIENT_REQUEST_TAG_GET_VISIT_PROGRAMS);
        ProgramIdForVisitsRequest request = new ProgramIdForVisitsRequest(classIds, RequestURLs.dataRequestUrl,
                error -> {
                    // Cleared on either outcome so a later call does not post this list a second
                    // time.
                    pendingProgramLookup = null;
                    fireVisitsEvent(clientId, visits, true);
                },
                results -> {
                    pendingProgramLookup = null;
                    ArrayList<Visit> modified = new ArrayList<>();
                    for (Visit visit : visits) {
                        // The reply maps class id to program id as a string; only visits whose
                        // class id appears get a program.
                        if (results.containsKey(visit.classID)) {
                            // A fresh Class object replaces any class already on the visit,
                            // carrying only the looked-up program id.
                            visit.classObject = new com.galrelor.mbbizsdk.models.soap.Class();
                            visit.classObject.setProgram(new Program());
                            visit.classObject.getProgram().setId(Integer.parseInt(results.get(visit.classID)));
                            modified.add(visit);
                        } else {
                            // Visits without a match are kept and still posted, just without a
                            // program; the breadcrumb records which class id was missing.
                            Lumber.e(new BreadcrumbLog("Class program was not retrieved {classID:" + visit.classID + "}, will be missing a program"));
                            modified.add(visit);
                        }
                    }
                    // The original list is posted; its visit objects were changed in place above,
                    // so they already carry their program ids.
                    fireVisitsEvent(clientId, visits, true);
                }
        );
        request.setTag(CLIENT_REQUEST_TAG_GET_VISIT_PROGRAMS);
        RequestQueueProvider.getSoapRequestQueue().add(request);
    }

    /**
     * Requests the client's visits for the event's date range; for unpaid visits the class
     * program ids are looked up before the visits event is fired.
     *
     * @param event visit data request
     */
    @Subscribe
    public void clientDataNeeded(ClientDataRepositoryEvents.ClientVisitDataNeededEvent event) {
        // The tag joins the unpaid flag and both dates, for example "GetClientVisits" + "true" +
        // start + end, so only a request for the same filter and range is cancelled; other ranges
        // keep running side by side.
        String tag = CLIENT_REQUEST_TAG_CLIENT_VISITS + event.isUnpaidOnly() + event.getStartDate().toString() + event.getEndDate().toString();
        RequestQueueProvider.getSoapRequestQueue().cancelAll(tag);
        ClientVisitsRequest request = new ClientVisitsRequest(event.getStartDate(), event.getEndDate(),
                event.isUnpaidOnly(), event.getClient(), RequestURLs.clientRequestUrl,
                error -> SDKBusProvider.getInstance().post(new ClientDataRepositoryEvents.ClientVisitsVolleyErrorEvent(error, "Error getting visits")),
                visits -> {
                    // Every visit is stamped with the filter it was fetched under, so listeners
                    // can tell unpaid lists from full lists.
                    for (Visit visit : visits) {
                        visit.setUnpaid(event.isUnpaidOnly());
                    }
                    // Only unpaid visits take the extra program-id round trip; other lists are
                    // posted at once. Both paths key the event by the client's RSSID.
                    if (event.isUnpaidOnly()) {
                        getProgramIdsForVisits(event.getClient().getRSSID(), visits);
                    } else {
                        fireVisitsEvent(event.getClient().getRSSID(), visits, event.isUnpaidOnly());
                    }
                }
        );
        request.setTag(tag);
        RequestQueueProvider.getSoapRequestQueue().add(request);
    }

    public void clientDetailsNeeded(final boolean isFullFetch, final ClientDataRepositoryEvents.ClientFullDetailsNeededEvent event) {
        // The same tag is cancelled on both queues, so a new detail fetch drops the earlier SOAP
        // client request and any accounts or notes requests it had started.
        RequestQueueProvider.getSoapRequestQueue().cancelAll(CLIENT_REQUEST_TAG_REQUEST_FULL_CLIENT);
        RequestQueueProvider.getRestRequestQueue().cancelAll(CLIENT_REQUEST_TAG_REQUEST_FULL_CLIENT);
        GetClientsRequest request = new GetClientsRequest(RequestURLs.clientRequestUrl,
                event.getRssID(), isFullFetch, clients -> {
            if (clients.size() > 0) {
                final Client client = clients.get(0);
                // Only an active client in a partial fetch gets the two extra REST lookups; a full
                // fetch or an inactive client is marked complete and merged into the cache
                // straight away.
                if (client.isActive() && !isFullFetch) {
                    // Join counter for the two REST requests below; the client is merged only
                    // after both have answered, whether each succeeded or failed.
                    final AtomicInteger c = new AtomicInteger(2);
                    Runnable mergeAndAddClient = () -> {
                        // The second of the two replies reaches zero here, so the client is cached
                        // once, with whatever accounts and notes were found.
                        if (c.decrementAndGet() == 0) {
                            client.setComplete(true);
                            ClientCache.addClientWithMerge(client, true);
                        }
                    };

                    Request getLorrenorAccounts = new GetLorrenorAccounts(
                            client.getID(),
                            accountsResponse -> {
                                // Takes the first account whose subscriber client id, as a string,
                                // equals the client id ignoring case; an account with a null
                                // subscriber id can never match, because equalsIgnoreCase(null) is
                                // false.
                                LorrenorAccount lorrenorAccount = CollectionsKt.firstOrNull(accountsResponse.getLorrenorAccounts(),
                                        account -> {
                                            String subscriberString = account.getSubscriberClientId() != null ? account.getSubscriberClientId().toString() : null;
                                            return client.getID().equalsIgnoreCase(subscriberString);
                                        });
                                client.setLorrenorAccount(lorrenorAccount);
                                // When the client's own account is a sub account, the parent is
                                // the first PRIMARY account in the same reply; otherwise no parent
                                // is set.
                                if (lorrenorAccount != null && lorrenorAccount.getAccountType() == LorrenorAccount.AccountType.SUB_ACCOUNT) {
                                    client.setParentLorrenorAccount(CollectionsKt.firstOrNull(accountsResponse.getLorrenorAccounts(),
                                            account -> account.getAccountType() == LorrenorAccount.AccountType.PRIMARY));

                                }
                                // An accounts reply that matches nothing still counts toward the
                                // join, leaving the Lorrenor account null.
                                mergeAndAddClient.run();
                            },
                            error -> mergeAndAddClient.run()
                    );
                    getLorrenorAccounts.setTag(CLIENT_REQUEST_TAG_REQUEST_FULL_CLIENT);
                    RequestQueueProvider.getRestRequestQueue().add(getLorrenorAccounts);

                    // Notes failures also count toward the join, so a missing notes reply never
                    // holds back the cache merge.
                    Request getClientNotes = new GetClientNotesRequest(client.getID(),
                            error -> mergeAndAddClient.run(),
                            response -> {
                                client.setNotes(response.getNotes());
                                mergeAndAddClient.run();
                            }
                    );
                    getClientNotes.setTag(CLIENT_REQUEST_TAG_REQUEST_FULL_CLIENT);
                    RequestQueueProvider.getRestRequestQueue().add(getClientNotes);
                } else {
                    client.setComplete(true);
                    ClientCache.addClientWithMerge(client, true);
                }
            } else {
                // An empty client list is reported on the same error event as a transport failure,
                // carrying INVALID_CLIENT as its message.
                SDKBusProvider.getInstance().post(new ClientDataRepositoryEvents.LargeClientRequestVolleyErrorEvent(new VolleyError(INVALID_CLIENT), ""));
            }
        }, error -> SDKBusProvider.getInstance().post(new ClientDataRepositoryEvents.LargeClientRequestVolleyErrorEvent(error, "")));
        request.setTag(CLIENT_REQUEST_TAG_REQUEST_FULL_CLIENT);
        RequestQueueProvider.getSoapRequestQueue().add(request);
    }

    @Subscribe
    public void clientPurchasesNetworkRequestNeeded(final ClientDataRepositoryEvents.ClientPurchasesNeededEvent event) {
        // The cancel runs before the id check, so even a call that fails that check drops any
        // purchase request still pending.
        RequestQueueProvider.getSoapRequestQueue().cancelAll(CLIENT_REQUEST_CLIENT_PURCHASES_TAG);
        // A null or empty client id posts the error event without sending a request.
        if (Strings.isNullOrEmpty(event.getClient().getID())) {
            SDKBusProvider.getInstance().post(new ClientDataRepositoryEvents.ClientPurchaseDataErrorEvent(new VolleyError(), "Could not retrieve client purcahses"));
            return;
        }
        // The request is keyed by the client's ID, but the loaded event below is keyed by its
        // RSSID.
        ClientPurchasesSoapRequest request = new ClientPurchasesSoapRequest(null, event.getStartDate(),
                event.getEndDate(), event.getClient().getID(), RequestURLs.dataRequestUrl,
                error -> SDKBusProvider.getInstance().post(new ClientDataRepositoryEvents.ClientPurchaseDataErrorEvent(error, "Could not retrieve client purcahses")),
                sales -> {
                    // Each sale is tied to the requesting client before it is stored, so SaleCache
                    // can later return them by client and date range.
                    for (Sale sale : sales) {
                        sale.setClient(event.getClient());
                    }
                    SaleCache.insertSales(sales);
                    SDKBusProvider.getInstance().post(new ClientDataRepositoryEvents.ClientPurchasesLoadedEvent(event.getClient().getRSSID(), sales));
                }
        );
        request.setTag(CLIENT_REQUEST_CLIENT_PURCHASES_TAG);
        RequestQueueProvider.getSoapRequestQueue().add(request);
    }

    @SuppressWarnings("unused")
    public void deleteFormulaNotes(final String clientId, List<String> noteIds) {
        // One request per note id, each reporting its own success or failure event; a failure on
        // one id does not stop the others.
        for (String id : noteIds) {
            DeleteFormulaNoteRequest request = new DeleteFormulaNoteRequest(clientId, id, RequestURLs.clientRequestUrl,
                    error -> SDKBusProvider.getInstance().post(new ClientDataRepositoryEvents.FormulaNoteDeleteErrorEvent(
                            clientId, id, error, "Unable to delete Formula Note")),
                    response -> {
                        // A false reply counts as a failed delete and posts the error event with
                        // an empty VolleyError.
                        if (response) {
                            SDKBusProvider.getInstance().post(new ClientDataRepositoryEvents.FormulaNoteDeletedSuccessfullyEvent(clientId, id));
                        } else {
                            SDKBusProvider.getInstance().post(new ClientDataRepositoryEvents.FormulaNoteDeleteErrorEvent(
                                    clientId, id, new VolleyError(), "Unable to delete Formula Note"));
                        }
                    }
            );
            // The id in the tag gives each delete its own tag, and nothing here cancels by it, so
            // deletes in one batch do not cancel each other.
            request.setTag(CLIENT_REQUEST_TAG_DELETE_FORMULA_NOTES + "-" + id);
            RequestQueueProvider.getSoapRequestQueue().add(request);
        }
    }

    public void getCachedClientPurchases(Client client, Calendar startDate, Calendar endDate) {
        // Reads sales for the client within the date range from SaleCache; no request is made.
        SaleCache.getSalesForClient(client, startDate, endDate);
    }

    public void getCachedClientWithId(String clientId, String tag) {
        // Cache read keyed by the caller's tag, so the caller can tell its own lookup apart from
        // others.
        ClientCache.getClient(clientId, false, tag);
    }

    public void getClientAccountBalance(final Client client) {
        // The balances request takes a list, so the single client is wrapped in one.
        ArrayList<Object> clients = new ArrayList<>();
        clients.add(client);
        RequestQueueProvider.getSoapRequestQueue().cancelAll(CLIENT_REQUEST_TAG_GET_CLIENT_ACCOUNT_BALANCES);
        ClientAccountBalancesSoapRequest request = new ClientAccountBalancesSoapRequest(clients, RequestURLs.clientRequestUrl,
                error -> SDKBusProvider.getInstance().post(new ClientDataRepositoryEvents.ClientAccountBalanceVolleyErrorEvent(
                        error, "No information returned")),
                success -> {
                    // An empty reply is posted as an error with an empty VolleyError; otherwise
                    // only the first client in the reply is posted.
                    if (success.isEmpty()) {
                        SDKBusProvider.getInstance().post(new ClientDataRepositoryEvents.ClientAccountBalanceVolleyErrorEvent(
                                new VolleyError(), "No information returned"));
                        return;
                    }
                    Client orig = success.get(0);
                    SDKBusProvider.getInstance().post(new ClientDataRepositoryEvents.ClientAccountBalanceReceivedEvent(orig));
                }
        );
        request.setTag(CLIENT_REQUEST_TAG_GET_CLIENT_ACCOUNT_BALANCES);
        RequestQueueProvider.getSoapRequestQueue().add(request);
    }

    public void getClientAccountServices(final Client client, Calendar startDate, Calendar endDate) {
        // Convenience form with no class type filter.
        getClientAccountServices(client, null, startDate, endDate);
    }

    public void getClientAccountServices(final Client client, @Nullable ClassType classType, Calendar
            startDate, Calendar endDate) {
        RequestQueueProvider.getSoapRequestQueue().cancelAll(CLIENT_REQUEST_TAG_GET_CLIENT_ACCOUNT_SERVICES);
        String classTypeId;
        if (classType != null) {
            // With no class type, classTypeId stays null, so the request is sent with no class
            // type filter.
            classTypeId = String.valueOf(classType.getId());
        } else {
            classTypeId = null;
        }
        // The program list is every program id held by ProgramRepository, converted to strings.
        // Unlike most requests here, this one takes the success listener before the error
        // listener.
        GetClientServices request = new GetClientServices(
                client.getRSSID(),
                CollectionsKt.map(CollectionsKt.toList(new ProgramRepository().getAllPrograms().keySet()),
                        (programId) -> String.valueOf(programId)),
                false,
                clientServices -> {
                    // A null success value is reported on the same error event as a transport
                    // failure.
                    if (clientServices == null) {
                        SDKBusProvider.getInstance().post(new ClientRepositoryEvents.ClientAccountServicesErrorEvent(
                                new VolleyError(), "Error getting client services"));
                    } else {
                        SDKBusProvider.getInstance().post(new ClientRepositoryEvents.ClientAccountServicesReceivedEvent(client.getRSSID(), clientServices));
                    }
                },
                error -> SDKBusProvider.getInstance().post(new ClientRepositoryEvents.ClientAccountServicesErrorEvent(error,
                        "Error getting client services")),
                classTypeId, Utilities.getSoapPrimaryDateTimeFormatter().format(startDate.getTime()),
                Utilities.getSoapPrimaryDateTimeFormatter().format(endDate.getTime())
        );

        request.setTag(CLIENT_REQUEST_TAG_GET_CLIENT_ACCOUNT_SERVICES);
        RequestQueueProvider.getSoapRequestQueue().add(request);
    }

    public List<ClientIndex> getClientIndices() {
        // Reads indices from ClientCache only; requestClientIndices decides whether the cached
        // list needs a network refresh.
        return ClientCache.getClientIndices();
    }

    public void getClientMemberships(final Client client) {
        RequestQueueProvider.getSoapRequestQueue().cancelAll(CLIENT_REQUEST_MEMBERSHIPS_TAG);

        // Kept in a local so the updated event is keyed by the RSSID read when the call was made.
        final String rssid = client.getRSSID();
        GetClientActiveMembershipsRequest request = new GetClientActiveMembershipsRequest(rssid, RequestURLs.clientRequestUrl,
                error -> SDKBusProvider.getInstance().post(new ClientDataRepositoryEvents.ClientActiveMembershipsVolleyErrorEvent(error, "")),
                memberships -> SDKBusProvider.getInstance().post(new ClientDataRepositoryEvents.ClientActiveMembershipsUpdatedEvent(rssid, memberships))
        );
        request.setTag(CLIENT_REQUEST_MEMBERSHIPS_TAG);
        RequestQueueProvider.getSoapRequestQueue().add(request);
    }

    public void getClientPurchasedContracts(int page, int siteId, Client client, Date startDate, Date endDate, Response.Listener responseListener, Response.ErrorListener errorListener) {
        // Page numbers start at one: page 3 gives offset (3 - 1) * 20 = 40 with limit 20. A page
        // of zero or less asks for offset 0 and limit 100 instead.
        int offset = page > 0 ? (page - 1) * PER_PAGE_COUNT : 0;
        int limit = page > 0 ? PER_PAGE_COUNT : 100;

        // The client id must parse as an int; a non-numeric id makes Integer.valueOf throw
        // NumberFormatException before any request is made. Caching is turned off on the returned
        // request.
        MBSubscriberApi.getContractPurchaseHistory(siteId, Integer.valueOf(client.getID()), offset, limit, startDate, endDate,
                responseListener::onResponse, errorListener::onErrorResponse).setShouldCache(false);
    }

    public void getClientWithId(final String clientId, boolean full, final Response.Listener completion, final Response.ErrorListener errorListener) {
        // Cancelling by tag means that when calls overlap, only the most recent one queued is
        // still sent; a cancelled Volley request never delivers to its listeners.
        RequestQueueProvider.getSoapRequestQueue().cancelAll(CLIENT_REQUEST_TAG_REQUEST_CLIENT);

        GetClientsRequest request = new GetClientsRequest(RequestURLs.clientRequestUrl,
                clientId, full, clients -> {
            // An empty reply goes to the error listener with a message naming the id; otherwise
            // the completion gets only the first client.
            if (clients.isEmpty()) {
                errorListener.onErrorResponse(new VolleyError("Found no clients with id " + clientId));
            } else {
                completion.onResponse(clients.get(0));
            }
        }, errorListener);
        request.setTag(CLIENT_REQUEST_TAG_REQUEST_CLIENT);
        RequestQueueProvider.getSoapRequestQueue().add(request);
    }

    @SuppressWarnings("unused")
    public void getMostRecentClient(String d) {
        ClientCache.getTopRecentClient(d);
    }

    public void importClient(@NotNull Client client, Response.Listener completion, Response.ErrorListener errorListener) {
        // A null master id is rejected at once through the error listener, wrapped in an
        // IllegalArgumentException.
        if (client.getMasterId() != null) {
            long masterId;
            try {
                // A master id that is not a valid long is passed to the error listener and no
                // request is queued.
                masterId = Long.parseLong(client.getMasterId());
            } catch (NullPointerException | NumberFormatException e) {
                errorListener.onErrorResponse(new VolleyError(e));
                return;
            }
            // Only the master id, first name, last name and email are sent.
            ImportClientRequest request = new ImportClientRequest(masterId, client.getFirstName(), client.getLastName(), client.getEmail(), errorListener, completion);
            request.setTag(CLIENT_IMPORT);
            RequestQueueProvider.getRestRequestQueue().add(request);
        } else {
            errorListener.onErrorResponse(new VolleyError(new IllegalArgumentException("Client masterId is null")));
        }
    }

    @Override
    public void preferCache(boolean to) {
        // The flag is inherited from DataRepository; requestClientFullDetails reads it to skip the
        // network after its cache read.
        this.mPreferCache = to;
    }

    @SuppressWarnings("unused")
    public void removeCachedClient(String d) {
        // Deletes the client with id d from ClientCache only; nothing is sent to the server.
        ClientCache.deleteClient(d);
    }

    public void requestAlertForUpdateClientService(String serviceId, Calendar newExpiration) {
        // Only posts an event asking for a confirmation alert; no request is made here.
        SDKBusProvider.getInstance().post(new ClientDataRepositoryEvents.AlertForUpdateClientServiceEvent(serviceId, newExpiration));
    }

    public void requestClientFormulaNotes(String clientId) {
        requestClientFormulaNotes(clientId, response -> {
            // The default listener casts the reply to ArrayList, so the formula notes request must
            // answer with one or this cast throws.
            ArrayList notes = (ArrayList) response;
            SDKBusProvider.getInstance().post(new ClientDataRepositoryEvents.ClientFormulaNotesReceivedEvent(notes));
        }, error -> {
            SDKBusProvider.getInstance().post(new ClientDataRepositoryEvents.ClientFormulaNotesErrorEvent(error, "Error retrieving formula notes"));
        });
    }

    public void requestClientFormulaNotes(String clientId, Response.Listener callback, Response.ErrorListener errorListener) {
        // A new request cancels any formula notes request still pending, so with overlapping calls
        // only the last caller's listeners run.
        RequestQueueProvider.getSoapRequestQueue().cancelAll(CLIENT_REQUEST_TAG_GET_FORMULA_NOTES);

        String url = RequestURLs.clientRequestUrl;
        GetClientFormulaNotesRequest request = new GetClientFormulaNotesRequest(clientId, url, errorListener, callback);
        request.setTag(CLIENT_REQUEST_TAG_GET_FORMULA_NOTES);
        RequestQueueProvider.getSoapRequestQueue().add(request);
    }

    /**
     * @param full whether to fetch the full client
     * @param d    client id
     */
    public void requestClientFullDetails(boolean full, String d) {
        // The cache read always happens first; when the cache is preferred the method stops there
        // and no network request is made.
        getCachedClient(d);
        if (mPreferCache) {
            return;
        }
        // Called directly, not through the bus, with an event built from the client id.
        clientDetailsNeeded(full, new ClientDataRepositoryEvents.ClientFullDetailsNeededEvent(d));
    }

    public void requestClientIndices(ClientProfileFragmentViewModel.GetClientIndexListener listener) {
        // A new single-thread executor is made for each call, so the cache read runs off the
        // caller's thread; when the cache is current the listener runs on that executor thread.
        Executors.newSingleThreadExecutor().execute(() -> {
            List<ClientIndex> cached = getClientIndices();
            // Only a cached list judged out of date triggers a network fetch; otherwise the cached
            // list is handed over as is.
            if (ClientCache.areIndicesOutOfDate(cached)) {
                RequestQueueProvider.getSoapRequestQueue().cancelAll("GetClientIndexes");
                GetClientIndexesRequest request = new GetClientIndexesRequest(RequestURLs.clientRequestUrl,
                        error -> listener.onLoaded(Collections.emptyList()),
                        success -> {
                            // Fresh indices are stored before the listener runs, so the next call
                            // can be served from the cache.
                            ClientCache.insertIndices(success);
                            listener.onLoaded(success);
                        });
                request.setTag("GetClientIndexes");
                RequestQueueProvider.getSoapRequestQueue().add(request);
            } else {
                listener.onLoaded(cached);
            }
        });
    }

    public void requestClientPurchases(Client client, boolean preferCache) {
        // The window runs from exactly one year before now until now, on both the network and
        // cache paths.
        Calendar startDate = Calendar.getInstance();
        startDate.add(Calendar.YEAR, -1);
        if (!preferCache) {
            // Called directly, not through the bus, so the network request is sent before this
            // method returns.
            clientPurchasesNetworkRequestNeeded(new ClientDataRepositoryEvents.ClientPurchasesNeededEvent(client, startDate, Calendar.getInstance()));
        } else {
            getCachedClientPurchases(client, startDate, Calendar.getInstance());
        }
    }

    /**
     * This will request visit data from the repository
     *
     * @param client         client to get data for
     * @param showUnpaidOnly flag whether to return unpaid visits only
     * @param startDate      from date
     * @param endDate        to date
     */
    public void requestClientVisits(Client client, boolean showUnpaidOnly, Date startDate, Date endDate) {
        // Wraps the arguments in the event and calls the handler directly, so it behaves just as
        // if the event had arrived on the bus.
        clientDataNeeded(new ClientDataRepositoryEvents.ClientVisitDataNeededEvent(client, showUnpaidOnly, startDate, endDate));
    }

    public void requestPasswordReset(@NotNull final String username, @NotNull Response.ErrorListener
            errorListener, @NotNull Response.Listener completion) {
        // Each argument is checked before anything is cancelled or queued, so a null throws
        // NullPointerException with no request sent.
        Objects.requireNonNull(username);
        Objects.requireNonNull(errorListener);
        Objects.requireNonNull(completion);

        RequestQueueProvider.getRestRequestQueue().cancelAll(CLIENT_REQUEST_PASSWORD_RESET);
        // The site id is read from the current SDK config each time a request is built.
        PasswordResetRequest request = new PasswordResetRequest(username,
                SDKMBOConfigProvider.getInstance().getSite().getId(), errorListener, completion);
        request.setTag(CLIENT_REQUEST_PASSWORD_RESET);
        RequestQueueProvider.getRestRequestQueue().add(request);
    }

    public void updateClientAlerts(final Client alerts) {
        // The update success is keyed by the id of the client passed in, not by anything in the
        // reply.
        UpdateClientAlertsRequest request = new UpdateClientAlertsRequest(alerts, RequestURLs.clientRequestUrl,
                error -> SDKBusProvider.getInstance().post(new ClientDataRepositoryEvents.ClientUpdateVolleyErrorEvent(
                        error, "Editing Client Alert Failed")), client -> {
            SDKBusProvider.getInstance().post(
                    new ClientDataRepositoryEvents.ClientAlertsUpdatedSuccessfullyEvent(alerts.getID())
            );
        });
        // Goes through updateClient, so this request must be an EditClientRequest; its own class
        // name makes the tag, so alert updates and full edits do not cancel each other.
        updateClient(request);
    }

    public void updateClientIndexes(final String clientId, final Collection<ClientIndex> clientIndices) {
        RequestQueueProvider.getSoapRequestQueue().cancelAll(CLIENT_REQUEST_TAG_UPDATE_INDEXES);
        UpdateClientIndexesRequest request = new UpdateClientIndexesRequest(clientId, clientIndices,
                RequestURLs.clientRequestUrl, error -> SDKBusProvider.getInstance().post(
                new ClientDataRepositoryEvents.ClientUpdateVolleyErrorEvent(error, "Editing Client Indices Failed")
        ), response -> {
            // A reply counts as success only when it is non-null and has a non-empty ID; anything
            // else posts the indexes error event.
            if (response != null && !Strings.isNullOrEmpty(response.getID())) {
                SDKBusProvider.getInstance().post(new ClientDataRepositoryEvents.ClientIndexesUpdatedEvent(clientId));
            } else {
                SDKBusProvider.getInstance().post(new ClientDataRepositoryEvents.ClientIndexesUpdateErrorEvent(
                        new VolleyError(), "Editing Client Indexes Failed"
                ));
            }
        });
        request.setTag(CLIENT_REQUEST_TAG_UPDATE_INDEXES);
        RequestQueueProvider.getSoapRequestQueue().add(request);
    }

    public void updateClientRelationships(final String clientId, final Collection<Relationship> relationships) {
        RequestQueueProvider.getSoapRequestQueue().cancelAll(CLIENT_REQUEST_TAG_UPDATE_RELATIONSHIPS);
        UpdateClientRelationshipsRequest request = new UpdateClientRelationshipsRequest(clientId, relationships,
                RequestURLs.clientRequestUrl, error -> SDKBusProvider.getInstance().post(
                new ClientDataRepositoryEvents.ClientUpdateVolleyErrorEvent(error, "Editing Client Relationships Failed")
        ), response -> {
            // Same success rule as the indexes update: a non-null reply with a non-empty ID.
            if (response != null && !Strings.isNullOrEmpty(response.getID())) {
                SDKBusProvider.getInstance().post(new ClientDataRepositoryEvents.ClientRelationshipsUpdatedEvent(clientId));
            } else {
                SDKBusProvider.getInstance().post(new ClientDataRepositoryEvents.ClientRelationshipsUpdateErrorEvent(
                        new VolleyError(), "Editing Client Relationships Failed"
                ));
            }
        });
        request.setTag(CLIENT_REQUEST_TAG_UPDATE_RELATIONSHIPS);
        RequestQueueProvider.getSoapRequestQueue().add(request);
    }

    public void updateClientService(final String clientId, final String clientServiceId, Calendar validTo) {
        // Only one service update can be pending; a new one cancels the earlier one even if it is
        // for a different service.
        RequestQueueProvider.getSoapRequestQueue().cancelAll(CLIENT_REQUEST_UPDATE_SERVICE_EXPIRATION);
        UpdateClientServicesRequest request = new UpdateClientServicesRequest(clientServiceId, validTo,
                RequestURLs.clientRequestUrl, error -> SDKBusProvider.getInstance().post(
                new ClientDataRepositoryEvents.UpdateClientServiceVolleyErrorEvent(error, "Failed updating client service")
        ), response -> {
            // The reply is posted as is, keyed by the client id passed in.
            SDKBusProvider.getInstance().post(new ClientDataRepositoryEvents.UpdateClientServiceDataReceivedEvent(clientId, response));
        });
        request.setTag(CLIENT_REQUEST_UPDATE_SERVICE_EXPIRATION);
        RequestQueueProvider.getSoapRequestQueue().add(request);
    }

    @SuppressWarnings("unused")
    public void updateClientWaiverStatus(final Client client, final ClientRepository.ClientCompletionListener<Boolean> listener) {
        // The listener serves as both the error listener and the success path, so it hears
        // failures and results alike.
        UpdateWaiverSignedRequest request = new UpdateWaiverSignedRequest(client,
                RequestURLs.clientRequestUrl, listener, response -> {
            // Reports true only for a non-null reply with a non-empty ID; a reply without an ID
            // reports false together with the client that was sent.
            listener.onData(response != null && !Strings.isNullOrEmpty(response.getID()), client);
        });
        request.setTag(CLIENT_REQUEST_UPDATE_WAIVER_STATUS);
        RequestQueueProvider.getSoapRequestQueue().add(request);
    }


    public void updateFullClientDetails(final Client client) {
        final EditClientRequest request = new EditClientRequest(client,
                RequestURLs.clientRequestUrl, error -> SDKBusProvider.getInstance().post(
                new ClientDataRepositoryEvents.ClientUpdateVolleyErrorEvent(error, "Editing Client Failed")), response -> {
            if (response != null && !Strings.isNullOrEmpty(response.getID())) {
                // The success event carries the client that was sent, not the server's reply.
                SDKBusProvider.getInstance().post(new ClientDataRepositoryEvents.ClientUpdatedSuccessfullyEvent(client));
            } else {
                SDKBusProvider.getInstance().post(new ClientDataRepositoryEvents.ClientUpdateVolleyErrorEvent(
                        new VolleyError(), "Editing Client Failed"
                ));
            }
        }
        );
        updateClient(request);
    }

    private void updateClient(EditClientRequest request) {
        // The tag joins the base tag with the request's class name, for example
        // "AddOrUpdateClients-EditClientRequest", so a new update cancels only a pending update of
        // the same request type.
        String tag = CLIENT_REQUEST_TAG_ADD_OR_UPDATE_CLIENTS + "-" + request.getClass().getSimpleName();
        RequestQueueProvider.getSoapRequestQueue().cancelAll(tag);
        request.setTag(tag);
        RequestQueueProvider.getSoapRequestQueue().add(request);
    }
}
