/*
 * Passes a calendar view its time range, cache key, column limit and debounce flag in one call.
 */
package com.galrelor.express.ui.interfaces;

public interface CalendarTemplateViewInterface {
    void setViewData(long startTime, long endTime, long cacheKey, int maxNumColumns, boolean debounceLayout);
}
