/*
 * Adds up the subtotal, discount, tax and total of every sold-item wrapper and formats the sale
 * date for display; an empty list yields zero for each sum.
 */
package com.galrelor.express.feature.sales.details.viewmodels

import com.galrelor.express.util.toViewDate
import com.galrelor.mbbizsdk.models.soap.Sale

class SaleDetailViewModel(
        val sale: Sale,
        viewModels: ArrayList<SaleDetailSoldItemViewModel>
) {

    val subtotal = viewModels.sumByDouble { it.subtotal }
    val discount = viewModels.sumByDouble { it.discount }
    val saleDateString = sale.saleDate.time.toViewDate(format = "MMMM d, yyyy hh:mm a")
    val tax = viewModels.sumByDouble { it.tax }
    val total =  viewModels.sumByDouble { it.total }

}
