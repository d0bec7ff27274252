/*
 * Tells DiffUtil how two snapshots of sales rows differ. Two headers are the same item when their
 * dates match, and any other pair is matched by sale id. Contents match when
 * SaleListViewRow.equals holds.
 */
package com.galrelor.express.feature.sales.list.adapters

import androidx.recyclerview.widget.DiffUtil

class SalesDiffCallback(private val oldList: List<SaleListViewRow>, private val newList: List<SaleListViewRow>) : DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]

        return if (oldItem.isHeader && newItem.isHeader) {
            oldItem.date == newItem.date
        } else {
            // When a header is paired with a sale row, null is compared with the sale's id, so the
            // pair only matches if that id is null too.
            oldItem.saleItem?.id == newItem.saleItem?.id
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = oldList[oldItemPosition] == newList[newItemPosition]
}
