/*
 * Wraps the appointment REST API so callers get nullable results or State values instead of
 * Retrofit responses. Each public suspend method calls one api endpoint and branches on
 * isSuccessful. Where a typed error is wanted, the error body is parsed with convertErrorBody;
 * other failures become null. Recurring booking shares handleRecurringError, which uses the HTTP
 * status to pick the error shape to parse. Availability requests are built here by widening the
 * dates to whole days and listing weekday names, and no state is kept between calls beyond the
 * injected api.
 */
package com.galrelor.express.feature.appointments.api

import com.galrelor.express.feature.appointments.api.models.AddOnDetails
import com.galrelor.express.feature.appointments.api.models.AddOnsAddedResponse
import com.galrelor.express.feature.appointments.api.models.AddOnsDeletedResponse
import com.galrelor.express.feature.appointments.api.models.AppointmentResponse
import com.galrelor.express.feature.appointments.api.models.AvailabilityRequest
import com.galrelor.express.feature.appointments.api.models.AvailabilitySchedule
import com.galrelor.express.feature.appointments.api.models.Error
import com.galrelor.express.feature.appointments.api.models.RecurringRequest
import com.galrelor.express.feature.appointments.api.models.RecurringResponse
import com.galrelor.express.feature.appointments.api.models.ValidateRecurringResponse
import com.galrelor.express.feature.appointments.domain.toDomain
import com.galrelor.mbbizsdk.arch.providers.convertErrorBody
import com.galrelor.mbbizsdk.models.soap.Appointment
import com.galrelor.state.ktx.State

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

import javax.inject.Inject

import okhttp3.ResponseBody

import retrofit2.Response

class AppointmentRestRepository @Inject constructor(
    private val api: AppointmentRestApi
) {

    /**
     * Returns a RecurringResponse only when the error has something to show: a non-empty errors
     * list for statuses below 500, or a timeout for 500 and above. Anything else, including an
     * unparsable or missing body, yields null.
     */
    private fun handleRecurringError(
        code: Int,
        errorBody: ResponseBody?
    ): RecurringResponse? {
        // Server errors come back as InternalServerError, the rest as RecurringResponse
        val exception = errorBody?.convertErrorBody(
            if (code >= 500) InternalServerError::class.java else RecurringResponse::class.java
        )

        return when (exception) {
            is RecurringResponse -> {
                if (exception.errors?.isNotEmpty() == true) exception else null
            }
            is InternalServerError -> {
                // A server error whose className contains System.TimeoutException, ignoring case,
                // is rewrapped as a RecurringResponse with one Error. Callers then see the timeout
                // in the same shape as a booking error.
                if (exception.className?.contains("System.TimeoutException", true) == true) {
                    RecurringResponse(
                        apptGroupId = null,
                        appointmentIds = null,
                        errors = listOf(
                            Error(
                                "System.TimeoutException",
                                null,
                                exception.message
                            )
                        )
                    )
                } else {
                    null
                }
            }
            else -> null
        }
    }

    suspend fun validateRecurringAppointment(
        siteId: String,
        request: RecurringRequest
    ): ValidateRecurringResponse? {
        return try {
            val response = api.validateRecurring(siteId, request)

            if (response.isSuccessful) {
                response.body()
            } else {
                // A failed call is reported only when its body parses to a response with at least
                // one error. An empty or missing errors list returns null, the same as no body.
                val exception = response.errorBody()
                    ?.convertErrorBody<ValidateRecurringResponse>(ValidateRecurringResponse::class.java)
                if (exception?.errors.isNullOrEmpty()) null else exception
            }
        } catch (e: Exception) {
            // Any thrown exception, such as a network failure, is reported as null, so callers
            // cannot tell it apart from an error response without errors.
            null
        }
    }

    //region Get Appointment

    suspend fun getAppointmentById(
        siteId: String,
        appointmentId: String
    ): State<*>? {
        return api.getAppointmentById(
            siteId, appointmentId
        ).run {
            // A successful response is Loaded even when the body is null, in which case the loaded
            // value is null.
            if (this.isSuccessful) {
                State.Loaded(this.body()?.toDomain(appointmentId))
            } else if (this.errorBody() != null) {
                val exception = this.errorBody()?.convertErrorBody<AppointmentResponse>(
                    AppointmentResponse::class.java
                )
                // Only the first entry of Errors reaches the Exception. With no entries or an
                // unparsable body, Exception is given null.
                State.Error(Exception(exception?.Errors?.getOrNull(0)), null)
            } else {
                // Null is returned only when the call failed and carried no error body.
                null
            }
        }
    }
    //endregion

//region Book appointment
    suspend fun bookRecurringAppointment(
        siteId: String,
        request: RecurringRequest
    ): RecurringResponse? {
        return try {
            val response = api.bookRecurring(siteId, request)
            if (response.isSuccessful) {
                response.body()
            } else {
                // The status code decides whether handleRecurringError parses the body as
                // InternalServerError or as RecurringResponse.
                handleRecurringError(response.code(), response.errorBody())
            }
        } catch (e: Exception) {
            return null
        }
    }
//endregion

    //region Availability
    suspend fun getAvailabilityBetweenDates(
        siteId: String, startDate: LocalDateTime, endDate: LocalDateTime,
        staffID: String, locID: String
    ): List<AvailabilitySchedule>? {
        // Times are dropped so the search covers whole days: a start at 14:30 becomes 00:00:00 of
        // that day, and the end is pushed to 23:59:59 of its day.
        val modifiedStartDate =
            LocalDateTime.of(
                LocalDate.of(startDate.year, startDate.month, startDate.dayOfMonth),
                LocalTime.of(0, 0, 0)
            ).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)

        val modifiedEndDate =
            LocalDateTime.of(
                LocalDate.of(endDate.year, endDate.month, endDate.dayOfMonth),
                LocalTime.of(23, 59, 59)
            ).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)

        // Day names start at the start date and cover at most seven consecutive days. A Monday
        // start with a Wednesday end gives MONDAY, TUESDAY, WEDNESDAY, and a ten-day span is
        // capped at seven names. An end before the start gives only the start day.
        val request = listOf(
            AvailabilityRequest(
                modifiedStartDate, modifiedEndDate, locID, staffID,
                (0L..ChronoUnit.DAYS.between(startDate.toLocalDate(), endDate.toLocalDate())
                    .coerceIn(0L, 6L)).map { startDate.plusDays(it).dayOfWeek.name }.toTypedArray()
            )
        )
        api.getAvailabilityBySearch(siteId, request).let {
           // An unsuccessful response returns null without reading the error body.
           return if (it.isSuccessful) it.body()?.availabilitySchedules else null
        }
    }
    //endregion

    suspend fun getAddOnsByAppointmentId(
        siteId: String,
        appointmentId: String
    ): List<Appointment>? {
        return api.getAddOnsByAppointmentId(
            siteId, appointmentId
        ).run {
            if (this.isSuccessful) {
                this.body()?.toDomain(appointmentId)
            } else {
                null
            }
        }
    }

    suspend fun deleteAddOnsFromAppointment(
        siteId: String,
        addOnIds: Array<Long>
    ): AddOnsDeletedResponse? {
        // Any non-2xx status gives null; unlike booking, the error body is not inspected.
        return api.deleteAddOnsFromAppointment(
            siteId, addOnIds
        ).run {
            if (this.isSuccessful) {
                this.body()
            } else {
                null
            }
        }
    }

    suspend fun addAddOnsToAppointment(
        siteId: String,
        appointmentId: String,
        addOns: List<Appointment>
    ): AddOnsAddedResponse? {

        // Each add-on becomes an AddOnDetails tied to the parent appointmentId.
        // appointmentId.toInt() throws NumberFormatException if the id is not numeric, and a
        // non-null staff id that is not numeric throws the same way.
        val models = addOns.map {
            AddOnDetails(
                0,
                it.sessionType?.name,
                appointmentId.toInt(),
                it.program?.id,
                it.sessionType?.id,
                it.staff.id?.toInt(),
                false
            )
        }

        return api.addAddOnsToAppointment(
            siteId, models
        ).run {
            if (this.isSuccessful) {
                this.body()
            } else {
                null
            }
        }
    }
}
