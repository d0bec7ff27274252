/*
 * Registered JWT claims shared by every payload type. Each one is nullable because a token may
 * omit it.
 */
package com.galrelor.express.feature.login.domain.jwt

internal interface JwtPayload {
    val issuer: String?
    val subject: String?
    val audience: String?
    val expiresAt: String?
    val notBefore: String?
    val issuedAt: String?
    val id: String?
}
