/*
 * Declares an abstract event base and one empty abstract subclass of it.
 */
package com.galrelor.pickaspot.ui;

public abstract class PickASpotEvent {
    public static abstract class SpotSelectedEvent extends PickASpotEvent {
    }
}
