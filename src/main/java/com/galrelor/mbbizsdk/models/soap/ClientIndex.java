/*
 * Persists a named client index in client_indexes, linked to a parent client and to its possible
 * values through an eagerly loaded foreign collection. The list constructor and clone both build
 * fresh value lists by cloning each value, so a new index never shares value objects with its
 * source. getSelectedValue scans the values for the first one flagged as selected.
 */
package com.galrelor.mbbizsdk.models.soap;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@DatabaseTable(tableName = "client_indexes")
public class ClientIndex implements Serializable, Cloneable {

    public static final long CACHE_EXPIRY_DAYS = 1L * 1L;

    @DatabaseField(id = true)
    private int id;

    @DatabaseField
    private String name;

    @DatabaseField
    private Long timestamp;

    @DatabaseField(foreign = true)
    private Client parent;

    /**
     * Eager loading makes ORMLite fill this collection when the index row is read; the ArrayList
     * default serves objects built in code.
     */
    @ForeignCollectionField(eager = true)
    private Collection<ClientIndexValue> clientIndexValues = new ArrayList<>();

    public ClientIndex() {
    }

    public ClientIndex(int id, String name, List<ClientIndexValue> clientIndexValues) {
        this.id = id;
        this.clientIndexValues = cloneIndexValues(clientIndexValues);
        this.name = name;
    }

    private List<ClientIndexValue> cloneIndexValues(Collection<ClientIndexValue> clientIndexValues) {
        List<ClientIndexValue> cloneIndexValues = new ArrayList<>();
        if (clientIndexValues.size() > 0) {
            for (ClientIndexValue clientIndexValue : clientIndexValues) {
                cloneIndexValues.add((ClientIndexValue) clientIndexValue.clone());
            }
        }
        return cloneIndexValues;
    }

    public void addClientIndexValue(ClientIndexValue clientIndexValue) {
        clientIndexValues.add(clientIndexValue);
    }

    @Override
    public Object clone() {
        // The copy gets id, name and cloned values but leaves timestamp and parent unset.
        ClientIndex cloneClientIndexItem = new ClientIndex();
        cloneClientIndexItem.setId(this.id);
        cloneClientIndexItem.setName(this.name);
        cloneClientIndexItem.clientIndexValues = this.cloneIndexValues(this.clientIndexValues);
        return cloneClientIndexItem;
    }

    public java.util.Collection<ClientIndexValue> getClientIndexValues() {
        return clientIndexValues;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Client getParent() {
        return parent;
    }

    /**
     * Returns the first match in collection order.
     */
    public ClientIndexValue getSelectedValue() {

        for (ClientIndexValue clientIndexValue : clientIndexValues) {
            if (clientIndexValue.isSelectedValue()) {
                return clientIndexValue;
            }
        }

        // Reached when no value is selected or the collection is empty.
        return null;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setId(int id) {
        this.id = id;

    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParent(Client client) {
        parent = client;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }
}
