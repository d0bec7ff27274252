package com.galrelor.mbbizsdk.database.sql.dbs;

import android.os.AsyncTask;

import com.galrelor.mbbizsdk.arch.events.ClientDBEvents;
import com.galrelor.mbbizsdk.arch.events.ClientDataRepositoryEvents;
import com.galrelor.mbbizsdk.arch.events.ClientRepositoryEvents;
import com.galrelor.mbbizsdk.arch.providers.SDKBusProvider;
import com.galrelor.mbbizsdk.models.soap.Client;
import com.galrelor.mbbizsdk.models.soap.ClientIndex;
import com.galrelor.mbbizsdk.models.soap.ClientIndexValue;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Clients seen on this device in the site-specific database (table of Client, keyed by client id),
 * the recent-clients list (isrecent, newest lastAccessed first) and the site's client indexes.
 * Reads that answer on the SDK bus run off the caller's thread.
 */
public class ClientCache extends DataCache {
    public static final String RECENT_CLIENTS_TAG = "RecentClients";
    private static final long MAX_RECENT_CLIENTS = 25;

    /**
     * Posts ClientsLoadedEvent with the stored client under tag, or ClientsFailedEvent when there
     * is none (or, with requireComplete, only a partial record).
     */
    public static void getClient(final String clientId, final boolean requireComplete, final String tag) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            Client client = findClient(clientId);
            if (client == null || (requireComplete && !client.isComplete())) {
                SDKBusProvider.getInstance().post(new ClientDBEvents.ClientsFailedEvent(new ArrayList<>(Collections.singletonList(clientId))));
            } else {
                SDKBusProvider.getInstance().post(new ClientDBEvents.ClientsLoadedEvent(new ArrayList<>(Collections.singletonList(client)), tag));
            }
        });
    }

    private static Client findClient(String clientId) {
        if (dbHelper == null || clientId == null) {
            return null;
        }
        try {
            return dbHelper.getClientDao().queryBuilder().where().eq("client_id", clientId).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Stores the client, folded into the stored copy when there is one (Client.merge); with
     * markRecent it also becomes the most recent client. Posts ClientDetailsUpdatedEvent.
     */
    public static void addClientWithMerge(Client client, boolean markRecent) {
        if (dbHelper == null || client == null) {
            return;
        }
        Client stored = findClient(client.getID());
        Client toStore = client;
        if (stored != null) {
            stored.merge(client);
            toStore = stored;
        }
        if (markRecent) {
            toStore.isRecent = true;
            toStore.setLastAccessed(System.currentTimeMillis());
        }
        store(toStore);
        // The client's full details are in: screens showing this client (the profile) update, from
        // the copy given (the stored copy holds no relationships, index mappings or accounts).
        SDKBusProvider.getInstance().post(new ClientDataRepositoryEvents.ClientDetailsUpdatedEvent(client));
    }

    private static void store(Client client) {
        // The table's text columns are NOT NULL: text the client has none of is stored empty.
        if (client.getFirstName() == null) client.setFirstName("");
        if (client.getMiddleName() == null) client.setMiddleName("");
        if (client.getLastName() == null) client.setLastName("");
        if (client.getEmail() == null) client.setEmail("");
        if (client.getPhotoURL() == null) client.setPhotoURL("");
        if (client.getYellowAlert() == null) client.setYellowAlert("");
        if (client.getRedAlert() == null) client.setRedAlert("");
        try {
            dbHelper.getClientDao().createOrUpdate(client);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static void setMostRecentClient(Client client) {
        addClientWithMerge(client, true);
    }

    private static List<Client> recentClients() throws SQLException {
        return dbHelper.getClientDao().queryBuilder()
                .orderBy("lastAccessed", false)
                .limit(MAX_RECENT_CLIENTS)
                .where().eq("isrecent", true)
                .query();
    }

    /** Posts RecentClientsAvailableEvent (what the client search lists) with the recent clients, newest first. */
    public static void getAllRecentClientsAsync() {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            ArrayList<Client> clients = new ArrayList<>();
            if (dbHelper != null) {
                try {
                    clients.addAll(recentClients());
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            SDKBusProvider.getInstance().post(new ClientRepositoryEvents.RecentClientsAvailableEvent(clients));
        });
    }

    /** Posts RecentClientLoadedEvent with the most recent client, or CouldNotLoadRecentClientEvent. */
    public static void getTopRecentClient(final String tag) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            Client top = null;
            if (dbHelper != null) {
                try {
                    List<Client> recent = recentClients();
                    top = recent.isEmpty() ? null : recent.get(0);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            SDKBusProvider.getInstance().post(top != null
                    ? new ClientDBEvents.RecentClientLoadedEvent(top, tag)
                    : new ClientDBEvents.CouldNotLoadRecentClientEvent(tag));
        });
    }

    public static void deleteClient(String clientId) {
        if (dbHelper == null || clientId == null) {
            return;
        }
        try {
            dbHelper.getClientDao().delete(dbHelper.getClientDao().queryForEq("client_id", clientId));
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /** Keeps the stored client's account balance in step with this copy. */
    public static void updateClientAccountBalance(Client client) {
        Client stored = client == null ? null : findClient(client.getID());
        if (stored != null) {
            stored.setAccountBalance(client.getAccountBalance());
            store(stored);
        }
    }

    /** Keeps the stored client's membership flag in step with this copy. */
    public static void updateClientMembership(Client client) {
        Client stored = client == null ? null : findClient(client.getID());
        if (stored != null) {
            stored.setMembershipActive(client.isMembershipActive());
            store(stored);
        }
    }

    public static List<ClientIndex> getClientIndices() {
        if (dbHelper == null) {
            return new ArrayList<>();
        }
        try {
            return dbHelper.getClientIndexDao().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /** True when there are none, or any was stored more than MAX_CACHE_AGE ago. */
    public static boolean areIndicesOutOfDate(List<ClientIndex> indices) {
        if (indices == null || indices.isEmpty()) {
            return true;
        }
        long oldest = System.currentTimeMillis() - MAX_CACHE_AGE;
        for (ClientIndex index : indices) {
            if (index.getTimestamp() == null || index.getTimestamp() < oldest) {
                return true;
            }
        }
        return false;
    }

    /** Replaces the stored indexes with these, stamped now. */
    public static void insertIndices(ArrayList<ClientIndex> indices) {
        if (dbHelper == null || indices == null) {
            return;
        }
        long now = System.currentTimeMillis();
        try {
            dbHelper.getClientIndexDao().deleteBuilder().delete();
            dbHelper.getClientIndexValueDao().deleteBuilder().delete();
            for (ClientIndex index : indices) {
                index.setTimestamp(now);
                dbHelper.getClientIndexDao().createOrUpdate(index);
                // The values are rows of their own, read back into the index's collection.
                for (ClientIndexValue value : index.getClientIndexValues()) {
                    value.setIndex(index);
                    dbHelper.getClientIndexValueDao().createOrUpdate(value);
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
