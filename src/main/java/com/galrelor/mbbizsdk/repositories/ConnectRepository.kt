/*
 * Fetches master location ids over the REST queue, copies each matching id into the stored
 * locations and the current location, then saves the locations. Failures are only logged, leaving
 * the config unchanged.
 */
package com.galrelor.mbbizsdk.repositories

import com.galrelor.lumber.breadcrumb.BreadcrumbError
import com.galrelor.lumber.Lumber
import com.galrelor.mbbizsdk.api.requests.rest.connect.MasterLocationIdRequest

object ConnectRepository : RestRepository() {
    private const val VOLLEY_QUEUE_TAG_LOCATION_REQUEST = "Location"
    @JvmStatic
    fun getMasterLocationIds() {
        // Cancelling by tag before adding means an older in-flight response is dropped and cannot
        // overwrite the newer one.
        getQueue().cancelAll(VOLLEY_QUEUE_TAG_LOCATION_REQUEST)
        val locationIdRequest = MasterLocationIdRequest({ response ->
            val updatedLocations = config.getLocations(true)
            updatedLocations.forEach { location ->
                response.forEach { pair ->
                    if (location.id == pair.first) {
                        location.masterLocationId = pair.second
                    }
                    // The current location is patched on its own, so it is updated even if it is
                    // not one of the list entries.
                    if (config.location != null && config.location.id == pair.first) {
                        config.location.masterLocationId = pair.second
                    }
                }
            }
            config.setLocations(updatedLocations)
            config.saveLocations()
        }, { error ->
            Lumber.instance.logEntry(BreadcrumbError(error, "Failed to get master location ids"))
        })
        locationIdRequest.tag = VOLLEY_QUEUE_TAG_LOCATION_REQUEST
        getQueue().add(locationIdRequest)
    }
}
