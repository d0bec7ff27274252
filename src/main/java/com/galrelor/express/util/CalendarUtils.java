/*
 * Static helpers that convert between Calendar, java.time types, epoch milliseconds and
 * android.text.format.Time, and that compare, range and format dates at day level. Most
 * conversions build a new Calendar in the default zone and locale. Several methods change the
 * Calendar they are given: setToMidnight, setToEndOfDay, copyDateOnly and copyTimeOnly set fields,
 * and the comparisons call setTime to recompute fields. isSameWeek writes into two shared static
 * calendars on every call.
 */
package com.galrelor.express.util;

import android.text.format.Time;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Month;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CalendarUtils {
    /**
     * "hh" and "h" give a 12-hour clock with an AM/PM marker, while "HH" and "H" give a 24-hour
     * clock; the FULL variants zero-pad the hour, so 9:05 in the evening reads "09:05 PM" rather
     * than "9:05 PM".
     */
    public final static String FULL_HOUR_MINUTE_PERIOD = "hh:mm aa";
    public final static String FULL_HOUR_MINUTE_PERIOD_24 = "HH:mm";
    public final static String HOUR_MINUTE_PERIOD = "h:mm aa";
    public final static String HOUR_MINUTE_PERIOD_24 = "H:mm";
    /**
     * Used for output by toIsoString and as the first parse attempt, so strings written by this
     * class always parse back.
     */
    @NotNull
    private static final DateTimeFormatter PARCEL_FORMAT = DateTimeFormatter.ISO_DATE_TIME;

    /**
     * toLocalDateTime(String) tries these in order and keeps the first that parses; any offset or
     * zone in ISO or RFC 1123 input is dropped and the local fields are kept as written.
     */
    @NotNull
    private static final DateTimeFormatter PARSE_FORMATS[] = {
            PARCEL_FORMAT,
            DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss", Locale.US),
            DateTimeFormatter.RFC_1123_DATE_TIME};

    /**
     * Locale.US fixes the week rules for isSameWeek, with weeks starting on Sunday; the zone is
     * the default zone.
     */
    private static Calendar tempUSCalendar1 = Calendar.getInstance(Locale.US);

    private static Calendar tempUSCalendar2 = Calendar.getInstance(Locale.US);

    /**
     * The instant is cut to milliseconds, and the calendar uses the default zone and locale.
     */
    public static Calendar toCalendar(@NotNull Instant instant) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(instant.toEpochMilli());
        return cal;
    }

    public static LocalDateTime toLocalDateTime(@NotNull Calendar calendar) {
        // Three-letter legacy IDs are resolved through ZoneId.SHORT_IDS; IDs outside that map go
        // straight to ZoneId.of, which throws for an ID it does not recognize.
        return toLocalDateTime(calendar, ZoneId.of(calendar.getTimeZone().getID(), ZoneId.SHORT_IDS));
    }

    public static LocalDateTime toLocalDateTime(@NotNull Calendar calendar, @Nullable ZoneId zoneId) {
        return LocalDateTime.ofInstant(calendar.toInstant(), zoneId != null ? zoneId : ZoneId.systemDefault());
    }

    public static Calendar toCalendar(@NotNull LocalDateTime dateTime) {
        // The default zone's offset in force at that date-time is applied, so a date on the other
        // side of a daylight-saving change converts with its own offset.
        return toCalendar(dateTime.atZone(ZoneId.systemDefault()).toInstant());
    }

    @Nullable
    public static LocalDateTime toLocalDateTime(@NotNull String dateTimeString) {
        // Returns as soon as one formatter succeeds, so earlier formats take precedence.
        for (DateTimeFormatter s : PARSE_FORMATS) {
            try {
                return LocalDateTime.parse(dateTimeString, s);
            } catch (DateTimeParseException e) {
                // ignore
            }
        }
        // Reached when no format matches, including for an empty string.
        return null;
    }

    public static Calendar toCalendar(@NotNull long time) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        return cal;
    }

    /**
     * Only the instant and the zone carry over; the new calendar takes the default locale and
     * settings instead of the source's.
     */
    public static Calendar clone(Calendar source, TimeZone outputTimeZone) {
        Calendar newCal = Calendar.getInstance();
        newCal.setTimeZone(outputTimeZone);
        newCal.setTime(source.getTime());
        return newCal;
    }

    public static int convertCalendarToJulianDay(Calendar cal) {
        // getOffset includes daylight saving at that instant and is in milliseconds; dividing by
        // 1000 gives the seconds Time.getJulianDay expects, for example -18000 for UTC-5.
        long gmtOffset = (cal.getTimeZone().getOffset(cal.getTimeInMillis()) / 1000);
        return Time.getJulianDay(cal.getTimeInMillis(), gmtOffset);
    }

    public static android.text.format.Time convertCalendarToTime(Calendar cal) {
        // A Time built this way uses the default zone, so its fields follow that zone rather than
        // the calendar's zone.
        Time cohereTime = new Time();
        cohereTime.set(cal.getTimeInMillis());
        return cohereTime;
    }

    public static Calendar convertJulianDayToCalendar(int julianDay) {
        Time cohereTime = new Time();
        // setJulianDay places the Time at the start of that day, so the returned calendar is at
        // that day's start in the default zone.
        cohereTime.setJulianDay(julianDay);
        return convertTimeToCalendar(cohereTime);
    }

    public static String convertMillisToTimeString(long millis) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(millis);
        return DateFormatKt.toViewDate(cal.getTime(), "hh:mm a");
    }

    public static Calendar convertTimeToCalendar(android.text.format.Time cohereTime) {
        Calendar cal = Calendar.getInstance();
        // The result is a new calendar in the default zone, whatever zone the Time holds.
        cal.setTimeInMillis(cohereTime.toMillis(false));
        return cal;
    }

    public static void copyDateOnly(Calendar source, Calendar target) {
        Date sourceDate = source.getTime();
        Date targetDate = target.getTime();
        // Setting each calendar back to its own instant resolves any pending field changes, so the
        // get calls read current values; neither instant moves.
        source.setTime(sourceDate);
        target.setTime(targetDate);
        target.set(Calendar.YEAR, source.get(Calendar.YEAR));
        target.set(Calendar.MONTH, source.get(Calendar.MONTH));
        // DAY_OF_YEAR is the last field set, so target resolves its date from YEAR and
        // DAY_OF_YEAR. Target keeps its time of day.
        target.set(Calendar.DAY_OF_YEAR, source.get(Calendar.DAY_OF_YEAR));
    }

    public static void copyTimeOnly(Calendar source, Calendar target) {
        // Only hour, minute and second are copied; target keeps its date and milliseconds.
        target.set(Calendar.HOUR_OF_DAY, source.get(Calendar.HOUR_OF_DAY));
        target.set(Calendar.MINUTE, source.get(Calendar.MINUTE));
        target.set(Calendar.SECOND, source.get(Calendar.SECOND));
    }

    public static Calendar correct(Calendar dateTime, TimeZone expectedTz, TimeZone actualTz) {
        int actualOffset = actualTz.getOffset(dateTime.getTimeInMillis());
        int expectedOffset = expectedTz.getOffset(dateTime.getTimeInMillis());
        // Moves the instant by the offset difference so the wall-clock reading seen in actualTz is
        // shown the same in expectedTz. Example: actual UTC at offset 0, expected UTC+2 at
        // 7,200,000 gives an instant two hours earlier, which reads the same clock time in UTC+2.
        // Both offsets are taken at the original instant.
        long correctTime = dateTime.getTimeInMillis() + actualOffset
                - expectedOffset;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(correctTime));
        calendar.setTimeZone(expectedTz);
        return calendar;
    }


    public static boolean dateBeforeOrEqual(Calendar dateOne, Calendar dateTwo) {
        // forces both calendars to recompute their fields before comparing
        dateOne.setTime(dateOne.getTime());
        dateTwo.setTime(dateTwo.getTime());

        // Each calendar's fields are read in its own zone. Time of day is ignored, so two moments
        // on the same day return true.
        if (dateTwo.get(Calendar.YEAR) > dateOne.get(Calendar.YEAR)) {
            return true;
        } else if (dateOne.get(Calendar.YEAR) > dateTwo.get(Calendar.YEAR)) {
            return false;
        } else if (dateOne.get(Calendar.DAY_OF_YEAR) > dateTwo.get(Calendar.DAY_OF_YEAR)) {
            return false;
        }
        return true;
    }

    public static int daysBetween(Calendar startDate, Calendar endDate) {
        // Clones keep the callers' calendars unchanged by setToMidnight.
        Calendar date = (Calendar) startDate.clone();
        Calendar endDateClone = (Calendar) endDate.clone();
        setToMidnight(date);
        setToMidnight(endDateClone);

        long startMillis = date.getTime().getTime();
        long endMillis = endDateClone.getTime().getTime();

        // Rounding absorbs the hour gained or lost at a daylight-saving change, so 47 hours gives
        // 2. The result is negative when endDate's day comes first.
        return (int) Math.round((endMillis - startMillis) / (double) (1000 * 60 * 60 * 24));
    }

    public static ArrayList<Calendar> generateDateRange(Calendar start, Calendar end) {
        ArrayList<Calendar> dates = new ArrayList<Calendar>();
        // The loop starts at midnight of start's day in the default zone. Each day's calendar
        // stays at midnight because add keeps the hour field.
        Calendar currentDate = Calendar.getInstance();
        currentDate.setTimeInMillis(start.getTimeInMillis());
        CalendarUtils.setToMidnight(currentDate);

        // end's own time of day takes part in the comparison, and the list is empty when end falls
        // before that first midnight.
        while (currentDate.compareTo(end) <= 0) {
            dates.add(currentDate);
            // A new calendar is needed each pass because the list keeps references, and reusing
            // one object would make every element the same date.
            currentDate = Calendar.getInstance();
            currentDate.setTimeInMillis(dates.get(dates.size() - 1).getTimeInMillis());
            currentDate.add(Calendar.DAY_OF_YEAR, 1);
        }

        return dates;
    }

    public static long getCurrentTimezoneOffset() {
        TimeZone tz = TimeZone.getDefault();
        Calendar cal = Calendar.getInstance(tz);
        int offsetInMillis = tz.getOffset(cal.getTimeInMillis());
        // Integer division cuts toward zero to whole hours, so UTC+5:30 gives 19800000 / 1000 / 60
        // / 60 = 5 and UTC-3:30 gives -3. Daylight saving at the current instant is included.
        return offsetInMillis / 1000 / 60 / 60;
    }

    public static LocalDate getLastDayOfTheYear(long timeInMs) {
        // The year is read in the default zone from the epoch milliseconds.
        return LocalDate.of(toCalendar(timeInMs).get(Calendar.YEAR), Month.DECEMBER, 31);
    }

    public static int getMinutesDifference(Calendar startDate, Calendar endDate) {
        // -1 marks different days, while a same-minute pair gives 0.
        if (!isSameDay(startDate, endDate)) {
            return -1;
        }

        int endHour = endDate.get(Calendar.HOUR_OF_DAY);
        int startHour = startDate.get(Calendar.HOUR_OF_DAY);
        int hourDiff = endHour - startHour;

        int endMin = endDate.get(Calendar.MINUTE);
        int startMin = startDate.get(Calendar.MINUTE);
        int minDiff = endMin - startMin;

        int diff = hourDiff * 60 + minDiff;

        // Seconds are ignored and the sign is dropped, so argument order does not matter: 9:50 to
        // 11:05 gives 2 * 60 - 45 = 75.
        return Math.abs(diff);
    }

    public static boolean isSameDate(Calendar calendar1, Calendar calendar2) {
        // Unlike isSameDay, this neither recomputes fields first nor checks for null.
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) &&
                calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isSameDay(Calendar calendar1, Calendar calendar2) {
        calendar1.setTime(calendar1.getTime());
        calendar2.setTime(calendar2.getTime());

        return isSameMonth(calendar1, calendar2) &&
                (calendar1.get(Calendar.DAY_OF_MONTH) ==
                        calendar2.get(Calendar.DAY_OF_MONTH));
    }

    public static boolean isSameMonth(Calendar thisCal, Calendar otherCal) {
        // False when either calendar is null; otherwise the year and month must match.
        return thisCal != null && otherCal != null && (thisCal.get(Calendar.YEAR) ==
                otherCal.get(Calendar.YEAR) && thisCal.get(Calendar.MONTH) == otherCal.get(Calendar.MONTH));
    }

    public static boolean isSameWeek(Calendar preDate, Calendar postDate) {
        // Only the instants are copied, so week numbering follows US rules in the default zone
        // whatever the inputs' locale or zone.
        tempUSCalendar1.setTimeInMillis(preDate.getTimeInMillis());
        tempUSCalendar2.setTimeInMillis(postDate.getTimeInMillis());

        return (tempUSCalendar1.get(Calendar.YEAR) == tempUSCalendar2.get(Calendar.YEAR)
                && tempUSCalendar1.get(Calendar.WEEK_OF_YEAR) == tempUSCalendar2.get(Calendar.WEEK_OF_YEAR));
    }

    @Nullable
    public static Calendar max(@Nullable Calendar a, @Nullable Calendar b, @Nullable Calendar c) {
        if (a == null) {
            // Null arguments are skipped, and all three null gives null. Example: with a null, b
            // at 10:00 and c at 9:00, max(b, c, null) keeps b.
            return b == null ? c : max(b, c, null);
        }
        // On equal instants the earlier argument wins because before is false.
        Calendar ab = b != null && a.before(b) ? b : a;
        return c != null && ab.before(c) ? c : ab;
    }

    @Nullable
    public static Calendar min(@Nullable Calendar a, @Nullable Calendar b, @Nullable Calendar c) {
        if (a == null) {
            return b == null ? c : min(b, c, null);
        }
        // On equal instants the later argument wins because !before is true, so min(x, y, null)
        // with equal x and y returns y.
        Calendar ab = b != null && !a.before(b) ? b : a;
        return c != null && !ab.before(c) ? c : ab;
    }

    public static String printableDate(Calendar date) {
        return Utilities.getSoapDateFormatter().format(date.getTime());
    }

    public static String printableDateTime(Calendar date) {
        return Utilities.getSoapDateTimeFormatter().format(date.getTime());
    }

    public static String printableTime(Calendar cal) {
        // Locale.US keeps the AM/PM marker and digits fixed regardless of the device locale.
        return DateFormatKt.toViewDate(cal.getTime(), "MM/dd/yyyy hh:mm:ss a", Locale.US);
    }

    public static void setToEndOfDay(Calendar day) {
        day.set(Calendar.HOUR_OF_DAY, 23);
        day.set(Calendar.MINUTE, 59);
        day.set(Calendar.SECOND, 59);
        // The day ends at 23:59:59.000, not .999; the date fields stay the same.
        day.set(Calendar.MILLISECOND, 0);
    }

    public static Calendar setToMidnight(Calendar day) {
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        // The same calendar is returned for chaining, as generateDateRange does.
        return day;
    }

    @Nullable
    public static String toIsoString(@NotNull LocalDateTime localDateTime) {
        // LocalDateTime has no offset or zone, so the output is the date, "T" and the time;
        // seconds always appear and a fraction only when it is not zero.
        return localDateTime.format(PARCEL_FORMAT);
    }
}
