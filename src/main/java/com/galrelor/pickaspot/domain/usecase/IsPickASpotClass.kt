/*
 * Forwards the class instance id and location to the repository's isPickASpotClass and returns
 * whatever that suspend call returns.
 */
package com.galrelor.pickaspot.domain.usecase

import com.galrelor.pickaspot.domain.ClassLocation
import com.galrelor.pickaspot.domain.service.PickASpotRepository

class IsPickASpotClass(
    private val pickASpotRepository: PickASpotRepository,
) {
    suspend operator fun invoke(
        classInstanceId: String,
        classLocation: ClassLocation,
    ) = pickASpotRepository.isPickASpotClass(
        classInstanceId = classInstanceId,
        classLocation = classLocation,
    )
}
