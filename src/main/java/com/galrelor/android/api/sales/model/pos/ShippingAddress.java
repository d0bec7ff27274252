/*
 * Holds a shipping address as city, country code, postal code, state code and an array of street
 * lines, with one getter and setter each and no validation, formatting or defaults.
 */
package com.galrelor.android.api.sales.model.pos;

public class ShippingAddress {
    private String City;
    private String CountryCode;
    private String PostalCode;
    private String StateCode;
    /**
     * An array, so several street lines can be stored; it starts null and is kept by reference, so
     * later edits to the caller's array show here.
     */
    private String[] Street;

    public String getCity() {
        return City;
    }

    public String getCountryCode() {
        return CountryCode;
    }

    public String getPostalCode() {
        return PostalCode;
    }

    public String getStateCode() {
        return StateCode;
    }

    public String[] getStreet() {
        return Street;
    }

    public void setCity(String city) {
        City = city;
    }

    public void setCountryCode(String countryCode) {
        CountryCode = countryCode;
    }

    public void setPostalCode(String postalCode) {
        PostalCode = postalCode;
    }

    public void setStateCode(String stateCode) {
        StateCode = stateCode;
    }

    public void setStreet(String[] street) {
        Street = street;
    }
}
