/*
 * Looks up a subscriber's region id by queuing a Volley GetRegionRequest and suspending until a
 * listener answers. Success resumes with RegionId as a string, or null when the response or its
 * RegionId is null, and failure rethrows the Volley error to the caller.
 */
package com.galrelor.express.feature.login.domain.usecase

import com.android.volley.RequestQueue
import com.android.volley.Response
import com.galrelor.mbbizsdk.api.requests.rest.regions.GetRegionRequest
import com.galrelor.mbbizsdk.arch.providers.RequestQueueProvider
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class GetRegionId(private val requestQueue: RequestQueue = RequestQueueProvider.getRestRequestQueue()) {

    suspend operator fun invoke(subscriberId: String): String? = suspendCoroutine { continuation ->
        val request = GetRegionRequest(
            subscriberId,
            Response.Listener { response -> continuation.resume(response?.RegionId?.toString()) },
            Response.ErrorListener { error -> continuation.resumeWithException(error) }
        )
        requestQueue.add(request)
    }
}
