/*
 * Holds the two money amounts of a purchased contract as BigDecimal. Either one may be null, so
 * callers must check before doing arithmetic.
 */
package com.galrelor.android.api.sales.model.pos.contracts;

import androidx.annotation.Nullable;

import java.math.BigDecimal;

public class PurchasedContractSummaryPricing {
	private BigDecimal Autopay;
	private BigDecimal OrderPaymentAmount;

	@Nullable
	public BigDecimal getAutopay() {
		return Autopay;
	}

	@Nullable
	public BigDecimal getOrderPaymentAmount() {
		return OrderPaymentAmount;
	}

	public void setAutopay(BigDecimal autopay) {
		Autopay = autopay;
	}

	public void setOrderPaymentAmount(BigDecimal orderPaymentAmount) {
		OrderPaymentAmount = orderPaymentAmount;
	}
}
