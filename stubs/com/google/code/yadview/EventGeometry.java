/*
 * Stand-in for the yadview day-view library (com.google.code.yadview), which no registry serves:
 * only the members that the app's overrides (com.galrelor.express.overrides.yadview) and MBEvent call.
 */
package com.google.code.yadview;

/** The sizes an event rectangle is computed from; subclasses compute the rectangle. */
public class EventGeometry {
    protected int mCellMargin = 0;
    protected float mMinuteHeight;
    protected float mMinEventHeight;
    protected float mHourGap;

    public void setCellMargin(int cellMargin) { mCellMargin = cellMargin; }
    public void setHourGap(float gap) { mHourGap = gap; }
    public void setMinEventHeight(float height) { mMinEventHeight = height; }
    /** Height of one minute from the height of one hour cell. */
    public void setHourHeight(float height) { mMinuteHeight = height / 60.0f; }
}
