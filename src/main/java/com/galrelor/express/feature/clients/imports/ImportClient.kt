/*
 * Imports a cross-regional client through the repository and then reloads it by the returned id;
 * any other client is returned unchanged. Each callback-based repository call is wrapped in
 * suspendCoroutine with the listener classes. This makes the two steps run in order on the given
 * context, which is IO by default.
 */
package com.galrelor.express.feature.clients.imports

import com.galrelor.mbbizsdk.data.ClientDataRepository
import com.galrelor.mbbizsdk.models.soap.Client
import com.galrelor.mbbizsdk.util.extensions.soap.isCrossRegional

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImportClient(
    private val repository: ClientDataRepository,
    private val context: CoroutineContext = Dispatchers.IO
) {
    suspend operator fun invoke(client: Client): Client {
        if (client.isCrossRegional()) {
            // First import client using repository
            return withContext(context) {
                // Suspends until a listener resumes it. An error resumes with an exception, which
                // leaves invoke before the second request is made.
                val clientId = suspendCoroutine<String> { continuation ->
                    repository.importClient(
                        client,
                        ClientIdSuccessListener(continuation),
                        ClientIdErrorListener(continuation)
                    )
                }

                // Next get newly imported client using repository
                suspendCoroutine<Client> { continuation ->
                    repository.getClientWithId(
                        clientId,
                        true,
                        ClientSuccessListener(continuation),
                        ClientErrorListener(continuation)
                    )
                }
            }
        }
        // Clients that are not cross-regional skip the repository entirely.
        return client
    }
}
