/*
 * Shows a list of strings, one row each, by inflating the icon-text item layout and setting its
 * text view to the string at that position; the row count is the list size.
 */
package com.galrelor.express.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galrelor.express.R

class IconTextAdapter(val data: List<String>) : RecyclerView.Adapter<IconTextAdapter.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.textView.text = data[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.view_item_icon_text, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * requireViewById throws if the inflated layout has no view with this ID.
         */
        val textView: TextView = itemView.requireViewById(R.id.icon_text)
    }
}
