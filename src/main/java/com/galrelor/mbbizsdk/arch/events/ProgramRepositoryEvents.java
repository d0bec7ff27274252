/*
 * Defines the result of a program request: a success event holding a map of Program values keyed
 * by Integer, and a VolleyErrorEvent subtype carrying the failed request's error and message.
 */
package com.galrelor.mbbizsdk.arch.events;

import com.android.volley.VolleyError;
import com.galrelor.mbbizsdk.models.soap.Program;

import java.util.HashMap;

public class ProgramRepositoryEvents {
        public static class ProgramsReceivedEvent extends ExpressEvent {
        public ProgramsReceivedEvent(HashMap<Integer, Program> programs){
            this.programs = programs;
        }

        private final HashMap<Integer, Program> programs;

        /**
         * Returns the map passed in, uncopied.
         */
        public HashMap<Integer, Program> getPrograms(){
            return programs;
        }
    }

    public static class ProgramsRequestVolleyErrorEvent extends VolleyErrorEvent {
        public ProgramsRequestVolleyErrorEvent(VolleyError error, String message) {
            super(error, message);
        }
    }

}
