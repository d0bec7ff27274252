/*
 * Holds one key, comparison type and value as a leaf of a filter tree, and renders them as a
 * single condition through the type's format pattern.
 */
package com.galrelor.android.api.sales.model.pos.odata;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galrelor.android.api.sales.model.pos.ODataFilters;

public class FilterPair implements ODataFilters.FilterSegment {
    public String filterKey;
    public ODataFilters.FilterType filterType;
    /**
     * May be null, in which case toFilterString renders the text null.
     */
    public Object filterValue;

    public FilterPair(@NonNull String filterKey, @NonNull ODataFilters.FilterType filterType, @Nullable Object filterValue) {
        this.filterKey = filterKey;
        this.filterType = filterType;
        this.filterValue = filterValue;
    }

    /**
     * Equal when key, type and value all match; hashCode below combines the same three fields in
     * the same way.
     */
    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FilterPair that = (FilterPair) o;

        if (filterKey != null ? !filterKey.equals(that.filterKey) : that.filterKey != null)
            return false;
        if (filterType != that.filterType) return false;
        return filterValue != null ? filterValue.equals(that.filterValue) : that.filterValue == null;
    }

    @Override
    public int hashCode() {
        int result = filterKey != null ? filterKey.hashCode() : 0;
        result = 31 * result + (filterType != null ? filterType.hashCode() : 0);
        result = 31 * result + (filterValue != null ? filterValue.hashCode() : 0);
        return result;
    }

    /**
     * Character values are wrapped in single quotes with inner quotes doubled, so O'Neil becomes
     * 'O''Neil'. Any other value, numbers included, goes in unquoted through String.valueOf. The
     * key is the first argument to the pattern and the formatted value the second.
     */
    @Override
    public String toFilterString() {
        String formattedValue = filterValue instanceof CharSequence ? "'" + filterValue.toString().replace("'", "''") + "'" : String.valueOf(filterValue);
        return String.format(filterType.filterString, filterKey, formattedValue);
    }
}
