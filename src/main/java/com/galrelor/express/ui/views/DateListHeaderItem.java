/*
 * Renders a date header for a list. The left label shows the "today" string for the current day or
 * an MM/dd/yy date, and the right label shows the weekday name. The divider is hidden when the
 * header is marked topmost. Every constructor inflates the binding except in the layout editor, so
 * setDate and setTopMost need a view built outside edit mode, or binding is null.
 */
package com.galrelor.express.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.galrelor.express.R;
import com.galrelor.express.databinding.ViewDateListHeaderBinding;
import com.galrelor.express.util.CalendarUtils;
import com.galrelor.express.util.DateFormatKt;

import java.util.Calendar;

public class DateListHeaderItem extends RelativeLayout {
    private ViewDateListHeaderBinding binding;


    public DateListHeaderItem(Context context) {
        super(context);
        // Inflation is skipped in the layout editor preview, which leaves binding null there.
        if (!isInEditMode()) {
            initView(context);
        }
    }

    public DateListHeaderItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            initView(context);
        }
    }

    public DateListHeaderItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            initView(context);
        }
    }

    public DateListHeaderItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (!isInEditMode()) {
            initView(context);
        }
    }

    /**
     * This flag is set only through setTopMost, which keeps it in step with the divider's
     * visibility.
     */
    private boolean topMost;

    public DateListHeaderItem(Context context, boolean topMost) {
        super(context);
        if (!isInEditMode()) {
            initView(context);
            // setTopMost runs after initView because it reads binding, which only exists once the
            // layout is inflated.
            setTopMost(topMost);
        }
    }

    /**
     * A new Calendar is taken on each call, so "today" means the day on which setDate runs, not
     * the day the view was built.
     */
    private String buildDateString(Calendar calendar) {
        Calendar today = Calendar.getInstance();
        if (CalendarUtils.isSameDay(today, calendar)) {
            return getContext().getString(R.string.today);
        } else {
            // Any other day, past or future, is shown as two-digit month, day and year separated
            // by slashes.
            return DateFormatKt.toViewDate(calendar.getTime(), "MM/dd/yy");
        }
    }

    private void initView(Context context) {
        binding = ViewDateListHeaderBinding.inflate(LayoutInflater.from(context),this,true);
    }

    public void setDate(Calendar date) {
        binding.dateListHeaderTextLeft.setText(buildDateString(date));
        // The "EEEE" pattern gives the full weekday name, such as Tuesday.
        binding.dateListHeaderTextRight.setText(DateFormatKt.toViewDate(date.getTime(), "EEEE"));
    }

    /**
     * The divider is shown or hidden to match the flag, so calling this again with the opposite
     * value undoes the previous call.
     */
    public void setTopMost(boolean topMost) {
        this.topMost = topMost;
        if (topMost) {
            binding.dateListHeaderDivider.setVisibility(GONE);
        } else {
            binding.dateListHeaderDivider.setVisibility(VISIBLE);
        }
    }
}
