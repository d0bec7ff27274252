/*
 * Use case that fetches clock-in/out info from the repository and returns its TimeClock unchanged,
 * null when the repository gives none.
 */
package com.galrelor.express.feature.staff.usecase

import com.galrelor.express.feature.staff.api.StaffManagementRepository
import com.galrelor.express.feature.staff.models.TimeClock

class GetTimeClockInfo(private val staffManagementRepository: StaffManagementRepository) {
    suspend operator fun invoke(): TimeClock? {
        return staffManagementRepository.getClockInOutInfo()
    }
}
