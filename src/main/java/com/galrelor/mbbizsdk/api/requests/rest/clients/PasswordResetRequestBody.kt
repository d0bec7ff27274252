/*
 * Payload for a password reset that carries the email and a subscriber id.
 */
package com.galrelor.mbbizsdk.api.requests.rest.clients

class PasswordResetRequestBody(
    val email: String,
    val subscriberId: String
)
