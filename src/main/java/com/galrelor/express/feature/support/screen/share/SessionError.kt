/*
 * Carries a failure reason string as one SessionStatus variant.
 */
package com.galrelor.express.feature.support.screen.share

data class SessionError(val reason: String): SessionStatus()
