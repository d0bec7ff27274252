/*
 * Event types for choosing a location at login: one asks for a selection, one carries the chosen
 * Location, and one reports that selecting failed.
 */
package com.galrelor.express.feature.accounts;

import com.galrelor.mbbizsdk.arch.events.ExpressEvent;
import com.galrelor.mbbizsdk.models.soap.Location;

public class LocationSelectionForLoginEvents {
    public static class SelectLocationEvent extends ExpressEvent {

    }


    public static class LocationSelectedEvent extends ExpressEvent {
        public final Location location;

        public LocationSelectedEvent(Location selectedLoc) {
            this.location = selectedLoc;
        }
    }

    public static class ErrorSelectingLocationEvent extends ExpressEvent {
    }

}
