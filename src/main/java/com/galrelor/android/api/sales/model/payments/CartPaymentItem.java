/*
 * One payment entry in a cart: its id, notes, consumption breakdown and the PaymentMethod used.
 */
package com.galrelor.android.api.sales.model.payments;

import com.google.gson.annotations.SerializedName;

public class CartPaymentItem {
	private CartPaymentConsumption Consumption;
	private String Id;
	private String Notes;
	
	/**
	 * This field name is lower-case, so SerializedName keeps its JSON key as PaymentMethod, which
	 * matches the capitalised field names around it.
	 */
	@SerializedName("PaymentMethod")
	private PaymentMethod paymentMethod;

	public CartPaymentConsumption getConsumption() {
		return Consumption;
	}

	public String getId() {
		return Id;
	}

	public String getNotes() {
		return Notes;
	}

	public PaymentMethod getPaymentMethod() {
		return paymentMethod;
	}

	public void setConsumption(CartPaymentConsumption consumption) {
		this.Consumption = consumption;
	}

	public void setId(String id) {
		this.Id = id;
	}

	public void setNotes(String notes) {
		this.Notes = notes;
	}

	public void setPaymentMethod(PaymentMethod paymentMethod) {
		this.paymentMethod = paymentMethod;
	}
}
