/*
 * Use case that stores location, optional task and notes, then forwards them to the repository's
 * clock-in call, returning its Boolean.
 */
package com.galrelor.express.feature.staff.usecase

import com.galrelor.express.feature.staff.api.StaffManagementRepository

class ClockIn(private val staffManagementRepository: StaffManagementRepository, private val locationId: Int, private val taskId: Int?, private val notes: String?) {

    suspend operator fun invoke(): Boolean {
        return staffManagementRepository.clockIn(locationId, taskId, notes)
    }
}
