/*
 * Models one row of the sales list, which is either a date header carrying that day's total or a
 * row wrapping one sale. The isHeader flag decides which fields count. The two create methods
 * build each kind, and equals compares only the fields of the row's kind, so the diff callback can
 * use it to check contents.
 */
package com.galrelor.express.feature.sales.list.adapters

import com.galrelor.mbbizsdk.models.soap.Sale

import java.util.Calendar

class SaleListViewRow(
        var total: Double = 0.0,
        var date: Calendar? = null,
        var saleItem: Sale? = null,
        var isHeader: Boolean = false

) {
    /**
     * This is an instance method, so a row is needed to call it, but the receiver's own fields are
     * never read.
     */
    fun createSaleHeader(date: Calendar, total: Double): SaleListViewRow {
        return SaleListViewRow(total = total, date = date, isHeader = true)
    }

    fun createSaleItem(sale: Sale): SaleListViewRow {
        return SaleListViewRow(saleItem = sale)
    }

    // Headers compare by total and date, sale rows by their sale.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SaleListViewRow

        if (isHeader != other.isHeader) return false

        if (isHeader) {
            if (total != other.total) return false
            if (date != other.date) return false
        } else {
            if (saleItem != other.saleItem) return false
        }

        return true
    }
}
