/*
 * Event objects for client database loads. Loaded lists, single recent clients and the
 * recent-client failure carry a caller tag through TaggedEvent, so a subscriber can pick out the
 * result of its own request. The bulk failure instead carries the list of client IDs that could
 * not be loaded. Every type here extends ExpressEvent and so records its creation time.
 */
package com.galrelor.mbbizsdk.arch.events;

import com.galrelor.mbbizsdk.models.soap.Client;

import java.util.ArrayList;

public class ClientDBEvents {

    public static class ClientsLoadedEvent extends TaggedEvent{
        private final ArrayList<Client> clients;
        public ClientsLoadedEvent(ArrayList<Client> clients, String tag){
            super(tag);
            this.clients = clients;
        }

        public ArrayList<Client> getClients(){ return clients; }
    }

    public static class ClientsFailedEvent extends ExpressEvent{
        final private ArrayList<String> clientIDs;
        public ClientsFailedEvent(ArrayList<String> clientIDs){
            this.clientIDs = clientIDs;
        }
        public ArrayList<String> getClientIDs(){ return clientIDs; }
    }

    public static class RecentClientLoadedEvent extends TaggedEvent{
        final private Client client;
        public RecentClientLoadedEvent(Client client, String tag){
            super(tag);
            this.client = client;
        }
        public Client getClient() { return client; }
    }

    public static class TaggedEvent extends ExpressEvent {
        private final String tag;
        public TaggedEvent(String tag){
            this.tag = tag;
        }
        public String getTag(){ return tag; }
        /**
         * Compares with the stored tag as the receiver, so a null argument gives false, while an
         * event built with a null tag throws NullPointerException here.
         */
        public boolean matchesTag(String tag){ return this.tag.equals(tag); }
    }

    public static class CouldNotLoadRecentClientEvent extends TaggedEvent{

        public CouldNotLoadRecentClientEvent(String tag){
            super(tag);
        }

    }

}
