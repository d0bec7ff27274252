/*
 * Use case holding a time-clock id and optional notes, passing both to the repository's clock-out
 * call and returning its Boolean.
 */
package com.galrelor.express.feature.staff.usecase

import com.galrelor.express.feature.staff.api.StaffManagementRepository

class ClockOut(private val staffManagementRepository: StaffManagementRepository, private val timeClockId: Int, private val notes: String?) {

    suspend operator fun invoke(): Boolean {
        return staffManagementRepository.clockOut(timeClockId, notes)
    }
}
