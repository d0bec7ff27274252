/*
 * Declares the Retrofit endpoints for appointments: fetching an appointment and its add-ons,
 * adding and deleting add-ons, searching availability, and validating and booking recurring
 * appointments. Every call sends the site id as a SiteId header. Each is a suspend function that
 * returns the raw Retrofit Response, so callers must check the HTTP status and the nullable body
 * themselves.
 */
package com.galrelor.express.feature.appointments.api

import com.galrelor.express.feature.appointments.api.models.AddOnDetails
import com.galrelor.express.feature.appointments.api.models.AddOnResponse
import com.galrelor.express.feature.appointments.api.models.AddOnsAddedResponse
import com.galrelor.express.feature.appointments.api.models.AddOnsDeletedResponse
import com.galrelor.express.feature.appointments.api.models.AppointmentResponse
import com.galrelor.express.feature.appointments.api.models.AvailabilityRequest
import com.galrelor.express.feature.appointments.api.models.AvailabilitySchedules
import com.galrelor.express.feature.appointments.api.models.RecurringRequest
import com.galrelor.express.feature.appointments.api.models.RecurringResponse
import com.galrelor.express.feature.appointments.api.models.ValidateRecurringResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface AppointmentRestApi {

    /**
     * Both GET calls pass the appointment id as a query parameter, not in the path.
     */
    @GET("Business/Schedules/Appointments")
    suspend fun getAppointmentById(
        @Header("SiteId") siteId: String,
        @Query("appointmentId") appointmentId: String
    ): Response<AppointmentResponse>

    @GET("Business/Schedules/Appointments/Addons/Addons")
    suspend fun getAddOnsByAppointmentId(
        @Header("SiteId") siteId: String,
        @Query("appointmentId") appointmentId: String
    ): Response<AddOnResponse>

    /**
     * The whole add-on list goes in one JSON body, so several add-ons are added in a single
     * request.
     */
    @POST("Business/Schedules/Appointments/Addons/Add")
    suspend fun addAddOnsToAppointment(
        @Header("SiteId") siteId: String,
        @Body addOns: List<AddOnDetails>
    ): Response<AddOnsAddedResponse>

    /**
     * Takes a list of availability requests in one body and returns a single
     * AvailabilitySchedules.
     */
    @POST("Business/Schedules/Availability/Search")
    suspend fun getAvailabilityBySearch(
        @Header("SiteId") siteId: String,
        @Body availabilityRequest: List<AvailabilityRequest>,
    ): Response<AvailabilitySchedules>

    /**
     * Add-ons are deleted by id, and the ids are sent as a JSON array of longs in the POST body.
     */
    @POST("Business/Schedules/Appointments/Addons/Delete")
    suspend fun deleteAddOnsFromAppointment(
        @Header("SiteId") siteId: String,
        @Body addOnIds: Array<Long>
    ): Response<AddOnsDeletedResponse>

    @POST("Business/Schedules/Appointments/Recurring/Validate")
    suspend fun validateRecurring(
        @Header("SiteId") siteId: String,
        @Body recurringRequest: RecurringRequest
    ): Response<ValidateRecurringResponse>

    /**
     * Uses the same RecurringRequest type as validateRecurring, so one request object can be sent
     * to both calls.
     */
    @POST("Business/Schedules/Appointments/Recurring")
    suspend fun bookRecurring(
        @Header("SiteId") siteId: String,
        @Body recurringRequest: RecurringRequest
    ): Response<RecurringResponse>
}
