/*
 * Shows one day in a header and lets the user pick another through a date picker, while storing
 * the day after it as the end date. A pick goes through dateChanged, which advances one day, and
 * then the DateUpdate callback receives the new end date. endDateChanged syncs the end date from
 * outside and notifies the callback only when the day really changes. mEndDate drives the header
 * text, the picker's start position and getEndDate, which returns the live Calendar rather than a
 * copy.
 */
package com.galrelor.express.ui.views;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.galrelor.express.R;
import com.galrelor.express.databinding.FragmentDaySwitcherBinding;
import com.galrelor.express.util.CalendarUtils;
import com.galrelor.express.util.DateFormatKt;

import java.util.Calendar;
import java.util.Locale;

public class DaySwitcherLayout extends RelativeLayout {

    private FragmentDaySwitcherBinding mBinding;
    private Calendar mEndDate = Calendar.getInstance();
    private DateUpdate mUpdater;

    public DaySwitcherLayout(Context context, long mDate, DateUpdate mUpdater) {
        super(context);

        mEndDate.setTimeInMillis(mDate);
        this.mUpdater = mUpdater;
        initializeView();
    }

    private void updateUI() {
        String header;
        Calendar today = Calendar.getInstance();
        // When the end date is today the header uses the yesterday string resource. Otherwise it
        // formats the day before the end date with a fixed US-English month pattern.
        if (CalendarUtils.isSameDay(today, mEndDate)) {
            header = getContext().getString(R.string.yesterday);
        } else {
            Calendar available = (Calendar) mEndDate.clone();
            available.add(Calendar.DAY_OF_YEAR, -1);
            header = DateFormatKt.toViewDate(available.getTime(), "MMMM d, yyyy", Locale.US);
        }
        mBinding.dateText.setText(header);

        requestLayout();
    }

    public void dateChanged(int year, int monthOfYear, int dayOfMonth) {
        // These sets are followed by a one-day add, which rolls month and year over; picking the
        // last day of a 31-day month gives the 1st of the next month as the end date.
        mEndDate.set(Calendar.YEAR, year);
        mEndDate.set(Calendar.MONTH, monthOfYear);
        mEndDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        // The end date is the day after the picked day
        mEndDate.add(Calendar.DAY_OF_YEAR, 1);

        updateUI();
    }

    public void endDateChanged(Calendar newDate) {
        // Comparing by day keeps a same-day update with only a different time from re-notifying
        // the callback and redrawing.
        if (!CalendarUtils.isSameDay(newDate, mEndDate)) {
            mEndDate.setTimeInMillis(newDate.getTimeInMillis());
            mUpdater.setDate(mEndDate.getTimeInMillis());
            updateUI();
        }
    }

    public Calendar getEndDate() {
        return mEndDate;
    }

    public void initializeView() {
        mBinding = FragmentDaySwitcherBinding.inflate(LayoutInflater.from(getContext()), this, true);

        mBinding.dateHeader.setOnClickListener(view -> {
            // Steps back one day so the picker opens on the day shown in the header, then restores
            // the end date once the picker has read it.
            mEndDate.add(Calendar.DAY_OF_YEAR, -1);
            selectDate();
            mEndDate.add(Calendar.DAY_OF_YEAR, 1);
        });

        updateUI();
    }

    public void selectDate() {
        // The picker opens on the end date's current fields, which the header click has already
        // stepped back by one day.
        DatePickerDialog datePop = new DatePickerDialog(getContext(), (view, year, monthOfYear, dayOfMonth) -> {
            dateChanged(year, monthOfYear, dayOfMonth);
            mUpdater.setDate(mEndDate.getTimeInMillis());
        }, mEndDate.get(Calendar.YEAR), mEndDate.get(Calendar.MONTH), mEndDate.get(Calendar.DAY_OF_MONTH));

        Calendar maxCalendar = Calendar.getInstance();
        // The latest selectable day ends at the end of yesterday, so the end date derived from a
        // pick is never later than today.
        CalendarUtils.setToEndOfDay(maxCalendar);
        maxCalendar.add(Calendar.DAY_OF_YEAR, -1);

        datePop.getDatePicker()
               .setMaxDate(maxCalendar.getTimeInMillis());

        // minCalendar reuses maxCalendar's object. The max limit was already passed as
        // milliseconds, so moving this object to midnight of the fixed first selectable day does
        // not change that limit.
        Calendar minCalendar = maxCalendar;
        CalendarUtils.setToMidnight(minCalendar);
        minCalendar.set(2014, Calendar.JANUARY, 1);

        datePop.getDatePicker()
               .setMinDate(minCalendar.getTimeInMillis());

        datePop.show();
    }

    /**
     * Receives the new end date in milliseconds, after a picker selection or a changed
     * endDateChanged call.
     */
    public interface DateUpdate {
        void setDate(long date);
    }
}
