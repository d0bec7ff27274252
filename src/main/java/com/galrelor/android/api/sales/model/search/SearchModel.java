/*
 * Holds the criteria of one sales search as mutable bean properties: a text query, an address or
 * coordinates with a radius and unit, price and creation-date ranges, tag and id filters, a sort
 * value, and skip and top counts. Most criteria use boxed or reference types, so null can stand
 * for unset. Radius, skip and top are primitives and always hold a number. The constructor sets a
 * 10-mile radius with skip 0 and top 50. clear then nulls every reference field by reflection and
 * leaves the primitives as they were.
 */
package com.galrelor.android.api.sales.model.search;

import com.galrelor.android.util.log.MBLog;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.List;

public class SearchModel {

    private String address;
    private List<String> businessTags;
    @Deprecated
    private List<String> categories;
    private Calendar createdEnd;
    private Calendar createdStart;
    private List<String> dealTags;
    private DistanceUnit distanceUnits;
    private Boolean includeUnqualified;
    private Double latitude;
    private Boolean limitDealsToFavoriteSubscribers;
    private Double longitude;
    private List<Integer> masterLocationIds;
    private Integer numberOfDealsPerSubscriber;
    private Double priceHigh;
    private Double priceLow;
    private String query;
    /**
     * Stored as a bare number with no conversion, so it only has meaning together with
     * distanceUnits.
     */
    private double radius;
    private int skip;
    private String sort;
    private List<Integer> subscriberIds;
    private int top;

    /**
     * Only radius, distanceUnits, skip and top get values here. Every other field starts null.
     */
    public SearchModel() {
        radius = 10.0;
        distanceUnits = DistanceUnit.MILES;

        skip = 0;
        top = 50;
    }

    /**
     * Walks the fields declared on the runtime class, so a subclass instance would have only the
     * subclass's own fields reset. After this runs, distanceUnits is null rather than MILES, while
     * radius, skip and top keep their current values, so clear does not restore the constructor's
     * defaults.
     */
    public void clear() {
        for (Field f : this.getClass().getDeclaredFields()) {
            // primitive fields cannot be set to null
            if (f.getType().isPrimitive()) {
                continue;
            }
            // The fields are private, and without this the reflective set would throw
            // IllegalAccessException.
            f.setAccessible(true);
            try {
                f.set(this, null);
            } catch (IllegalAccessException e) {
                // A failure is logged under the class's simple name and the loop continues, so
                // some fields can stay set while later ones are still cleared.
                MBLog.e(this.getClass().getSimpleName(), e.getMessage());
            }
        }
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<String> getBusinessTags() {
        return businessTags;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through this
     * model.
     */
    public void setBusinessTags(List<String> businessTags) {
        this.businessTags = businessTags;
    }

    public List<String> getCategories() {
        return categories;
    }

    public void setCategories(List<String> categories) {
        this.categories = categories;
    }

    public Calendar getCreatedEnd() {
        return createdEnd;
    }

    public void setCreatedEnd(Calendar createdEnd) {
        this.createdEnd = createdEnd;
    }

    public Calendar getCreatedStart() {
        return createdStart;
    }

    public void setCreatedStart(Calendar createdStart) {
        this.createdStart = createdStart;
    }

    public List<String> getDealTags() {
        return dealTags;
    }

    public void setDealTags(List<String> dealTags) {
        this.dealTags = dealTags;
    }

    /**
     * Can return null after clear even though the constructor sets MILES, so callers must handle a
     * missing unit.
     */
    public DistanceUnit getDistanceUnits() {
        return distanceUnits;
    }

    public void setDistanceUnits(DistanceUnit distanceUnits) {
        this.distanceUnits = distanceUnits;
    }

    public Boolean getIncludeUnqualified() {
        return includeUnqualified;
    }

    public void setIncludeUnqualified(Boolean includeUnqualified) {
        this.includeUnqualified = includeUnqualified;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Boolean getLimitDealsToFavoriteSubscribers() {
        return limitDealsToFavoriteSubscribers;
    }

    public void setLimitDealsToFavoriteSubscribers(Boolean limitDealsToFavoriteSubscribers) {
        this.limitDealsToFavoriteSubscribers = limitDealsToFavoriteSubscribers;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public List<Integer> getMasterLocationIds() {
        return masterLocationIds;
    }

    public void setMasterLocationIds(List<Integer> masterLocationIds) {
        this.masterLocationIds = masterLocationIds;
    }

    public Integer getNumberOfDealsPerSubscriber() {
        return numberOfDealsPerSubscriber;
    }

    public void setNumberOfDealsPerSubscriber(Integer numberOfDealsPerSubscriber) {
        this.numberOfDealsPerSubscriber = numberOfDealsPerSubscriber;
    }

    public Double getPriceHigh() {
        return priceHigh;
    }

    public void setPriceHigh(Double priceHigh) {
        this.priceHigh = priceHigh;
    }

    public Double getPriceLow() {
        return priceLow;
    }

    public void setPriceLow(Double priceLow) {
        this.priceLow = priceLow;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    /**
     * Returns the raw value in whatever unit getDistanceUnits reports, with no conversion.
     */
    public double getRadius() {
        return radius;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public int getSkip() {
        return skip;
    }

    /**
     * Primitive, so clear never resets it; set it back to 0 yourself when starting over.
     */
    public void setSkip(int skip) {
        this.skip = skip;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public List<Integer> getSubscriberIds() {
        return subscriberIds;
    }

    public void setSubscriberIds(List<Integer> subscriberIds) {
        this.subscriberIds = subscriberIds;
    }

    public int getTop() {
        return top;
    }

    /**
     * Primitive like skip, so it stays at 50 or its last set value after clear.
     */
    public void setTop(int top) {
        this.top = top;
    }
}
