/*
 * Shows sales rows in a RecyclerView, with header and sale rows as two view types, and feeds a
 * sticky header decoration. Header rows show a formatted date and a currency total. Sale rows go
 * to a SalesReportItem that reports clicks and refund clicks to the listener. updateList swaps in
 * a new snapshot through DiffUtil, and stable ids come from header dates and sale ids.
 */
package com.galrelor.express.feature.sales.list.adapters

import platform.StickyHeaderDecoration

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.galrelor.express.R
import com.galrelor.express.feature.sales.list.views.SalesReportItem
import com.galrelor.express.ui.misc.DebouncedClickListener
import com.galrelor.express.util.toViewDate
import com.galrelor.mbbizsdk.models.soap.Sale
import com.galrelor.mbbizsdk.util.NumberUtils

import java.util.Calendar

class SalesListAdapter(
        private var list: List<SaleListViewRow>,
        private val listener: OnItemClickListener

) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), StickyHeaderDecoration.HeaderAdapter {

    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_ITEM = 1
    }

    /**
     * Passed to every sale view on bind, but setting it does not rebind rows that are already
     * bound.
     */
    var isSingleLocation = false

    init {
        // Stable ids make RecyclerView rely on getItemId below, so ids must stay fixed for the
        // same row across updates.
        setHasStableIds(true)
    }

    interface OnItemClickListener {
        fun onItemClick(item: Sale)
        fun onRefundItemClick(item: Sale)
    }

    override fun getHeaderLayout(headerPosition: Int): Int {
        return R.layout.view_recent_sales_group
    }

    /**
     * The decoration calls this to fill the pinned header. It uses the same formatting as
     * HeaderItemViewHolder, and a null header view is left untouched.
     */
    override fun bindHeaderData(header: View?, headerPosition: Int) {
        val item = list[headerPosition]
        header?.let {
            it.findViewById<TextView>(R.id.recent_sale_group_header_text)?.text = item.date?.time?.toViewDate("MMMM d, yyyy")
            it.findViewById<TextView>(R.id.recent_sale_group_header_amount)?.text = NumberUtils.convertValueToCurrencyFormat(item.total)
        }

    }

    override fun isHeader(itemPosition: Int): Boolean {
        // A position at or past the end counts as a non-header rather than throwing.
        return if (itemPosition < list.size)
            list[itemPosition].isHeader
        else
            false
    }

    // Walks back to the nearest header at or before the item.
    override fun getHeaderPositionForItem(itemPosition: Int): Int {
        for (i in itemPosition downTo 0) {
            if (isHeader(i)) {
                return i
            }
        }
        // If no header is found, 0 is returned even when row 0 is a sale. For example, with rows
        // [H, S, S, H, S], item 4 gives 3 and item 2 gives 0.
        return 0
    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        return if (!list[position].isHeader) {
            TYPE_ITEM
        } else {
            TYPE_HEADER
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemId(position: Int): Long {
        return if (list[position].isHeader) {
            // A header's id is its date in milliseconds and a sale row's id is its sale id. A
            // missing date or sale falls back to 0.
            list[position].date?.timeInMillis ?: 0
        } else {
            list[position].saleItem?.id ?: 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_HEADER) {
            val headerView = LayoutInflater.from(parent.context).inflate(R.layout.view_recent_sales_group, parent, false)
            HeaderItemViewHolder(headerView)
        } else {
            val saleView = SalesReportItem(parent.context)
            SaleItemViewHolder(
                saleView
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderItemViewHolder) {
            holder.bind(
                list[position].date,
                list[position].total
            )
        } else if (holder is SaleItemViewHolder) {
            // isSingleLocation and listener are read at bind time, so each rebind picks up their
            // current values.
            holder.bind(list[position].saleItem, isSingleLocation, listener)
        }
    }

    fun updateList(newList: List<SaleListViewRow>) {
        // The diff is computed on the calling thread against the old list. The list must then be
        // replaced before dispatching, because the notifications rebind rows that read from list.
        val result = DiffUtil.calculateDiff(SalesDiffCallback(list, newList))
        list = newList
        result.dispatchUpdatesTo(this)
    }

    class SaleItemViewHolder internal constructor(private val saleView: SalesReportItem) : RecyclerView.ViewHolder(saleView) {

        fun bind(saleItem: Sale?, isSingleLocation: Boolean, listener: OnItemClickListener) {
            saleView.apply {
                setSalesItem(saleItem, isSingleLocation)
                // Listeners are set again on every bind, since a recycled holder may show a
                // different sale.
                setOnClickListener(object : DebouncedClickListener() {
                    override fun onDebouncedClick(v: View?) {
                        // If the bound sale is null, a click does nothing.
                        saleItem?.let { listener.onItemClick(saleItem) }
                    }
                })
                // The refund listener is attached only when the view's denyingRefunds is false.
                if (!denyingRefunds)
                    setOnRefundClickListener {
                        saleItem?.let { listener.onRefundItemClick(saleItem) }
                    }
            }
        }
    }

    class HeaderItemViewHolder internal constructor(private val headerView: View) : RecyclerView.ViewHolder(headerView) {

        fun bind(date: Calendar?, total: Double) {
            headerView.findViewById<TextView>(R.id.recent_sale_group_header_text)?.text = date?.time?.toViewDate("MMMM d, yyyy")
            headerView.findViewById<TextView>(R.id.recent_sale_group_header_amount)?.text = NumberUtils.convertValueToCurrencyFormat(total)
        }
    }

    fun getLastSaleDay(): Calendar? {
        if (list.isNotEmpty()) {
            val last = list.last()
            // Returns the sale date of the final row. The result is null for an empty list, a
            // header as the last row, or a sale without a date.
            return last.saleItem?.saleDate
        }
        return null
    }
}
