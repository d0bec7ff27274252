/*
 * Builds the form fields for trading an authorization code and its PKCE code verifier for tokens.
 * Grant type, client id, secret and redirect URI default to fixed values from RequestURLs.
 */
package com.galrelor.android.api.authv2.requests.authv2

import com.galrelor.android.api.authv2.requests.oauth.OAuthRequest
import com.galrelor.mbbizsdk.arch.RequestURLs

data class AuthCodeForTokenRequest(
    val code: String,
    val codeVerifier: String,
    val grantType: String = "authorization_code",
    val clientId: String = RequestURLs.authV2OAuthClientId,
    val clientSecret: String = RequestURLs.authV2OAuthSecret,
    val redirectUri: String = RequestURLs.authV2RedirectUri
) : OAuthRequest {
    /**
     * Builds a new map on each call with all six keys present.
     */
    override fun formParams(): Map<String, String> = mapOf(
        "grant_type" to grantType,
        "client_id" to clientId,
        "client_secret" to clientSecret,
        "redirect_uri" to redirectUri,
        "code" to code,
        "code_verifier" to codeVerifier
    )
}
