/*
 * A single-wheel date picker for ExpressDatePicker that offers only the dates given to setDates.
 * It shows them as formatted labels on a NumberPicker, with a header above it showing the year and
 * the short date. The wheel index maps straight into the sorted date array. Picking a label copies
 * that day into mCurrentDate, refreshes the header and notifies the listener. The min and max
 * bounds clamp the current date, and setDates narrows those bounds to the first and last supplied
 * dates. Every setter funnels into updateSpinner, which relabels the wheel and then reselects the
 * current date.
 */
package com.galrelor.express.ui.misc;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.CalendarView;
import android.widget.NumberPicker;

import com.galrelor.express.databinding.ViewExpressDatePickerBinding;
import com.galrelor.express.ui.widgets.ExpressDatePicker;
import com.galrelor.express.util.DateFormatKt;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

/**
 * A delegate implementing the basic DatePicker
 */
public class ExpressDatePickerSpinnerDelegate extends ExpressDatePicker.AbstractDatePickerDelegate {

    private static final String LOG_TAG = ExpressDatePickerSpinnerDelegate.class.getSimpleName();

    /**
     * Label pattern for each wheel entry; the spaces around the pattern become part of every
     * displayed label.
     */
    private static final String DATE_FORMAT = "                  MMMM d                  ";
    private static final String HEADER_DATE_FORMAT = "MMM d";

    // The spinner views
    private ViewExpressDatePickerBinding binding;

    /**
     * Mirrors the last value passed to setEnabled, so isEnabled answers without asking the wheel.
     */
    private boolean mIsEnabled = DEFAULT_ENABLED_STATE;

    /**
     * The selectable dates in ascending order, in the caller's own array, which updateDates sorts
     * in place; the wheel value is an index into it.
     */
    private Calendar[] mOriginalDates;
    /**
     * One label per entry of mOriginalDates at the same index, rebuilt by each updateSpinner call.
     */
    private String[] mDisplayedValues;

    // The current date
    private Calendar mCurrentDate;

    private static final boolean DEFAULT_ENABLED_STATE = true;
    /**
     * Fallback years used when the minDate and maxDate attributes are absent.
     */
    private static final int DEFAULT_START_YEAR = 1900;
    private static final int DEFAULT_END_YEAR = 2100;

    private Calendar mMinDate;
    private Calendar mMaxDate;
    /**
     * Scratch calendar for building and comparing candidate dates, so the real bounds are not
     * touched until a change is confirmed.
     */
    private Calendar mTempDate;

    /**
     * @param delegator  The delegator is responsible for initially setting
     *                   the internal backing object and for setting the
     *                   default focus on hardware input.
     * @param context    The context the view is running in.
     * @param attrs      The attributes passed to the delegator.
     * @param defStyle   The default style.
     * @param styleResId The default style resources.
     */
    public ExpressDatePickerSpinnerDelegate(ExpressDatePicker delegator,
                                            Context context, AttributeSet attrs, int defStyle, int styleResId) {
        // setCurrentLocale(Locale.getDefault()) right after this creates all four Calendars, since
        // each field is still null; it has to run before mTempDate is cleared and filled below.
        super(delegator, context);
        mDelegator = delegator;
        mContext = context;

        // initialization based on locale
        setCurrentLocale(Locale.getDefault());

        // The minDate and maxDate attributes are read with getInt and used as plain years, not as
        // date strings or millis.
        final TypedArray bounds = context.obtainStyledAttributes(attrs,
                new int[]{android.R.attr.minDate, android.R.attr.maxDate});
        final int minYear = bounds.getInt(0, DEFAULT_START_YEAR);
        final int maxYear = bounds.getInt(1, DEFAULT_END_YEAR);
        bounds.recycle();
        // inflate the composite view
        final LayoutInflater inflater = LayoutInflater.from(context);
        // Attaches the inflated layout straight to the delegator, which owns the date wheel and
        // the header views.
        binding = ViewExpressDatePickerBinding.inflate(inflater, mDelegator, true);

        // Setup listeners
        NumberPicker.OnValueChangeListener onChangeListener = (picker, oldVal, newVal) -> {
            // newVal is a wheel index into mOriginalDates, so the label order must match the array
            // order. Only year, month and day are copied, which leaves the time of day in
            // mCurrentDate unchanged.
            Calendar calendar = mOriginalDates[newVal];
            mCurrentDate.set(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH));
            updateViews();
            notifyDateChanged();
        };
        // When the increment or decrement control is held, the wheel steps every 100 ms.
        binding.date.setOnLongPressUpdateInterval(100);
        binding.date.setOnValueChangedListener(onChangeListener);
        // Without wrapping, the wheel stops at the earliest and latest dates instead of cycling
        // from one end to the other.
        binding.date.setWrapSelectorWheel(false);
        // Show spinners
        setSpinnersShown(true);

        // set the min date to the first day of the min year
        mTempDate.clear();
        // January 1 of minYear; setMinDate then moves it to midnight. At this point no dates are
        // set, so updateSpinner only refreshes the header.
        mTempDate.set(minYear, 0, 1);
        setMinDate(mTempDate.getTimeInMillis());
        // set the max date to the last day of the max year
        mTempDate.clear();
        // December 31 of maxYear, month index 11, used as the upper bound.
        mTempDate.set(maxYear, 11, 31);
        setMaxDate(mTempDate.getTimeInMillis());

        // initialize to current date
        init(mCurrentDate.get(Calendar.YEAR), mCurrentDate
                        .get(Calendar.MONTH), mCurrentDate.get(Calendar.DAY_OF_MONTH),
                null);
        // If not explicitly specified this view is important for accessibility.
        if (mDelegator.getImportantForAccessibility() == View.IMPORTANT_FOR_ACCESSIBILITY_AUTO) {
            // Promotes AUTO to YES so the picker's accessibility events are reported; an explicit
            // setting made by the caller is left as it is.
            mDelegator.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
    }


    /**
     * Sets the date, clamped to the bounds, and rebuilds the wheel without notifying anyone. The
     * listener is stored last, and passing null removes it.
     */
    @Override
    public void init(int year, int monthOfYear, int dayOfMonth,
                     ExpressDatePicker.OnDateChangedListener onDateChangedListener) {
        setDate(year, monthOfYear, dayOfMonth);
        updateSpinner();
        mOnDateChangedListener = onDateChangedListener;
    }

    // Sets the current date, clamped to the min/max range.
    private void setDate(int year, int month, int dayOfMonth) {

        // The time of day stays as it was in mCurrentDate. When the result falls outside the
        // bounds, the bound's exact instant is used instead. Example: with min 1900-01-01 00:00, a
        // request for 1899-12-31 gives 1900-01-01 00:00.
        mCurrentDate.set(year, month, dayOfMonth);

        if (mCurrentDate.before(mMinDate)) {
            mCurrentDate.setTimeInMillis(mMinDate.getTimeInMillis());
        } else if (mCurrentDate.after(mMaxDate)) {
            mCurrentDate.setTimeInMillis(mMaxDate.getTimeInMillis());
        }
    }

    //Update boundaries
    private void updateDates() {
        // Calendar orders by instant, so index 0 is the earliest date and the last index is the
        // latest.
        Arrays.sort(mOriginalDates); //sort the given list
        if (mOriginalDates != null && mOriginalDates.length > 0) {
            // From here on the bounds refer to the array's own Calendar objects rather than
            // copies. An empty array leaves the earlier bounds in place.
            mMaxDate = mOriginalDates[mOriginalDates.length - 1];
            mMinDate = mOriginalDates[0];
        }
        updateSpinner();
    }


    @Override
    protected void setCurrentLocale(Locale locale) {
        // Rebuilds each calendar for the new locale at the same instant. On the first call every
        // field is null, so this creates them set to now.
        super.setCurrentLocale(locale);

        mTempDate = getCalendarForLocale(mTempDate, locale);
        mMinDate = getCalendarForLocale(mMinDate, locale);
        mMaxDate = getCalendarForLocale(mMaxDate, locale);
        mCurrentDate = getCalendarForLocale(mCurrentDate, locale);
    }

    /**
     * Returns a new Calendar for the locale; the old instance is never changed, so callers must
     * keep the returned value.
     */
    private Calendar getCalendarForLocale(Calendar oldCalendar, Locale locale) {
        if (oldCalendar == null) {
            return Calendar.getInstance(locale);
        } else {
            final long currentTimeMillis = oldCalendar.getTimeInMillis();
            Calendar newCalendar = Calendar.getInstance(locale);
            newCalendar.setTimeInMillis(currentTimeMillis);
            return newCalendar;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only the locale matters here; the dates keep their instants and take on the new locale's
        // calendar rules.
        setCurrentLocale(newConfig.locale);
    }

    @Override
    public CalendarView getCalendarView() {
        // No calendar view exists in this delegate. This returns null, getCalendarViewShown
        // reports false and setCalendarViewShown does nothing.
        return null;
    }

    @Override
    public boolean getCalendarViewShown() {
        return false;
    }

    @Override
    public void setCalendarViewShown(boolean shown) {
    }

    /**
     * Without a date list, returns an empty array, and updateSpinner then leaves the wheel's
     * labels and range alone.
     */
    private String[] getDisplayValues() {
        if (mOriginalDates == null) {
            return new String[0];
        }
        int length = mOriginalDates.length;
        String[] formattedValues = new String[length];
        for (int i = 0; i < length; i++) {
            // Formats with DATE_FORMAT through the shared DateFormatKt helper, one label per date
            // at the same index.
            formattedValues[i] = DateFormatKt.toViewDate(mOriginalDates[i].getTime(), DATE_FORMAT);
        }
        return formattedValues;
    }

    @Override
    public void updateDate(int year, int month, int dayOfMonth) {
        // Compares by calendar day only, so a request for the day already selected returns without
        // a rebuild or a listener call.
        mTempDate.set(year, month, dayOfMonth);
        if (isSameDay(mCurrentDate, mTempDate)) {
            return;
        }
        // Unlike init, a real change here also fires the accessibility event and the listener.
        setDate(year, month, dayOfMonth);
        updateSpinner();
        notifyDateChanged();
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        onPopulateAccessibilityEvent(event);
        // Returning true reports the event as handled after the date text has been added.
        return true;
    }

    @Override
    public void onPopulateAccessibilityEvent(AccessibilityEvent event) {
        // The spoken text gives the full date with the year, formatted by the platform for
        // mContext's locale.
        final int flags = DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR;
        String selectedDateUtterance = DateUtils.formatDateTime(mContext,
                mCurrentDate.getTimeInMillis(), flags);
        event.getText().add(selectedDateUtterance);
    }

    @Override
    public Parcelable onSaveInstanceState(Parcelable superState) {
        // Only year, month and day are saved; the date list and the bounds are whatever the picker
        // holds when it is restored.
        return new SavedState(superState, getYear(), getMonth(), getDayOfMonth());
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        SavedState ss = (SavedState) state;
        // The restored date is clamped to the current bounds, and the listener is not called.
        setDate(ss.mYear, ss.mMonth, ss.mDay);
        updateSpinner();
    }

    @Override
    public void setFirstDayOfWeek(int firstDayOfWeek) {
        // Stored on mCurrentDate only, so the next setCurrentLocale, which replaces that Calendar,
        // resets it to the locale default.
        mCurrentDate.setFirstDayOfWeek(firstDayOfWeek);
    }

    @Override
    public int getFirstDayOfWeek() {
        return mCurrentDate.getFirstDayOfWeek();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Disabling the wheel blocks picking; the header is left as it is.
        binding.date.setEnabled(enabled);
        this.mIsEnabled = enabled;
    }

    @Override
    public boolean isEnabled() {
        return mIsEnabled;
    }

    @Override
    public void setMinDate(long minDate) {
        mTempDate.setTimeInMillis(minDate);
        // Compares by year and day of year, so a new instant on the same calendar day changes
        // nothing and skips the rebuild.
        if (mTempDate.get(Calendar.YEAR) != mMinDate.get(Calendar.YEAR) ||
                mTempDate.get(Calendar.DAY_OF_YEAR) != mMinDate.get(Calendar.DAY_OF_YEAR)) {
            // The bound is moved to midnight. Example: 1900-01-01 10:30 becomes 1900-01-01 00:00,
            // and a current date before that jumps forward to it.
            mMinDate.setTimeInMillis(minDate);
            mMinDate.set(Calendar.HOUR_OF_DAY, 0);
            mMinDate.set(Calendar.MINUTE, 0);
            mMinDate.set(Calendar.SECOND, 0);
            mMinDate.set(Calendar.MILLISECOND, 0);
            if (mCurrentDate.before(mMinDate)) {
                mCurrentDate.setTimeInMillis(mMinDate.getTimeInMillis());
            }
            updateSpinner();
        }
    }

    @Override
    public Calendar getMinDate() {
        // Returns a copy in the default locale, so callers can't move the internal bound.
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(mMinDate.getTimeInMillis());
        return mCalendar;
    }

    @Override
    public void setMaxDate(long maxDate) {
        mTempDate.setTimeInMillis(maxDate);
        // Same same-day check as setMinDate, applied to the upper bound.
        if (mTempDate.get(Calendar.YEAR) != mMaxDate.get(Calendar.YEAR) ||
                mTempDate.get(Calendar.DAY_OF_YEAR) != mMaxDate.get(Calendar.DAY_OF_YEAR)) {
            // The upper bound is also set to midnight, so a current date later on that same day
            // counts as after it. Example: max Dec 31 00:00 and current Dec 31 15:00 clamps the
            // current date to Dec 31 00:00.
            mMaxDate.setTimeInMillis(maxDate);
            mMaxDate.set(Calendar.HOUR_OF_DAY, 0);
            mMaxDate.set(Calendar.MINUTE, 0);
            mMaxDate.set(Calendar.SECOND, 0);
            mMaxDate.set(Calendar.MILLISECOND, 0);
            if (mCurrentDate.after(mMaxDate)) {
                mCurrentDate.setTimeInMillis(mMaxDate.getTimeInMillis());
            }
            updateSpinner();
        }
    }

    @Override
    public Calendar getMaxDate() {
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(mMaxDate.getTimeInMillis());
        return mCalendar;
    }

    @Override
    public Calendar[] getDates() {
        // Requires setDates to have supplied an array. Each entry is copied, so changes to the
        // result don't reach the wheel.
        int datesCount = mOriginalDates.length;
        Calendar[] dates = new Calendar[datesCount];
        for (int i = 0; i < datesCount; i++) {
            Calendar mCalendar = Calendar.getInstance();
            mCalendar.setTimeInMillis(mOriginalDates[i].getTimeInMillis());
            dates[i] = mCalendar;
        }
        return dates;
    }

    @Override
    public void setDates(Calendar[] dates) {
        // The array is kept by reference and sorted in place, so the caller's array is reordered
        // as well.
        mOriginalDates = dates;
        updateDates();
    }

    @Override
    public int getYear() {
        return mCurrentDate.get(Calendar.YEAR);
    }

    @Override
    public int getMonth() {
        return mCurrentDate.get(Calendar.MONTH);
    }

    @Override
    public int getDayOfMonth() {
        return mCurrentDate.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    public void setSpinnersShown(boolean shown) {
        binding.date.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean getSpinnersShown() {
        // isShown is true only when the wheel and all its ancestors are visible, so it can be
        // false even after setSpinnersShown(true).
        return binding.date.isShown();
    }

    /**
     * Rebuilds labels and range from mOriginalDates, then reselects mCurrentDate through
     * updateViews.
     */
    private void updateSpinner() {
        mDisplayedValues = getDisplayValues();
        if (mDisplayedValues != null && mDisplayedValues.length > 0) {
            // The old labels are dropped before the range changes, so a shorter list never meets
            // a value past its end.
            binding.date.setDisplayedValues(null);
            // The range runs from 0 to length-1 so that each wheel value is an index into
            // mOriginalDates.
            binding.date.setMaxValue(mDisplayedValues.length - 1);
            binding.date.setDisplayedValues(mDisplayedValues);
        }

        // select current date
        updateViews();
    }

    private void updateViews() {
        // Header shows the year on one line and the HEADER_DATE_FORMAT date, such as month and
        // day, on the other.
        String dateInTitle = DateFormatKt.toViewDate(mCurrentDate.getTime(), HEADER_DATE_FORMAT);
        binding.dateHeader.datePickerHeaderYear.setText(String.valueOf(getYear()));
        binding.dateHeader.datePickerHeaderDate.setText(dateInTitle);

        if (mDisplayedValues != null && mDisplayedValues.length > 0) {
            binding.date.setMaxValue(mDisplayedValues.length - 1);
        }
        // When the current date is not in the list, position is -1 and the wheel stays where it
        // was while the header still changes.
        int position = getPositionOfCurrentDate();
        if (position >= 0) {
            binding.date.setValue(position);
        }
    }

    private void notifyDateChanged() {
        // Sends the accessibility selection event every time, even when no listener is set.
        mDelegator.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
        if (mOnDateChangedListener != null) {
            mOnDateChangedListener.onDateChanged(mDelegator, getYear(), getMonth(), getDayOfMonth());
        }
    }

    //Implementation specific methods

    private int getPositionOfCurrentDate() {
        // Scans every entry without stopping early, so with duplicate days the last matching index
        // wins; for example, two Mar 1 entries at 0 and 1 give 1.
        int count = mOriginalDates != null ? mOriginalDates.length : 0;
        int position = -1;
        for (int i = 0; i < count; i++) {
            Calendar calendar = mOriginalDates[i];
            if (isSameDay(mCurrentDate, calendar)) {
                position = i;
            }
        }
        return position;
    }

    private boolean isSameDay(Calendar calendar1, Calendar calendar2) {
        // Matches on year, month and day of month, each read in that calendar's own time zone; the
        // time of day is ignored.
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
                && calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH)
                && calendar1.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Parcelable holder for the selected year, month and day. writeToParcel and the Parcel
     * constructor must keep the same field order: year, month, then day.
     */
    private static class SavedState extends View.BaseSavedState {

        private final int mYear;
        private final int mMonth;
        private final int mDay;

        /**
         * Constructor called from onSaveInstanceState
         */
        private SavedState(Parcelable superState, int year, int month, int day) {
            super(superState);
            mYear = year;
            mMonth = month;
            mDay = day;
        }

        /**
         * Constructor called from {@link #CREATOR}
         */
        private SavedState(Parcel in) {
            // Reads the superclass state first, matching writeToParcel, which writes it before the
            // three ints.
            super(in);
            mYear = in.readInt();
            mMonth = in.readInt();
            mDay = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(mYear);
            dest.writeInt(mMonth);
            dest.writeInt(mDay);
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new Creator<SavedState>() {

            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
