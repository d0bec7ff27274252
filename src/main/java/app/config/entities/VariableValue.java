/*
 * Holds one variable's string value under an id and a key, with a parent id that is stored but
 * never read by any method here.
 */
package app.config.entities;

import com.optimizely.ab.config.IdKeyMapped;

public class VariableValue implements IdKeyMapped {
    private String entityId;
    private String entityKey;
    private String parentId;
    private String value;

    public String getValue() {
        return this.value;
    }

    public VariableValue(String entityId, String entityKey, String parentId, String value) {
        this.entityId = entityId;
        this.entityKey = entityKey;
        this.parentId = parentId;
        this.value = value;
    }

    public boolean equals(Object obj) {
        boolean equals = false;
        if (obj != null && this.getClass() == obj.getClass()) {
            if (obj == this) {
                equals = true;
            } else {
                VariableValue ent2 = (VariableValue) obj;
                // Identity rests on id and value alone: key and parentId are ignored. A null id or
                // value on this side throws NullPointerException.
                if (this.entityId.equals(ent2.getId()) && this.value.equals(ent2.getValue())) {
                    equals = true;
                }
            }
        }

        return equals;
    }

    public String getId() {
        return this.entityId;
    }

    public String getKey() {
        return this.entityKey;
    }

    public int hashCode() {
        // Hashes the same two fields that equals compares. For example, an id hashing to 3 and a
        // value hashing to 5 give 3*31 + 5 = 98.
        return this.entityId.hashCode() * 31 + this.value.hashCode();
    }
} // VariableValue
