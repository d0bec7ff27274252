/*
 * Holds one bound appointment detail card, so the adapter can reach its views through binding when
 * the holder is rebound.
 */
package com.galrelor.express.feature.schedule.appointments.other

import androidx.recyclerview.widget.RecyclerView
import com.galrelor.express.databinding.ViewAppointmentDetailCardBinding

class AppointmentCardViewHolder(val binding: ViewAppointmentDetailCardBinding) :
    RecyclerView.ViewHolder(binding.getRoot())
