/*
 * Holds a tree of filter segments rooted in one FilterGrouping, plus an optional raw query string,
 * for building OData filter expressions. Segments render themselves through toFilterString. The
 * Operator enum holds the joining words and FilterType holds one format pattern per comparison.
 * addOrSet, put and remove change the current tree in place, while setFilterGrouping replaces it;
 * subclasses such as FeedFilters build their typed accessors on these calls and the key constants
 * here.
 */
package com.galrelor.android.api.sales.model.pos;

import androidx.annotation.Nullable;

import com.galrelor.android.api.sales.model.pos.odata.FilterGrouping;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ODataFilters implements Serializable {
    /**
     * Filter key names; FeedFilters passes them as the key of each term it adds or looks up.
     */
    public static final String APPOINTMENT_TYPE_ID = "AppointmentTypeId";
    public static final String AVAILABLE_ONLINE = "AvailableOnline";
    public static final String BARCODE_ID = "BarcodeId";
    public static final String FAVORITE = "Favorite";
    public static final String HAS_CONTRACT = "HasContract";
    public static final String INTRODUCTORY = "Introductory";
    public static final String IS_PROFESSIONAL_PRODUCT = "IsProfessionalProduct";
    public static final String ITEM_ID = "ItemId";
    public static final String ITEM_TYPE = "ItemType";
    public static final String LAST_UPDATED = "LastUpdated";
    public static final String NAME = "Name";
    public static final String PRICE = "Price";
    public static final String PRIMARY_CATEGORY_ID = "PrimaryCategoryId";
    public static final String PRIMARY_REVENUE_CATEGORY_ID = "PrimaryRevenueCategoryId";
    public static final String PRODUCT_GROUP_ID = "ProductGroupId";
    public static final String QUICK_CASH = "QuickCash";
    public static final String SECONDARY_CATEGORY_ID = "SecondaryCategoryId";
    public static final String SECONDARY_REVENUE_CATEGORY_ID = "SecondaryRevenueCategoryId";
    public static final String SERVICE_CATEGORY_ID = "ServiceCategoryId";
    public static final String SUB_CATEGORY_ID = "SubcategoryId";
    public static final String USED_AT_LOCATION_ID = "UsedAtLocationId";

    public enum Operator {
        /**
         * Each joining word carries a space on both sides, so it can be placed directly between
         * two rendered segments.
         */
        AND(" and "),
        OR(" or ");

        public final String operatorString;

        Operator(String operatorString) {
            this.operatorString = operatorString;
        }
    }

    public enum FilterType {
        /**
         * Argument 1 in each pattern is the key and argument 2 the value. Formatted with ItemId
         * and 5, EQ gives ItemId eq 5, while CONTAINS uses function syntax instead of an infix
         * word.
         */
        EQ("%1$s eq %2$s"),
        NEQ("%1$s ne %2$s"),
        CONTAINS("contains(%1$s,%2$s)"),
        GE("%1$s ge %2$s");

        public final String filterString;

        FilterType(String filterString) {
            this.filterString = filterString;
        }
    }

    /**
     * Starts null; addOrSet and put create it on first use, and remove does nothing until it
     * exists.
     */
    private FilterGrouping filterGrouping;
    /**
     * Kept apart from the tree; nothing in this class merges the raw query with the filter tree.
     */
    private String rawQuery;


    public FilterGrouping getFilterGrouping() {
        return filterGrouping;
    }

    @Nullable
    public String getRawQuery() {
        return rawQuery;
    }

    /**
     * This set is used for adding a filter group while
     * preserving already registered filters
     */
    public void addOrSet(FilterSegment filterSegment) {
        // With an existing root the segment is appended whatever the root's operator is; with
        // none, a grouping becomes the root as is, while a single term is wrapped in a new AND
        // group.
        if (filterGrouping != null) {
            filterGrouping.add(filterSegment);
        } else if (filterSegment instanceof FilterGrouping) {
            filterGrouping = (FilterGrouping) filterSegment;
        } else {
            filterGrouping = new FilterGrouping(Operator.AND).add(filterSegment);
        }
    }

    @Deprecated
    public void put(String key, FilterType filterType, Object val, Operator operator) {
        // Each call wraps its one term in a new group using the given operator. When a root
        // already exists, that group is nested under it rather than merged into it.
        FilterGrouping filterGroup = new FilterGrouping(operator).add(key, filterType, val);
        if (filterGrouping == null) {
            filterGrouping = filterGroup;
        } else {
            filterGrouping.add(filterGroup);
        }
    }

    /**
     * This method removes a filter and simultaneously preserves all others
     *
     * @param key filter key
     */
    public void remove(String key) {
        // The grouping's own remove decides how deep the key is searched for.
        if (filterGrouping != null) {
            filterGrouping.remove(key);
        }
    }

    /**
     * Replaces the whole tree; FeedFilters uses this to put a new group above the old root.
     */
    public void setFilterGrouping(FilterGrouping filterGrouping) {
        this.filterGrouping = filterGrouping;
    }

    /**
     * Sets raw query string to this object.
     *
     * @param rawQuery raw query string, may be null
     */
    public void setRawQuery(@Nullable String rawQuery) {
        this.rawQuery = rawQuery;
    }

    /**
     * Common type for single terms and groupings, so a grouping can hold both and render each the
     * same way.
     */
    public interface FilterSegment extends Serializable {
        String toFilterString();
    }

    /**
     * SOURCE retention drops this marker at compile time; it only tags String parameters meant to
     * take one of the key constants above.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Key {
    }
}
