/*
 * Fetches a content-management nonce by first finishing an access-token refresh on the IO
 * dispatcher, then running the GetNonce request on the REST request queue.
 */
package com.galrelor.express.feature.classes

import com.galrelor.express.feature.classes.data.GetNonce
import com.galrelor.mbbizsdk.arch.providers.RequestQueueProvider
import com.galrelor.mbbizsdk.repositories.AuthRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class GetContentManagementNonce(private val authRepository: AuthRepository) {

    private suspend fun refreshToken() {
        // coroutineScope waits for the launched job, so the refresh is complete before the nonce
        // request starts, and a failure in it is thrown from invoke.
        coroutineScope {
            launch(Dispatchers.IO) {
                authRepository.syncRefreshAccessToken(true, false)
            }
        }
    }

    suspend operator fun invoke(): String {

        // refresh the access token before requesting a nonce
        refreshToken()

        val response =
            GetNonce.execute(RequestQueueProvider.getRestRequestQueue())
        return response.nonce
    }
}
