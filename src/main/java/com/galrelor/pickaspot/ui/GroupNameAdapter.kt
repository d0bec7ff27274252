/*
 * Binds a fixed list of group names into a RecyclerView and reports row taps to the listener with
 * the tapped group's id. The list and the selected group are fixed at construction, so showing a
 * different selection takes a new adapter.
 */
package com.galrelor.pickaspot.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import com.galrelor.android.pas.databinding.ViewGroupNameBinding
import com.galrelor.pickaspot.domain.GroupId

internal class GroupNameAdapter(
    private val groups: List<GroupViewState>,
    private val selectedGroup: GroupViewState?,
    private val onGroupSelectedListener: (GroupId) -> Unit
) : RecyclerView.Adapter<GroupNameAdapter.ViewHolder>() {

    /**
     * Inner so that bind can read the adapter's selectedGroup.
     */
    inner class ViewHolder(private val binding: ViewGroupNameBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(group: GroupViewState, onGroupSelectedListener: (GroupId) -> Unit) {
            // Without a selected group, the "all groups" entry is shown as selected
            binding.selectedIcon.isGone =
                (selectedGroup != null || group.id != allGroupsId) && (selectedGroup == null || selectedGroup.id != group.id)
            binding.groupName.text = group.name
            binding.root.setOnClickListener {
                onGroupSelectedListener(group.id)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ViewGroupNameBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = groups.size

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.bind(groups[position], onGroupSelectedListener)
    }
}
