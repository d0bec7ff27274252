package com.galrelor.express.util;

import android.content.res.Resources;

import com.galrelor.android.api.sales.model.pos.catalog.ContractItemMetadataTemplate;
import com.galrelor.android.util.time.DateTimeUtil;
import com.galrelor.express.R;
import com.galrelor.express.arch.providers.ContextProvider;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ContractUtils {

    /**
     * Together these span twelve months, six before the current month and six starting from it.
     */
    private static final int NUM_MONTHS_BEFORE_START_DATE = 6;
    private static final int NUM_MONTHS_AFTER_START_DATE = 6;

    /**
     * Generates a human readable string describing the billing frequency of the contract.
     */
    @NotNull
    public static String getBillingFrequency(ContractItemMetadataTemplate template) {

        Calendar startDate = Calendar.getInstance();
        startDate.setTime(template.getStartDate());

        String billingDuration;

        // A null frequency counts as 0, which still goes through the plural lookups for Month,
        // Week and Year.
        int biFreqNum = 0;
        if (template.getBillingFrequency() != null) {
            biFreqNum = template.getBillingFrequency();
        }
        String viewType = template.getBillingFrequencyType();
        // Requires ContextProvider.useContext to have run first, otherwise this throws
        // NullPointerException.
        Resources resources = ContextProvider.getInstance().getResources();

        // Monthly billing with frequency 1 names the billing day, using only the start date's day
        // of month with an ordinal. Other frequencies show a plural count.
        if("Month".equals(viewType) && biFreqNum == 1) {
            int dayNum = startDate.get(Calendar.DAY_OF_MONTH);
            billingDuration = resources.getString(R.string.of_every_month,
                    DateTimeUtil.getDateWithOrdinalIndicator(ContextProvider.getInstance(), dayNum));
        } else if("Month".equals(viewType)) {
            billingDuration = resources.getQuantityString(R.plurals.every_num_months, biFreqNum, biFreqNum);
        } else if ("Week".equals(viewType)) {
            billingDuration = resources.getQuantityString(R.plurals.every_num_weeks, biFreqNum, biFreqNum);
        } else if ("Year".equals(viewType)) {
            billingDuration = resources.getQuantityString(R.plurals.every_num_years, biFreqNum, biFreqNum);
        } else {
            // Any other type, including null, reads as billing when pricing options run out.
            billingDuration = resources.getString(R.string.when_pricing_options_run_out);
        }
        return billingDuration;
    }

    /**
     * Returns the given dates followed by the last day of each month, from six months before
     * the current month through five months after it.
     */
    @NotNull
    private static List<Calendar> getLastDayOfMonthDates(@NotNull List<Calendar> startingDays) {

        List<Calendar> result = new ArrayList<>(startingDays);

        // Counts from now, not from the template's start date, and keeps the current time of day.
        Calendar workingCopy = Calendar.getInstance();
        workingCopy.add(Calendar.MONTH, -NUM_MONTHS_BEFORE_START_DATE);
        // Runs AFTER times two, which equals BEFORE plus AFTER only while both constants are 6.
        for (int i = 0; i < NUM_MONTHS_AFTER_START_DATE * 2; i++) {

            // last day of month for the working copy
            int maxDay = workingCopy.getActualMaximum(Calendar.DAY_OF_MONTH);

            // prepare new date
            Calendar newDate = Calendar.getInstance();
            newDate.setTimeInMillis(workingCopy.getTimeInMillis());

            // set day of month to last day
            newDate.set(Calendar.DAY_OF_MONTH, maxDay);

            // keep it around
            result.add(newDate);

            // advance by a month for the working copy
            workingCopy.add(Calendar.MONTH, 1);
        }
        return result;
    }

    /**
     * @param startingDays uses each of these dates as starting points; they are modified in place
     * @return dates relative to starting days, one per month for the twelve months starting six months earlier
     */
    @NotNull
    private static List<Calendar> getDatesForEachMonth(@NotNull List<Calendar> startingDays) {
        List<Calendar> result = new ArrayList<>();
        for (Calendar date: startingDays) {
            // Mutates the caller's Calendars. Each ends six months ahead, after moving six back
            // and then twelve forward.
            date.add(Calendar.MONTH, -NUM_MONTHS_BEFORE_START_DATE);
        }

        int monthsAroundCurrent = NUM_MONTHS_AFTER_START_DATE + NUM_MONTHS_BEFORE_START_DATE;
        for (int i = 0; i < monthsAroundCurrent; i++) {
            // Output is interleaved by month. Dates on the 1st and 15th give the 1st and 15th of
            // month -6, then of month -5, and so on, for 12 times as many entries as starting
            // days.
            for (Calendar date: startingDays) {

                // prepare new date
                Calendar newDate = Calendar.getInstance();
                newDate.setTimeInMillis(date.getTimeInMillis());
                result.add(newDate);

                // Increment the starting date month
                date.add(Calendar.MONTH, 1);
            }
        }
        return result;
    }

    /**
     * Yields possible start dates that are relative to today and based on the template's start type.
     * @param template to base the start dates off of
     * @return the possible start dates
     */
    @NotNull
    public static Calendar[] getPossibleStartDates(ContractItemMetadataTemplate template) {
        List<Calendar> associatedDays = new ArrayList<>();

        String startType = template.getStartType();
        // A missing start type is an error. An unknown non-null type adds no days and yields an
        // empty array.
        if (startType == null) {
            throw new IllegalStateException();
        }

        // One type can add several days; FirstOrFifteenthOfTheMonth adds both the 1st and the
        // 15th.
        if (startType.equals("FirstOfTheMonth")
                || startType.equals("FirstOrFifteenthOfTheMonth")
                || startType.equals("FirstOrSixteenthOfTheMonth")) {
            Calendar date = Calendar.getInstance();
            // Only the day of month changes, and days 1, 15 and 16 exist in every month, so adding
            // months never shifts them.
            date.set(Calendar.DAY_OF_MONTH, 1);
            associatedDays.add(date);
        }

        if (startType.equals("FirstOrFifteenthOfTheMonth")
                || startType.equals("FifteenthOfTheMonth")
                || startType.equals("FifteenthOrEndOfTheMonth")) {
            Calendar date = Calendar.getInstance();
            date.set(Calendar.DAY_OF_MONTH, 15);
            associatedDays.add(date);
        }

        if (startType.equals("FirstOrSixteenthOfTheMonth")) {
            Calendar date = Calendar.getInstance();
            date.set(Calendar.DAY_OF_MONTH, 16);
            associatedDays.add(date);
        }

        List<Calendar> results = null;
        // The 15th dates come first, followed by the month-end dates. The combined list is not
        // sorted by date.
        if (startType.equals("FifteenthOrEndOfTheMonth")) {
            results = getDatesForEachMonth(associatedDays);
            results = getLastDayOfMonthDates(results);
        } else if (startType.equals("LastDayOfTheMonth")) {
            // Month ends only, since this type adds no starting days.
            results = getLastDayOfMonthDates(Collections.emptyList());
        }

        // Every remaining type gets one date per chosen day for each of the twelve months.
        if (results == null) {
            results = getDatesForEachMonth(associatedDays);
        }

        return results.toArray(new Calendar[results.size()]);
    }
}
