/*
 * Links a client to one chosen value of a client index and stores that link as a row of the
 * client_index_mapping table through ORMLite. The static helpers move selection state between
 * stored mappings and index objects. mark sets the selected flag on the values that mappings point
 * to, and create builds mappings from the values that are flagged. diff appends mappings that
 * dropped out and clears their flags, trim removes mappings whose value is unflagged, and
 * serialize rebuilds index objects from mappings. The selected flag on ClientIndexValue is the
 * shared state that all of these read or write.
 */
package com.galrelor.mbbizsdk.models;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.galrelor.mbbizsdk.models.soap.Client;
import com.galrelor.mbbizsdk.models.soap.ClientIndex;
import com.galrelor.mbbizsdk.models.soap.ClientIndexValue;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;

import org.jetbrains.annotations.NotNull;

@DatabaseTable(tableName = "client_index_mapping")
public class ClientIndexMapping implements Serializable {
    /**
     * Generated by the database on insert; equals and hashCode ignore it, so two mappings with the
     * same index, value and client compare equal.
     */
    @DatabaseField(generatedId = true)
    int mappingId;

    @DatabaseField(foreign = true)
    ClientIndex clientIndex;

    @DatabaseField(foreign = true)
    ClientIndexValue clientIndexValue;

    @DatabaseField(foreign = true)
    Client client;

    /**
     * No-argument constructor that ORMLite needs to build objects when reading rows.
     */
    public ClientIndexMapping() {
    }

    public ClientIndexMapping(@NotNull final ClientIndex clientIndex,
                              @NotNull final ClientIndexValue clientIndexValue,
                              @NotNull final Client client) {
        this.clientIndex = clientIndex;
        this.clientIndexValue = clientIndexValue;
        this.client = client;
    }

    /**
     * Runs the single-pair mark for every mapping against every index, so the cost is mappings
     * times indices; a null collection does nothing.
     */
    public static void mark(Collection<ClientIndexMapping> clientMappings, Collection<ClientIndex> clientIndices) {
        if (clientMappings == null || clientIndices == null) {
            return;
        }

        for (ClientIndexMapping clientMapping : clientMappings) {
            for (ClientIndex clientIndex : clientIndices) {
                mark(clientMapping, clientIndex);
            }
        }
    }

    /**
     * Acts only when the mapping's index id equals this index's id; then each value of the index
     * whose id matches the mapping's value id is flagged selected. Flags that are already true are
     * never cleared here. Example: mapping (index 3, value 7) against index 3 with values 5 and 7
     * sets only value 7.
     */
    public static void mark(ClientIndexMapping clientMapping, ClientIndex clientIndex) {
        if (clientMapping == null ||
                clientIndex == null ||
                clientMapping.clientIndex.getId() != clientIndex.getId()) {
            return;
        }

        for (ClientIndexValue clientIndexValue : clientIndex.getClientIndexValues()) {
            if (clientMapping.clientIndexValue.getId() == clientIndexValue.getId()) {
                clientIndexValue.setSelectedValue(true);
            }
        }
    }

    /**
     * Because of the break, only the first flagged value of each index yields a mapping, and an
     * index with no flagged value yields none. A null client or list gives an empty list, not
     * null.
     */
    public static Collection<ClientIndexMapping> create(Client client, List<ClientIndex> clientIndexes) {
        List<ClientIndexMapping> clientIndexMappings = new ArrayList<>();

        if (client == null || clientIndexes == null) {
            return clientIndexMappings;
        }

        for (ClientIndex clientIndex : clientIndexes) {
            for (ClientIndexValue clientIndexValue : clientIndex.getClientIndexValues()) {
                if (clientIndexValue.isSelectedValue()) {
                    ClientIndexMapping mapping = new ClientIndexMapping(clientIndex, clientIndexValue, client);
                    clientIndexMappings.add(mapping);
                    break;
                }
            }
        }

        return clientIndexMappings;
    }

    /**
     * Mutates mappingToVerify and needs both arguments non-null. The set difference relies on
     * equals and hashCode. Example: previous {A,B,C} against current {A} appends B and C to
     * current and unflags their values, so a later trim drops them. When current is the same size
     * or larger, nothing happens even if the contents differ.
     */
    public static void diff(Collection<ClientIndexMapping> previousMapping, Collection<ClientIndexMapping> mappingToVerify) {
        // if previous mapping is bigger than current mapping we are sent missing mapping
        // to our list for processing
        if (mappingToVerify.size() < previousMapping.size()) {
            final HashSet<ClientIndexMapping> clientIndexMappings = new HashSet<>();
            clientIndexMappings.addAll(previousMapping);
            clientIndexMappings.removeAll(mappingToVerify);

            mappingToVerify.addAll(clientIndexMappings);

            for (ClientIndexMapping mapping : clientIndexMappings) {
                mapping.clientIndexValue.setSelectedValue(false);

            }
        }
    }

    /**
     * Adds each mapping's value to that mapping's own index object and returns the index objects
     * in mapping order; two mappings sharing one index object put it in the result twice.
     */
    public static Collection<ClientIndex> serialize(Collection<ClientIndexMapping> clientIndexMappings) {
        List<ClientIndex> clientIndices = new ArrayList<>();

        if (clientIndexMappings == null) {
            return clientIndices;
        }

        for (ClientIndexMapping clientIndexMapping : clientIndexMappings) {
            clientIndexMapping.clientIndex.addClientIndexValue(clientIndexMapping.clientIndexValue);
            clientIndices.add(clientIndexMapping.clientIndex);

        }

        return clientIndices;
    }

    /**
     * Removes in place, through the list iterator, every mapping whose value is not flagged
     * selected; the list must support remove.
     */
    public static void trim(List<ClientIndexMapping> mappings) {
        ListIterator<ClientIndexMapping> i = mappings.listIterator();
        while (i.hasNext()) {
            ClientIndexValue indexValue = i.next().getClientIndexValue();
            if (!indexValue.isSelectedValue()) {
                i.remove();
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ClientIndexMapping that = (ClientIndexMapping) o;

        // Index and value are compared by numeric id, and the client by its ID through equals,
        // rather than by reference.
        if (getClientIndex().getId() != that.getClientIndex().getId()) return false;
        if (getClientIndexValue().getId() != that.getClientIndexValue().getId()) return false;

        return getClient().getID().equals(that.getClient().getID());
    }


    @Override
    public int hashCode() {
        int result = getClientIndex().hashCode();
        result = 31 * result + getClientIndexValue().hashCode();
        result = 31 * result + getClient().hashCode();
        return result;
    }

    public Client getClient() {
        return client;
    }

    public ClientIndex getClientIndex() {
        return clientIndex;
    }

    public ClientIndexValue getClientIndexValue() {
        return clientIndexValue;
    }

}
