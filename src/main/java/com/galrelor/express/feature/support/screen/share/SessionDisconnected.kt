/*
 * Single shared status posted after a Glance session-ended event.
 */
package com.galrelor.express.feature.support.screen.share

object SessionDisconnected : SessionStatus()
