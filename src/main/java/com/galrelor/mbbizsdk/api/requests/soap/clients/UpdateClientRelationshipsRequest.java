/*
 * Sends a client's relationship changes through AddOrUpdateClientFieldsRequest. getClientUploadXml
 * writes the client ID and then one ClientRelationship element for each relationship, looking up
 * each relationship's type in the site data repository. Deleted entries get an Execute Delete
 * marker. For deletions and for three specific types, flipTypeName swaps the name to the other
 * side of the type before it is sent.
 */
package com.galrelor.mbbizsdk.api.requests.soap.clients;

import com.android.volley.Response;
import com.google.common.base.Strings;
import com.galrelor.express.util.Utilities;
import com.galrelor.mbbizsdk.MBSDK;
import com.galrelor.mbbizsdk.models.Relationship;
import com.galrelor.mbbizsdk.models.RelationshipType;
import com.galrelor.mbbizsdk.models.soap.Client;

import java.util.Collection;

public class UpdateClientRelationshipsRequest extends AddOrUpdateClientFieldsRequest {
    private final Collection<Relationship> relationships;
    private final String clientId;

    public UpdateClientRelationshipsRequest (String clientId, Collection<Relationship> relationships, String sourceName,  Response.ErrorListener errorListner,  Response.Listener<Client> listener) {
        super(null, false, sourceName, errorListner, listener);
        this.clientId = clientId;
        this.relationships = relationships;
    }

    /**
     * Returns the type's other relationship name: name 2 when the given name matches name 1, otherwise name 1.
     * @param referenceName the current relationship name
     * @param type the relationship type holding both names
     * @return the relationship name of the other party
     */
    private String flipTypeName(String referenceName, RelationshipType type) {
        String relationshipName;
        if(referenceName.equals(type.getRelationshipName1())) {
            relationshipName = type.getRelationshipName2();
        } else {
            relationshipName = type.getRelationshipName1();
        }
        return relationshipName;
    }

    private String getClientRelationshipXml() {
        // With no relationships nothing is written here, leaving a Client element that holds only
        // the ID.
        if (relationships.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("<_5:ClientRelationships>");

        for (Relationship relationship : relationships) {
            // The type is looked up by the relationship's type ID; its two names and its ID decide
            // whether the name is swapped below.
            RelationshipType type = MBSDK.repositories.getSiteDataRepository().getRelationshipType(relationship.getRelationshipTypeId());
            sb.append("<_5:ClientRelationship>");

            String relationshipName = relationship.getName();
            // Example: for a type whose names are Parent and Child, a deleted relationship stored
            // as Parent is sent as Child.
            if (relationship.isDeleted()) {
                sb.append("<_5:Execute>Delete</_5:Execute>");
                relationshipName = flipTypeName(relationshipName, type);
            } else if (type.getId() == RelationshipType.RELATIONSHIP_TYPE_PAYS_PAID_FOR
                    || type.getId() == RelationshipType.RELATIONSHIP_TYPE_REFERRED_REFERRED_BY
                    || type.getId() == RelationshipType.RELATIONSHIP_TYPE_PARENT_CHILD) {
                // A relationship that is not deleted but has one of the three listed types is
                // swapped in the same way; any other type keeps its stored name.
                relationshipName = flipTypeName(relationshipName, type);
            }
            sb.append("<_5:RelatedClient>");
            // The related client and the type are sent by ID only, while the possibly swapped name
            // goes in RelationshipName.
            sb.append("<_5:ID>").append(relationship.getRelatedClient().getID()).append("</_5:ID>");
            sb.append("</_5:RelatedClient>");
            sb.append("<_5:Relationship>");
            sb.append("<_5:ID>").append(relationship.getRelationshipTypeId()).append("</_5:ID>");
            sb.append("</_5:Relationship>");
            sb.append("<_5:RelationshipName>").append(Utilities.escapeXml(relationshipName)).append("</_5:RelationshipName>");
            sb.append("</_5:ClientRelationship>");
        }
        sb.append("</_5:ClientRelationships>");
        return sb.toString();
    }

    @Override
    protected String getClientUploadXml() {
        StringBuilder sb = new StringBuilder();
        sb.append("<_5:Client>");

        // A null or empty client ID leaves the ID element out.
        if (!Strings.isNullOrEmpty(clientId)) {
            sb.append("<_5:ID>").append(Utilities.escapeXml(clientId)).append("</_5:ID>");
        }

        sb.append(getClientRelationshipXml());

        sb.append("</_5:Client>");
        return sb.toString();
    }
}
