/*
 * Shows an order's refundable payments as single-line labels for a dialog. getView takes a holder
 * from a recycled view's tag or builds a new one, then sets the payment's formatted name and
 * description plus a tinted icon for its payment type.
 */
package com.galrelor.express.feature.sales.refunds.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.galrelor.android.api.sales.model.pos.refunds.OrderPaymentForReturn
import com.galrelor.express.R
import com.galrelor.express.feature.sales.refunds.viewmodels.description
import com.galrelor.express.ui.misc.CompoundDrawableBindingAdapters
import com.galrelor.express.util.cart.PaymentsUtils

class RefundPaymentsDialogAdapter(context: Context,
                                  val resource: Int,
                                  val textViewResourceId: Int,
                                  val objects: List<OrderPaymentForReturn>) : ArrayAdapter<OrderPaymentForReturn>(context, resource, textViewResourceId, objects) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val inflater = LayoutInflater.from(parent.context)

        val holder = if (convertView != null && convertView.tag != null) {
            convertView.tag as RefundPaymentsViewHolder
        } else {
            // Inflates the layout id held in textViewResourceId and finds the TextView by the id
            // in resource; requireViewById throws if that view is missing.
            val view = inflater.inflate(textViewResourceId, parent, false).requireViewById<TextView>(resource)
            RefundPaymentsViewHolder(label = view)
        }

        holder.label.text = context.getString(R.string.payment_short_description, objects[position].Name, objects[position].description).trim()
        val icon = PaymentsUtils.getPaymentTypeIcon(parent.context, objects[position].Type)
        // The type icon becomes the start drawable, tinted with the accent colour.
        CompoundDrawableBindingAdapters.setDrawableStart(holder.label, icon, ContextCompat.getColor(parent.context, R.color.colorAccent))
        // Returns the label itself, so the row shown is the TextView rather than the inflated
        // root.
        return holder.label
    }

    class RefundPaymentsViewHolder(
            val label: TextView
    )
}
