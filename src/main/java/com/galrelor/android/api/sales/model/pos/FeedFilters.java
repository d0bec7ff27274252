/*
 * Exposes typed getters and setters over the filter tree inherited from ODataFilters, one pair per
 * filter key. Reads fetch the first value stored under a key and cast it to the expected type,
 * except getItemTypes, which collects every matching value as strings. Writes all pass through
 * set, which first removes any existing entry for the key, then either ANDs one condition into the
 * tree or builds an OR group of equality terms from a list. The deprecated boolean flags toggle
 * Favorite and HasContract on top of those setters.
 */
package com.galrelor.android.api.sales.model.pos;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galrelor.android.api.sales.model.pos.odata.FilterGrouping;
import com.galrelor.android.api.sales.model.pos.odata.FilterPair;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@Deprecated
public class FeedFilters extends ODataFilters {


    //region Getters
    private Object safeGet(@NonNull @FeedFilters.Key String key) {
        // With no tree yet this returns null; otherwise the grouping's getFirstValue decides which
        // value counts as first.
        return getFilterGrouping() == null ? null : getFilterGrouping().getFirstValue(key);
    }

    private List<String> safeGetList(@NonNull @FeedFilters.Key String key) {
        // A null key is tolerated despite the annotation and yields null, as does a missing tree;
        // a tree with no matches yields an empty list, not null.
        if (key == null || getFilterGrouping() == null) {
            return null;
        }

        List<String> values = new ArrayList<>();

        // Only direct children are scanned. A matching pair adds its value, and a nested
        // grouping adds its first value for the key when it has one.
        for (ODataFilters.FilterSegment segment : getFilterGrouping().chainedFilters) {
            if (segment instanceof FilterPair && key.equals(((FilterPair) segment).filterKey)) {
                FilterPair pair = (FilterPair) segment;
                values.add(String.valueOf(pair.filterValue));
            } else if (segment instanceof FilterGrouping) {
                Object nestedValue = ((FilterGrouping) segment).getFirstValue(key);
                if (nestedValue != null) {
                    values.add(String.valueOf(nestedValue));
                }
            }
        }
        return values;
    }

    @Nullable
    public Integer getAppointmentTypeId() {
        // Each typed getter casts without checking, so a value of another type stored under the
        // key, for example through put, makes the cast throw ClassCastException.
        return (Integer) safeGet(APPOINTMENT_TYPE_ID);
    }

    @Nullable
    public String getBarcodeId() {
        return (String) safeGet(BARCODE_ID);
    }

    @Deprecated
    public boolean getFilterFavorites() {
        // True whenever any Favorite value is present, whether it is true or false; only its
        // absence gives false.
        return isFavorite() != null;
    }

    @Deprecated
    public boolean getFilterPackage() {
        // Same presence test as getFilterFavorites, applied to HasContract.
        return getHasContract() != null;
    }

    @Nullable
    public Boolean getHasContract() {
        return (Boolean) safeGet(HAS_CONTRACT);
    }

    @Nullable
    public Integer getItemId() {
        return (Integer) safeGet(ITEM_ID);
    }

    @Nullable
    public List<String> getItemTypes() {
        // The one getter that gathers all values for its key, matching the multi-term OR group
        // that setItemTypes builds.
        return safeGetList(ITEM_TYPE);
    }

    @Nullable
    public Date getLastUpdated() {
        return (Date) safeGet(LAST_UPDATED);
    }

    @Nullable
    public String getName() {
        return (String) safeGet(NAME);
    }

    @Nullable
    public Double getPrice() {
        return (Double) safeGet(PRICE);
    }

    @Nullable
    public Integer getProductGroupId() {
        return (Integer) safeGet(PRODUCT_GROUP_ID);
    }

    @Nullable
    public Integer getServiceCategoryId() {
        return (Integer) safeGet(SERVICE_CATEGORY_ID);
    }

    @Nullable
    public Integer getUsedAtLocationId() {
        return (Integer) safeGet(USED_AT_LOCATION_ID);
    }

    @Nullable
    public Boolean isAvailableOnline() {
        return (Boolean) safeGet(AVAILABLE_ONLINE);
    }

    @Nullable
    public Boolean isFavorite() {
        return (Boolean) safeGet(FAVORITE);
    }

    @Nullable
    public Boolean isIntroductory() {
        return (Boolean) safeGet(INTRODUCTORY);
    }

    @Nullable
    public Boolean isQuickCash() {
        return (Boolean) safeGet(QUICK_CASH);
    }
    //endregion

    //region Setters
    private void set(@NonNull @FeedFilters.Key String key, Object value) {
        // Removing first keeps repeated setter calls from stacking entries for one key; for every
        // key except NAME, a null value ends here and so only clears the key.
        remove(key);

        // The new OR group gets one EQ term per element and then the old tree as one more child,
        // and becomes the root. Example: with Favorite already set, setItemTypes of two types
        // gives a root of OR over ItemType eq a, ItemType eq b and the earlier AND group.
        if (value != null && (value instanceof List)) {
            FilterGrouping filterGrouping = new FilterGrouping(ODataFilters.Operator.OR);

            for (Object o : (List) value) {
                filterGrouping.add(key, ODataFilters.FilterType.EQ, o);
            }

            setFilterGrouping(filterGrouping.add(getFilterGrouping()));
        } else if (NAME.equals(key)) {
            // An existing AND root takes the term directly. Otherwise a new AND group holds the
            // term with the old root as a child, so an OR root left by setItemTypes ends up
            // nested.
            if (getFilterGrouping() != null && getFilterGrouping().operator == ODataFilters.Operator.AND) {
                getFilterGrouping().add(key, ODataFilters.FilterType.CONTAINS, value);
            } else {
                setFilterGrouping(
                    new FilterGrouping(ODataFilters.Operator.AND).add(
                        key, ODataFilters.FilterType.CONTAINS, value
                    ).add(getFilterGrouping())
                );
            }
        } else if (value != null) {
            // Same placement rule as the NAME branch, but with an EQ term and only for non-null
            // values.
            if (getFilterGrouping() != null && getFilterGrouping().operator == ODataFilters.Operator.AND) {
                getFilterGrouping().add(key, ODataFilters.FilterType.EQ, value);
            } else {
                setFilterGrouping(
                    new FilterGrouping(ODataFilters.Operator.AND).add(
                        key, ODataFilters.FilterType.EQ, value
                    ).add(getFilterGrouping())
                );
            }
        }
    }

    public void setAppointmentTypeId(@Nullable Integer appointmentTypeId) {
        set(APPOINTMENT_TYPE_ID, appointmentTypeId);
    }

    public void setAvailableOnline(@Nullable Boolean availableOnline) {
        set(AVAILABLE_ONLINE, availableOnline);
    }

    public void setBarcodeId(@Nullable String barcodeId) {
        set(BARCODE_ID, barcodeId);
    }

    public void setFavorite(@Nullable Boolean favorite) {
        set(FAVORITE, favorite);
    }

    @Deprecated
    public void setFilterFavorites(boolean filterFavorites) {
        if (filterFavorites) {
            // Acts as a toggle: an absent Favorite becomes false, and any present value is
            // cleared, so two calls with true return to the starting state.
            setFavorite(isFavorite() == null ? Boolean.FALSE : null);
        } else {
            // False always clears Favorite, whatever it held.
            setFavorite(null);
        }
    }

    @Deprecated
    public void setFilterPackage(boolean filterPackage) {
        if (filterPackage) {
            // Same toggle as setFilterFavorites, applied to HasContract.
            setHasContract(getHasContract() == null ? Boolean.FALSE : null);
        } else {
            setHasContract(null);
        }
    }

    public void setHasContract(@Nullable Boolean hasContract) {
        set(HAS_CONTRACT, hasContract);
    }

    public void setIntroductory(@Nullable Boolean introductory) {
        set(INTRODUCTORY, introductory);
    }

    public void setItemId(@Nullable Integer itemId) {
        set(ITEM_ID, itemId);
    }

    /**
     * The list is passed through whole so set takes its OR-group branch; null clears the key
     * instead.
     */
    public void setItemTypes(@Nullable List<String> itemTypes) {
        set(ITEM_TYPE, itemTypes);
    }

    public void setLastUpdated(@Nullable Date lastUpdated) {
        set(LAST_UPDATED, lastUpdated);
    }

    /**
     * Unlike the other setters, null here does not just clear the name, because set still adds a
     * CONTAINS term for it.
     */
    public void setName(@Nullable String name) {
        set(NAME, name);
    }

    public void setPrice(@Nullable Double price) {
        set(PRICE, price);
    }

    public void setProductGroupId(@Nullable Integer productGroupId) {
        set(PRODUCT_GROUP_ID, productGroupId);
    }

    public void setQuickCash(@Nullable Boolean quickCash) {
        set(QUICK_CASH, quickCash);
    }

    public void setServiceCategoryId(@Nullable Integer serviceCategoryId) {
        set(SERVICE_CATEGORY_ID, serviceCategoryId);
    }

    public void setUsedAtLocationId(@Nullable Integer usedAtLocationId) {
        set(USED_AT_LOCATION_ID, usedAtLocationId);
    }
    //endregion
}
