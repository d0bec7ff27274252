/*
 * Holds one client relationship for data binding: the phrase, the type id and the related client's
 * name, id and initials, plus an optional full Client object and a deletion flag. Identity is the
 * pair of relationship type id and related client id, so two entries for the same client under the
 * same type are equal whatever their name, phrase or deletion state.
 */
package com.galrelor.express.ui.viewmodels;

import androidx.databinding.ObservableField;

import com.galrelor.mbbizsdk.models.soap.Client;

import java.util.Objects;

public class RelationshipVM extends ExpressViewModel {

    public ObservableField<String> relationshipPhrase= new ObservableField<>();
    public ObservableField<String> relatedClientInitials= new ObservableField<>();
    public ObservableField<String> relatedClientId= new ObservableField<>();
    public ObservableField<String> relatedClientName= new ObservableField<>();
    public boolean isDeleted = false;
    public int relationshipTypeId;
    private Client relatedClient;

    public RelationshipVM(String relationshipPhrase, int relationshipTypeId, String relatedClientName, String relatedClientId, String relatedClientInitials) {
        this.relationshipPhrase.set(relationshipPhrase);
        this.relatedClientName.set(relatedClientName);
        this.relatedClientId.set(relatedClientId);
        this.relatedClientInitials.set(relatedClientInitials);
        this.relationshipTypeId =relationshipTypeId;
    }

    @Override
    public Object clone() {
        // The copy builds new observable fields from the current values. The Client reference is
        // shared, and isDeleted is not carried over, so it starts false.
        RelationshipVM clone = new RelationshipVM(relationshipPhrase.get(),relationshipTypeId,relatedClientName.get(),relatedClientId.get(),relatedClientInitials.get());
        clone.setRelatedClientObject(relatedClient);
        return clone;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means a subclass instance is never equal to this class.
        if (o == null || getClass() != o.getClass()) return false;
        RelationshipVM that = (RelationshipVM) o;
        return relationshipTypeId == that.relationshipTypeId &&
                Objects.equals(relatedClientId.get(), that.relatedClientId.get());
    }

    public Client getRelatedClientObject() {
        return relatedClient;
    }

    @Override
    public int hashCode() {
        // Uses the same two values as equals, so equal objects hash alike; changing
        // relatedClientId while the object is in a hash set changes its hash.
        return Objects.hash(relationshipTypeId, relatedClientId.get());
    }

    public void setRelatedClientObject(Client relatedClient) {
        this.relatedClient = relatedClient;
    }
}
