package com.galrelor.pickaspot.domain.usecase

import com.galrelor.pickaspot.domain.Class
import com.galrelor.pickaspot.domain.ClassInstanceId
import com.galrelor.pickaspot.domain.ClassLocation
import com.galrelor.pickaspot.domain.exception.ClassNotFoundException
import com.galrelor.pickaspot.domain.service.PickASpotRepository

/**
 * Finds the Pick-a-Spot class, with its spots, for a class of the schedule. A class that is not a
 * Pick-a-Spot class gives null.
 */
class SpotLookup(private val repository: PickASpotRepository) {

    suspend fun findSpot(classInstanceId: ClassInstanceId, classLocation: ClassLocation): Class? =
        try {
            repository.getClass(classInstanceId, classLocation)
        } catch (e: ClassNotFoundException) {
            null
        }
}
