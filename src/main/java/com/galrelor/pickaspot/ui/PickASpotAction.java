/*
 * Declares an abstract base class with a nested abstract listener class, both without members.
 */
package com.galrelor.pickaspot.ui;

public abstract class PickASpotAction {
    public static abstract class Listener {
    }
}
