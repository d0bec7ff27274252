/*
 * Builds a site URL from the clients base URL, a new single-use token and the site id.
 */
package com.galrelor.express.ui.mymindbody

import com.galrelor.mbbizsdk.interfaces.IMBOConfig

class GetMyLorrenorSiteUrl(
    private val clientsUrl: String,
    private val config: IMBOConfig,
    private val getSingleUseToken: GetSingleUseToken,
) {
    suspend operator fun invoke(): String {
        // Throws when no site id is configured, before any token is requested.
        val studioId = config.site.id ?: throw IllegalStateException("No registered site id")
        val singleUseToken = getSingleUseToken()
        return "${clientsUrl}classic/ws?singleUseToken=$singleUseToken&studioID=$studioId"
    }
}
