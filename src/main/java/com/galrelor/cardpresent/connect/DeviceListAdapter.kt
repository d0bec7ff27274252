package com.galrelor.cardpresent.connect

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galrelor.cardpresent.interfaces.Reader as ReaderDevice
import resources.ConnectLayouts
import resources.ConnectViewIds
import ui.inflate

/**
 * This is an adapter used to display the list of discovered devices.
 *
 * Tapping on the row of an adapter will call the [deviceSelectedListener] with the [ReaderDevice]
 */
class DeviceListAdapter(val deviceSelectedListener: (ReaderDevice) -> Unit) :
    RecyclerView.Adapter<DeviceListAdapter.DeviceViewHolder>() {
    /**
     * Owned copy filled by updateList, so later changes to the caller's list are not shown.
     */
    private val devices = arrayListOf<ReaderDevice>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        val view = parent.context.inflate(viewType, parent)
        return DeviceViewHolder(view, viewType == ConnectLayouts.header)
    }

    override fun getItemCount(): Int {
        // An empty list shows nothing, not even the header. Three devices give four rows.
        return if (devices.isNotEmpty()) {
            // always create one more view than number of devices for header
            devices.size + 1
        } else {
            0
        }
    }

    /**
     * The view type is the layout resource itself, which onCreateViewHolder inflates directly.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            ConnectLayouts.header
        } else {
            ConnectLayouts.device
        }
    }

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) = with(holder) {
        if (position == 0) {
            // nothing to do for header
        } else {
            // Rows are offset by the header: position 3 shows devices[2].
            textView?.text = devices[position - 1].label
        }
    }

    /**
     * Replaces [devices] with [visibleDevices] and redraws the UI accordingly
     */
    fun updateList(visibleDevices: List<ReaderDevice>) {
        devices.clear()
        devices.addAll(visibleDevices)
        notifyDataSetChanged()
    }

    inner class DeviceViewHolder(view: View, isHeader: Boolean) :
        RecyclerView.ViewHolder(view) {

        /**
         * Nullable because the header layout may lack this view.
         */
        val textView: TextView? = itemView.findViewById(ConnectViewIds.deviceName)

        init {
            if (!isHeader) {
                itemView.setOnClickListener {
                    // adapterPosition is -1 while a layout is pending; such taps are ignored. Only
                    // device rows get this listener, so position - 1 is at least 0.
                    val position: Int? = adapterPosition.takeUnless { it == -1 }
                    if (position != null) {
                        deviceSelectedListener.invoke(devices[position - 1])
                    }
                }
            }
        }
    }
}
