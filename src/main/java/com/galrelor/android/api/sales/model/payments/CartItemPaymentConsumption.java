/*
 * Holds a BigDecimal amount for one cart item, arrays of discount and tax consumption entries, and
 * a manual flag, all set and read as given.
 */
package com.galrelor.android.api.sales.model.payments;

import androidx.annotation.Nullable;

import com.galrelor.android.api.sales.model.pos.cart.CartItemPaymentConsumptionDiscount;
import com.galrelor.android.api.sales.model.pos.cart.CartItemPaymentConsumptionTax;

import java.math.BigDecimal;

public class CartItemPaymentConsumption {
	private BigDecimal Amount;
	private CartItemPaymentConsumptionDiscount[] Discounts;
	/**
	 * This is a boxed Boolean, so getManual returns null, not false, when the flag was never set.
	 */
	private Boolean IsManual;
	private CartItemPaymentConsumptionTax[] Taxes;

	/**
	 * The amount may be null, as the Nullable annotation says, so callers must check it before
	 * doing arithmetic.
	 */
	@Nullable
	public BigDecimal getAmount() {
		return Amount;
	}

	public CartItemPaymentConsumptionDiscount[] getDiscounts() {
		return Discounts;
	}

	public Boolean getManual() {
		return IsManual;
	}

	public CartItemPaymentConsumptionTax[] getTaxes() {
		return Taxes;
	}

	public void setAmount(BigDecimal amount) {
		this.Amount = amount;
	}

	public void setDiscounts(CartItemPaymentConsumptionDiscount[] discounts) {
		this.Discounts = discounts;
	}

	public void setManual(Boolean manual) {
		IsManual = manual;
	}

	public void setTaxes(CartItemPaymentConsumptionTax[] taxes) {
		this.Taxes = taxes;
	}
}
