/*
 * Stores one relationship from a parent client to a related client as an ORMLite row in the
 * relationships table, with a type id and a name.
 */
package com.galrelor.mbbizsdk.models;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.galrelor.mbbizsdk.models.soap.Client;

import java.io.Serializable;

@DatabaseTable(tableName = "relationships")
public class Relationship implements Serializable {
    @DatabaseField(generatedId = true)
    private int dbId;
    @DatabaseField(foreign = true)
    private Client parent;
    @DatabaseField
    private int mRelationshipTypeId;
    @DatabaseField
    private String mRelationshipName;
    /**
     * foreignAutoRefresh makes ORMLite load the related client's full row whenever a relationship
     * is read, while parent is filled only with its foreign key.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private Client mRelatedClient;
    /**
     * Not a database field, so the deleted flag lives only in memory, and objects read from the
     * table start with false.
     */
    private boolean deleted = false;

    public Relationship(int relationshipTypeId, String relationshipName, Client relatedClient) {
        mRelationshipTypeId = relationshipTypeId;
        mRelationshipName = relationshipName;
        mRelatedClient = relatedClient;
    }

    /**
     * Leaves parent and related client null; the id argument is not stored.
     */
    public Relationship(int relationshipTypeId, String id, boolean deleted, String relationshipName) {
        this.deleted = deleted;
        mRelationshipTypeId = relationshipTypeId;
        mRelationshipName = relationshipName;
    }

    public Relationship() {
    }

    public String getName() {
        return mRelationshipName;
    }

    public Client getParent() {
        return parent;
    }

    public Client getRelatedClient() {
        return mRelatedClient;
    }

    public int getRelationshipTypeId() {
        return mRelationshipTypeId;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setParent(Client parent) {
        this.parent = parent;
    }

    public void setRelatedClient(Client relatedClient) {
        mRelatedClient = relatedClient;
    }
}
