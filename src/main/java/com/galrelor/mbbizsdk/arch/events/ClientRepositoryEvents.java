/*
 * Deprecated set of client events built around three shapes: list events that wrap a List of
 * Client, results that reuse ClientTaggedEvent or ClientDetailsUpdatedEvent from
 * ClientDataRepositoryEvents, and Volley error events that carry the failing error with a tag.
 * Search results instead hold partial clients plus a total result count. The required-field,
 * stored-card and class-service events each hand back their own payload.
 */
package com.galrelor.mbbizsdk.arch.events;

import com.android.volley.VolleyError;
import com.galrelor.mbbizsdk.models.rest.PartialClient;
import com.galrelor.mbbizsdk.models.soap.Client;
import com.galrelor.mbbizsdk.models.soap.ClientService;
import com.galrelor.mbbizsdk.models.soap.StoredCardInfo;

import java.util.HashSet;
import java.util.List;

/**
 * Because the outer class is deprecated, code that names any nested event through it gets
 * deprecation warnings from the compiler.
 */
@Deprecated
public class ClientRepositoryEvents {

    /**
     * Adds a caller tag on top of ClientListEvent, unlike RecentClientsAvailableEvent, so
     * subscribers can compare the tag before using the list.
     */
    public static class ClientsAvailableEvent extends ClientListEvent {
        private String tag;
        public String getTag(){ return tag; }
        public ClientsAvailableEvent(List<Client> clientList, String tag){
            super(clientList);
            this.tag = tag;
        }
    }

    public static class RecentClientsAvailableEvent extends ClientListEvent {
        public RecentClientsAvailableEvent(List<Client> clientList) {
            super(clientList);
        }
    }

    public static class ClientsVolleyErrorEvent extends VolleyErrorEvent {
        public ClientsVolleyErrorEvent(VolleyError volleyError, String tag) {
            super(volleyError, tag);
        }
    }

    /**
     * Does not extend ExpressEvent, so it has no creation timestamp; numTotalResults is stored
     * independently of clientList and is not derived from the list size.
     */
    public static class ClientSearchResultsAvailableEvent {
        private List<PartialClient> clientList;
        private String tag;
        private int numTotalResults;

        public List<PartialClient> getClientList() { return clientList; }
        public String getTag() { return tag; }
        public int getNumTotalResults() { return numTotalResults; }

        public ClientSearchResultsAvailableEvent(List<PartialClient> clientList, String tag, int numTotalResults) {
            this.clientList = clientList;
            this.tag = tag;
            this.numTotalResults = numTotalResults;
        }
    }

    public static class ClientSearchVolleyErrorEvent extends VolleyErrorEvent {
        public ClientSearchVolleyErrorEvent(VolleyError volleyError, String tag) {
            super(volleyError, tag);
        }
    }

    /**
     * Is a ClientDetailsUpdatedEvent, so getClient returns the edited client and code typed
     * against the parent class can accept it.
     */
    public static class ClientEditSuccessfulEvent extends ClientDataRepositoryEvents.ClientDetailsUpdatedEvent{
        public ClientEditSuccessfulEvent(Client answer) {
            super(answer);
        }
    }


    public static class ClientListEvent extends ExpressEvent {
        protected final List<Client> clientList;
        public List<Client> getClientList() { return clientList; }
        public ClientListEvent(List<Client> clientList) {
            this.clientList = clientList;
        }
    }

    public static class ClientAccountServicesErrorEvent extends VolleyErrorEvent {
        /**
         * @param tag should be the clientId of the client the services are requested for
         */
        public ClientAccountServicesErrorEvent(VolleyError volleyError, String tag) {
            super(volleyError, tag);
        }
    }

    /**
     * The client ID goes to ClientTaggedEvent, so getClientId says whose services are listed; the
     * error counterpart above takes the same ID as its tag.
     */
    public static class ClientAccountServicesReceivedEvent extends ClientDataRepositoryEvents.ClientTaggedEvent {
        private final List<ClientService> mServices;


        public List<ClientService> getServices() { return mServices; }

        public ClientAccountServicesReceivedEvent(String clientId, List<ClientService> services) {
            super(clientId);
            mServices = services;
        }
    }

    public static class ClientHasClassServiceEvent extends ExpressEvent {
        private final boolean hasService;
        private final Client client;

        public boolean hasService() {
            return hasService;
        }
        public Client getClient( ){ return client; }

        public ClientHasClassServiceEvent(boolean hasService, Client client) {
            this.hasService = hasService;
            this.client = client;
        }
    }

    public static class ClientRequiredFieldsAvailableEvent extends ExpressEvent {
        /**
         * Protected and held as the very HashSet passed in, so subclasses and every caller of the
         * getter share that one instance.
         */
        protected final HashSet<String> mRequiredFieldsSet;

        public HashSet<String> getRequiredFieldsSet() { return mRequiredFieldsSet; }


        public ClientRequiredFieldsAvailableEvent(HashSet<String> set) {
            this.mRequiredFieldsSet = set;
        }
    }

    public static class ClientRequiredFieldsVolleyErrorEvent extends VolleyErrorEvent {
        public ClientRequiredFieldsVolleyErrorEvent(VolleyError volleyError, String tag) {
            super(volleyError, tag);
        }
    }

    public static class ClientStoredCardAvailableEvent extends ExpressEvent {
        private final StoredCardInfo storedCard;

        public StoredCardInfo getStoredCard() {
            return storedCard;
        }

        public ClientStoredCardAvailableEvent(StoredCardInfo storedCardInfo) {
            storedCard = storedCardInfo;
        }
    }
}
