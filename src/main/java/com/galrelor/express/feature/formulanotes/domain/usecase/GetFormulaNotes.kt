/*
 * Fetches a client's formula notes by turning the repository's callback request into a suspending
 * call. When appointment formula tracking is off or the options are missing, it returns an empty
 * list without making any request. After a successful request, it can also store the notes in
 * BundledNotes when writeToHolder is set. A failure from the repository is rethrown to the caller.
 */
package com.galrelor.express.feature.formulanotes.domain.usecase

import com.galrelor.mbbizsdk.MBSDK
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider
import com.galrelor.mbbizsdk.data.ClientDataRepository
import com.galrelor.mbbizsdk.database.sql.models.AppointmentOptions
import com.galrelor.mbbizsdk.models.soap.BundledNotes
import com.galrelor.mbbizsdk.models.soap.FormulaNote

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class GetFormulaNotes(
        private val clientRepository: ClientDataRepository = MBSDK.repositories.getClientDataRepository(),
        private val appointmentOptions: AppointmentOptions? = SDKMBOConfigProvider.getInstance().appointmentOptions
) {
    suspend operator fun invoke(clientId: String, writeToHolder: Boolean = false): List<FormulaNote> {
        // Null options count as off, since null is not equal to true.
        if (appointmentOptions?.doUseAppointmentFormulaTrackingNotes != true) {
            return emptyList()
        }

        // suspendCoroutine pauses the caller until the success or error listener resumes it.
        return suspendCoroutine<List<FormulaNote>> { continuation ->
            clientRepository.requestClientFormulaNotes(clientId, { formulaNotes ->
                // The repository's listener is untyped; the request answers a list of notes.
                @Suppress("UNCHECKED_CAST")
                continuation.resume(formulaNotes as List<FormulaNote>)
            }, { error ->
                continuation.resumeWithException(error)
            })
        }.also { data ->
            if (writeToHolder) {
                // toMutableList stores a new copy, so later changes to the held list don't touch
                // the returned one.
                BundledNotes.putFormulaNotes(data.toMutableList())
            }
        }
    }
}
