package com.galrelor.express.ui.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.galrelor.express.R;
import com.galrelor.express.ui.widgets.ExpressDatePicker;

import java.util.Calendar;

/**
 * A simple dialog containing an {@link ExpressDatePicker}.
 */
public class ExpressDatePickerDialog extends AlertDialog implements DialogInterface.OnClickListener,
        ExpressDatePicker.OnDateChangedListener {

    /**
     * Bundle keys under which onSaveInstanceState stores the picker's date and
     * onRestoreInstanceState reads it back. Both methods must use the same names.
     */
    private static final String YEAR = "year";
    private static final String MONTH = "month";
    private static final String DAY = "day";

    private final ExpressDatePicker mDatePicker;
    private final OnDateSetListener mDateSetListener;

    /**
     * The callback used to indicate the user is done filling in the date.
     */
    public interface OnDateSetListener {

        /**
         * @param view The view associated with this listener.
         * @param year The year that was set.
         * @param monthOfYear The month that was set (0-11) for compatibility
         *            with {@link Calendar}.
         * @param dayOfMonth The day of the month that was set.
         */
        void onDateSet(ExpressDatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    private final Calendar mCalendar;
    /**
     * Enables OK only while the picker reports a valid date. getButton returns null until the
     * dialog has been created, so calls made before then change nothing.
     */
    private final ExpressDatePicker.ValidationCallback mValidationCallback = valid -> {
        View button = this.getButton(AlertDialog.BUTTON_POSITIVE);

        if (button != null) {
            button.setEnabled(valid);
        }
    };

    /**
     * Starts true so the fixed title is set the first time the calendar view is shown. It is reset
     * to true whenever a date title is set, so switching back to the calendar view sets the fixed
     * title again.
     */
    private boolean mTitleNeedsUpdate = true;

    /**
     * @param context The context the dialog is to run in.
     * @param callBack How the parent is notified that the date is set.
     * @param year The initial year of the dialog.
     * @param monthOfYear The initial month of the dialog.
     * @param dayOfMonth The initial day of the dialog.
     */
    public ExpressDatePickerDialog(Context context, OnDateSetListener callBack, int year,
            int monthOfYear, int dayOfMonth) {
        this(context, 0, callBack, year, monthOfYear, dayOfMonth);
    }

    /**
     * @param context The context the dialog is to run in.
     * @param theme the theme to apply to this dialog
     * @param listener How the parent is notified that the date is set.
     * @param year The initial year of the dialog.
     * @param monthOfYear The initial month of the dialog.
     * @param dayOfMonth The initial day of the dialog.
     */
    public ExpressDatePickerDialog(Context context,
            int theme,
            OnDateSetListener listener,
            int year,
            int monthOfYear,
            int dayOfMonth) {
        super(context, resolveDialogTheme(context, theme));

        mDateSetListener = listener;

        /*
         * Initialize the calendar to selected date.
         */
        mCalendar = Calendar.getInstance();

        final Context themeContext = getContext();
        final LayoutInflater inflater = LayoutInflater.from(themeContext);
        final View view = inflater.inflate(R.layout.dialog_express_date_picker, null);
        setView(view);
        setButton(BUTTON_POSITIVE, themeContext.getString(android.R.string.ok), this);
        setButton(BUTTON_NEGATIVE, themeContext.getString(android.R.string.cancel), this);

        mDatePicker = (ExpressDatePicker) view.findViewById(R.id.datePicker);
        // The dialog is passed as the date-change listener, so changes reach updateTitle through
        // onDateChanged.
        mDatePicker.init(year, monthOfYear, dayOfMonth, this);
        mDatePicker.setValidationCallback(mValidationCallback);
    }

    /**
     * Returns the given theme unchanged. For Resources.ID_NULL (0) it returns the resource named
     * by the context theme's datePickerDialogTheme attribute; if that attribute resolves to
     * nothing, the result is 0 as well.
     */
    static int resolveDialogTheme(Context context, int themeResId) {
        if (themeResId == Resources.ID_NULL) {
            final TypedValue outValue = new TypedValue();
            context.getTheme()
                    .resolveAttribute(android.R.attr.datePickerDialogTheme, outValue, true);
            return outValue.resourceId;
        } else {
            return themeResId;
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case BUTTON_POSITIVE:
                if (mDateSetListener != null) {
                    // Focus is cleared first so a field still being edited gives up focus before
                    // the year, month (0-11) and day are read.
                    mDatePicker.clearFocus();
                    mDateSetListener.onDateSet(mDatePicker, mDatePicker.getYear(),
                            mDatePicker.getMonth(),
                            mDatePicker.getDayOfMonth());
                }
                break;
            case BUTTON_NEGATIVE:
                // cancel() is used rather than dismiss(), so a registered cancel listener runs
                // before the dialog closes.
                cancel();
                break;
        }
    }

    @Override
    public void onDateChanged(ExpressDatePicker view, int year, int month, int day) {
        updateTitle(year, month, day);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        final int year = savedInstanceState.getInt(YEAR);
        final int month = savedInstanceState.getInt(MONTH);
        final int day = savedInstanceState.getInt(DAY);
        // Re-initialises the picker after super so the saved date replaces the one given to the
        // constructor. A key missing from the Bundle reads as 0.
        mDatePicker.init(year, month, day, this);
    }

    @Override
    public Bundle onSaveInstanceState() {
        Bundle state = super.onSaveInstanceState();
        state.putInt(YEAR, mDatePicker.getYear());
        state.putInt(MONTH, mDatePicker.getMonth());
        state.putInt(DAY, mDatePicker.getDayOfMonth());
        return state;
    }

    private void updateTitle(int year, int month, int day) {
        // While the calendar view is shown, the title is a fixed string. Otherwise it is the
        // selected date with abbreviated weekday and month.
        if (!mDatePicker.getCalendarViewShown()) {
            // The month is 0-11, as in Calendar. The time of day left in mCalendar does not show,
            // because the flags format only the weekday and date.
            mCalendar.set(Calendar.YEAR, year);
            mCalendar.set(Calendar.MONTH, month);
            mCalendar.set(Calendar.DAY_OF_MONTH, day);
            String title = DateUtils.formatDateTime(this.getContext(), mCalendar.getTimeInMillis(),
                    DateUtils.FORMAT_SHOW_DATE
                            | DateUtils.FORMAT_SHOW_WEEKDAY
                            | DateUtils.FORMAT_SHOW_YEAR
                            | DateUtils.FORMAT_ABBREV_MONTH
                            | DateUtils.FORMAT_ABBREV_WEEKDAY);
            setTitle(title);
            mTitleNeedsUpdate = true;
        } else {
            if (mTitleNeedsUpdate) {
                mTitleNeedsUpdate = false;
                setTitle(getContext().getString(R.string.date_picker_dialog_title));
            }
        }
    }

    /**
     * Gets the {@link ExpressDatePicker} contained in this dialog.
     *
     * @return The date picker.
     */
    public ExpressDatePicker getDatePicker() {
        return mDatePicker;
    }

    /**
     * Sets the current date.
     *
     * @param year The date year.
     * @param month The date month.
     * @param dayOfMonth The date day of month.
     */
    public void updateDate(int year, int month, int dayOfMonth) {
        mDatePicker.updateDate(year, month, dayOfMonth);
    }
}
