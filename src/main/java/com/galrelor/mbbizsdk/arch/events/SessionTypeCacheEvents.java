/*
 * Defines outcome events for loading session types, which are held as ClassType: a success event
 * that keeps the given list and returns that same reference, and a field-less failure event.
 */
package com.galrelor.mbbizsdk.arch.events;

import com.galrelor.mbbizsdk.models.soap.ClassType;

import java.util.List;

public class SessionTypeCacheEvents {
    public static class SessionTypesLoadedEvent extends ExpressEvent {
        private final List<ClassType> sessionTypes;

        public SessionTypesLoadedEvent(List<ClassType> sessionTypes){
            this.sessionTypes = sessionTypes;
        }

        public List<ClassType> getSessionTypes(){
            return this.sessionTypes;
        }
    }

    public static class SessionTypesFailedEvent extends ExpressEvent {
    }
}
