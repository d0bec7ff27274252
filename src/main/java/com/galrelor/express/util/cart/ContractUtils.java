/*
 * Derives contract texts and candidate contract start dates. getBillingFrequency maps the
 * contract's billing frequency type and count to a resource string read through
 * AppContextProvider. getPossibleStartDates turns the start type into anchor days of the month
 * (1st, 15th, 16th). It spreads them over a twelve-month window that begins six months before the
 * current month, using getDatesForEachMonth. For the end-of-month start types it appends month-end
 * dates through getLastDayOfMonthDates. Every date comes from Calendar.getInstance(), so only the
 * day and month are set and the time of day stays the current time.
 */
package com.galrelor.express.util.cart;

import android.content.res.Resources;

import appcontext.AppContextProvider;

import com.galrelor.android.api.sales.model.pos.catalog.ContractItemMetadataTemplate;
import com.galrelor.android.util.time.DateTimeUtil;
import com.galrelor.express.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import static java.util.Calendar.DAY_OF_MONTH;
import static java.util.Calendar.MONTH;

public class ContractUtils {
    /**
     * The window spans both constants, giving 6 + 6 = 12 months; both helpers loop that many
     * times.
     */
    private static final int NUM_MONTHS_BEFORE_START_DATE = 6;
    private static final int NUM_MONTHS_AFTER_START_DATE = 6;

    @NotNull
    public static String getBillingFrequency(ContractItemMetadataTemplate contract) {
        // The start date is loaded for every contract, although only the monthly-by-one branch
        // reads its day of the month.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(contract.getStartDate());
        // A null frequency counts as 0, which still picks a plural form for the week, month and
        // year texts.
        int billingFrequency = contract.getBillingFrequency() != null ? contract.getBillingFrequency() : 0;
        String billingFrequencyType = contract.getBillingFrequencyType();
        Resources resources = AppContextProvider.getContext().getResources();
        String billingText;

        if ("Month".equals(billingFrequencyType) && billingFrequency == 1) {
            // Monthly billing is shown on the start date's day of the month
            int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
            billingText = resources.getString(R.string.of_every_month, DateTimeUtil.getDateWithOrdinalIndicator(AppContextProvider.getContext(), dayOfMonth));
        } else if ("Month".equals(billingFrequencyType)) {
            billingText = resources.getQuantityString(R.plurals.every_num_months, billingFrequency, billingFrequency);
        } else if ("Week".equals(billingFrequencyType)) {
            billingText = resources.getQuantityString(R.plurals.every_num_weeks, billingFrequency, billingFrequency);
        } else if ("Year".equals(billingFrequencyType)) {
            billingText = resources.getQuantityString(R.plurals.every_num_years, billingFrequency, billingFrequency);
        } else {
            // An unknown or null frequency type falls through to this text.
            billingText = resources.getString(R.string.when_pricing_options_run_out);
        }
        return billingText;
    }

    @NotNull
    private static List<Calendar> getDatesForEachMonth(@NotNull List<Calendar> dateList) {
        List<Calendar> datesList = new ArrayList<>();
        for (Calendar item : dateList) {
            item.add(MONTH, -NUM_MONTHS_BEFORE_START_DATE);
        }
        for (int i = 0; i < NUM_MONTHS_BEFORE_START_DATE + NUM_MONTHS_AFTER_START_DATE; ++i) {
            for (Calendar item : dateList) {
                // Clone the objects so the original calendar's day of the month doesn't affect the next item in the list
                Calendar cloned = Calendar.getInstance();
                cloned.setTimeInMillis(item.getTimeInMillis());
                datesList.add(cloned);
                // The anchor days are 1, 15 and 16, which exist in every month, so advancing by a
                // month never clamps the day.
                item.add(MONTH, 1);
            }
        }
        return datesList;
    }

    @NotNull
    private static List<Calendar> getLastDayOfMonthDates(@NotNull List<Calendar> datesList) {
        List<Calendar> lastDayDatesList = new ArrayList<>(datesList);
        // The month ends are counted from the current date, not from the input list, so an empty
        // input still yields twelve dates.
        Calendar calendar = Calendar.getInstance();
        calendar.add(MONTH, -NUM_MONTHS_BEFORE_START_DATE);

        for (int i = 0; i < NUM_MONTHS_BEFORE_START_DATE + NUM_MONTHS_AFTER_START_DATE; ++i) {
            // Only the month of the running calendar matters here. If adding a month clamps its
            // day (for example, Jan 31 becomes Feb 28), the next month's actual maximum is still
            // read correctly.
            int daysInCurrentMonth = calendar.getActualMaximum(DAY_OF_MONTH);
            // Clone the objects so the original calendar's day of the month doesn't affect the next item in the list
            Calendar nextDate = Calendar.getInstance();
            nextDate.setTimeInMillis(calendar.getTimeInMillis());
            nextDate.set(DAY_OF_MONTH, daysInCurrentMonth);
            lastDayDatesList.add(nextDate);
            calendar.add(MONTH, 1);
        }
        return lastDayDatesList;
    }

    @NotNull
    public static Calendar[] getPossibleStartDates(ContractItemMetadataTemplate contract) {
        List<Calendar> datesList = new ArrayList<>();
        String startType = contract.getStartType();
        if (startType == null) {
            throw new IllegalStateException();
        }

        // The checks below are independent ifs, so a combined type such as
        // "FirstOrFifteenthOfTheMonth" adds both the 1st and the 15th as anchors.
        if (startType.equals("FirstOfTheMonth") ||
                startType.equals("FirstOrFifteenthOfTheMonth") ||
                startType.equals("FirstOrSixteenthOfTheMonth")) {
            Calendar dayDate = Calendar.getInstance();
            dayDate.set(DAY_OF_MONTH, 1);
            datesList.add(dayDate);
        }

        if (startType.equals("FirstOrFifteenthOfTheMonth") ||
                startType.equals("FifteenthOfTheMonth") ||
                startType.equals("FifteenthOrEndOfTheMonth")) {
            Calendar dayDate = Calendar.getInstance();
            dayDate.set(DAY_OF_MONTH, 15);
            datesList.add(dayDate);
        }

        if (startType.equals("FirstOrSixteenthOfTheMonth")) {
            Calendar dayDate = Calendar.getInstance();
            dayDate.set(DAY_OF_MONTH, 16);
            datesList.add(dayDate);
        }

        List<Calendar> calendarList;

        if (startType.equals("FifteenthOrEndOfTheMonth")) {
            // Combine the fifteenth of each month with the last day of each month
            calendarList = getLastDayOfMonthDates(getDatesForEachMonth(datesList));
        } else if (startType.equals("LastDayOfTheMonth")) {
            // Month ends alone: no anchor days, just the twelve last-day dates.
            calendarList = getLastDayOfMonthDates(Collections.<Calendar>emptyList());
        } else {
            calendarList = getDatesForEachMonth(datesList);
        }

        return calendarList.toArray(new Calendar[calendarList.size()]);
    }
}
