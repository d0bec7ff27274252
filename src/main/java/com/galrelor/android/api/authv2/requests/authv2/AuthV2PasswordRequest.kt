/*
 * Password-grant token request that adds a subscriber ID form field to the username, password and
 * scope fields it inherits from the OAuth request interfaces.
 */
package com.galrelor.android.api.authv2.requests.authv2

import com.galrelor.android.api.authv2.requests.oauth.OAuthPasswordRequest

data class AuthV2PasswordRequest(
    override val username: String,
    override val password: String,
    override val scope: String,
    val subscriberId: String
) : OAuthPasswordRequest {
    companion object {
        const val SUBSCRIBER_ID = "subscriberid"
    }

    override fun formParams(): Map<String, String> {
        return mutableMapOf(
                SUBSCRIBER_ID to subscriberId
        ).apply {
            // The inherited fields are added after subscriberid, so if a parent uses the same key,
            // the parent's value replaces it.
            putAll(super.formParams())
        }
    }
}
