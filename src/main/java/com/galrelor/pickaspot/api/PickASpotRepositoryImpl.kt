package com.galrelor.pickaspot.api

import com.galrelor.pickaspot.api.model.ApiException
import com.galrelor.pickaspot.api.request.UpsertReservationRequest
import com.galrelor.pickaspot.api.response.ProblemDetails
import com.galrelor.pickaspot.domain.Class
import com.galrelor.pickaspot.domain.ClassLocation
import com.galrelor.pickaspot.domain.Reservation
import com.galrelor.pickaspot.domain.ReservationType
import com.galrelor.pickaspot.domain.service.PickASpotRepository
import com.squareup.moshi.Moshi
import mapping.toApiReservationType
import mapping.toDomainClass
import mapping.toDomainReservation
import mapping.toException
import okhttp3.ResponseBody

class PickASpotRepositoryImpl(
    private val pickASpotApi: PickASpotApi,
    private val sessionStore: SessionStore?,
) : PickASpotRepository {

    private val moshi = Moshi.Builder().build()

    override suspend fun getClass(
        classId: String,
        location: ClassLocation,
    ): Class? {
        // Errors are not parsed here; a missing body simply yields null.
        val getClassResponse = pickASpotApi.getClass(
            classId,
            location.siteId,
            location.locationId,
            true,
            true,
        )
        val body = getClassResponse.body()
        return body?.clazz?.toDomainClass()
    }

    override suspend fun confirmReservation(
        sessionId: String,
        seatId: String?,
        location: ClassLocation,
    ): Reservation {
        val postCreateReservationResponse = pickASpotApi.confirmReservation(
            sessionId,
            location.siteId,
            location.locationId,
            seatId,
        )
        val body = postCreateReservationResponse.bodyOrThrow(this::parseAndThrowError).reservation
        return body.toDomainReservation()
    }

    override suspend fun updateReservation(
        reservationId: String,
        seatId: String,
        location: ClassLocation,
        type: ReservationType,
    ): Reservation {
        // The stored reservation supplies the class, member and external reservation ids for the
        // request. A failed lookup throws before any update is sent.
        val reservation = getReservation(reservationId, location, false)
        // seatId must be numeric: toInt throws NumberFormatException before the update call is
        // made.
        val upsertReservationRequest = buildUpsertRequest(
            spotId = seatId.toInt(),
            classId = reservation.classId,
            location = location,
            memberId = reservation.memberExternalId,
            reservationId = reservation.reservationExternalId,
            type = type,
        )

        val updateReservationResponse =
            pickASpotApi.updateReservation(
                reservationId,
                upsertReservationRequest,
            )
        val res = updateReservationResponse.bodyOrThrow(this::parseAndThrowError).reservation
        return res.toDomainReservation()
    }

    override suspend fun reserveSpot(
        spotId: String,
        classId: String,
        location: ClassLocation,
        memberId: String,
        type: ReservationType,
    ): Reservation {
        val createReserveRequest = createReservationRequest(
            spotId,
            classId,
            location,
            memberId,
            type,
        )

        return pickASpotApi
            .createReservation(createReserveRequest)
            .bodyOrThrow(this::parseAndThrowError)
            .reservation
            .toDomainReservation()
    }

    private suspend fun getReservation(reservationId: String, location: ClassLocation, includeDetails: Boolean) =
        pickASpotApi
            .getReservation(reservationId, location.siteId, location.locationId, includeDetails)
            .bodyOrThrow(this::parseAndThrowError)
            .reservation

    /**
     * Always throws, so bodyOrThrow callers get a non-null body back. A null error body becomes
     * EmptyResponseException. Otherwise the body is read into a string once, because an OkHttp
     * body can only be consumed once, and that same text goes into any parse exception.
     */
    private fun parseAndThrowError(errorResponseBody: ResponseBody?): Nothing {
        val throwable =
            if (errorResponseBody == null) {
                ApiException.EmptyResponseException
            } else {
                val errorResponseBodyString = errorResponseBody.string()

                // JSON that decodes to null becomes an HttpParseException without a cause. If
                // decoding throws, the exception is kept as the cause.
                try {
                    moshi.adapter(ProblemDetails::class.java)
                        .fromJson(errorResponseBodyString)
                        ?.let { problemDetails ->
                            ApiException.HttpException(problemDetails).toException()
                        }
                        ?: ApiException.HttpParseException(errorResponseBodyString)
                } catch (t: Exception) {
                    ApiException.HttpParseException(errorResponseBodyString, t)
                }
            }
        throw throwable
    }

    /**
     * A null reservationId is sent as an empty string, which is always the case for requests from
     * createReservationRequest. The arguments are positional, so their order must match the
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
        location.siteId,
        location.locationId,
        spotId,
        type.toApiReservationType(),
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
        // The class is fetched so that the classId carried in the response, not the one passed in,
        // goes into the request. This costs one extra call per new reservation, and an error
        // response throws here.
        val externalClassId = pickASpotApi
            .getClass(
                classId,
                location.siteId,
                location.locationId,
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
}
