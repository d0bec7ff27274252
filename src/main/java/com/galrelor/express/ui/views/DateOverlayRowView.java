/*
 * Fills one row of a calendar overlay through setViewData. The row shows how many whole weeks its
 * date lies from the start of the current week. In the week that counts as a month's third week,
 * it also shows that month's name, with the year when it differs from the current year. One
 * scratch Calendar, temp, is shared by every helper and reset with setTimeInMillis before each
 * use. today is fixed at midnight when the view is built, and both calendars treat Sunday as the
 * first day of the week.
 */
package com.galrelor.express.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrelor.express.R;
import com.galrelor.express.ui.interfaces.CalendarTemplateViewInterface;
import com.galrelor.express.util.CalendarUtils;

import java.util.Calendar;

public class DateOverlayRowView extends RelativeLayout  implements CalendarTemplateViewInterface {

    TextView weeksOutText;
    TextView monthNameText;
    /**
     * Scratch calendar overwritten by each helper; its contents only hold for the call that last
     * set them.
     */
    Calendar temp;
    /**
     * Midnight of the day the view was created; it is never refreshed, so a view kept past
     * midnight still measures from that day.
     */
    Calendar today;

    public DateOverlayRowView(Context context) {
        super(context);

        if (!isInEditMode()) {
            initialize(context);
        }
    }

    public DateOverlayRowView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (!isInEditMode()) {
            initialize(context);
        }
    }

    public DateOverlayRowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (!isInEditMode()) {
            initialize(context);
        }
    }


    /**
     * Moves the date to the Saturday that ends its Sunday-first week and tests whether that
     * Saturday is in week 3 of its month. Each week is thus judged by the month in which it ends.
     */
    private boolean containsMidWeekOfMonth(long date) {
        temp.setTimeInMillis(date);
        temp.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
        int weekInMonth = temp.get(Calendar.WEEK_OF_MONTH);
        return weekInMonth == 3;
    }

    /**
     * Maps Calendar.MONTH's zero-based values, where 0 is January and 11 is December, to string
     * resources; any other value gives an empty string.
     */
    private String getMonthName(int month) {
        String monthName = "";
        switch (month) {
            case 0:
                monthName = getResources().getString(R.string.month_january);
                break;
            case 1:
                monthName = getResources().getString(R.string.month_february);
                break;
            case 2:
                monthName = getResources().getString(R.string.month_march);
                break;
            case 3:
                monthName = getResources().getString(R.string.month_april);
                break;
            case 4:
                monthName = getResources().getString(R.string.month_may);
                break;
            case 5:
                monthName = getResources().getString(R.string.month_june);
                break;
            case 6:
                monthName = getResources().getString(R.string.month_july);
                break;
            case 7:
                monthName = getResources().getString(R.string.month_august);
                break;
            case 8:
                monthName = getResources().getString(R.string.month_september);
                break;
            case 9:
                monthName = getResources().getString(R.string.month_october);
                break;
            case 10:
                monthName = getResources().getString(R.string.month_november);
                break;
            case 11:
                monthName = getResources().getString(R.string.month_december);
                break;
            default:
                break;
        }
        return monthName;
    }

    /**
     * Counts whole weeks from the Sunday that starts the reference week to date. Milliseconds
     * become days that are rounded, so a one-hour daylight-saving shift still gives a whole day,
     * and integer division then truncates toward zero. For example, 10 days after that Sunday
     * gives "1w", 3 days after gives an empty string, and 8 days before gives -8/7 = -1, so "-1w".
     */
    private String getWeeksOut(long date, long selectedDate) {
        temp.setTimeInMillis(selectedDate);
        // Setting DAY_OF_WEEK keeps the time of day, so a midnight input gives that week's Sunday
        // at midnight.
        temp.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        long startTime = temp.getTimeInMillis();

        long msDiff = date - startTime;

        double secDiff = msDiff / 1000.0;
        double minDiff = secDiff / 60.0;
        double hourDiff = minDiff / 60.0;
        long dayDiff = Math.round(hourDiff / 24.0);
        int weekDiff = (int) (dayDiff / 7);

        String weekOut = "";
        if (weekDiff != 0) {
            weekOut = weekDiff + "w";
        }
        return weekOut;
    }

    private void initialize(Context context) {
        View weekDateOverlayCell = LayoutInflater.from(context).inflate(R.layout.view_date_overlay_row, this, true);

        temp = Calendar.getInstance();
        // Both calendars use a Sunday first day, so the DAY_OF_WEEK moves and WEEK_OF_MONTH match
        // the Sunday-to-Saturday rows.
        temp.setFirstDayOfWeek(Calendar.SUNDAY);

        today = Calendar.getInstance();
        today.setFirstDayOfWeek(Calendar.SUNDAY);
        CalendarUtils.setToMidnight(today);

        weeksOutText = (TextView) weekDateOverlayCell.findViewById(R.id.weeks_out_text);
        monthNameText = (TextView) weekDateOverlayCell.findViewById(R.id.month_name_text);
    }

    @Override
    public void setViewData(long currentDate, long fromDate, long toDate, int rowNumber, boolean isMultiDay) {
        // Week offsets are always measured from the current week at creation time, whatever range
        // the caller passes.
        String weeksOut = getWeeksOut(currentDate, today.getTimeInMillis());

        if (!weeksOut.isEmpty()) {
            weeksOutText.setVisibility(VISIBLE);
            weeksOutText.setText(weeksOut);
        } else {
            weeksOutText.setVisibility(GONE);
        }

        if (containsMidWeekOfMonth(currentDate)) {
            // Month and year are read from the week's Saturday, the same day the week-of-month
            // test used, so the label names the month the week ends in.
            temp.setTimeInMillis(currentDate);
            temp.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
            String year = "";
            monthNameText.setVisibility(VISIBLE);
            // The year is added after a space only when the row's year differs from the current
            // one, so a row in the current year shows only the month name.
            if (today.get(Calendar.YEAR) != temp.get(Calendar.YEAR)) {
                year = " " + temp.get(Calendar.YEAR);
            }
            monthNameText.setText(getMonthName(temp.get(Calendar.MONTH)) + year);
        } else {
            // The text is cleared as well as hidden, so no earlier month name stays in the view.
            monthNameText.setVisibility(GONE);
            monthNameText.setText("");
        }
    }
}
