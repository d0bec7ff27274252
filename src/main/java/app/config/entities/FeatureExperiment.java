/*
 * Holds an id, a key and four raw collections for one config entity, and exposes them through
 * getters only. getId and getKey satisfy the IdKeyMapped contract. equals and hashCode are built
 * from these same fields, so two instances with matching contents behave as the same entry in
 * hash-based collections.
 */
package app.config.entities;

import com.optimizely.ab.config.IdKeyMapped;

import java.util.List;
import java.util.Map;

public class FeatureExperiment implements IdKeyMapped {
    private String entityId;
    private String entityKey;
    private Map variations;
    private Map featureVariables;
    private List trafficAllocations;
    private List experimentIds;

    public List getExperimentIds() {
        return this.experimentIds;
    }

    public List getTrafficAllocations() {
        return this.trafficAllocations;
    }

    public Map getVariations() {
        return this.variations;
    }

    public Map getFeatureVariables() {
        return this.featureVariables;
    }

    public FeatureExperiment(String entityId, String entityKey, Map variations, Map featureVariables, List trafficAllocations, List experimentIds) {
        this.entityId = entityId;
        this.entityKey = entityKey;
        this.variations = variations;
        this.featureVariables = featureVariables;
        this.trafficAllocations = trafficAllocations;
        this.experimentIds = experimentIds;
    }

    public boolean equals(Object obj) {
        boolean equals = false;
        // Only the exact same class can match, so a subclass instance is never equal to this one.
        // Every field is then compared with equals, and a null field on this side throws
        // NullPointerException.
        if (obj != null && this.getClass() == obj.getClass()) {
            if (obj == this) {
                equals = true;
            } else {
                FeatureExperiment ent2 = (FeatureExperiment) obj;
                if (this.entityId.equals(ent2.getId()) && this.entityKey.equals(ent2.getKey()) &&
                        this.variations.equals(ent2.getVariations()) && featureVariables.equals(ent2.getFeatureVariables())
                        && this.trafficAllocations.equals(ent2.getTrafficAllocations()) && this.experimentIds.equals(ent2.getExperimentIds())) {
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
        // entityKey is left out of the hash, which stays consistent with equals because equal
        // objects still agree on every hashed field. Example: an id hashing to 1, two empty maps
        // (hash 0) and two empty lists (hash 1) give 1*31 + 0 + 0 + 1 + 1 = 33.
        return this.entityId.hashCode() * 31 + this.variations.hashCode() + this.featureVariables.hashCode() +
                this.trafficAllocations.hashCode() + this.experimentIds.hashCode();
    }
} // FeatureExperiment
