/*
 * Filters a query for unpaid schedule items by location, service category ids and types, session
 * types, a date window, and skip and top counts. The two dates follow the same pattern: a string
 * field holds the stored value, and a transient LocalDateTime caches its parsed form. Getters
 * parse lazily, and setters write both forms together, so the string and the cache agree after a
 * set. The start and end dates are never compared with each other.
 */
package com.galrelor.android.api.sales.model.pos.schedule;

import com.galrelor.express.util.CalendarUtils;

import java.time.LocalDateTime;
import java.time.format.DateTimeParseException;

import org.jetbrains.annotations.Nullable;

public class UnpaidScheduleItemsFilter {
    /**
     * Caches for EndDate and StartDate. They are null until parsed or set, and Java serialization
     * skips them, so a deserialized copy reparses from the strings.
     */
    @Nullable
    private transient LocalDateTime parsedEndDate;
    @Nullable
    private transient LocalDateTime parsedStartDate;

    private int[] LocationIds;
    private int[] ServiceCategoryIds;
    private String[] ServiceCategoryTypes;
    private String EndDate;
    private int[] SessionTypeIds;
    /**
     * skip and top are lowercase, unlike the other fields. Both are plain ints with no range
     * checks, and both default to 0.
     */
    private int skip;
    private String StartDate;
    private int top;

    public LocalDateTime getEndDate() {
        // A parse failure is swallowed and leaves the cache null, so getEndDate returns null and
        // retries on the next call; getStartDate works the same way.
        if (parsedEndDate == null) {
            try {
                parsedEndDate = CalendarUtils.toLocalDateTime(EndDate);
            } catch (DateTimeParseException ignored) { }
        }

        return parsedEndDate;
    }

    public int[] getLocationIds() {
        return LocationIds;
    }

    public int[] getServiceCategoryIds() {
        return ServiceCategoryIds;
    }

    public String[] getServiceCategoryTypes() {
        return ServiceCategoryTypes;
    }

    public int[] getSessionTypeIds() {
        return SessionTypeIds;
    }

    public int getSkip() {
        return skip;
    }

    public LocalDateTime getStartDate() {
        if (parsedStartDate == null) {
            try {
                parsedStartDate = CalendarUtils.toLocalDateTime(StartDate);
            } catch (DateTimeParseException ignored) { }
        }

        return parsedStartDate;
    }

    public int getTop() {
        return top;
    }

    public void setEndDate(LocalDateTime endDate) {
        this.parsedEndDate = endDate;
        this.EndDate = CalendarUtils.toIsoString(this.parsedEndDate);
    }

    public void setLocationIds(int[] locationIds) {
        LocationIds = locationIds;
    }

    public void setServiceCategoryIds(int[] serviceCategoryIds) {
        ServiceCategoryIds = serviceCategoryIds;
    }

    public void setServiceCategoryTypes(String[] serviceCategoryTypes) {
        ServiceCategoryTypes = serviceCategoryTypes;
    }

    public void setSessionTypeIds(int[] sessionTypeIds) {
        SessionTypeIds = sessionTypeIds;
    }

    public void setSkip(int skip) {
        this.skip = skip;
    }

    public void setStartDate(LocalDateTime startDate) {
        this.parsedStartDate = startDate;
        this.StartDate = CalendarUtils.toIsoString(this.parsedStartDate);
    }

    public void setTop(int top) {
        this.top = top;
    }
}
