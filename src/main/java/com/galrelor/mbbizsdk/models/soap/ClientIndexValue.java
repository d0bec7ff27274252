/*
 * Persists one selectable value of a client index in client_index_values, with a foreign link back
 * to its ClientIndex. clone keeps id, name and selection but drops the parent link. equals
 * compares those same three fields.
 */
package com.galrelor.mbbizsdk.models.soap;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "client_index_values")
public class ClientIndexValue implements Serializable, Cloneable {

    @DatabaseField(id = true)
    private int id;

    @DatabaseField
    private String name;

    @DatabaseField
    private boolean selectedValue;

    /**
     * Package-private; set from outside through setIndex.
     */
    @DatabaseField(foreign = true)
    ClientIndex parent;

    public ClientIndexValue() {
    }

    public ClientIndexValue(int id, String name, boolean selectedValue) {
        this.id = id;
        this.name = name;
        this.selectedValue = selectedValue;
    }

    @Override
    public Object clone() {
        // Built through the constructor, so parent stays null in the copy.
        return new ClientIndexValue(this.id, this.name, this.selectedValue);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ClientIndexValue) {
            ClientIndexValue clientIndexValue = (ClientIndexValue) o;
            return (clientIndexValue.id == this.id &&
                    clientIndexValue.name.equals(this.name) &&
                    clientIndexValue.selectedValue == this.selectedValue);
        }

        return false;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelectedValue() {
        return selectedValue;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIndex(ClientIndex index) {
        this.parent = index;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelectedValue(boolean selectedValue) {
        this.selectedValue = selectedValue;
    }
}
