package com.galrelor.express.feature.appointments.domain.usecase

import com.galrelor.express.feature.appointments.api.AppointmentRestApi
import com.galrelor.express.feature.appointments.api.AppointmentRestRepository
import com.galrelor.mbbizsdk.arch.providers.OkHttpClientProvider
import com.galrelor.mbbizsdk.models.soap.Appointment
import com.galrelor.state.ktx.State
import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope

class GetAppointmentWithAddOnsById(
    private val repository: AppointmentRestRepository = AppointmentRestRepository(
        api = AppointmentRestApi(OkHttpClientProvider.tokenizedOkHttpClient),
    ),
) {
    /**
     * Fetch an appointment and its add-on details in parallel.
     *
     * - Appointment is the primary resource (required)
     * - Add-ons are the sub-resource (best-effort)
     */
    suspend operator fun invoke(
        siteId: String,
        appointmentId: String,
    ): State<*>? = supervisorScope {
        // Both requests start before either is awaited, so the appointment and its add-ons load
        // concurrently.
        val appointmentDeferred = async {
            repository.getAppointmentById(siteId, appointmentId)
        }

        val addOnsDeferred = async {
            repository.getAddOnsByAppointmentId(siteId, appointmentId)
        }

        val appointmentState = appointmentDeferred.await()

        // Any non-loaded state is returned as is; supervisorScope still waits for the add-ons
        // request to finish before returning.
        if (appointmentState !is State.Loaded<*>) {
            return@supervisorScope appointmentState
        }

        // A loaded state with null data is passed through without add-ons.
        val appointment = appointmentState.data as Appointment?
            ?: return@supervisorScope appointmentState

        // Add-ons are best-effort: an exception rethrown by await is caught and a null list is
        // set.
        val addons = try {
            addOnsDeferred.await()
        } catch (e: Exception) {
            null
        }
        appointment.setAddOnList(addons)

        appointmentState
    }
}
