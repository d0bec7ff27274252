/*
 * Finds, for each requested program, a client service the client can use on the start day. It
 * first decides whether to search cross-regionally, then fetches the client's services across all
 * repository programs for the whole-day window. It then refreshes the related-programs cache and
 * matches each requested program id against the fetched services.
 */
package com.galrelor.express.feature.classes

import com.android.volley.VolleyError
import com.galrelor.express.util.Utilities
import com.galrelor.mbbizsdk.api.requests.soap.clients.GetClientServices
import com.galrelor.mbbizsdk.models.soap.ClientService
import com.galrelor.mbbizsdk.models.soap.Program
import com.galrelor.mbbizsdk.repositories.ProgramRepository
import com.galrelor.mbbizsdk.util.SDKUtilities
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class MatchClientService(
    private val programRepository: ProgramRepository,
    private val isClientCrossRegional: IsClientCrossRegional
) {

    // Suspends until the repository has refreshed its related-programs cache
    private suspend fun triggerRelatedProgramsCacheUpdate() = suspendCoroutine<Unit> {
        programRepository.getRelatedPrograms(
            false,
            object : SDKUtilities.CompletionListener<Program> {
                override fun onData(result: Program?) {
                    it.resume(Unit)
                }

                override fun onErrorResponse(error: VolleyError) {
                    it.resumeWithException(error)
                }
            }
        )
    }

    suspend operator fun invoke(param: MatchClientServiceParam): Map<String, ClientService?> {
        val format = Utilities.getSoapPrimaryDateTimeFormatter()
        // The cross-regional lookup runs only when the param asks for it; otherwise the flag is
        // false without calling it.
        val crossRegional = param.matchCrossRegionally.takeIf { it }?.let {
            isClientCrossRegional(param.rssId)
        } ?: false
        // The query spans every program the repository holds, so services of related programs come
        // back too.
        val programIds = programRepository.allPrograms.keys.map { it.toString() }
        // This start-of-day calendar is reused below for the active and effective checks.
        val startCalendar = Utilities.getDayAtBeginningOfDay(param.startDateTime)
        val start = format.format(startCalendar.time)
        val end = format.format(Utilities.getDayAtEndOfDay(param.endDateTime).time)
        val clientServices = GetClientServices(
            param.rssId,
            programIds,
            false,
            null,
            start,
            end,
            crossRegional
        )
        // This runs before matching so relatedPrograms is read after the refresh; a VolleyError
        // from it is thrown out of invoke.
        triggerRelatedProgramsCacheUpdate()
        // For each requested program, pick the first usable client service of that program or a related one
        val result = param.programIds.associateWith { programId ->
            val program = programRepository.getProgram(programId.toInt())
            // Every requested id stays a key in the map; it maps to null when no service passes.
            clientServices.firstOrNull {
                val isMatchingProgram = it.program.id == program.id ||
                        program.relatedPrograms?.any { p -> p.id == it.program.id } ?: false
                val remaining = it.remaining > 0
                // The check is strict: a service expiring exactly at the start of the day is
                // rejected, while one activating at that instant passes the next check.
                val isActive = it.expirationDate.after(startCalendar)
                val isEffective = it.activeDate <= startCalendar
                isMatchingProgram && remaining && isActive && isEffective
            }
        }
        return result
    }
}
