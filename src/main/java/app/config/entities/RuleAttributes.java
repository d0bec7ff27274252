/*
 * Pairs an id and a key with an enabled flag and a raw attribute map, exposed through the
 * IdKeyMapped getters plus getAttributes.
 */
package app.config.entities;

import com.optimizely.ab.config.IdKeyMapped;

import java.util.Map;

public class RuleAttributes implements IdKeyMapped {
    private String entityId;
    private String entityKey;
    private Boolean enabled;
    private Map attributes;

    public RuleAttributes(String entityId, String entityKey, Boolean enabled, Map attributes) {
        this.entityId = entityId;
        this.entityKey = entityKey;
        this.enabled = enabled;
        this.attributes = attributes;
    }

    public Map getAttributes() {
        return this.attributes;
    }

    public boolean equals(Object obj) {
        boolean equals = false;
        if (obj != null && this.getClass() == obj.getClass()) {
            if (obj == this) {
                equals = true;
            } else {
                RuleAttributes ent2 = (RuleAttributes) obj;
                // Only id, key and attributes are compared; enabled has no getter and takes no
                // part, so two instances that differ only in that flag are equal.
                if (this.entityId.equals(ent2.getId()) && this.entityKey.equals(ent2.getKey()) &&
                        this.attributes.equals(ent2.getAttributes())) {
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
        // Uses id and attributes only, a subset of what equals checks. For example, an id hashing
        // to 2 with an empty map gives 2*31 + 0 = 62.
        return this.entityId.hashCode() * 31 + this.attributes.hashCode();
    }
} // RuleAttributes
