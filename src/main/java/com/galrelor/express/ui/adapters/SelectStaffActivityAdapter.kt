/*
 * Shows staff as radio-button rows in a RecyclerView and reports which row the user checks.
 * onBindViewHolder marks a row checked only when its position equals selectedStaffIndex, and
 * ViewHolder.bind forwards a check to ItemClickListener.onClick with that row's position and
 * staff. Nothing in the adapter writes selectedStaffIndex, so moving the check is left to whoever
 * holds the adapter.
 */
package com.galrelor.express.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galrelor.express.databinding.SelectStaffItemLayoutBinding
import com.galrelor.mbbizsdk.models.soap.Staff

/**
 * Adapter for staff selection with radio buttons
 */
class SelectStaffActivityAdapter(
    private var staffArrayList: List<Staff>?,
    private var clickListener: ItemClickListener,
    var selectedStaffIndex: Int = -1
) : RecyclerView.Adapter<SelectStaffActivityAdapter.ViewHolder>() {

    // One view type per position, so a holder is never rebound to another row
    override fun getItemViewType(position: Int): Int = position
    /**
     * Row ids are positions, so an id names a slot in the list, not a staff member.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    init {
        // Runs in init, before any RecyclerView can observe the adapter.
        setHasStableIds(true)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(
            position,
            staffArrayList?.get(position),
            selectedStaffIndex == position,
            clickListener
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding =
            SelectStaffItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(
            itemBinding
        )
    }

    /**
     * A null list yields zero rows, so the get in onBindViewHolder is only reached on a non-null
     * list.
     */
    override fun getItemCount(): Int = staffArrayList?.size ?: 0

    class ViewHolder(val binding: SelectStaffItemLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            position: Int,
            staff: Staff?,
            isSelected: Boolean,
            clickListener: ItemClickListener
        ) {
            binding.staffRadioButton.apply {
                text = staff?.name

                isChecked = isSelected
                // Only a change to checked is reported; unchecking a button calls nothing.
                setOnCheckedChangeListener { _, checked ->
                    if (checked) clickListener.onClick(position, staff)
                }
            }
        }
    }

    interface ItemClickListener {
        fun onClick(position: Int, staff: Staff?)
    }
}
