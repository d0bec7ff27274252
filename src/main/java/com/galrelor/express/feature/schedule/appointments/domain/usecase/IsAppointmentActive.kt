/*
 * Treats an appointment as active when its session type can still be found and, if it has a
 * program, that program can be found too.
 */
package com.galrelor.express.feature.schedule.appointments.domain.usecase

import com.galrelor.mbbizsdk.models.soap.Appointment
import com.galrelor.mbbizsdk.repositories.ProgramRepository
import com.galrelor.mbbizsdk.repositories.SessionTypeRepository

class IsAppointmentActive(
    private val sessionTypeRepository: SessionTypeRepository = SessionTypeRepository(),
    private val programRepository: ProgramRepository = ProgramRepository()
) {

    operator fun invoke(appointment: Appointment): Boolean {
        // A null program skips the program lookup, so only the session type must exist.
        return sessionTypeRepository.getSessionType(appointment.sessionType.id) != null &&
            (appointment.program == null || programRepository.getProgram(appointment.program.id) != null)
    }
}
