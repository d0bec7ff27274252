/*
 * Defines outcome events for loading programs: a success event that holds the List of Program it
 * was built with and returns that same reference, and a field-less failure event.
 */
package com.galrelor.mbbizsdk.arch.events;

import com.galrelor.mbbizsdk.models.soap.Program;

import java.util.List;

public class ProgramCacheEvents {
    public static class ProgramsLoadedEvent extends ExpressEvent {
        private final List<Program> programs;

        public ProgramsLoadedEvent(List<Program> programs){
            this.programs = programs;
        }

        public List<Program> getPrograms(){
            return this.programs;
        }
    }



    public static class ProgramsFailedEvent extends ExpressEvent {
    }
}
