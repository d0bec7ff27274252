/*
 * Calendar cell that shows a month's short name with its year beneath it. setDate keeps a copy of
 * the date and formats both texts. setActivated shows the year and adds top padding, while
 * selectMonth only toggles the month name's selected state. In layout-editor preview nothing is
 * inflated, so the text view fields stay null.
 */
package com.galrelor.express.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrelor.express.R;
import com.galrelor.express.util.DateFormatKt;

import java.util.Calendar;

public class MonthCellView extends RelativeLayout {
    private TextView mYear;
    private TextView mMonthName;
    private Calendar mDate;

    public MonthCellView(Context context) {
        super(context);
        if (!isInEditMode()) {
            initialize(context);
        }
    }

    public MonthCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            initialize(context);
        }
    }

    public MonthCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            initialize(context);
        }
    }

    private void initialize(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_month_cell, this, true);

        mYear = findViewById(R.id.year);
        mMonthName = findViewById(R.id.month_name);
    }

    public Calendar getDate() {
        return mDate;
    }

    public void selectMonth(boolean selected) {
        mMonthName.setSelected(selected);
    }

    @Override
    public void setActivated(boolean activated) {
        mMonthName.setActivated(activated);
        // Activation shows the year, but showYear can later override this visibility
        // independently.
        mYear.setVisibility(activated ? VISIBLE : GONE);

        // Font padding is included only in the activated state, together with the year's top
        // padding below.
        mMonthName.setIncludeFontPadding(activated);
        if (activated) {
            // The padding values are raw pixels.
            mYear.setPadding(0, 6, 0, 0);
        }
        else {
            mYear.setPadding(0, 0, 0, 0);
        }

        // Calling super keeps the cell's own activated state in step with its month name.
        super.setActivated(activated);
    }

    @SuppressWarnings("SuspiciousNameCombination")
    public void setDate(Calendar date) {
        // Cloned so that later changes to the caller's Calendar do not alter what getDate returns.
        mDate = (Calendar) date.clone();

        mYear.setText(DateFormatKt.toViewDate(date.getTime(), "yyyy"));
        // The month abbreviation for the view's date format is shown in upper case.
        mMonthName.setText(DateFormatKt.toViewDate(date.getTime(), "MMM").toUpperCase());
    }

    public void showYear(boolean show) {
        mYear.setVisibility(show ? VISIBLE : GONE);
    }
}
