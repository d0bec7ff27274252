package com.galrelor.pickaspot.domain.service;

import com.galrelor.pickaspot.domain.ClassLocation;
import com.galrelor.pickaspot.domain.ReservationType;

import kotlin.coroutines.Continuation;

/**
 * Repository interface for Pick a Spot operations.
 */
public interface PickASpotRepository {

    /**
     * Loads available spots for a specific class location.
     *
     * @param authToken The authentication token
     * @param classLocation The class location to load spots for
     */
    Object loadSpots(String authToken, ClassLocation classLocation, Continuation continuation);

    /**
     * Reserves a specific spot.
     *
     * @param authToken The authentication token
     * @param spotId The ID of the spot to reserve
     * @param classLocation The class location for the reservation
     */
    Object reserveSpot(String authToken, String spotId, ClassLocation classLocation, Continuation continuation);

    /**
     * Reserves a specific spot with a specified reservation type.
     *
     * @param authToken The authentication token
     * @param spotId The ID of the spot to reserve
     * @param classLocation The class location for the reservation
     * @param reservationType The type of reservation
     */
    Object reserveSpotWithType(String authToken, String spotId, ClassLocation classLocation,
                                       ReservationType reservationType, Continuation continuation);

    /**
     * Reserves a specific spot for another user.
     *
     * @param authToken The authentication token
     * @param spotId The ID of the spot to reserve
     * @param classLocation The class location for the reservation
     * @param userId The ID of the user to reserve the spot for
     * @param reservationType The type of reservation
     */
    Object reserveSpotForUser(String authToken, String spotId, ClassLocation classLocation,
                                      String userId, ReservationType reservationType, Continuation continuation);
}
