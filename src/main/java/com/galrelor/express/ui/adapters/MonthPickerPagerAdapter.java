/*
 * Feeds a ViewPager with nine MonthPickerFragment pages of six months each, centred on the
 * half-year that holds the current date. getItem builds each page from mCenterDate and keeps it in
 * currentFragments until the page's destroy callback removes it. A day tapped on any page goes to
 * onDaySelectedCallback and then to changeDate, which passes the new selection to every live page.
 * getOffset maps a date back to a page index.
 */
package com.galrelor.express.ui.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.galrelor.express.ui.fragments.MonthPickerFragment;
import com.galrelor.express.ui.interfaces.WireTaskCallback;
import com.galrelor.express.ui.views.MonthCellView;
import com.galrelor.express.util.CalendarUtils;

import java.util.ArrayList;
import java.util.Calendar;

public class MonthPickerPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Half-year pages on each side of the centre page, so getCount gives 1 + 4 * 2 = 9.
     */
    private static final int MONTH_RANGE = 4;

    private final ArrayList<MonthPickerFragment> currentFragments = new ArrayList<>();
    private Calendar mTempDate;
    private Calendar mCenterDate;
    private Calendar mStartDate;
    private Calendar mSelectedDate = Calendar.getInstance();
    private WireTaskCallback<MonthCellView> onDaySelectedCallback;

    public MonthPickerPagerAdapter(FragmentManager fm, Calendar initialCenterDate) {
        super(fm);

        // Only the selection comes from initialCenterDate; the centre below is built from the
        // current time.
        mSelectedDate.setTimeInMillis(initialCenterDate.getTimeInMillis());

        mTempDate = Calendar.getInstance();
        mCenterDate = Calendar.getInstance();
        // Snaps the centre to the first month of its half-year, so March becomes January and
        // September becomes July; day and year are kept.
        if (mCenterDate.get(Calendar.MONTH) < Calendar.JULY) {
            mCenterDate.set(Calendar.MONTH, Calendar.JANUARY);
        } else {
            mCenterDate.set(Calendar.MONTH, Calendar.JULY);
        }
    }

    public void changeDate(long timestamp) {
        mSelectedDate.setTimeInMillis(timestamp);
        boolean shouldAnotherDateBeUsed;
        for (int i = 0; i < currentFragments.size(); i++) {
            MonthCellView[] monthFragments = currentFragments.get(i).getMonthCells();
            shouldAnotherDateBeUsed = false;
            // The flag becomes true only when some non-null cell of this page is in the selected
            // month.
            for (MonthCellView monthFragment : monthFragments) {
                Calendar selectedDate = Calendar.getInstance();
                selectedDate.setTimeInMillis(timestamp);
                if (monthFragment != null) {
                    if (CalendarUtils.isSameMonth(monthFragment.getDate(), selectedDate)) {
                        shouldAnotherDateBeUsed = true;
                    }
                }
            }
            currentFragments.get(i).setAnotherDateSelected(timestamp, shouldAnotherDateBeUsed);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return 1 + MONTH_RANGE * 2;
    }

    @Override
    public Fragment getItem(int position) {
        mTempDate.setTimeInMillis(mCenterDate.getTimeInMillis());
        // Position 4 is the centre half-year; position 0 starts 24 months earlier and position 8
        // starts 24 months later.
        mTempDate.add(Calendar.MONTH, (position - MONTH_RANGE) * 6);

        MonthPickerFragment fragment = MonthPickerFragment.newInstance(mTempDate.getTimeInMillis());
        // onDaySelectedCallback is called without a null check, so setOnAnotherDateSelected must
        // run before a day is tapped.
        fragment.setOnDaySelectedCallback((monthCellView) -> {
            onDaySelectedCallback.onFinished(monthCellView);
            changeDate(monthCellView.getDate().getTimeInMillis());
        });
        fragment.setOnDestroyCallback((monthPickerFragment) -> {
            currentFragments.remove(monthPickerFragment);
        });
        fragment.setAnotherDateSelected(mSelectedDate.getTimeInMillis(), false);
        currentFragments.add(fragment);
        return fragment;
    }

    public int getOffset(long timeInMillis) {
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(timeInMillis);
        CalendarUtils.setToMidnight(date);

        int offset = date.get(Calendar.MONTH) - mCenterDate.get(Calendar.MONTH);
        if (date.get(Calendar.YEAR) != mCenterDate.get(Calendar.YEAR)) {
            offset += (date.get(Calendar.YEAR) - mCenterDate.get(Calendar.YEAR)) * 12;
        }
        // Floor rounds negative offsets down. With the centre in January, a November of the
        // previous year gives 10 - 12 = -2 months and page 3, where truncating division would give
        // 4. October of the next year gives 21 months and page 7.
        return (int) Math.floor((double) offset / (double) 6) + MONTH_RANGE;
    }

    public void setOnAnotherDateSelected(WireTaskCallback<MonthCellView> onDaySelectedCallback) {
        this.onDaySelectedCallback = onDaySelectedCallback;
    }
}
