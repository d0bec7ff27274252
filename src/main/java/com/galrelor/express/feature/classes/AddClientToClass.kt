/*
 * Books a client into a class or its waitlist. A cross-regional check and a client fetch run at
 * the same time first. A failure in either becomes false or null, so neither one blocks the
 * booking. The fetched client and the auto-email settings then decide whether the booking request
 * asks for an email.
 */
package com.galrelor.express.feature.classes

import com.galrelor.express.arch.engines.bll.AutoEmailBusinessEngine
import com.galrelor.mbbizsdk.data.ClientDataRepository
import com.galrelor.mbbizsdk.models.soap.Client
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class AddClientToClass(
    private val isClientCrossRegional: IsClientCrossRegional,
    private val clientDataRepository: ClientDataRepository
) {
    suspend operator fun invoke(param: AddClientToClassParam) {
        val id = param.clazz.getId()
        // Fails fast with IllegalArgumentException on a missing or blank class id, before any
        // network call is made.
        if (id.isNullOrBlank()) throw IllegalArgumentException("No ClassId specified.")

        // Both async children run in this scope, so the call returns only after both lookups and
        // the booking have finished.
        withContext(coroutineContext) {

            // check regional booking
            val crossRegionalBooking = async {
                try {
                    isClientCrossRegional(param.rssId)
                } catch (e: Exception) {
                    false
                }
            }

            // check auto email conditions
            val clientDetails = async {
                try {
                    // Turns the callback-based repository call into a suspension. The listeners
                    // resume it with either the client or the error, and an error lands in the
                    // catch below.
                    suspendCoroutine<Client?> { f ->
                        clientDataRepository.getClientWithId(
                            param.rssId,
                            false,
                            ClientFetchSuccessListener(f),
                            ClientFetchErrorListener(f)
                        )
                    }
                } catch (e: Exception) {
                    null
                }
            }

            // wait for intermediate async calls and make the real booking
            com.galrelor.mbbizsdk.api.requests.soap.classes.AddClientToClass.invoke(
                param.clazz.getId(),
                param.rssId,
                clientDetails.await()?.let { shouldSendEmail(param.waitlist, it) } ?: false,
                param.waitlist,
                param.waitlistId,
                null,
                crossRegionalBooking.await(),
            )
        }
    }

    private fun shouldSendEmail(isWaitlist: Boolean, client: Client): Boolean {
        // auto email setting codes: 17 for wait list, 5 for booking
        val code: Int = if (isWaitlist) {
            17
        } else {
            5
        }
        val autoEmailSetting = AutoEmailBusinessEngine.getAutoEmailSetting(code)
        // All six conditions must hold. For example, an enabled always-send setting still gives
        // false when the client has opted out or has no email.
        return if (AutoEmailBusinessEngine.areAutoEmailsOn() &&
            autoEmailSetting != null &&
            autoEmailSetting.isEnabled &&
            autoEmailSetting.isAlwaysSend &&
            client.emailOptIn &&
            !client.email.isNullOrBlank()
        ) {
            true
        } else {
            false
        }
    }
}
