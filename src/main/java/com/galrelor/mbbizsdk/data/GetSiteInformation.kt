/*
 * Fetches site information cache-first. invoke returns the Room-cached entry for the configured
 * site unless that entry is absent or expired; otherwise it sends a Volley request, stores a valid
 * response and returns it. getSiteInformation wraps invoke for callers that use callbacks. Both
 * paths read the site id from SDKMBOConfigProvider, so it must hold a site before either is
 * called.
 */
package com.galrelor.mbbizsdk.data

import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.VolleyError
import com.galrelor.mbbizsdk.api.requests.rest.SiteInformationRequest
import com.galrelor.mbbizsdk.arch.providers.RequestQueueProvider
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider
import com.galrelor.mbbizsdk.database.sql.SiteSpecificRoomDatabase
import com.galrelor.mbbizsdk.database.sql.models.isExpired
import com.galrelor.mbbizsdk.database.sql.models.toRemote
import com.galrelor.mbbizsdk.models.rest.SiteInformation
import com.galrelor.mbbizsdk.models.rest.toCache
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Loads site information from the local cache or, when missing or expired, from the server and caches it.
 */
class GetSiteInformation(private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO) {

    companion object {

        /**
         * Age limit passed to isExpired when deciding whether a cached entry can still be used.
         */
        private const val SITE_INFORMATION_CACHE_DAYS: Long = 7
        /**
         * Tag that marks queued site requests, so a newer call can find and cancel an older one.
         */
        private const val SITE_REQUEST_TAG_GET_SITE_INFORMATION = "GetSiteInformation"
    }

    fun getSiteInformation(
        listener: Response.Listener<SiteInformation>,
        errorListener: Response.ErrorListener) {
            CoroutineScope(ioDispatcher).launch {
                try {
                    // Both listeners run on the ioDispatcher thread, not on the caller's thread.
                    listener.onResponse(invoke())
                } catch (e: Exception) {
                    // Failures that are not from Volley, such as a null or non-numeric site id,
                    // are wrapped so that the error listener always receives a VolleyError.
                    if (e is VolleyError)
                        errorListener.onErrorResponse(e)
                    else
                        errorListener.onErrorResponse(VolleyError(e))
                }
            }

    }

    suspend operator fun invoke(): SiteInformation? {

            val siteId = SDKMBOConfigProvider.getInstance().site.id

            return getSiteInformationCache() ?: getSiteInformationRemote(siteId!!)
    }

    private suspend fun getSiteInformationCache(): SiteInformation? {
        val siteId = SDKMBOConfigProvider.getInstance().site.id
        val dao = getSiteInformationDao()
        // Cache rows are keyed by the site id converted to an Int, so the id "12" looks up row 12.
        val cached = dao.get(siteId!!.toInt())
        return if (cached != null && !cached.isExpired(SITE_INFORMATION_CACHE_DAYS, TimeUnit.DAYS)) {
            cached.toRemote()
        } else {
            null
        }
    }

    private fun getSiteInformationDao() = SiteSpecificRoomDatabase.getInstance().siteInformationDao()


    private suspend fun getSiteInformationRemote(siteId: String) = suspendCoroutine<SiteInformation> {
        val requestQueue = RequestQueueProvider.getRestRequestQueue()
        // An earlier request with this tag still in the queue and not yet answered is cancelled
        // before the new one is added; its caller gets an error, so its coroutine resumes.
        requestQueue.cancelAll(RequestQueue.RequestFilter { r ->
            val earlier = r.tag == SITE_REQUEST_TAG_GET_SITE_INFORMATION && !r.hasHadResponseDelivered()
            if (earlier) r.deliverError(VolleyError("Cancelled by a newer request"))
            earlier
        })
        val siteInformationRequest =
            SiteInformationRequest(siteId,
                Response.Listener { r ->
                    val remoteResult = r.toCache()
                    if (remoteResult != null) {
                        // The cache is written before resuming, so the next invoke finds the entry
                        // without a network call.
                        getSiteInformationDao().upsert(remoteResult)
                        it.resume(r)
                    } else {
                        // A response that toCache cannot convert fails the call rather than being
                        // returned without being cached.
                        it.resumeWithException(VolleyError(IllegalStateException("Invalid fields")))
                    }
                }, ContinuationErrorListener(it))
        // The tag is set before the request is added, so the cancelAll filter of a later call can
        // match it.
        siteInformationRequest.tag =
            SITE_REQUEST_TAG_GET_SITE_INFORMATION
        requestQueue.add(siteInformationRequest)
    }
}
