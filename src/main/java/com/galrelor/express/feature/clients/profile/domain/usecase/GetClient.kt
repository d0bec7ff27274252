/*
 * Fetches one client by id through a SOAP request on a Volley queue, suspending until the
 * request's response or error listener resumes it. It then blanks the client's email and phone
 * numbers when the staff permissions do not allow viewing client profiles. invoke is the
 * suspending entry point. execute wraps it for callback-style callers by launching it in a scope
 * and reporting the result or any exception to the given listeners.
 */
package com.galrelor.express.feature.clients.profile.domain.usecase

import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.VolleyError
import com.galrelor.mbbizsdk.api.requests.soap.clients.GetClientsRequest
import com.galrelor.mbbizsdk.arch.RequestURLs
import com.galrelor.mbbizsdk.arch.providers.RequestQueueProvider
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider
import com.galrelor.mbbizsdk.models.soap.Client
import com.galrelor.mbbizsdk.models.soap.StaffPermissions
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Both defaults come from the providers when the instance is built, so the permissions object is
 * captured at construction time.
 */
class GetClient @JvmOverloads constructor(
        private val staffPermission: StaffPermissions =
                SDKMBOConfigProvider.getInstance().staffPermissions,
        private val requestQueue: RequestQueue = RequestQueueProvider.getSoapRequestQueue()
) {

    @JvmOverloads
    fun execute(
            rssId: String,
            listener: Response.Listener<Client>,
            errorListener: Response.ErrorListener,
            coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO)
    ) {
        // Listeners run on the scope's dispatcher, IO by default, not on the main thread; every
        // exception, including a VolleyError thrown by invoke, is wrapped in a new VolleyError.
        coroutineScope.launch {
            try {
                listener.onResponse(invoke(rssId))
            } catch (exception: Exception) {
                errorListener.onErrorResponse(VolleyError(exception))
            }
        }
    }

    /**
     * applyPermissions runs on the resumed result, so both invoke and execute hand back the
     * filtered client.
     */
    suspend operator fun invoke(rssId: String) = suspendCoroutine<Client> { continuation ->
        requestQueue.add(
                GetClientsRequest(
                        RequestURLs.clientRequestUrl,
                        rssId,
                        true,
                        ClientResponseListener(continuation),
                        ClientErrorListener(continuation)
                )
        )
    }.applyPermissions(staffPermission)

}

private fun Client.applyPermissions(staffPermission: StaffPermissions): Client {
    return apply {
        // Changes the same Client instance in place rather than building a copy.
        if (!staffPermission.allowedToViewClientProfile) {
            email = null
            mobilePhone = null
            homePhone = null
            workPhone = null
        }
    }
}
