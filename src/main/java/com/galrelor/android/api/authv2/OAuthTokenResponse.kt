/*
 * Holds the token endpoint's JSON reply, with snake_case keys mapped by Moshi, and converts it to
 * OAuthAccessToken; scope and idToken are not carried over.
 */
package com.galrelor.android.api.authv2

import com.galrelor.android.util.api.service.oauth.OAuthAccessToken
import com.galrelor.express.feature.login.domain.exception.AuthException
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OAuthTokenResponse(
    @Json(name = "refresh_token")
    val refreshToken: String,
    @Json(name = "access_token")
    val accessToken: String,
    @Json(name = "expires_in")
    val expiresIn: Int?,
    @Json(name = "token_type")
    val tokenType: String,
    @Json(name = "scope")
    val scope: String,
    @Json(name = "id_token")
    val idToken: String
) {
    fun toOAuthAccessToken(): OAuthAccessToken {
        val token = OAuthAccessToken()
        token.accessToken = accessToken
        token.refreshToken = refreshToken
        // expires_in may be absent or null in the JSON, but the converted token needs it, so that
        // case throws AuthException.
        token.expiresIn = expiresIn ?: throw AuthException("Token lacks expiresIn")
        token.tokenType = tokenType

        return token
    }
}
