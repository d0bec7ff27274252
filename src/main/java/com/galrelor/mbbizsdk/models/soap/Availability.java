/*
 * Models one block of staff availability: a start and end span, the weekdays it runs on, public
 * display settings and linked programs, session type and staff. Weekday flags live in an inner
 * AvailabilityDays object, which isFirstInstance and isLastInstance scan to find the first and
 * last real occurrence inside the span. PublicDisplayOptions turns a display setting between an
 * int code, a label and an uppercase string. A single static slot lets one caller hand an
 * Availability to another through putAvailability and then takeAvailability.
 */
package com.galrelor.mbbizsdk.models.soap;

import com.galrelor.express.util.CalendarUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;

public class Availability extends ScheduleItem {
    public ArrayList<Integer> daysSelected;
    public boolean isSingleDay;
    public boolean isMultiDay;
    public boolean isOnGoing;
    public int startTimePosition;
    public int endTimePosition;
    /**
     * The start and end date-times override the ScheduleItem accessors and bound the range scanned
     * by isFirstInstance and isLastInstance.
     */
    protected Calendar startDateTime;
    protected Calendar endDateTime;
    protected Calendar bookableEndDateTime;
    protected Calendar startTime;
    protected Calendar endTime;
    protected Calendar startDate;
    protected Calendar endDate;
    protected ClassType sessionType;
    protected PublicDisplayOptions publicDisplay;
    protected AvailabilityDays availableDays;
    protected ArrayList<Program> programs;
    protected Staff staff;

    /**
     * One slot shared by the whole process, not by instance: a second putAvailability before a
     * take replaces the first.
     */
    private static Availability bundledAvailability;

    /**
     * Both helpers are created up front, so setAvailableDays and setValueFromString can be called
     * straight away without a null check.
     */
    public Availability() {
        publicDisplay = new PublicDisplayOptions();
        availableDays = new AvailabilityDays();
    }

    public static void putAvailability(Availability availability) {
        bundledAvailability = availability;
    }


    /**
     * Reading also clears the slot, so a second call returns null until something is put again.
     */
    public static Availability takeAvailability() {
        Availability result = bundledAvailability;
        bundledAvailability = null;

        return result;
    }

    public AvailabilityDays getAvailableDays() {
        return availableDays;
    }

    public Calendar getBookableEndDateTime() {
        return bookableEndDateTime;
    }

    public ArrayList<Integer> getDaysSelected() {
        return daysSelected;
    }

    public Calendar getEndDate() {
        return endDate;
    }

    @Override
    public Calendar getEndDateTime() {
        return endDateTime;
    }

    public Calendar getEndTime() {
        return endTime;
    }

    public int getEndTimePosition() {
        return endTimePosition;
    }


    public ArrayList<Program> getPrograms() {
        return programs;
    }

    public PublicDisplayOptions getPublicDisplay() {
        return publicDisplay;
    }

    public ClassType getSessionType() {
        return sessionType;
    }

    public Staff getStaff() {
        return staff;
    }

    public Calendar getStartDate() {
        return startDate;
    }

    @Override
    public Calendar getStartDateTime() {
        return startDateTime;
    }

    public Calendar getStartTime() {
        return startTime;
    }

    public int getStartTimePosition() {
        return startTimePosition;
    }

    /**
     * Needs startDateTime set and at least one weekday flagged, since the loop only stops on a
     * flagged day. Example: a start on Wednesday with only Monday and Friday flagged moves ahead
     * two days to Friday.
     */
    public boolean isFirstInstance(Calendar date) {
        // Works on a clone so that stepping forward leaves the stored startDateTime unchanged.
        Calendar firstDateTime = (Calendar) getStartDateTime().clone();
        while (!getAvailableDays().isDayOfWeek(firstDateTime.get(Calendar.DAY_OF_WEEK))) {
            firstDateTime.add(Calendar.DATE, 1);
        }
        // Only the calendar day is compared, not the time; the year check is needed because a
        // day-of-year number comes round again each year.
        return firstDateTime.get(Calendar.DAY_OF_YEAR) == date.get(Calendar.DAY_OF_YEAR) && firstDateTime.get(Calendar.YEAR) == date.get(Calendar.YEAR);
    }


    /**
     * The mirror of isFirstInstance: it walks back from endDateTime to the latest flagged weekday,
     * with the same need for a set value and at least one flagged day.
     */
    public boolean isLastInstance(Calendar date) {
        Calendar lastDateTime = (Calendar) getEndDateTime().clone();
        while (!getAvailableDays().isDayOfWeek(lastDateTime.get(Calendar.DAY_OF_WEEK))) {
            lastDateTime.add(Calendar.DATE, -1);
        }
        return lastDateTime.get(Calendar.DAY_OF_YEAR) == date.get(Calendar.DAY_OF_YEAR) && lastDateTime.get(Calendar.YEAR) == date.get(Calendar.YEAR);
    }

    public boolean isMultiDay() {
        return isMultiDay;
    }

    public boolean isOnGoing() {
        return isOnGoing;
    }

    public boolean isRecurring() {
        // True only when both dates are set and CalendarUtils.isSameDate does not treat them as
        // the same day; a null on either side gives false.
        return  startDate != null && endDate != null && !CalendarUtils.isSameDate(startDate,endDate);
    }

    public boolean isSingleDay() {
        return isSingleDay;
    }


    // Days are zero-based here: 0 = Sunday ... 6 = Saturday
    public void setAvailableDays(ArrayList<Integer> days) {

        // Flags are only ever switched on, so days set by an earlier call stay set. Numbers
        // outside 0..6 fall to the default and are ignored. Example: [0, 6] sets sun and sat, and
        // getIntList then gives [1, 7], because AvailabilityDays counts in Calendar constants from
        // 1.
        for (Integer day : days) {
            switch (day) {
                case 0: {
                    availableDays.setSun(true);
                    break;
                }
                case 1: {
                    availableDays.setMon(true);
                    break;
                }
                case 2: {
                    availableDays.setTue(true);
                    break;
                }
                case 3: {
                    availableDays.setWed(true);
                    break;
                }
                case 4: {
                    availableDays.setThu(true);
                    break;
                }
                case 5: {
                    availableDays.setFri(true);
                    break;
                }
                case 6: {
                    availableDays.setSat(true);
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }

    public void setBookableEndDateTime(Calendar bookableEndDateTime) {
        this.bookableEndDateTime = bookableEndDateTime;
    }

    public void setDaysSelected(ArrayList<Integer> daysSelected) {
        this.daysSelected = daysSelected;
    }

    public void setEndDate(Calendar endDate) {
        this.endDate = endDate;
    }

    @Override
    public void setEndDateTime(Calendar endDateTime) {
        this.endDateTime = endDateTime;
    }

    public void setEndTime(Calendar endTime) {
        this.endTime = endTime;
    }

    public void setEndTimePosition(int endTimePosition) {
        this.endTimePosition = endTimePosition;
    }

    public void setIsMultiDay(boolean isMultiDay) {
        this.isMultiDay = isMultiDay;
    }

    public void setIsOnGoing(boolean isOnGoing) {
        this.isOnGoing = isOnGoing;
    }

    public void setIsSingleDay(boolean isSingleDay) {
        this.isSingleDay = isSingleDay;
    }


    public void setPrograms(ArrayList<Program> programs) {
        this.programs = programs;
    }

    public void setPublicDisplay(PublicDisplayOptions publicDisplay) {
        this.publicDisplay = publicDisplay;
    }

    public void setSessionType(ClassType sessionType) {
        this.sessionType = sessionType;
    }

    public void setStaff(Staff staff) {
        this.staff = staff;
    }

    public void setStartDate(Calendar startDate) {
        this.startDate = startDate;
    }

    @Override
    public void setStartDateTime(Calendar startDateTime) {
        this.startDateTime = startDateTime;
    }

    public void setStartTime(Calendar startTime) {
        this.startTime = startTime;
    }

    public void setStartTimePosition(int startTimePosition) {
        this.startTimePosition = startTimePosition;
    }

    /**
     * A non-static inner class, so each instance holds a reference to the Availability that made
     * it. Its day numbers follow Calendar.SUNDAY through Calendar.SATURDAY, 1 to 7, not the
     * 0-based numbers that setAvailableDays takes.
     */
    public class AvailabilityDays implements Serializable {
        private boolean sun;
        private boolean mon;
        private boolean tue;
        private boolean wed;
        private boolean thu;
        private boolean fri;
        private boolean sat;

        public AvailabilityDays() {
            sun = false;
            mon = false;
            tue = false;
            wed = false;
            thu = false;
            fri = false;
            sat = false;
        }

        /**
         * Gives the flagged days as Calendar weekday numbers in rising order, Sunday first; it is
         * empty when no flag is set.
         */
        public ArrayList<Integer> getIntList() {
            ArrayList<Integer> daysIntList = new ArrayList<>();
            for (int i = 1; i < 8; i++) {
                if (isDayOfWeek(i)) {
                    daysIntList.add(i);
                }
            }
            return daysIntList;
        }

        /**
         * Any number outside 1..7 returns false instead of failing.
         */
        public boolean isDayOfWeek(int day) {
            switch (day) {
                case Calendar.SUNDAY:
                    return sun;
                case Calendar.MONDAY:
                    return mon;
                case Calendar.TUESDAY:
                    return tue;
                case Calendar.WEDNESDAY:
                    return wed;
                case Calendar.THURSDAY:
                    return thu;
                case Calendar.FRIDAY:
                    return fri;
                case Calendar.SATURDAY:
                    return sat;
            }
            return false;
        }

        /**
         * Stops at the first unflagged day, so it is true only when all seven flags are set.
         */
        public boolean isEveryDay() {
            boolean isEveryDay = true;
            for (int i = 1; i <= 7; i++) {
                if (!isDayOfWeek(i)) {
                    isEveryDay = false;
                    break;
                }
            }
            return isEveryDay;
        }

        public boolean isFri() {
            return fri;
        }

        public boolean isMon() {
            return mon;
        }

        public boolean isSat() {
            return sat;
        }

        public boolean isSun() {
            return sun;
        }

        public boolean isThu() {
            return thu;
        }

        public boolean isTue() {
            return tue;
        }

        public boolean isWed() {
            return wed;
        }

        public void setFri(boolean fri) {
            this.fri = fri;
        }

        public void setMon(boolean mon) {
            this.mon = mon;
        }

        public void setSat(boolean sat) {
            this.sat = sat;
        }

        public void setSun(boolean sun) {
            this.sun = sun;
        }

        public void setThu(boolean thu) {
            this.thu = thu;
        }

        public void setTue(boolean tue) {
            this.tue = tue;
        }

        public void setWed(boolean wed) {
            this.wed = wed;
        }
    }

    /**
     * Static, so it can be created without an Availability. It holds one of four int codes,
     * UNDEFINED by default.
     */
    public static class PublicDisplayOptions implements Serializable {
        public static final int UNDEFINED = 0;
        public static final int SHOW = 1;
        public static final int MASK = 2;
        public static final int HIDE = 3;

        private int value;

        public PublicDisplayOptions() {
            value = UNDEFINED;
        }

        /**
         * Any value without a matching case, including out-of-range ints passed to setValue, is
         * shown as "Undefined".
         */
        public String getName() {
            switch (value) {
                case SHOW:
                    return "Show";
                case MASK:
                    return "Mask";
                case HIDE:
                    return "Hide";
                default:
                    return "Undefined";
            }
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        /**
         * Only the exact uppercase words match. Any other string leaves the current value as it
         * was, and a null string throws NullPointerException from the switch.
         */
        public void setValueFromString(String value) {
            switch (value) {
                case "SHOW":
                    this.value = SHOW;
                    break;
                case "MASK":
                    this.value = MASK;
                    break;
                case "HIDE":
                    this.value = HIDE;
                    break;
            }
        }
    }
}
