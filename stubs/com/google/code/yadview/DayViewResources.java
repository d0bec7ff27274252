/*
 * Stand-in for the yadview day-view library (com.google.code.yadview), which no registry serves:
 * only the members that the app's overrides (com.galrelor.express.overrides.yadview) and MBEvent call.
 */
package com.google.code.yadview;

/** Sizes and colours of the day view. */
public interface DayViewResources {
    int getCalendarGridLineInnerHorizontalColor();
    int getCalendarGridLineInnerVerticalColor();
    int getHourGap();
    float getGridLineWidth();
    int getGridLineLeftMargin();
    float getHoursTextSize();
    float getEventRectStrokeWidth();
    int getDayHeaderHeight(int daysInMultiDay);
    int getDayHeaderHeight();
    int getBgColor();
    int getSingleAlldayHeight();
    int getMAX_UNEXPANDED_ALLDAY_HEIGHT();
    float getMinUnexpandedAllDayEventHeight();
    int getMaxHeightOfOneAlldayEvent();
    int getMinHoursWidth();
    int getHoursLeftMargin();
    float getMinEventHeight();
}
