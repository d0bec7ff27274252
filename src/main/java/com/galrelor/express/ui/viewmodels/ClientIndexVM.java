/*
 * Holds a client index's id, an observable name and its own list built from clone() of each
 * supplied index value, and finds the value marked as selected.
 */
package com.galrelor.express.ui.viewmodels;

import androidx.databinding.ObservableField;

import com.galrelor.mbbizsdk.models.soap.ClientIndexValue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ClientIndexVM extends ExpressViewModel {
    public int id;
    public ObservableField<String> name;
    public List<ClientIndexValue> indexValues;

    public ClientIndexVM(int id, String name, Collection<ClientIndexValue> values) {
        this.name = new ObservableField<>();
        this.name.set(name);
        this.id = id;
        cloneIndexValues(values);
    }

    /**
     * Replaces any previous list with a new one holding clone() of each value, in iteration order.
     * A null collection throws NullPointerException in the loop.
     */
    public void cloneIndexValues(Collection<ClientIndexValue> values) {
        indexValues = new ArrayList<>();

        for (ClientIndexValue value : values) {
            indexValues.add((ClientIndexValue) value.clone());
        }
    }

    /**
     * Returns the first value whose isSelectedValue is true, or null when none is.
     */
    public ClientIndexValue getSelectedValue() {
        for (ClientIndexValue value : indexValues) {
            if (value.isSelectedValue())
                return value;
        }
        return null;
    }
}
