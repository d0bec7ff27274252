/*
 * Builds the AppAuth authorization request for the code flow. It awaits the discovery
 * configuration, then sets the client id, redirect URI and scope from RequestURLs, forces a login
 * prompt, and attaches the caller's extra parameters.
 */
package com.galrelor.express.feature.login.domain.usecase

import android.net.Uri
import com.galrelor.mbbizsdk.arch.RequestURLs
import net.openid.appauth.AuthorizationRequest

class GetAuthorizationRequest @JvmOverloads constructor(
    private val getAuthorizationServiceConfiguration: GetAuthorizationServiceConfiguration = GetAuthorizationServiceConfiguration()
) {

    suspend operator fun invoke(
        staffParameters: Map<String, String>
    ): AuthorizationRequest {
        val serviceConfiguration = getAuthorizationServiceConfiguration()

        val requestBuilder = AuthorizationRequest.Builder(
            serviceConfiguration,
            RequestURLs.authV2OAuthClientId,
            "code",
            Uri.parse(RequestURLs.authV2RedirectUri)
        )

        requestBuilder.setScope(RequestURLs.authV2OAuthScope)
        // LOGIN asks the server to re-authenticate the user even if a session already exists.
        requestBuilder.setPrompt(AuthorizationRequest.Prompt.LOGIN)
        // The staff parameters are sent as additional query parameters of the authorization
        // request.
        requestBuilder.setAdditionalParameters(staffParameters)

        return requestBuilder.build()
    }

}
