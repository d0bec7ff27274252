/*
 * Supplies the yadview day view with fixed colours and with sizes given in dp or sp, turned into
 * pixels for the current display each time a getter is called. Subclasses can override single
 * getters. getBgColor reads getFutureBgColorRes, so overriding that one changes both.
 */
package com.galrelor.express.overrides.yadview;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

import com.google.code.yadview.DayViewResources;

/**
 * Base of the day view resources the alternate renderers read: the day view's sizes (in pixels for
 * this screen) and colours. AlternateEventRenderer.AlternateRendererDayViewResources overrides the
 * header, all-day and event sizes.
 */
public class AlternateDayViewResources implements DayViewResources {
    private final Context mContext;

    public AlternateDayViewResources(Context context) {
        mContext = context;
    }

    /**
     * Truncates toward zero: at density 1.5, dp(45) is 67.5 and becomes 67 pixels.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, mContext.getResources().getDisplayMetrics());
    }

    /** Background of the hours that have not passed yet. */
    public int getFutureBgColorRes() {
        return Color.WHITE;
    }

    @Override
    public int getCalendarGridLineInnerHorizontalColor() {
        return 0xFFDDDDDD;
    }

    @Override
    public int getCalendarGridLineInnerVerticalColor() {
        return 0xFFDDDDDD;
    }

    @Override
    public int getHourGap() {
        // The hour gap and grid line width are returned as they are, not scaled by density like
        // the dp() sizes.
        return 1;
    }

    @Override
    public float getGridLineWidth() {
        return 1;
    }

    @Override
    public int getGridLineLeftMargin() {
        return 0;
    }

    @Override
    public float getHoursTextSize() {
        // Converted as sp, so it follows the user's font size setting as well as density.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, mContext.getResources().getDisplayMetrics());
    }

    @Override
    public float getEventRectStrokeWidth() {
        return dp(2);
    }

    @Override
    public int getDayHeaderHeight(int daysInMultiDay) {
        // Multi-day headers are taller: more than one day gives 64 dp, one day 45 dp.
        return daysInMultiDay > 1 ? dp(64) : dp(45);
    }

    @Override
    public int getDayHeaderHeight() {
        return dp(45);
    }

    @Override
    public int getBgColor() {
        return getFutureBgColorRes();
    }

    @Override
    public int getSingleAlldayHeight() {
        return dp(34);
    }

    @Override
    public int getMAX_UNEXPANDED_ALLDAY_HEIGHT() {
        // Multiplies the already converted pixel height: at density 2, 68 px times 4.5 is 306.
        return (int) (getSingleAlldayHeight() * 4.5f);
    }

    @Override
    public float getMinUnexpandedAllDayEventHeight() {
        return dp(28);
    }

    @Override
    public int getMaxHeightOfOneAlldayEvent() {
        return dp(34);
    }

    @Override
    public int getMinHoursWidth() {
        return dp(77);
    }

    @Override
    public int getHoursLeftMargin() {
        return dp(2);
    }

    @Override
    public float getMinEventHeight() {
        return dp(24);
    }
}
