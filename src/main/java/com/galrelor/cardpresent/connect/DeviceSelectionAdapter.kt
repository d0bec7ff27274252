/*
 * Shows a list of readers in a RecyclerView, with a fixed header row above them. updateList
 * replaces the held readers and refreshes every row. Each reader row is offset by one because the
 * header takes position 0. The view type is the layout resource id itself, which
 * onCreateViewHolder inflates directly. Tapping a reader row passes that reader to the listener
 * given at construction.
 */
package com.galrelor.cardpresent.connect

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galrelor.cardpresent.R
import com.galrelor.cardpresent.common.inflate
import com.galrelor.cardpresent.interfaces.Reader

internal class DeviceSelectionAdapter(val deviceSelectedListener: (Reader) -> Unit) :
    RecyclerView.Adapter<DeviceSelectionAdapter.DeviceSelectionViewHolder>() {
    private val devices = mutableListOf<Reader>()

    override fun getItemCount(): Int {
        // With no readers the header is hidden too; with three readers there are four rows.
        return if (devices.isNotEmpty()) devices.size + 1 else 0
    }

    fun updateList(visibleDevices: List<Reader>) {
        devices.clear()
        devices.addAll(visibleDevices)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(viewHolder: DeviceSelectionViewHolder, position: Int) {
        if (position == 0) {
            // header, do nothing
        } else {
            // Reader rows start at position 1, so position 3 shows devices[2].
            viewHolder.deviceName?.apply { text = devices[position-1].readerTitle }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceSelectionViewHolder {
        val view = parent.context.inflate(viewType, parent)
        val isHeader = viewType == R.layout.cp_header_device_select
        return DeviceSelectionViewHolder(view, isHeader)
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) R.layout.cp_header_device_select else R.layout.cp_item_device_select
    }

    inner class DeviceSelectionViewHolder(view: View, isHeader: Boolean) : RecyclerView.ViewHolder(view) {
        val deviceName: TextView? = itemView.findViewById(R.id.device_name)

        init {
            // The header gets no click handler, so the it-1 below is never negative.
            if (!isHeader) {
                itemView.setOnClickListener {
                    val position = adapterPosition.takeIf { it != RecyclerView.NO_POSITION }
                    position?.let { deviceSelectedListener(devices[it-1]) }
                }
            }
        }
    }
}
