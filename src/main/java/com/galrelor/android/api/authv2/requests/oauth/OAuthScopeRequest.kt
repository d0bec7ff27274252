/*
 * Grant request that adds a scope field. formParams puts scope first and then merges in grant_type
 * from OAuthGrantRequest.
 */
package com.galrelor.android.api.authv2.requests.oauth

interface OAuthScopeRequest : OAuthGrantRequest {
    val scope: String
    override fun formParams(): Map<String, String> {
        val map = mutableMapOf(SCOPE to scope)
        map.putAll(super.formParams())
        return map
    }

    companion object {
        const val SCOPE = "scope"
    }
}
