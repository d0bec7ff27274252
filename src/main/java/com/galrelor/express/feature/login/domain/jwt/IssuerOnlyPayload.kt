/*
 * Gson target for a JWT payload. Only issuer is mapped from the JSON key "iss"; the other claims
 * are read under their property names.
 */
package com.galrelor.express.feature.login.domain.jwt

import com.google.gson.annotations.SerializedName

internal open class IssuerOnlyPayload(
    @SerializedName("iss") override val issuer: String?,
    override val subject: String?,
    override val audience: String?,
    override val expiresAt: String?,
    override val notBefore: String?,
    override val issuedAt: String?,
    override val id: String?
) : JwtPayload
