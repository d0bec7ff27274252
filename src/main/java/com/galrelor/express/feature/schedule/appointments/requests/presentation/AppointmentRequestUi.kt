/*
 * Holds one appointment request card's display state and callbacks, turning nullable counts into
 * zero-defaulted numbers and visibility flags.
 */
package com.galrelor.express.feature.schedule.appointments.requests.presentation

import com.galrelor.express.feature.schedule.appointments.AppointmentDetailsCardUi
import com.galrelor.express.feature.schedule.appointments.ClientRowUi
import com.galrelor.express.ui.adapters.ResourcesAdapter

data class AppointmentRequestUi(
    val id: String,
    val isRecurring: Boolean,
    val appointmentDetails: AppointmentDetailsCardUi,
    val clientDetails: ClientRowUi,
    val availableResources: List<ResourcesAdapter.ResourceUi>,
    val selectedResourceId: String? = null,
    val isResourceRequired: Boolean = false,
    val showResourcePicker: Boolean = true,
    private val formulaNotesCount: Int?,
    val handleFormulaNotes: (AppointmentRequestUi) -> Unit,
    private val otherAppointmentsCount: Int?,
    val onApproved: () -> Unit,
    val onDenied: () -> Unit,
    val openMyLorrenor: () -> Unit,
    val openOtherAppointments: () -> Unit
) {
    /**
     * A null count reads as 0 through otherAppointments, which hides the entry.
     */
    val showOtherAppointments: Boolean get() = otherAppointments > 0
    val otherAppointments: Int get() = otherAppointmentsCount ?: 0
    val hasFormulaNotes: Boolean get() = formulaNotes > 0
    /**
     * Depends only on the count being present, so a count of 0 still shows the notes entry while
     * hasFormulaNotes is false.
     */
    val showFormulaNotes: Boolean get() = formulaNotesCount != null
    val formulaNotes: Int get() = formulaNotesCount ?: 0

    /**
     * Each read builds a new lambda that captures this instance, so a copy passes itself to
     * handleFormulaNotes.
     */
    val onFormulaNotesClicked: () -> Unit
        get() = {
            handleFormulaNotes(this)
        }
}
