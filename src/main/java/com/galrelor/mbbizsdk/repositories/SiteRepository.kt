/*
 * Fetches sites in two ways: a tagged Volley request, where each new call cancels the pending one,
 * and a suspending REST search. The bus overload wraps the listener overload and posts either the
 * sites or an error event carrying a localized network message. The REST search turns every
 * failure into null.
 */
package com.galrelor.mbbizsdk.repositories

import com.android.volley.Response
import com.android.volley.VolleyError
import com.galrelor.mbbizsdk.api.PublicApiService
import com.galrelor.mbbizsdk.api.requests.soap.sites.GetSitesRequest
import com.galrelor.mbbizsdk.arch.RequestURLs
import com.galrelor.mbbizsdk.arch.events.SiteRepositoryEvents
import com.galrelor.mbbizsdk.arch.providers.OkHttpClientProvider
import com.galrelor.mbbizsdk.arch.providers.SDKBusProvider
import com.galrelor.mbbizsdk.arch.providers.StringResourceProvider
import com.galrelor.mbbizsdk.models.rest.site.toSites
import com.galrelor.mbbizsdk.models.soap.Location
import com.galrelor.mbbizsdk.models.soap.Site
import com.galrelor.mbbizsdk.util.SDKUtilities
import java.util.Collections

class SiteRepository(
    val apiService: PublicApiService = PublicApiService(OkHttpClientProvider.noAuthOkHttpClient)
) : Repository() {

    /**
     * Requests the sites and posts the result, or the error, on the SDK bus.
     */
    fun requestSites(siteList: ArrayList<Site>?) {
        requestSites(siteList, object : SDKUtilities.CompletionListener<ArrayList<Site>> {
            override fun onData(result: ArrayList<Site>?) {
                // A null result is posted as it is, so subscribers must handle a null list.
                SDKBusProvider.getInstance().post(SiteRepositoryEvents.SitesReceivedEvent(result))
            }

            override fun onErrorResponse(error: VolleyError) {
                SDKBusProvider.getInstance().post(SiteRepositoryEvents.RequestSitesVolleyErrorEvent(error, StringResourceProvider.getStringResource().network_error_during_login()))
            }
        })
    }

    /**
     * The page number is passed as offset. A thrown exception, a null body or a missing Sites
     * field all give null, so callers cannot tell an error from an empty response.
     */
    suspend fun requestSites(keyword: String, page: Int): List<Site>? = try {
        apiService.getSites(keyword, offset = page).body()?.Sites?.toSites()
    } catch(e: Exception) {
        null
    }

    /**
     * Cancels any pending site request before queuing a new one.
     */
    @Synchronized
    fun requestSites(siteList: ArrayList<Site>?, listener: SDKUtilities.CompletionListener<ArrayList<Site>>) {
        // Synchronization keeps this cancel and add pair atomic, so two concurrent calls cannot
        // both leave live requests.
        getQueue().cancelAll(REQUEST_SITE_TAG)
        getQueue().add(
            GetSitesRequest(RequestURLs.siteRequestUrl,
                object : Response.Listener<ArrayList<Site>?> {
                    // Only the first response is delivered to the listener
                    var received = false
                    override fun onResponse(response: ArrayList<Site>?) {
                        if (received) return
                        received = true

                        listener.onData(response)
                    }
                },
                { error ->
                listener.onErrorResponse(error)
            }, siteList).apply { tag = REQUEST_SITE_TAG }
        )
    }

    protected fun sortLocationsById(response: ArrayList<Location>): ArrayList<Location> {
        // Sorts in place using Location's natural ordering and returns the same list instance, so
        // the caller's list is mutated.
        Collections.sort<Location>(response)
        return response
    }

    companion object {
        const val REQUEST_SITE_TAG = "RequestSites"
    }
}
