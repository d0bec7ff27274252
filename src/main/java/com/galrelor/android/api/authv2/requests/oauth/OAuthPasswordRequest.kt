/*
 * Interface for password-grant requests. It fixes the grant type and adds username and password
 * fields on top of the fields from OAuthScopeRequest.formParams.
 */
package com.galrelor.android.api.authv2.requests.oauth

interface OAuthPasswordRequest : OAuthScopeRequest {
    companion object {
        const val PASSWORD_GRANT_TYPE = "password"
        const val USERNAME = "username"
        const val PASSWORD = "password"
    }

    val username: String
    val password: String

    override val grantType: String
        get() = PASSWORD_GRANT_TYPE

    override fun formParams(): Map<String, String> {
        return mutableMapOf(
                USERNAME to username,
                PASSWORD to password
        ).apply {
            // mutableMapOf keeps insertion order, so username and password come first, and a
            // parent entry with the same key overwrites them.
            putAll(super.formParams())
        }
    }
}
