/*
 * Shows the abbreviated, upper-cased weekday name for a date. It receives data through the same
 * setViewData call the grid uses for day cells and ignores every argument but the date. The date
 * is loaded into a reused Calendar, and its DAY_OF_WEEK value picks one of seven string resources.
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

import java.util.Calendar;
import java.util.Locale;

public class DayHeaderView extends RelativeLayout implements CalendarTemplateViewInterface {

    Calendar date;
    TextView dayNameText;

    public DayHeaderView(Context context) {
        super(context);

        // Initialization is skipped in the layout editor, so the Calendar and text view stay unset
        // there.
        if (!isInEditMode()) {
            initialize(context);
        }
    }

    public DayHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (!isInEditMode()) {
            initialize(context);
        }
    }

    public DayHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (!isInEditMode()) {
            initialize(context);
        }
    }

    /**
     * Maps Calendar's DAY_OF_WEEK numbering, 1 for Sunday through 7 for Saturday, to string
     * resources upper-cased in the default locale; any other number gives an empty string. For
     * example, a date falling on a Wednesday yields 4 and the WED resource.
     */
    private String getDayName(int dayOfWeek) {
        switch (dayOfWeek) {
            case 1:
                return getResources().getString(R.string.day_of_week_abbr_SUN)
                                     .toUpperCase(Locale.getDefault());
            case 2:
                return getResources().getString(R.string.day_of_week_abbr_MON)
                                     .toUpperCase(Locale.getDefault());
            case 3:
                return getResources().getString(R.string.day_of_week_abbr_TUE)
                                     .toUpperCase(Locale.getDefault());
            case 4:
                return getResources().getString(R.string.day_of_week_abbr_WED)
                                     .toUpperCase(Locale.getDefault());
            case 5:
                return getResources().getString(R.string.day_of_week_abbr_THU)
                                     .toUpperCase(Locale.getDefault());
            case 6:
                return getResources().getString(R.string.day_of_week_abbr_FRI)
                                     .toUpperCase(Locale.getDefault());
            case 7:
                return getResources().getString(R.string.day_of_week_abbr_SAT)
                                     .toUpperCase(Locale.getDefault());
            default:
                return "";
        }
    }

    private void initialize(Context context) {
        View rootView = LayoutInflater.from(context)
                                      .inflate(R.layout.view_day_header, this, true);

        date = Calendar.getInstance();
        // Choosing Sunday as the first day of the week does not change DAY_OF_WEEK numbering,
        // which stays the same whatever first day is set.
        date.setFirstDayOfWeek(Calendar.SUNDAY);

        dayNameText = (TextView) rootView.findViewById(R.id.day_name_text);
    }

    @Override
    public void setViewData(long date, long selectedDate, long displayDate, int displayMonth, boolean isCollapsed) {
        this.date.setTimeInMillis(date);
        // The header's text depends only on the weekday of date; the selected date, display date,
        // month and collapsed flag are not read.
        dayNameText.setText(getDayName(this.date.get(Calendar.DAY_OF_WEEK)));
    }
}
