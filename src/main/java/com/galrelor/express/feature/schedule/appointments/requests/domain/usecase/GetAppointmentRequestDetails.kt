/*
 * Builds the full details of one appointment request for a client. It first loads the request and
 * its session type, because every later lookup needs their ids and times. Then, in parallel, it
 * loads the client, the staff member, the resources for the request's time window and the client's
 * matching program service, and packs them into one result. Callback-based repository calls are
 * turned into suspend functions with suspendCoroutine, so a Volley error reaches the caller as a
 * thrown exception.
 */
package com.galrelor.express.feature.schedule.appointments.requests.domain.usecase

import com.galrelor.express.feature.classes.IsClientCrossRegional
import com.galrelor.express.feature.classes.MatchClientService
import com.galrelor.express.feature.classes.MatchClientServiceParam
import com.galrelor.express.feature.clients.profile.domain.usecase.GetClient
import com.galrelor.express.feature.schedule.appointments.requests.domain.result.AppointmentRequestDetails
import com.galrelor.express.util.CalendarUtils
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider
import com.galrelor.mbbizsdk.models.soap.ClassType
import com.galrelor.mbbizsdk.models.soap.Resource
import com.galrelor.mbbizsdk.models.soap.Staff
import com.galrelor.mbbizsdk.repositories.ProgramRepository
import com.galrelor.mbbizsdk.repositories.ResourceRepository
import com.galrelor.mbbizsdk.repositories.SessionTypeRepository
import com.galrelor.mbbizsdk.repositories.StaffRepository

import com.android.volley.VolleyError

import java.util.Calendar

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Each dependency has a default instance, so callers can build this with no arguments or pass
 * their own replacements.
 */
class GetAppointmentRequestDetails(
    private val getAppointmentRequest: GetAppointmentRequest = GetAppointmentRequest(),
    private val matchClientService: MatchClientService = MatchClientService(
        ProgramRepository(),
        IsClientCrossRegional()
    ),
    private val getClient: GetClient = GetClient(),
    private val staffRepository: StaffRepository = StaffRepository.getInstance(),
    private val sessionTypeRepository: SessionTypeRepository = SessionTypeRepository(),
    private val resourceRepository: ResourceRepository = ResourceRepository()
) {

    /**
     * Suspends until the resource listener fires. The location id is read from the SDK config
     * singleton at call time, not when this object is built.
     */
    private suspend fun getResources(startTime: Calendar, endTime: Calendar, sessionType: ClassType) =
        suspendCoroutine<List<Resource>> { cont ->
            resourceRepository.getResources(
                startTime,
                endTime,
                SDKMBOConfigProvider.getInstance().location.id,
                sessionType,
                object : ResourceRepository.ResourcesCompletionListener<ArrayList<Resource>> {
                    override fun onResourcesCompletion(result: ArrayList<Resource>) {
                        // The continuation must be resumed exactly once, so the repository has to
                        // call back a single time per request.
                        cont.resume(result)
                    }

                    override fun onErrorResponse(error: VolleyError) {
                        // The VolleyError is thrown out of getResources, which fails its async
                        // block and with it the whole coroutineScope in invoke.
                        cont.resumeWithException(error)
                    }
                }
            )
        }

    /**
     * Both listeners wrap the same continuation. Success resumes it with the Staff, and an error
     * resumes it with the VolleyError as an exception.
     */
    private suspend fun getStaff(id: String) = suspendCoroutine<Staff> { cont ->
        staffRepository.getStaffById(id, StaffListener(cont), StaffErrorListener(cont))
    }

    /**
     * id selects the appointment request, and clientRssId is used both to load the client and to
     * match the program service.
     */
    suspend operator fun invoke(id: String, clientRssId: String): AppointmentRequestDetails {
        val appointmentRequest = getAppointmentRequest(id)
        // sessionTypeId is parsed with toInt, so a non-numeric id throws NumberFormatException
        // before any parallel work starts.
        val classType = sessionTypeRepository.getSessionType(appointmentRequest.sessionTypeId.toInt())
        // If any child fails, coroutineScope cancels the others and rethrows that failure from
        // invoke.
        return coroutineScope {
            val client = async { getClient(clientRssId) }
            val staff = async { getStaff(appointmentRequest.staffId) }
            val resources = async {
                getResources(
                    CalendarUtils.toCalendar(appointmentRequest.startDateTime),
                    CalendarUtils.toCalendar(appointmentRequest.endDateTime),
                    classType
                )
            }
            // Matching is asked only about the request's own program, over the same start and end
            // times as the resource lookup.
            val programs = async {
                matchClientService(
                    MatchClientServiceParam(
                        clientRssId,
                        setOf(appointmentRequest.programId),
                        CalendarUtils.toCalendar(appointmentRequest.startDateTime),
                        CalendarUtils.toCalendar(appointmentRequest.endDateTime)
                    )
                )
            }
            // All four lookups are already running, so the await order changes no timing. It only
            // decides which failure is seen first if several fail.
            val awaitedStaff = staff.await()
            val awaitedClient = client.await()
            val awaitedResources = resources.await()
            val awaitedPrograms = programs.await()
            // Only the entry for the request's programId is taken from the match result.
            AppointmentRequestDetails(
                appointmentRequest,
                awaitedClient,
                awaitedStaff,
                classType,
                awaitedResources,
                awaitedPrograms[appointmentRequest.programId]
            )
        }
    }
}
