/*
 * A FrameLayout that passes every date, range, enabled, calendar, accessibility, configuration and
 * saved-state call to one delegate made in its constructor, ExpressDatePickerSpinnerDelegate,
 * which receives this picker as its delegator. DatePickerDelegate is the contract between them.
 * AbstractDatePickerDelegate holds what such delegates share: the picker, context, current locale,
 * the date-change listener given at init and the validation callback. Validation results flow back
 * from the delegate through onValidationChanged to the callback set on the picker.
 */
package com.galrelor.express.ui.widgets;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.accessibility.AccessibilityEvent;
import android.widget.CalendarView;
import android.view.View;
import android.widget.FrameLayout;

import com.galrelor.express.ui.misc.ExpressDatePickerSpinnerDelegate;

import java.util.Calendar;
import java.util.Locale;

/**
 * A date picker, in the form of the platform DatePicker, whose spinner offers only the dates it is
 * given. The work is done by its delegate, ExpressDatePickerSpinnerDelegate.
 */
public class ExpressDatePicker extends FrameLayout {

    public interface OnDateChangedListener {
        void onDateChanged(ExpressDatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    /**
     * Reached through AbstractDatePickerDelegate.onValidationChanged; with no callback set the
     * result is dropped.
     */
    public interface ValidationCallback {
        void onValidationChanged(boolean valid);
    }

    /**
     * Made once in the constructor and never replaced; every public method below goes through it.
     */
    private final DatePickerDelegate mDelegate;

    /**
     * The shorter constructors chain down to the four-argument one, with style attribute and style
     * resource 0.
     */
    public ExpressDatePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpressDatePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ExpressDatePicker(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // The delegate is made after super returns, so it receives a constructed FrameLayout as
        // its delegator.
        super(context, attrs, defStyleAttr, defStyleRes);
        mDelegate = new ExpressDatePickerSpinnerDelegate(this, context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Sets the starting date and the change listener in one call.
     */
    public void init(int year, int monthOfYear, int dayOfMonth, OnDateChangedListener onDateChangedListener) {
        mDelegate.init(year, monthOfYear, dayOfMonth, onDateChangedListener);
    }

    public void updateDate(int year, int month, int dayOfMonth) {
        mDelegate.updateDate(year, month, dayOfMonth);
    }

    public int getYear() {
        return mDelegate.getYear();
    }

    public int getMonth() {
        return mDelegate.getMonth();
    }

    public int getDayOfMonth() {
        return mDelegate.getDayOfMonth();
    }

    /**
     * The delegate holds the bounds as Calendar values; they are read back as epoch milliseconds
     * here, matching the setters' argument.
     */
    public long getMinDate() {
        return mDelegate.getMinDate().getTimeInMillis();
    }

    public void setMinDate(long minDate) {
        mDelegate.setMinDate(minDate);
    }

    public long getMaxDate() {
        return mDelegate.getMaxDate().getTimeInMillis();
    }

    public void setMaxDate(long maxDate) {
        mDelegate.setMaxDate(maxDate);
    }

    /**
     * The array given to setDates is what the delegate offers; this picker neither copies nor
     * checks it.
     */
    public Calendar[] getDates() {
        return mDelegate.getDates();
    }

    public void setDates(Calendar[] dates) {
        mDelegate.setDates(dates);
    }

    public void setValidationCallback(ValidationCallback callback) {
        mDelegate.setValidationCallback(callback);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Returns early when the delegate is already in that state, so super.setEnabled and the
        // delegate run only on a real change.
        if (mDelegate.isEnabled() == enabled) {
            return;
        }
        super.setEnabled(enabled);
        mDelegate.setEnabled(enabled);
    }

    @Override
    public boolean isEnabled() {
        // Enabled state is read from the delegate, not from the View flag.
        return mDelegate.isEnabled();
    }

    public void setFirstDayOfWeek(int firstDayOfWeek) {
        mDelegate.setFirstDayOfWeek(firstDayOfWeek);
    }

    public int getFirstDayOfWeek() {
        return mDelegate.getFirstDayOfWeek();
    }

    public boolean getCalendarViewShown() {
        return mDelegate.getCalendarViewShown();
    }

    public CalendarView getCalendarView() {
        return mDelegate.getCalendarView();
    }

    public void setCalendarViewShown(boolean shown) {
        mDelegate.setCalendarViewShown(shown);
    }

    public boolean getSpinnersShown() {
        return mDelegate.getSpinnersShown();
    }

    public void setSpinnersShown(boolean shown) {
        mDelegate.setSpinnersShown(shown);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mDelegate.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        // The whole accessibility population is left to the delegate, and its answer is returned
        // as is.
        return mDelegate.dispatchPopulateAccessibilityEvent(event);
    }

    @Override
    public void onPopulateAccessibilityEvent(AccessibilityEvent event) {
        super.onPopulateAccessibilityEvent(event);
        mDelegate.onPopulateAccessibilityEvent(event);
    }

    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        // The children's state is part of this view's own saved date.
        dispatchThawSelfOnly(container);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // The delegate wraps the View's own state in its own state object, which
        // onRestoreInstanceState below expects back.
        return mDelegate.onSaveInstanceState(super.onSaveInstanceState());
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast holds for state made by onSaveInstanceState above: super gets the inner state,
        // and the delegate gets the whole object.
        View.BaseSavedState ss = (View.BaseSavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        mDelegate.onRestoreInstanceState(ss);
    }

    /**
     * What the picker hands to its delegate.
     */
    public interface DatePickerDelegate {
        void init(int year, int monthOfYear, int dayOfMonth, OnDateChangedListener onDateChangedListener);

        void updateDate(int year, int month, int dayOfMonth);

        int getYear();

        int getMonth();

        int getDayOfMonth();

        void setFirstDayOfWeek(int firstDayOfWeek);

        int getFirstDayOfWeek();

        void setMinDate(long minDate);

        Calendar getMinDate();

        void setMaxDate(long maxDate);

        Calendar getMaxDate();

        Calendar[] getDates();

        void setDates(Calendar[] dates);

        void setEnabled(boolean enabled);

        boolean isEnabled();

        CalendarView getCalendarView();

        void setCalendarViewShown(boolean shown);

        boolean getCalendarViewShown();

        void setSpinnersShown(boolean shown);

        boolean getSpinnersShown();

        void setValidationCallback(ValidationCallback callback);

        void onConfigurationChanged(Configuration newConfig);

        /**
         * Takes the View's own state and returns the state to save around it.
         */
        Parcelable onSaveInstanceState(Parcelable superState);

        void onRestoreInstanceState(Parcelable state);

        boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event);

        void onPopulateAccessibilityEvent(AccessibilityEvent event);
    }

    /**
     * The delegate's shared part: its picker, context, locale and listeners.
     */
    public abstract static class AbstractDatePickerDelegate implements DatePickerDelegate {
        /**
         * The picker this delegate works for, set in the constructor.
         */
        protected ExpressDatePicker mDelegator;
        protected Context mContext;
        /**
         * Null until setCurrentLocale is first called.
         */
        protected Locale mCurrentLocale;
        protected OnDateChangedListener mOnDateChangedListener;
        protected ValidationCallback mValidationCallback;

        public AbstractDatePickerDelegate(ExpressDatePicker delegator, Context context) {
            mDelegator = delegator;
            mContext = context;
        }

        protected void setCurrentLocale(Locale locale) {
            // equals is called on the argument, so locale must not be null. It is replaced only
            // when it differs from the current one.
            if (!locale.equals(mCurrentLocale)) {
                mCurrentLocale = locale;
            }
        }

        @Override
        public void setValidationCallback(ValidationCallback callback) {
            mValidationCallback = callback;
        }

        protected void onValidationChanged(boolean valid) {
            // With no callback set, the result is dropped.
            if (mValidationCallback != null) {
                mValidationCallback.onValidationChanged(valid);
            }
        }
    }
}
