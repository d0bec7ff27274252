package com.galrelor.pickaspot.api

import com.galrelor.pickaspot.api.mapper.toDomain
import com.galrelor.pickaspot.api.mapper.toDto
import com.galrelor.pickaspot.api.model.ApiException
import com.galrelor.pickaspot.api.request.UpsertReservationRequest
import com.galrelor.pickaspot.api.response.ProblemDetails
import com.galrelor.pickaspot.domain.Class
import com.galrelor.pickaspot.domain.ClassInstanceId
import com.galrelor.pickaspot.domain.ClassLocation
import com.galrelor.pickaspot.domain.ClientId
import com.galrelor.pickaspot.domain.IsPickASpotClassResult
import com.galrelor.pickaspot.domain.ReservationId
import com.galrelor.pickaspot.domain.ReservationType
import com.galrelor.pickaspot.domain.RoomLayout
import com.galrelor.pickaspot.domain.SpotId
import com.galrelor.pickaspot.domain.SpotReservation
import com.galrelor.pickaspot.domain.VisitId
import com.galrelor.pickaspot.domain.exception.ClassNotFoundException
import com.galrelor.pickaspot.domain.exception.ReservationNotFoundException
import com.galrelor.pickaspot.domain.service.PickASpotRepository
import com.squareup.moshi.Moshi
import okhttp3.ResponseBody

class PickASpotRepositoryImpl(
    private val pickASpotApi: PickASpotApi,
    private val iconStorage: IconStorage? = null,
) : PickASpotRepository {

    /**
     * Used only to parse ProblemDetails error bodies in parseAndThrowError.
     */
    private val moshi = Moshi.Builder().build()

    override suspend fun getRoomLayout(classInstanceId: String, classLocation: ClassLocation): RoomLayout {
        val clazz = pickASpotApi
            .getClass(classInstanceId, classLocation.siteId.value, classLocation.locationId.value, true, true)
            .bodyOrThrow(this::parseAndThrowError)
            .clazz
        // A class that the API returns without a room layout is reported as not found.
        val roomLayout = clazz.roomLayout ?: throw ClassNotFoundException
        val icons = pickASpotApi
            .getIcons(classLocation.siteId.value, classLocation.locationId.value)
            .bodyOrThrow(this::parseAndThrowError)
            .icons
        // Icons are stored ahead so that the spots can be drawn without waiting for each file.
        iconStorage?.writeAll(icons.map { it.sourceFile })
        // A null reservation list is treated as empty, so a layout with no reservations still
        // maps.
        return roomLayout.toDomain(clazz.reservations.orEmpty(), icons)
    }

    override suspend fun isPickASpotClass(classInstanceId: String, classLocation: ClassLocation): IsPickASpotClassResult {
        // Only ClassNotFoundException becomes False; any other API or parse error propagates to
        // the caller.
        val clazz = try {
            pickASpotApi
                .getClass(classInstanceId, classLocation.siteId.value, classLocation.locationId.value, false, true)
                .bodyOrThrow(this::parseAndThrowError)
                .clazz
        } catch (e: ClassNotFoundException) {
            return IsPickASpotClassResult.False
        }
        // The count is the number of available spot numbers, and 0 when either spots or its list
        // is null.
        return IsPickASpotClassResult.True(clazz.spots?.availableSpotNumbers?.size ?: 0)
    }

    /**
     * Unlike the VisitId overload, this one lets ReservationNotFoundException propagate.
     */
    override suspend fun getReservation(reservationId: ReservationId, classLocation: ClassLocation): SpotReservation =
        getReservation(reservationId.value, classLocation, false).toDomain()

    override suspend fun getReservation(visitId: VisitId, classLocation: ClassLocation): SpotReservation? =
        try {
            getReservation(visitId.value, classLocation, true).toDomain()
        } catch (e: ReservationNotFoundException) {
            null
        }

    override suspend fun getReservations(
        clientId: ClientId,
        classIds: Map<ClassInstanceId, ClassLocation>,
    ): Map<ClassInstanceId, SpotReservation> = buildMap {
        // Class ids are grouped by location, so each location gets its own paged series of
        // requests with its ids joined by commas.
        classIds.entries.groupBy({ it.value }, { it.key }).forEach { (location, ids) ->
            var page = 1
            // Paging stops at the first page shorter than RESERVATIONS_PAGE_SIZE; for 45
            // reservations the pages hold 20, 20 and 5, so three requests are made. When the total
            // is an exact multiple, such as 40, a third request returns an empty page and ends the
            // loop.
            do {
                val reservations = pickASpotApi
                    .getReservationsInClasses(
                        location.siteId.value,
                        location.locationId.value,
                        ids.joinToString(",") { it.value },
                        clientId.value,
                        page++,
                        RESERVATIONS_PAGE_SIZE,
                    )
                    .bodyOrThrow(this@PickASpotRepositoryImpl::parseAndThrowError)
                    .reservations
                // Results are keyed by classExternalId, so a later reservation for the same class
                // replaces an earlier one in the map.
                reservations.forEach { put(ClassInstanceId(it.classExternalId), it.toDomain()) }
            } while (reservations.size == RESERVATIONS_PAGE_SIZE)
        }
    }

    override suspend fun getClass(
        classInstanceId: ClassInstanceId,
        classLocation: ClassLocation,
    ): Class {
        // Errors are parsed as for the other calls, so an unknown class throws ClassNotFoundException.
        val getClassResponse = pickASpotApi.getClass(
            classInstanceId.value,
            classLocation.siteId.value,
            classLocation.locationId.value,
            true,
            true,
        )
        return getClassResponse.bodyOrThrow(this::parseAndThrowError).clazz.toDomain()
    }

    override suspend fun confirmReservation(
        reservationId: ReservationId,
        visitId: VisitId?,
        location: ClassLocation,
    ): SpotReservation {
        // A null visitId is passed on as null rather than being omitted by this code.
        val postCreateReservationResponse = pickASpotApi.confirmReservation(
            reservationId.value,
            location.siteId.value,
            location.locationId.value,
            visitId?.value,
        )
        return postCreateReservationResponse.bodyOrThrow(this::parseAndThrowError).reservation.toDomain()
    }

    override suspend fun updateReservation(
        reservationId: ReservationId,
        spotId: SpotId,
        location: ClassLocation,
        type: ReservationType,
    ): SpotReservation {
        // The stored reservation supplies the class, member and reservation ids, so only the spot
        // and type come from the caller.
        val reservation = getReservation(reservationId.value, location, false)
        // spotId must be numeric: toInt throws NumberFormatException before the update call is
        // made.
        val upsertReservationRequest = buildUpsertRequest(
            spotId = spotId.value.toInt(),
            classId = reservation.classId,
            location = location,
            memberId = reservation.memberExternalId,
            reservationId = reservation.reservationExternalId,
            type = type,
        )

        val updateReservationResponse =
            pickASpotApi.updateReservation(
                reservationId.value,
                upsertReservationRequest,
            )
        return updateReservationResponse.bodyOrThrow(this::parseAndThrowError).reservation.toDomain()
    }

    override suspend fun reserveSpot(
        spotId: SpotId,
        classInstanceId: ClassInstanceId,
        location: ClassLocation,
        customerId: ClientId,
        type: ReservationType,
    ): SpotReservation {
        // customerId is sent as the member id; building the request costs an extra getClass call.
        val createReserveRequest = createReservationRequest(
            spotId.value,
            classInstanceId.value,
            location,
            customerId.value,
            type,
        )

        return pickASpotApi
            .createReservation(createReserveRequest)
            .bodyOrThrow(this::parseAndThrowError)
            .reservation
            .toDomain()
    }

    /**
     * includeDetails is passed straight to the API; the VisitId lookup passes true and the
     * ReservationId lookups pass false.
     */
    private suspend fun getReservation(reservationId: String, location: ClassLocation, includeDetails: Boolean) =
        pickASpotApi
            .getReservation(reservationId, location.siteId.value, location.locationId.value, includeDetails)
            .bodyOrThrow(this::parseAndThrowError)
            .reservation

    /**
     * Declared Nothing because it always throws, which lets bodyOrThrow callers use it as the
     * failure branch.
     */
    private fun parseAndThrowError(errorResponseBody: ResponseBody?): Nothing {
        val throwable =
            if (errorResponseBody == null) {
                // A missing error body gives EmptyResponseException without any parsing.
                ApiException.EmptyResponseException
            } else {
                // The body is read once into a string so the same text can go into
                // HttpParseException if parsing fails.
                val errorResponseBodyString = errorResponseBody.string()

                try {
                    // JSON that parses to null falls through to HttpParseException without a
                    // cause, while a thrown parse error is kept as the cause.
                    moshi.adapter(ProblemDetails::class.java)
                        .fromJson(errorResponseBodyString)
                        ?.let { problemDetails ->
                            ApiException.HttpException(problemDetails).toDomain()
                        }
                        ?: ApiException.HttpParseException(errorResponseBodyString)
                } catch (t: Exception) {
                    ApiException.HttpParseException(errorResponseBodyString, t)
                }
            }
        throw throwable
    }

    /**
     * Arguments are passed by position, so their order must match the UpsertReservationRequest
     * constructor.
     */
    private fun buildUpsertRequest(
        spotId: Int,
        classId: String,
        location: ClassLocation,
        memberId: String,
        reservationId: String?,
        type: ReservationType,
    ) = UpsertReservationRequest(
        location.siteId.value,
        location.locationId.value,
        spotId,
        type.toDto(),
        classId,
        reservationId ?: "",
        memberId,
    )

    private suspend fun createReservationRequest(
        spotId: String,
        classId: String,
        location: ClassLocation,
        memberId: String,
        type: ReservationType,
        reservationId: String? = null,
    ): UpsertReservationRequest {
        // The class is fetched so that its classId, not the caller's instance id, goes into the
        // request.
        val externalClassId = pickASpotApi
            .getClass(
                classId,
                location.siteId.value,
                location.locationId.value,
                false,
                true,
            )
            .bodyOrThrow(this::parseAndThrowError)
            .clazz.classId

        return buildUpsertRequest(
            spotId.toInt(),
            externalClassId,
            location,
            memberId,
            reservationId,
            type,
        )
    }

    private companion object {
        /**
         * Serves both as the requested page size and as the full-page test that keeps paging
         * going.
         */
        const val RESERVATIONS_PAGE_SIZE = 20
    }
}
