/*
 * Decides whether the current staff member may edit an appointment, reading permissions and the
 * staff id from the injected config.
 */
package com.galrelor.express.feature.schedule.appointments.domain.usecase

import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider
import com.galrelor.mbbizsdk.interfaces.IMBOConfig
import com.galrelor.mbbizsdk.models.soap.Appointment

class CanEditAppointment(
    private val config: IMBOConfig = SDKMBOConfigProvider.getInstance()
) {

    operator fun invoke(appointment: Appointment): Boolean {
        // Appointment requests are never editable; otherwise full modify permission is enough, or
        // edit-own permission when the appointment's staff id equals the config staff id.
        return !appointment.isAppointmentRequest &&
            (
                config.staffPermissions.allowedToModifyAppointments ||
                    (
                        config.staffPermissions.allowedToEditOwnInfoOrAppointmentSchedule &&
                            appointment.staff?.id == config.staff.id
                    )
                )
    }
}
