/*
 * Pairs a billing name with an Address; the setter keeps the given Address object itself, not a
 * copy.
 */
package com.galrelor.android.api.sales.model.payments;

public class BillingInfo {
	private Address Address;
	private String Name;

	public Address getAddress() {
		return Address;
	}

	public String getName() {
		return Name;
	}

	public void setAddress(Address address) {
		this.Address = address;
	}

	public void setName(String name) {
		this.Name = name;
	}
}
