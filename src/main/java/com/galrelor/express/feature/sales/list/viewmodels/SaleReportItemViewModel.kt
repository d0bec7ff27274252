/*
 * Wraps a sale for list-row binding, exposing its first item's description, which requires at
 * least one item.
 */
package com.galrelor.express.feature.sales.list.viewmodels

import com.galrelor.mbbizsdk.models.soap.Sale

class SaleReportItemViewModel(val sale: Sale, val isSingleLocation: Boolean) {
    val oneSaleDescription: CharSequence = sale.itemsCollection.first().description
}
