/*
 * Holds one availability block: an id, a staff index, boxed Long start and end bounds that may be
 * null, and an animation flag that starts false.
 */
package com.galrelor.express.ui.misc;

public class AvailabilityItem {
    public Long start, end;
    public String id;
    public int staffIndex;
    public boolean isAnimating = false;

    public AvailabilityItem(String id, int staffIndex, Long start, Long end) {
        this.start = start;
        this.end = end;
        this.id = id;
        this.staffIndex = staffIndex;
    }
}
