/*
 * Immutable display data for one payment line of a sale detail, flagged for return sales.
 */
package com.galrelor.express.feature.sales.details.viewmodels

import android.graphics.drawable.Drawable

class SaleDetailPaymentItemViewModel(
        val name: String?,
        val notes: String?,
        val icon: Drawable?,
        val amount: Double,
        val isReturnSale: Boolean
) {

}
