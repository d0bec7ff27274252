/*
 * Forwards each State of OtherAppointmentsViewModel.Data to the fragment's onStateReceived, along
 * with the view binding fixed when this handler was built.
 */
package com.galrelor.express.feature.schedule.appointments.other

import com.galrelor.express.arch.State
import com.galrelor.express.databinding.FragmentOtherAppointmentsBinding

internal class OnCreateViewStateHandler(
    private val fragment: OtherAppointmentsFragment,
    private val binding: FragmentOtherAppointmentsBinding,
) : (State<OtherAppointmentsViewModel.Data>) -> Unit {
    override fun invoke(p1: State<OtherAppointmentsViewModel.Data>) = fragment.onStateReceived(p1, binding)
}
