/*
 * Turns the repository's callback-based add call into a suspending call, returning the client it
 * reports or throwing its Volley error.
 */
package com.galrelor.express.feature.clients.add

import com.android.volley.VolleyError
import com.galrelor.mbbizsdk.models.soap.Client
import com.galrelor.mbbizsdk.repositories.ClientRepository
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class AddClient(private val clientRepository: ClientRepository) {

    suspend operator fun invoke(client: Client): Client? = suspendCoroutine { cont ->
        clientRepository.addClient(client, object: ClientRepository.ClientCompletionListener<Boolean> {
            override fun onData(result: Boolean?, client: Client?) {
                // The Boolean result is ignored, so the caller gets only the reported client,
                // which may be null.
                cont.resume(client)
            }

            override fun onErrorResponse(error: VolleyError?) {
                // A null error becomes an empty VolleyError, so failure still surfaces as an
                // exception.
                cont.resumeWithException(error ?: VolleyError())
            }

        })
    }
}
