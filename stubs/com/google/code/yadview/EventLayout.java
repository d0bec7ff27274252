/*
 * Stand-in for the yadview day-view library (com.google.code.yadview), which no registry serves:
 * only the members that the app's overrides (com.galrelor.express.overrides.yadview) and MBEvent call.
 */
package com.google.code.yadview;

/** Where one event is drawn: its column among overlapping events and its rectangle. */
public class EventLayout {
    private final Event event;
    private final int column;
    private final int maxColumns;
    private float left;
    private float top;
    private float right;
    private float bottom;

    public EventLayout(Event event, int column, int maxColumns) {
        this.event = event;
        this.column = column;
        this.maxColumns = maxColumns;
    }

    public Event getEvent() { return event; }
    public int getColumn() { return column; }
    public int getMaxColumns() { return maxColumns; }
    public float getLeft() { return left; }
    public void setLeft(float left) { this.left = left; }
    public float getTop() { return top; }
    public void setTop(float top) { this.top = top; }
    public float getRight() { return right; }
    public void setRight(float right) { this.right = right; }
    public float getBottom() { return bottom; }
    public void setBottom(float bottom) { this.bottom = bottom; }
}
