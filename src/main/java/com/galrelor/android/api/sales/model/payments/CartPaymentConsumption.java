/*
 * Groups a payment's amount, shipping amount and edited flag with a map from string keys to
 * per-item CartItemPaymentConsumption entries.
 */
package com.galrelor.android.api.sales.model.payments;

import androidx.annotation.Nullable;

import java.math.BigDecimal;
import java.util.Map;

public class CartPaymentConsumption {
	private BigDecimal Amount;
	private boolean IsEdited;
	/**
	 * The setter stores the caller's map, and the getter returns that same map, so changes made
	 * through either side affect this object.
	 */
	private Map<String, CartItemPaymentConsumption> ItemConsumptions;
	private BigDecimal Shipping;

	@Nullable
	public BigDecimal getAmount() {
		return Amount;
	}

	public Map<String, CartItemPaymentConsumption> getItemConsumptions() {
		return ItemConsumptions;
	}

	@Nullable
	public BigDecimal getShipping() {
		return Shipping;
	}

	public boolean isEdited() {
		return IsEdited;
	}

	public void setAmount(BigDecimal amount) {
		this.Amount = amount;
	}

	public void setEdited(boolean edited) {
		IsEdited = edited;
	}

	public void setItemConsumptions(Map<String, CartItemPaymentConsumption> itemConsumptions) {
		this.ItemConsumptions = itemConsumptions;
	}

	public void setShipping(BigDecimal shipping) {
		this.Shipping = shipping;
	}
}
