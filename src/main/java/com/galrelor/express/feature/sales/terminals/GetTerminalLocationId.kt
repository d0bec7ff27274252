/*
 * Forwards a location id to the site data repository's terminal location lookup, with results
 * delivered through the Volley listeners.
 */
package com.galrelor.express.feature.sales.terminals

import com.android.volley.Response
import com.galrelor.mbbizsdk.MBSDK
import com.galrelor.mbbizsdk.data.SiteDataRepository

class GetTerminalLocationId(
    private val siteDataRepository: SiteDataRepository =
        MBSDK.repositories
            .siteDataRepository,
) {
    fun invoke(
        locationId: String,
        listener: Response.Listener<String?>,
        errorListener: Response.ErrorListener,
    ) {
        siteDataRepository.getTerminalLocation(locationId, listener, errorListener)
    }
}
