/*
 * Parses two kinds of relationship data. A list of relationship-type nodes becomes
 * RelationshipType objects. A client's ClientRelationship entries become Relationship objects,
 * each holding the related client parsed by ClientParser and the relationship name chosen for it.
 * Type nodes without an ID or RelationshipName1 are dropped, and a node without ClientRelationship
 * gives an empty list.
 */
package com.galrelor.mbbizsdk.api.parsers;

import com.galrelor.mbbizsdk.api.xml.XmlNode;
import com.galrelor.mbbizsdk.models.Relationship;
import com.galrelor.mbbizsdk.models.RelationshipType;
import com.galrelor.mbbizsdk.models.soap.Client;

import java.util.ArrayList;
import java.util.List;

/**
 * Parser for creating new Relationship
 */
public class RelationshipParser
{
    // Tags from GetRelationships
    private static final String RELATIONSHIP_TAG_RELATIONSHIP = "Relationship";
    private static final String RELATIONSHIP_TAG_NAME = "RelationshipName";
    private static final String RELATIONSHIP_TAG_RELATED_CLIENT = "RelatedClient";
    private static final String RELATIONSHIP_TAG_CLIENT_RELATIONSHIP = "ClientRelationship";

    // Tags from GetRelationshipTypes
    private static final String RELATIONSHIP_TYPE_TAG_ID = "ID";
    private static final String RELATIONSHIP_TYPE_TAG_NAME_1 = "RelationshipName1";
    private static final String RELATIONSHIP_TYPE_TAG_NAME_2 = "RelationshipName2";

    public static List<RelationshipType> relationshipTypesFromXml(ArrayList<XmlNode> nodeList)
    {
        List<RelationshipType> relationshipTypes = new ArrayList<>();
        for (XmlNode node : nodeList)
        {
            // RelationshipName2 is not checked, so a type is kept even when its second name is
            // absent.
            if (node.hasTag(RELATIONSHIP_TYPE_TAG_ID) && node.hasTag(RELATIONSHIP_TYPE_TAG_NAME_1))
            {
                int id = node.getInt(RELATIONSHIP_TYPE_TAG_ID);
                String relationship1 = node.getString(RELATIONSHIP_TYPE_TAG_NAME_1);
                String relationship2 = node.getString(RELATIONSHIP_TYPE_TAG_NAME_2);
                RelationshipType type = new RelationshipType(id, relationship1, relationship2);
                relationshipTypes.add(type);
            }
        }
        return relationshipTypes;
    }

    public static List<Relationship> relationshipsFromXml(XmlNode node)
    {
        List<Relationship> relationshipList = new ArrayList<>();

        if (node.hasTag(RELATIONSHIP_TAG_CLIENT_RELATIONSHIP))
        {
            // Each ClientRelationship entry must hold both a RelatedClient child and a
            // Relationship child, because both are read without a hasTag check.
            List<XmlNode> relationships = node.getArray(RELATIONSHIP_TAG_CLIENT_RELATIONSHIP);

            for (XmlNode clientRelationshipNode : relationships)
            {
                // Create the Client Object from the XML
                XmlNode clientNode = clientRelationshipNode.getTag(RELATIONSHIP_TAG_RELATED_CLIENT);
                Client relatedClient = ClientParser.clientFromXml(clientNode);

                // The Relationship's id is the relationship type's ID from the nested Relationship
                // tag, not an ID of the entry itself.
                int id = clientRelationshipNode.getTag(RELATIONSHIP_TAG_RELATIONSHIP).getInt("ID");
                String relationship1 = clientRelationshipNode.getTag(RELATIONSHIP_TAG_RELATIONSHIP).getString("RelationshipName1");
                String relationship2 = clientRelationshipNode.getTag(RELATIONSHIP_TAG_RELATIONSHIP).getString("RelationshipName2");

                String currentClientsRelationship = "";
                // The entry's RelationshipName is compared with the type's first name, and the
                // opposite name is kept. For a type named "Parent"/"Child" and an entry named
                // "Parent", the stored name is "Child". Any entry name other than the first name,
                // including the second, stores the first.
                if (clientRelationshipNode.getString(RELATIONSHIP_TAG_NAME).equals(relationship1))
                    currentClientsRelationship = relationship2;
                else
                    currentClientsRelationship = relationship1;

                // Create the Relationship Object from the XML
                Relationship newRelationship = new Relationship(
                        id,
                        currentClientsRelationship,
                        relatedClient);

                // Add the Relationship to the List
                relationshipList.add(newRelationship);
            }
        }
        return relationshipList;
    }
}
