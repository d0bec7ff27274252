/*
 * Fetches a class by instance id and location by delegating directly to the repository, adding no
 * logic; any repository exception reaches the suspending caller unchanged.
 */
package com.galrelor.pickaspot.domain.usecase

import com.galrelor.pickaspot.domain.Class
import com.galrelor.pickaspot.domain.ClassInstanceId
import com.galrelor.pickaspot.domain.ClassLocation
import com.galrelor.pickaspot.domain.service.PickASpotRepository

class GetClass(
    private val repository: PickASpotRepository
) {
    suspend operator fun invoke(
        classInstanceId: ClassInstanceId,
        classLocation: ClassLocation
    ): Class = repository
        .getClass(classInstanceId, classLocation)
}
