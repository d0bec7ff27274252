/*
 * Address with city, country, postal and state codes, and a street that is held as an array of
 * lines.
 */
package com.galrelor.android.api.sales.model.payments;

public class Address {
	private String City;
	private String CountryCode;
	private String PostalCode;
	private String StateCode;
	private String[] Street;

	/**
	 * This overload wraps one line in a one-element array, so setStreet("1 Main") makes getStreet
	 * return an array of length one, and a null argument gives {null} rather than a null array.
	 */
	public void setStreet(String street) {
		this.Street = new String[] { street };
	}

	public void setStreet(String[] streets) {
		this.Street = streets;
	}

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
}
