/*
 * Saves an appointment through the callback-based SDK repository, which is wrapped in a coroutine,
 * and then brings its add-ons in line over REST. If the save fails, the method stops with Failed.
 * Otherwise it adds the add-ons whose id is "0" and deletes the earlier add-ons that are missing
 * from the new list. These two requests run in parallel. The save comes first because adding
 * add-ons needs the id of the saved appointment.
 */
package com.galrelor.express.feature.appointments.domain.usecase

import com.android.volley.VolleyError
import com.galrelor.express.feature.appointments.BookOrEditAppointmentState
import com.galrelor.express.feature.appointments.api.AppointmentRestRepository
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider
import com.galrelor.mbbizsdk.models.soap.Appointment
import com.galrelor.mbbizsdk.repositories.AppointmentRepository
import com.galrelor.mbbizsdk.util.SDKUtilities
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope

class BookOrEditAppointmentWithAddon(
    private val appointmentRepository: AppointmentRepository,
    private val restRepository: AppointmentRestRepository
) {

    suspend operator fun invoke(
        siteId: String = SDKMBOConfigProvider.getInstance().site.id,
        appointment: Appointment,
        sendEmailFlag: Boolean,
        newAddOnList: List<Appointment>
    ): BookOrEditAppointmentState {

        // Each callback resumes the coroutine once. A Volley error and a null result are treated
        // alike, and both end in Failed.
        val appointmentResult = suspendCoroutine<Appointment?> { continuation ->
            appointmentRepository.addOrUpdateAppointment(
                appointment,
                sendEmailFlag,
                object : SDKUtilities.CompletionListener<Appointment> {
                    override fun onData(result: Appointment?) {
                        continuation.resume(result)
                    }

                    override fun onErrorResponse(error: VolleyError?) {
                        continuation.resume(null)
                    }
                }
            )
        }
        if (appointmentResult == null) {
            return BookOrEditAppointmentState.Failed
        }

        // supervisorScope keeps one failing request from cancelling the other, so both outcomes
        // can be checked.
        val addOnsResult = supervisorScope {
            // Add-ons with id "0" have not been saved yet, so only these are sent to be added.
            val addAddOnList = newAddOnList.filter { it.id == "0" }
            // Existing add-ons that are no longer in the new list get removed
            val removeAddOnIds =
                appointment.addOnList?.filter { addOnItem -> newAddOnList.none { addOnItem.id == it.id } }
                    ?.map { it.id.toLong() }?.toTypedArray() ?: emptyArray()
            // When the list is empty, no request is made and the result is null, which means there
            // was nothing to do.
            val addAddOnsDeferred = async {
                if (addAddOnList.isNotEmpty()) {
                    restRepository.addAddOnsToAppointment(
                        siteId = siteId,
                        appointmentId = appointmentResult.id,
                        addOns = addAddOnList
                    )
                } else null
            }
            val removeAddOnsDeferred = async {
                if (removeAddOnIds.isNotEmpty()) {
                    restRepository.deleteAddOnsFromAppointment(siteId, removeAddOnIds)
                } else null
            }
            // An exception from await becomes null, so it counts as a failed request and is not
            // thrown to the caller.
            val addResponse = try {
                addAddOnsDeferred.await()
            } catch (ex: Exception) {
                null
            }
            val removeResponse = try {
                removeAddOnsDeferred.await()
            } catch (ex: Exception) {
                null
            }
            // A step succeeds if it had work and got a response, or had no work and got none. For
            // example, two new add-ons with a thrown add request give false.
            val addSucceeded =
                (addAddOnList.isNotEmpty() && addResponse != null) || (addAddOnList.isEmpty() && addResponse == null)
            val removeSucceeded =
                (removeAddOnIds.isNotEmpty() && removeResponse != null) || (removeAddOnIds.isEmpty() && removeResponse == null)
            addSucceeded && removeSucceeded
        }
        // AddOnBookingFailed still carries the saved appointment, because the booking itself went
        // through.
        return if (addOnsResult)
            BookOrEditAppointmentState.Success(appointmentResult)
        else BookOrEditAppointmentState.AddOnBookingFailed(appointmentResult)
    }
}
