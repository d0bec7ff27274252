/*
 * Returns the config's site, or otherwise the cache's selected site, and writes that result back
 * into the cache, null included, so both sources agree.
 */
package com.galrelor.express.feature.login.domain.usecase

import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider
import com.galrelor.mbbizsdk.database.sql.dbs.SiteCache
import com.galrelor.mbbizsdk.interfaces.IMBOConfig
import com.galrelor.mbbizsdk.models.soap.Site

class GetSelectedSite
(
    private val config: IMBOConfig = SDKMBOConfigProvider.getInstance(),
    private val siteCache: SiteCache = SiteCache.getInstance()
) {
    operator fun invoke(): Site? = (config.site ?: siteCache.selectedSite).also {
        siteCache.selectedSite = it
    }
}
