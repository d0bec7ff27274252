/*
 * Posted when a session connects, carrying the event's session key.
 */
package com.galrelor.express.feature.support.screen.share

data class SessionConnected(val sessionKey: String) : SessionStatus()
