/*
 * Shows appointment detail cards in a RecyclerView by binding each AppointmentDetailsCardUi to an
 * inflated card layout through its viewModel binding variable. ListAdapter compares each submitted
 * list with the previous one through DIFF_CALLBACK to decide which rows change.
 */
package com.galrelor.express.feature.schedule.appointments.other

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.galrelor.express.databinding.ViewAppointmentDetailCardBinding
import com.galrelor.express.feature.schedule.appointments.AppointmentDetailsCardUi

class OtherAppointmentDetailsAdapter : ListAdapter<AppointmentDetailsCardUi,
        AppointmentCardViewHolder>(DIFF_CALLBACK) {

    var onItemClickListener: ((AppointmentDetailsCardUi) -> Unit)? = null

    override fun onBindViewHolder(holder: AppointmentCardViewHolder, position: Int) {
        val viewModel = getItem(position)
        holder.binding.viewModel = viewModel
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppointmentCardViewHolder {
        // attachToParent is false because RecyclerView attaches item views itself.
        val binding = ViewAppointmentDetailCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AppointmentCardViewHolder(binding)
    }

    companion object {
        /**
         * Rows are matched by id, and equals then decides whether a matched row must be rebound.
         * An item that keeps its id but changes content is rebound in place rather than removed
         * and reinserted.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<AppointmentDetailsCardUi>() {
            override fun areItemsTheSame(
                    oldItem: AppointmentDetailsCardUi,
                    newItem: AppointmentDetailsCardUi
            ): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                    oldItem: AppointmentDetailsCardUi,
                    newItem: AppointmentDetailsCardUi
            ): Boolean {
                return oldItem.equals(newItem)
            }
        }
    }
}
