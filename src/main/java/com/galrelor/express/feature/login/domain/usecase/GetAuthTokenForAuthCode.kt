/*
 * Exchanges the authorization code in an AuthorizationResponse for an OAuth access token through
 * TokenService, using the no-auth OkHttp client. Every failure reaches the caller as an
 * AuthException, whether it is a missing code or verifier, a network error, an unsuccessful status
 * or an empty body.
 */
package com.galrelor.express.feature.login.domain.usecase

import com.galrelor.android.api.authv2.requests.authv2.AuthCodeForTokenRequest
import com.galrelor.android.api.authv2.service.TokenService
import com.galrelor.android.util.api.service.oauth.OAuthAccessToken
import com.galrelor.express.feature.login.domain.exception.AuthException
import com.galrelor.mbbizsdk.arch.providers.OkHttpClientProvider
import net.openid.appauth.AuthorizationResponse

class GetAuthTokenForAuthCode {

    suspend operator fun invoke(response: AuthorizationResponse) = fetchTokenResponse(
        authResponse = response
    )

    private suspend fun fetchTokenResponse(
        authResponse: AuthorizationResponse,
        tokenService: TokenService = TokenService(OkHttpClientProvider.noAuthOkHttpClient)
    ): OAuthAccessToken {

        // The !! operators throw NullPointerException when the code or PKCE verifier is missing,
        // and the catch below turns that into an AuthException. The AuthException thrown for a bad
        // response is also caught here and rewrapped, so it becomes the cause.
        try {
            val request = AuthCodeForTokenRequest(
                authResponse.authorizationCode!!,
                authResponse.request.codeVerifier!!
            )

            val response = tokenService.exchangeCodeForToken(request.formParams())
            return if (response.isSuccessful && response.body() != null) {
                response.body()!!.toOAuthAccessToken()
            } else {
                throw AuthException("Failed to exchange auth code for token")
            }

        } catch (e: Exception) {
            throw AuthException("Failed to exchange auth code for token", e)
        }
    }
}
