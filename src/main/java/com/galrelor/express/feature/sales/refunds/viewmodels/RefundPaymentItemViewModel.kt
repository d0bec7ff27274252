/*
 * Holds one refund payment row: its order payment id, label, amount and the formatted amount text
 * bound to the view.
 */
package com.galrelor.express.feature.sales.refunds.viewmodels

import androidx.databinding.ObservableField
import com.galrelor.mbbizsdk.util.NumberUtils
import java.math.BigDecimal

class RefundPaymentItemViewModel(val orderPaymentId: Long, val name: String, refundAmount: BigDecimal, val description: String?) {

	// keeps the formatted text in sync with the amount
	var amount = refundAmount
		set(value) {
			field = value
			amountString.set(NumberUtils.convertValueToNegativeCurrencyFormat(value))
		}

	/**
	 * Formatted directly from the constructor value because initializing amount does not run its
	 * setter.
	 */
	val amountString = ObservableField(NumberUtils.convertValueToNegativeCurrencyFormat(refundAmount))
}
