/*
 * Defines outcome events for loading relationships: a success event that keeps the given List of
 * Relationship and returns that same list, and a field-less failure event whose type alone signals
 * failure.
 */
package com.galrelor.mbbizsdk.arch.events;

import com.galrelor.mbbizsdk.models.Relationship;

import java.util.List;

public class RelationshipCacheEvents {
    public static class RelationshipsLoadedEvent extends ExpressEvent {
        private final List<Relationship> relationships;

        public RelationshipsLoadedEvent(List<Relationship> relationships){
            this.relationships = relationships;
        }

        public List<Relationship> getRelationships(){
            return this.relationships;
        }
    }

    public static class RelationshipsFailedEvent extends ExpressEvent {
    }

}
