/*
 * Grant requests whose default form is just grant_type. Subinterfaces merge their own fields into
 * this map.
 */
package com.galrelor.android.api.authv2.requests.oauth

interface OAuthGrantRequest : OAuthRequest {
    val grantType: String
    override fun formParams(): Map<String, String> {
        return mapOf(GRANT_TYPE to grantType)
    }

    companion object {
        const val GRANT_TYPE = "grant_type"
    }
}
