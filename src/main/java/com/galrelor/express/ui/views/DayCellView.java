/*
 * Renders one day of a calendar grid: the day number, an abbreviated month label and a count of
 * scheduled items. It maps how the day relates to today, the selected day and the displayed month
 * onto the enabled, selected and activated states of its text views. setViewData is the entry
 * point, and it must run after setScheduleNumberAdapter because it asks the adapter for the count.
 * Today and the selected day are matched by exact millisecond equality, so callers must pass
 * midnight timestamps built the way updateToday builds them.
 */
package com.galrelor.express.ui.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.galrelor.express.R;
import com.galrelor.express.ui.adapters.ScheduleNumberAdapter;
import com.galrelor.express.ui.interfaces.CalendarTemplateViewInterface;
import com.galrelor.express.util.CalendarUtils;

import java.util.Calendar;

public class DayCellView extends RelativeLayout implements CalendarTemplateViewInterface {

    private ScheduleNumberAdapter adapter;
    private Calendar date;
    private TextView dateOfMonth;
    private TextView mDayTotal;
    private boolean hideSelection;
    private boolean isActive;
    private boolean isCollapsed;
    private TextView monthOfYear;
    private Calendar today;

    public DayCellView(Context context) {
        super(context);

        // In the layout editor initialization is skipped, so the child views and calendars stay
        // null there.
        if (!isInEditMode()) {
            initialize(context);
        }
    }

    public DayCellView(Context context, boolean showHeaders) {
        super(context);

        if (!isInEditMode()) {
            initialize(context);
        }
    }

    public DayCellView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (!isInEditMode()) {
            initialize(context);
        }
    }

    public DayCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (!isInEditMode()) {
            initialize(context);
        }
    }

    /**
     * Formats the time as an abbreviated month name without the day of month, localized through
     * the view's context.
     */
    private String getMonthName(Calendar calendar) {
        return DateUtils.formatDateTime(getContext(), calendar.getTimeInMillis(), DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_ABBREV_MONTH);
    }

    private void initialize(Context context) {
        View rootView = LayoutInflater.from(context)
                                      .inflate(R.layout.view_day_cell, this, true);

        setBackground();

        date = Calendar.getInstance();
        date.setFirstDayOfWeek(Calendar.SUNDAY);

        // today is fixed here and only recomputed by updateToday, so a cell that lives past
        // midnight keeps the old day until that is called.
        updateToday();
        monthOfYear = (TextView) rootView.findViewById(R.id.day_cell_month_short);
        dateOfMonth = (TextView) rootView.findViewById(R.id.day_cell_date);
        mDayTotal = (TextView) rootView.findViewById(R.id.numberOfEvents);
    }

    @TargetApi(16)
    private void setBackground() {
        setBackground(ContextCompat.getDrawable(getContext(), R.drawable.day_cell_view_background));
    }

    public Calendar getDate() {
        return date;
    }

    public View getDayTotalView() {
        return mDayTotal;
    }

    /**
     * Reads the count back from the label text. setScheduleCount writes an empty label for zero or
     * negative counts, and an empty label yields 0, so 3 comes back as 3 and -2 comes back as 0.
     */
    public int getScheduleCount() {
        if (!String.valueOf(mDayTotal.getText())
                  .equals("")) {
            return Integer.valueOf(String.valueOf(mDayTotal.getText()));
        }

        return 0;
    }

    public int getTextColor() {
        return dateOfMonth.getCurrentTextColor();
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean isActive) {
        this.isActive = isActive;

        // Marks today's cell through the selected state of both labels. This is separate from the
        // activated state that setDaySelected uses for the chosen day.
        dateOfMonth.setSelected(isActive);
        monthOfYear.setSelected(isActive);
    }

    public void setDate(Calendar date) {
        // Copies only the time value, so later changes to the caller's Calendar do not move this
        // cell.
        setDate(date.getTimeInMillis());
    }

    public void setDate(Long date) {

        this.date.setTimeInMillis(date);

        monthOfYear.setText(getMonthName(this.date));
        dateOfMonth.setText(String.valueOf(this.date.get(Calendar.DAY_OF_MONTH)));
    }

    public void setDaySelected(boolean isSelected) {
        // When selection is hidden and the grid is collapsed, the cell is cleared even if it is
        // the chosen day.
        if (hideSelection && isCollapsed) {
            monthOfYear.setActivated(false);
            dateOfMonth.setActivated(false);
            super.setActivated(false);

            return;
        }

        monthOfYear.setActivated(isSelected);
        dateOfMonth.setActivated(isSelected);

        super.setActivated(isSelected);
    }

    @Override
    public void setEnabled(boolean isEnabled) {

        monthOfYear.setEnabled(isEnabled);
        dateOfMonth.setEnabled(isEnabled);

        // Disabling also hides the month label, but enabling does not show it again; only
        // showMonth does that.
        if (!isEnabled) {
            showMonth(false);
        }

        super.setEnabled(isEnabled);
    }

    public void setHideSelection(boolean hideSelection) {
        this.hideSelection = hideSelection;
    }

    public void setScheduleCount(int count) {
        if (count > 0) {
            mDayTotal.setText(String.valueOf(count));
        } else {
            mDayTotal.setText("");
        }
    }

    public void setScheduleNumberAdapter(ScheduleNumberAdapter adapter) {
        this.adapter = adapter;
    }

    public void setTextColor(int color) {
        dateOfMonth.setTextColor(color);
    }

    @Override
    public void setViewData(long date, long selectedDate, long displayDate, int displayMonth, boolean isCollapsed) {
        // The date must be set first because the month check below reads this.date. isCollapsed
        // must be stored before setDaySelected reads it.
        setDate(date);
        this.isCollapsed = isCollapsed;

        // In collapsed mode every cell is enabled; otherwise only days in displayMonth are, so
        // days outside the shown month are disabled.
        setEnabled(isCollapsed || this.date.get(Calendar.MONTH) == displayMonth);
        setActive(date == today.getTimeInMillis());
        setDaySelected(date == selectedDate);
        // This runs after setEnabled, so it decides the month label's visibility even for disabled
        // days. The label shows on the first of each month and on the displayed date; for example,
        // a cell for the 1st always shows its month.
        showMonth(this.date.get(Calendar.DAY_OF_MONTH) == 1 || this.date.getTimeInMillis() == displayDate);
        setScheduleCount(adapter.getScheduleCount(date));
    }

    public void showMonth(boolean show) {
        monthOfYear.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    public void updateToday() {
        today = Calendar.getInstance();
        today.setFirstDayOfWeek(Calendar.SUNDAY);
        // Clearing the time part lets setViewData match today by exact equality with a midnight
        // timestamp.
        CalendarUtils.setToMidnight(today);
    }
}
