/*
 * Groups an appointment request with the SDK models looked up for it, so callers receive them as
 * one value.
 */
package com.galrelor.express.feature.schedule.appointments.requests.domain.result

import com.galrelor.express.feature.schedule.appointments.requests.domain.AppointmentRequest
import com.galrelor.mbbizsdk.models.soap.ClassType
import com.galrelor.mbbizsdk.models.soap.Client
import com.galrelor.mbbizsdk.models.soap.ClientService
import com.galrelor.mbbizsdk.models.soap.Resource
import com.galrelor.mbbizsdk.models.soap.Staff

/**
 * Only clientService is nullable, so it may be absent; resources can be an empty list.
 */
data class AppointmentRequestDetails(
    val request: AppointmentRequest,
    val client: Client,
    val staff: Staff,
    val classType: ClassType,
    val resources: List<Resource>,
    val clientService: ClientService?,
)
