/*
 * Gson target for a JWT payload whose "scope" claim holds a list of strings. The remaining claims
 * are read under their property names.
 */
package com.galrelor.express.feature.login.domain.jwt

import com.google.gson.annotations.SerializedName

internal data class ScopeOnlyPayload(
    @SerializedName("scope") val scope: List<String>,
    override val issuer: String?,
    override val subject: String?,
    override val audience: String?,
    override val expiresAt: String?,
    override val notBefore: String?,
    override val issuedAt: String?,
    override val id: String?
) : JwtPayload
