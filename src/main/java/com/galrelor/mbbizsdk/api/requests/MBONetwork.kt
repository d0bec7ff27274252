/*
 * Refreshes the user access token synchronously before each network request that may need it, then
 * hands the request to the base network. Only a TokenizedRequest asking for NONE or GUEST skips
 * the refresh; a failed refresh stops the request with a VolleyError.
 */
package com.galrelor.mbbizsdk.api.requests

import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.VolleyError
import com.android.volley.toolbox.BaseHttpStack
import com.galrelor.mbbizsdk.arch.MBNetwork
import com.galrelor.mbbizsdk.repositories.AuthRepository
import appcontext.AppContextProvider

class MBONetwork constructor(httpStack: BaseHttpStack) : MBNetwork(httpStack) {
    private val authRepo: AuthRepository by lazy {
        AuthRepository.getInstance(AppContextProvider.getInstance())
    }

    private fun syncUserToken() {
        try {
            if (!authRepo.syncRefreshAccessToken(
                    false,
                false)) {
                throw VolleyError("Failed to refresh access token!")
            }
        } catch (e: Exception) {
            throw VolleyError("Failed to refresh access token!")
        }
    }

    override fun performRequest(request: Request<*>?): NetworkResponse {
        (request as? TokenizedRequest)?.let {
            when (it.accessTokenType) {
                AccessTokenType.USER -> syncUserToken()
                AccessTokenType.NONE, AccessTokenType.GUEST -> Unit
            }
        } ?: run {
            syncUserToken()
        }

        return super.performRequest(request)
    }
}
