/*
 * An unchecked exception for login failures, with an optional message and cause.
 */
package com.galrelor.express.feature.login.domain.exception

class AuthException @JvmOverloads constructor(
    override val message: String? = null,
    override val cause: Throwable? = null
) : RuntimeException(message, cause)
