/*
 * Shows a nullable, mutable list of add-on appointments in a RecyclerView, with one row per add-on
 * showing its session type, its staff name and a delete icon. Tapping delete removes that entry
 * from the held list, updates the RecyclerView and reports the new count to an optional
 * OnDataChangeListener. setItems replaces the whole list.
 */
package com.galrelor.express.feature.appointments

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galrelor.express.databinding.ViewEditAddonItemBinding
import com.galrelor.mbbizsdk.models.soap.Appointment

class AddOnItemAdapter(private var addOnList: MutableList<Appointment>?) :
    RecyclerView.Adapter<AddOnItemAdapter.AddOnItemViewHolder>() {
    private var dataChangeListener: OnDataChangeListener? = null

    inner class AddOnItemViewHolder(
        private val binding: ViewEditAddonItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        val tvAddOnType: TextView = binding.addOnType
        val tvStaffName: TextView = binding.staffName
        val imgDeleteAddOn: ImageView = binding.deleteAddOn
    }

    override fun onBindViewHolder(holder: AddOnItemViewHolder, position: Int) {
        // With a null list, getItemCount is zero, and a null entry leaves the row's views
        // unchanged.
        val addOn = addOnList?.get(position)
        addOn?.let { addOnAppointment ->
            holder.tvAddOnType.text = addOnAppointment.sessionType.name
            holder.tvStaffName.text = addOnAppointment.staff.name
            // The click handler captures the position at bind time, so it stays correct only
            // because removeItem rebinds the rows after the removed one.
            holder.imgDeleteAddOn.setOnClickListener {
                removeItem(position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddOnItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ViewEditAddonItemBinding.inflate(inflater, parent, false)
        return AddOnItemViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return addOnList?.size ?: 0
    }

    fun removeItem(position: Int) {
        addOnList?.removeAt(position)
        notifyItemRemoved(position)
        // Rebinds the rows from the removed position onward so their delete handlers pick up
        // shifted indices. For example, removing index 0 of 3 rebinds the old rows 1 and 2 as 0
        // and 1. Without this, a later tap would remove the wrong item.
        notifyItemRangeChanged(position, itemCount)
        // Reports the size after removal, for example 2 after deleting one of 3.
        dataChangeListener?.onDataChanged(itemCount)
    }

    fun setItems(items: MutableList<Appointment>?) {
        // The caller's list is kept by reference, so removals here also change it.
        addOnList = items
        notifyDataSetChanged()
    }

    fun setOnDataChangeListener(dataChangeListener: OnDataChangeListener) {
        this.dataChangeListener = dataChangeListener
    }
}
