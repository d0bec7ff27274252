/*
 * Approves a pending appointment request in two steps. It first asks the REST repository for
 * availability schedules matching the request's site, staff, location and times. It then picks the
 * first schedule that covers the whole requested span. Finally it passes that schedule's id, with
 * the request and any chosen resource, to the callback-based appointment repository. The callback
 * call is bridged into a suspend function, so invoke returns only after approval succeeds and
 * rethrows its failure. Constructor defaults use SDK singletons, and each can be replaced.
 */
package com.galrelor.express.feature.schedule.appointments.requests.domain.usecase

import com.galrelor.express.feature.appointments.api.AppointmentRestApi
import com.galrelor.express.feature.appointments.api.AppointmentRestRepository
import com.galrelor.express.feature.schedule.appointments.requests.data.mapper.toRemote
import com.galrelor.express.feature.schedule.appointments.requests.domain.AppointmentRequest
import com.galrelor.mbbizsdk.arch.providers.OkHttpClientProvider
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider
import com.galrelor.mbbizsdk.interfaces.IMBOConfig
import com.galrelor.mbbizsdk.models.rest.schedule.appointments.StaffConfirmRequestResponse
import com.galrelor.mbbizsdk.repositories.AppointmentRepository
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class ApproveAppointmentRequest(
    private val appointmentRepository: AppointmentRepository = AppointmentRepository(),
    private val appointmentRestRepository: AppointmentRestRepository =
        AppointmentRestRepository(
            AppointmentRestApi(
                OkHttpClientProvider.tokenizedOkHttpClient,
            ),
        ),
    private val mboConfig: IMBOConfig = SDKMBOConfigProvider.getInstance(),
) {

    private suspend fun approve(
        request: AppointmentRequest,
        selectedResourceId: String?,
    ) {
        // Availability is resolved before approval, so a failed lookup throws without ever calling
        // the approval endpoint.
        val availabilityId = getAvailabilityId(request)
        // A null or blank id gives an empty list, so no resource is sent; otherwise the list holds
        // exactly that one id.
        val resources = when (!selectedResourceId.isNullOrBlank()) {
            true -> listOf(selectedResourceId)
            false -> emptyList()
        }

        // The caller stays suspended until one callback fires; the response value is resumed but
        // then discarded.
        suspendCoroutine<StaffConfirmRequestResponse> {
            appointmentRepository.approveAppointmentRequest(
                request.toRemote(selectedResourceId),
                availabilityId,
                resources,
                { result -> it.resume(result) },
                { exception -> it.resumeWithException(exception) },
            )
        }
    }

    private suspend fun getAvailabilityId(request: AppointmentRequest): String {
        val availability =
            appointmentRestRepository.getAvailabilityBetweenDates(
                mboConfig.site.id,
                request.startDateTime,
                request.endDateTime,
                request.staffId,
                request.locationId,
            )
                // Keep only schedules that fully cover the requested time range
                ?.filter {
                    val start = it.startDateTime
                    val end = it.endDateTime
                    // Example: a 10:00–11:00 request keeps a 09:00–12:00 schedule but drops
                    // 10:30–12:00, and any schedule with a null bound is dropped.
                    start != null && start <= request.startDateTime && end != null && end >= request.endDateTime
                }

        // A generic Exception is thrown if the fetch yields null, no schedule passes the filter,
        // or the first match has a null id.
        return availability?.firstOrNull()?.AvailabilityScheduleId
            ?: throw Exception("Unable to get availability")
    }

    suspend operator fun invoke(
        request: AppointmentRequest,
        selectedResourceId: String?,
    ) {
        approve(request, selectedResourceId)
    }
}
