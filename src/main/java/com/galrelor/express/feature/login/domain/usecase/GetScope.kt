/*
 * Reads the scope claim from a JWT access token; an undecodable token or a missing scope gives an
 * empty list.
 */
package com.galrelor.express.feature.login.domain.usecase

import com.galrelor.express.feature.login.domain.jwt.Jwt
import com.galrelor.express.feature.login.domain.jwt.ScopeOnlyPayload

class GetScope {

    operator fun invoke(accessToken: String): List<String> {
        val jwt = Jwt.decode(accessToken, ScopeOnlyPayload::class.java)

        return jwt?.payload
            ?.scope
            ?: emptyList()
    }
}
