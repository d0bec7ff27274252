/*
 * Loads a site's locations from the Room cache, from a SOAP request, or from the cache with a
 * remote fallback, as picked by Source. Results and failures reach the caller only through the two
 * callbacks. Remote results are upserted into the cache unless skipCache is set.
 */
package com.galrelor.mbbizsdk.repositories

import com.android.volley.RequestQueue
import com.galrelor.express.arch.Source
import com.galrelor.mbbizsdk.api.requests.soap.sites.LocationListSoapRequest
import com.galrelor.mbbizsdk.arch.providers.RequestQueueProvider
import com.galrelor.mbbizsdk.database.sql.SiteSpecificRoomDatabase
import com.galrelor.mbbizsdk.database.sql.daos.LocationDao
import com.galrelor.mbbizsdk.models.soap.Location

class LocationRepository(private val requestQueue: RequestQueue = RequestQueueProvider.getSoapRequestQueue()) {

    /**
     * Looked up on every access, so it uses whatever database getInstance returns at that moment.
     */
    private val locationDao: LocationDao
        get() = SiteSpecificRoomDatabase.getInstance().locationsDao()

    private fun getLocationsCache(
        listener: (List<Location>) -> Unit,
        errorListener: (Exception) -> Unit,
    ) {
        try {
            // This read runs synchronously on the caller's thread, and any exception it throws is
            // routed to errorListener instead of propagating.
            val cache: List<Location> = locationDao.getLocationsSync()
            listener(cache)
        } catch (exception: Exception) {
            errorListener(exception)
        }
    }

    private fun getLocationsFallback(
        siteId: String,
        listener: (List<Location>) -> Unit,
        errorListener: (Exception) -> Unit,
    ) {
        val handleCache: (List<Location>) -> Unit = {
            if (it.isEmpty()) {
                getLocationsRemote(siteId, listener, errorListener, false)
            } else {
                listener(it)
            }
        }
        getLocationsCache(handleCache, errorListener)
    }

    private fun getLocationsRemote(
        siteId: String,
        listener: (List<Location>) -> Unit,
        errorListener: (Exception) -> Unit,
        skipCache: Boolean,
    ) {
        val request = LocationListSoapRequest(
            { response ->
                if (!skipCache) {
                    // The upsert finishes before the listener is called, so later cache reads see
                    // the new rows.
                    locationDao.upsert(response)
                }
                listener(response)
            },
            {
                errorListener(it)
            },
            siteId,
        )
        requestQueue.add(request)
    }

    fun getLocations(
        siteId: String,
        listener: (List<Location>) -> Unit,
        errorListener: (Exception) -> Unit,
        source: Source = Source.PreferCache
    ) {
        // PreferCache is the default and may make a network call. CacheOnly never does.
        when (source) {
            is Source.PreferCache -> getLocationsFallback(siteId, listener, errorListener)
            is Source.CacheOnly -> getLocationsCache(listener, errorListener)
            is Source.Remote -> getLocationsRemote(siteId, listener, errorListener, source.skipCache)
        }
    }
}
