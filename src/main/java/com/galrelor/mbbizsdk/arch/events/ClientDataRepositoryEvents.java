/*
 * Events exchanged around per-client data: details, formula notes, alerts, services, visits,
 * purchases, memberships, account balance, relationships and indexes. Request events such as
 * ClientVisitDataNeededEvent, ClientPurchasesNeededEvent and ClientFullDetailsNeededEvent carry
 * the parameters of a fetch. Result events carry the loaded data, often keyed by client ID through
 * ClientTaggedEvent. Each failure has its own VolleyErrorEvent subclass holding the Volley error
 * and a tag, so a subscriber can tell one operation's errors apart by type alone. Every type that
 * is not an error event extends ExpressEvent and so records its creation time.
 */
package com.galrelor.mbbizsdk.arch.events;

import com.android.volley.VolleyError;
import com.galrelor.mbbizsdk.models.soap.Client;
import com.galrelor.mbbizsdk.models.soap.ClientMembership;
import com.galrelor.mbbizsdk.models.soap.ClientService;
import com.galrelor.mbbizsdk.models.soap.FormulaNote;
import com.galrelor.mbbizsdk.models.soap.Sale;
import com.galrelor.mbbizsdk.models.soap.Visit;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ClientDataRepositoryEvents {

    /**
     * Shared base for results tied to one client; the constructor argument is exposed unchanged
     * through getClientId, and subclasses pass the string that identifies the client.
     */
    public static class ClientTaggedEvent extends ExpressEvent {
        private final String clientId;

        public String getClientId() {
            return clientId;
        }

        public ClientTaggedEvent(String clientId) {
            this.clientId = clientId;
        }
    }

    /**
     * Carries the whole updated Client object rather than an ID; ClientEditSuccessfulEvent in
     * ClientRepositoryEvents extends it.
     */
    public static class ClientDetailsUpdatedEvent extends ExpressEvent {
        protected final Client client;

        public Client getClient() { return client; }

        public ClientDetailsUpdatedEvent(Client client) {
            this.client = client;
        }
    }

    /**
     * Carries only the client ID; its error counterpart is ClientIndexesUpdateErrorEvent further
     * down.
     */
    public static class ClientIndexesUpdatedEvent extends ExpressEvent{
        private String clientId;
        public String getClientId(){ return clientId; }
        public ClientIndexesUpdatedEvent(String clientId){
            this.clientId = clientId;
        }
    }


    /**
     * Success and failure of adding a formula note both carry only the client ID, so a subscriber
     * learns which client is affected but not which note.
     */
    public static class FormulaNoteAddedSuccessfullyEvent extends ClientTaggedEvent {
        public FormulaNoteAddedSuccessfullyEvent(String clientId) {
            super(clientId);
        }
    }

    public static class FormulaNoteAddErrorEvent extends ClientTaggedEvent {
        public FormulaNoteAddErrorEvent(String clientId) {
            super(clientId);
        }
    }

    /**
     * Carries both the client ID and the deleted note's ID, so a subscriber can remove that single
     * note from a list it already holds.
     */
    public static class FormulaNoteDeletedSuccessfullyEvent extends ExpressEvent {
        private final String clientId;
        private final String id;

        public String getClientId() {
            return clientId;
        }

        public String getId() {
            return id;
        }

        public FormulaNoteDeletedSuccessfullyEvent(String clientId, String id) {
            this.clientId = clientId;
            this.id = id;
        }
    }

    public static class FormulaNoteDeleteErrorEvent extends VolleyErrorEvent {
        public FormulaNoteDeleteErrorEvent(String clientId, String id, VolleyError volleyError, String tag) {
            super(volleyError, tag);
        }
    }

    public static class ClientAlertsUpdatedSuccessfullyEvent extends ClientTaggedEvent {
        public ClientAlertsUpdatedSuccessfullyEvent(String clientId) {
            super(clientId);
        }
    }

    public static class ClientFormulaNotesErrorEvent  extends VolleyErrorEvent {
        public ClientFormulaNotesErrorEvent(VolleyError volleyError, String tag) {
            super(volleyError, tag);
        }
    }

    /**
     * Holds the fetched notes with no client ID or tag attached.
     */
    public static class ClientFormulaNotesReceivedEvent extends ExpressEvent {
        private ArrayList<FormulaNote> response;
        public ArrayList<FormulaNote> getResponse() { return response; }
        public ClientFormulaNotesReceivedEvent(ArrayList<FormulaNote> response) {
            this.response = response;
        }
    }

    /**
     * Same shape as ClientDetailsUpdatedEvent but unrelated to it by inheritance.
     */
    public static class ClientUpdatedSuccessfullyEvent extends ExpressEvent {
        protected final Client client;

        public Client getClient() { return client; }

        public ClientUpdatedSuccessfullyEvent(Client client) {
            this.client = client;
        }
    }

    public static class ClientUpdateVolleyErrorEvent extends VolleyErrorEvent {
        public ClientUpdateVolleyErrorEvent(VolleyError volleyError, String tag) {
            super(volleyError, tag);
        }
    }

    /**
     * Has no payload; its type and its ExpressEvent creation time are the whole signal.
     */
    public static class VisitsCacheEmptyEvent extends ExpressEvent {
    }
	
    /**
     * Pairs a service ID with a new expiration date held as a Calendar; the Calendar is stored by
     * reference, so later changes to that object show through getNewExpirationDate.
     */
    public static class AlertForUpdateClientServiceEvent extends ExpressEvent{
        private final String serviceId;
        private final Calendar newExpirationDate;

        public String getServiceId() {
            return serviceId;
        }
        public Calendar getNewExpirationDate(){ return newExpirationDate; }

        public AlertForUpdateClientServiceEvent(String serviceId, Calendar newExpirationDate){
            this.serviceId = serviceId;
            this.newExpirationDate = newExpirationDate;
        }
    }

    public static class UpdateClientServiceVolleyErrorEvent extends VolleyErrorEvent{
        public UpdateClientServiceVolleyErrorEvent(VolleyError volleyError, String tag){
            super(volleyError, tag);
        }
    }

    public static class UpdateClientServiceDataReceivedEvent extends ClientTaggedEvent{
        private final ClientService clientService;

        /**
         * The first argument is named tag but is handed to ClientTaggedEvent as the client ID, so
         * getClientId returns that tag string.
         */
        public UpdateClientServiceDataReceivedEvent(String tag, ClientService clientService) {
            super(tag);
            this.clientService = clientService;
        }

        public ClientService getClientService() {
            return clientService;
        }
    }


    /**
     * The range uses java.util.Date here, while ClientPurchasesNeededEvent uses Calendar, so each
     * request builds its range in its own type.
     */
    public static class ClientVisitDataNeededEvent extends ExpressEvent{
        private final Client client;
        private final boolean unpaidOnly;
        private final Date startDate;
        private final Date endDate;

        public Client getClient(){ return client; }
        public boolean isUnpaidOnly(){ return unpaidOnly; }
        public Date getStartDate() {return startDate;}
        public Date getEndDate() {return endDate;}

        /**
         * Make a tagged request for a clients visit data between a start and end date range
         * @param client Used for request and to label the result
         * @param unpaidOnly true to request only unpaid visits
         * @param startDate start of date range to request for
         * @param endDate end of date range to request for
         */
        public ClientVisitDataNeededEvent(Client client, boolean unpaidOnly, Date startDate, Date endDate){
            this.client = client;
            this.unpaidOnly = unpaidOnly;
            this.startDate = startDate;
            this.endDate = endDate;
        }
    }

    public static class ClientPurchasesNeededEvent extends ExpressEvent{
        private final Client client;
        private final Calendar startDate;
        private final Calendar endDate;

        public Client getClient(){ return client; }
        public Calendar getEndDate() {return endDate;}
        public Calendar getStartDate() {return startDate;}

        /**
         * Make a tagged request for a clients purchase data between a start and end date range
         * @param client used for request
         */
        public ClientPurchasesNeededEvent(Client client, Calendar start, Calendar end){
            // The Calendar arguments are kept by reference, so mutating them after the event is
            // created changes the range it reports.
            this.client = client;
            startDate = start;
            endDate = end;
        }
    }

    /**
     * The sale list is stored and returned without copying, beside the owning client ID from
     * ClientTaggedEvent.
     */
    public static class ClientPurchasesLoadedEvent extends ClientTaggedEvent{
        private List<Sale> mSales;

        public ClientPurchasesLoadedEvent(String clientID, List<Sale> sales){
            super(clientID);
            mSales = sales;
        }

        public List<Sale> getSales(){ return mSales; }
    }

    public static class ClientPurchaseDataErrorEvent extends VolleyErrorEvent {
        public ClientPurchaseDataErrorEvent(VolleyError volleyError, String tag) {
            super(volleyError, tag);
        }
    }

    /**
     * No payload; signals by type alone.
     */
    public static class ClientPurchasesEmptyEvent extends ExpressEvent{

    }

    /**
     * Carries a flag next to the visits, so two responses for the same client ID can differ by
     * isUnpaid; mIsUnpaid is not final but has no setter.
     */
    public static class ClientVisitsResponseEvent extends ClientTaggedEvent  {

        private final List<Visit> mVisits;
        private boolean mIsUnpaid;


        public List<Visit> getVisits() { return mVisits; }
        public boolean isUnpaid() { return mIsUnpaid; }

        public ClientVisitsResponseEvent(String clientId, List<Visit> visits, boolean isUnpaid) {
            super(clientId);
            mVisits = visits;
            mIsUnpaid = isUnpaid;
        }
    }

    public static class ClientVisitsVolleyErrorEvent extends VolleyErrorEvent {
        public ClientVisitsVolleyErrorEvent(VolleyError volleyError, String tag) {
            super(volleyError, tag);
        }
    }

    /**
     * The client ID and membership list travel together; the constructor parameter named
     * contractList becomes membershipList.
     */
    public static class ClientActiveMembershipsUpdatedEvent extends ExpressEvent {
        private final String clientId;
        private final List<ClientMembership> membershipList;

        public String getClientId() { return clientId; }
        public List<ClientMembership> getMembershipList() { return membershipList; }

        public ClientActiveMembershipsUpdatedEvent(String clientId, List<ClientMembership> contractList) {
            this.clientId = clientId;
            this.membershipList = contractList;
        }
    }

    public static class ClientActiveMembershipsVolleyErrorEvent extends VolleyErrorEvent {
        public ClientActiveMembershipsVolleyErrorEvent(VolleyError volleyError, String tag) {
            super(volleyError, tag);
        }
    }

    /**
     * Carries the whole Client object rather than a separate balance value.
     */
    public static class ClientAccountBalanceReceivedEvent extends ExpressEvent {
        private final Client client;

        public Client getClient() { return client; }

        public ClientAccountBalanceReceivedEvent(Client client) {
            this.client = client;
        }
    }

    public static class ClientAccountBalanceVolleyErrorEvent extends VolleyErrorEvent {
        public ClientAccountBalanceVolleyErrorEvent(VolleyError volleyError, String tag) {
            super(volleyError, tag);
        }
    }

    /**
     * Error type for a large client request, with no matching result type in this class.
     */
    public static class LargeClientRequestVolleyErrorEvent extends VolleyErrorEvent {
        public LargeClientRequestVolleyErrorEvent(VolleyError volleyError, String tag) {
            super(volleyError, tag);
        }
    }

    /**
     * Carries only the client ID; the changed relationships are not included.
     */
    public static class ClientRelationshipsUpdatedEvent extends ExpressEvent {
        private final String clientId;

        public String getClientId() {
            return clientId;
        }

        public ClientRelationshipsUpdatedEvent(String clientId) {
            this.clientId = clientId;
        }
    }

    public static class ClientRelationshipsUpdateErrorEvent extends VolleyErrorEvent {
        public ClientRelationshipsUpdateErrorEvent(VolleyError volleyError, String tag) {
            super(volleyError, tag);
        }
    }
    /**
     * Carries only the client ID, not the contracts themselves.
     */
    public static class ClientPurchasedContractsLoadedEvent extends ClientTaggedEvent {
         public ClientPurchasedContractsLoadedEvent(String clientId) {
            super(clientId);
        }
    }

    public static class ClientPurchasedContractsDataErrorEvent extends VolleyErrorEvent {
        public ClientPurchasedContractsDataErrorEvent(VolleyError volleyError, String tag) {
            super(volleyError, tag);
        }
    }
    public static class ClientIndexesUpdateErrorEvent extends VolleyErrorEvent {
        public ClientIndexesUpdateErrorEvent(VolleyError volleyError, String tag) {
            super(volleyError, tag);
        }
    }

    /**
     * Requests a client's full details using the rssID string alone; the field is not final but
     * has no setter.
     */
    public static class ClientFullDetailsNeededEvent extends ExpressEvent{
        private String rssID;
        public String getRssID(){ return rssID; }

        public ClientFullDetailsNeededEvent(String rssID){
            this.rssID = rssID;
        }
    }



}
