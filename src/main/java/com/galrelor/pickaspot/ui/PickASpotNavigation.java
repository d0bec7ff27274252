/*
 * Declares an empty abstract class with no members or behavior.
 */
package com.galrelor.pickaspot.ui;

public abstract class PickASpotNavigation {
}
