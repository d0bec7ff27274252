/*
 * Refresh-token grant that fixes grant_type to refresh_token and sends the token alongside it.
 */
package com.galrelor.android.api.authv2.requests.oauth

interface OAuthRefreshRequest : OAuthGrantRequest {
    val refreshToken: String
    override fun formParams(): Map<String, String> {
        val map = mutableMapOf<String, String>(REFRESH_TOKEN to refreshToken)
        // Added after the token entry, so grant_type comes second in the map's insertion order.
        map.putAll(super.formParams())
        return map
    }
    override val grantType: String
        get() = "refresh_token"

    companion object {
        const val REFRESH_TOKEN = "refresh_token"
    }
}
