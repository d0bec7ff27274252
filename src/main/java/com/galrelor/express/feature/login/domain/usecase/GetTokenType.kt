/*
 * Classifies an access token by the issuer claim in its JWT payload.
 */
package com.galrelor.express.feature.login.domain.usecase

import com.galrelor.express.feature.login.domain.jwt.IssuerOnlyPayload
import com.galrelor.express.feature.login.domain.jwt.Jwt
import com.galrelor.mbbizsdk.arch.RequestURLs

class GetTokenType {

    operator fun invoke(accessToken: String): TokenType {
        val jwt = Jwt.decode(accessToken, IssuerOnlyPayload::class.java)

        // An undecodable token or a missing issuer returns UNKNOWN early.
        val issuer = jwt?.payload?.issuer
            ?: return TokenType.UNKNOWN

        return when {
            // Both matches are case-insensitive substring tests, and AUTHV1 is checked first, so
            // an issuer containing both values counts as AUTHV1.
            issuer.contains(AUTHV1_ISSUER, ignoreCase = true) -> TokenType.AUTHV1
            issuer.contains(AUTHV2_ISSUER!!, ignoreCase = true) -> TokenType.AUTHV2
            else -> TokenType.UNKNOWN
        }
    }

    companion object {
        const val AUTHV1_ISSUER = "auth.galrelor.com"
        val AUTHV2_ISSUER = RequestURLs.authV2BaseUrl
    }
}
