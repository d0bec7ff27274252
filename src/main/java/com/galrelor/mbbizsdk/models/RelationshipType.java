/*
 * Cache model for a relationship type, holding an id and two name strings; the built-in ids are
 * the negative constants listed below.
 */
package com.galrelor.mbbizsdk.models;

import com.galrelor.mbbizsdk.database.sql.models.CacheModel;

public class RelationshipType extends CacheModel {
    // The relationship type ID follows:
    // -1 Referred/Referred By
    // -2 Shares pricing option
    // -3 Shares membership
    // -4 Pays/Paid for
    // -5 Receives Email
    // -6 Parent/Child
    // -7 Sibling
    // -8 Spouse

    public static final String COLUMN_ID = "id";

    /**
     * Built-in types use negative ids from -1 to -8, in the same order as the comment above.
     */
    public static final int RELATIONSHIP_TYPE_REFERRED_REFERRED_BY = -1;
    public static final int RELATIONSHIP_TYPE_SHARES_PRICING_OP = -2;
    public static final int RELATIONSHIP_TYPE_SHARES_MEMBERSHIP = -3;
    public static final int RELATIONSHIP_TYPE_PAYS_PAID_FOR = -4;
    public static final int RELATIONSHIP_TYPE_RECEIVES_EMAIL = -5;
    public static final int RELATIONSHIP_TYPE_PARENT_CHILD = -6;
    public static final int RELATIONSHIP_TYPE_SIBLING = -7;
    public static final int RELATIONSHIP_TYPE_SPOUSE = -8;

    /**
     * Built-in types hold one of the constants above, but nothing here checks the range.
     */
    private int id;
    private String relationshipName1;
    private String relationshipName2;

    public RelationshipType(int id, String relationshipName1, String relationshipName2) {
        this.id = id;
        this.relationshipName1 = relationshipName1;
        this.relationshipName2 = relationshipName2;
    }

    /**
     * Leaves id at 0 and both names null, and 0 matches none of the constants.
     */
    public RelationshipType() {
    }

    public int getId() {
        return id;
    }

    public String getRelationshipName1() {
        return relationshipName1;
    }

    public String getRelationshipName2() {
        return relationshipName2;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRelationshipName1(String relationshipName1) {
        this.relationshipName1 = relationshipName1;
    }

    public void setRelationshipName2(String relationshipName2) {
        this.relationshipName2 = relationshipName2;
    }
}
