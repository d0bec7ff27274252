/*
 * Sealed root of the states that screenShareStatus emits.
 */
package com.galrelor.express.feature.support.screen.share

sealed class SessionStatus
