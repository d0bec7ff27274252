/*
 * Forwards a merchant-capabilities lookup for a site, location and user to the site data
 * repository; the result reaches the Volley listener or error listener, and nothing is returned
 * directly.
 */
package com.galrelor.express.feature.login.domain.usecase

import com.android.volley.Response
import com.galrelor.mbbizsdk.MBSDK
import com.galrelor.mbbizsdk.data.SiteDataRepository
import com.galrelor.mbbizsdk.database.sql.models.MerchantCapabilities

class GetMerchantCapabilities(private val siteDataRepository: SiteDataRepository = MBSDK.repositories.siteDataRepository) {

    operator fun invoke(siteId: String, locationId: String, userId: String, listener: Response.Listener<MerchantCapabilities>, errorListener: Response.ErrorListener) {
        siteDataRepository.getMerchantCapabilities(siteId, locationId, userId, listener, errorListener)
    }
}
