package com.galrelor.express.ui.views;

import android.content.Context;
import android.widget.ViewSwitcher;

import androidx.viewpager.widget.ViewPager;

import com.google.code.yadview.DayViewDependencyFactory;
import com.google.code.yadview.DayViewEventLoader;
import com.google.code.yadview.DayViewResources;
import com.google.code.yadview.Event;
import com.google.code.yadview.EventLayout;
import com.galrelor.express.overrides.yadview.StaffEventGeometry;
import com.galrelor.express.ui.misc.AvailabilityItem;

/**
 * One day with a column per staff member, a page of staff at a time. Made by
 * MultiStaffDayViewFactory: events go to the column of their staff index on the current page, and
 * a horizontal fling turns to the next or previous page of staff, which the page listener is told.
 */
public class MultiStaffDayView extends DayView {

    private final StaffEventGeometry mStaffGeometry = new StaffEventGeometry();
    private int mStaffPage;
    private int mTotalStaff;
    private ViewPager.OnPageChangeListener mPageListener;

    public MultiStaffDayView(Context context, ViewSwitcher viewSwitcher, int staffPerPage, DayViewEventLoader eventLoader,
                             DayViewResources resources, DayViewDependencyFactory dependencyFactory) {
        super(context, viewSwitcher, staffPerPage, eventLoader, resources, dependencyFactory);
        mStaffGeometry.setHourHeight(mHourHeight);
        mStaffGeometry.setHourGap(resources.getHourGap());
        mStaffGeometry.setMinEventHeight(resources.getMinEventHeight());
        mStaffGeometry.setCellMargin(1);
    }

    @Override
    public int getNumDays() {
        return 1;
    }

    public void setSelectedJulianDay(int julianDay) {
        mFirstJulianDay = julianDay;
        mSelectedDay.setJulianDay(julianDay);
        invalidate();
    }

    public void setStaffPage(int page) {
        mStaffPage = page;
        layoutEvents();
        invalidate();
    }

    public int getStaffPage() {
        return mStaffPage;
    }

    public void setTotalStaff(int totalStaff) {
        mTotalStaff = totalStaff;
    }

    public void setPageListener(ViewPager.OnPageChangeListener pageListener) {
        mPageListener = pageListener;
    }

    @Override
    protected int getColumnGroup(Event event) {
        return event.getStaffIndex();
    }

    @Override
    protected boolean computeEventRect(EventLayout layout, int column, int left, int cellWidth) {
        return mStaffGeometry.computeEventRect(mFirstJulianDay, column, mStaffPage, mNumColumns, left, 0, cellWidth, layout);
    }

    @Override
    protected int getAvailabilityColumn(AvailabilityItem item) {
        return item.staffIndex - mStaffPage * mNumColumns;
    }

    @Override
    protected int getStaffColumn(int column) {
        return column;
    }

    /**
     * Turns to the next or previous page of staff, if there is one.
     */
    @Override
    protected void switchPage(int direction) {
        int pages = (int) Math.ceil((double) mTotalStaff / mNumColumns);
        int page = mStaffPage + direction;
        if (page < 0 || page >= pages) {
            return;
        }
        setStaffPage(page);
        if (mPageListener != null) {
            mPageListener.onPageSelected(page);
        }
    }
}
