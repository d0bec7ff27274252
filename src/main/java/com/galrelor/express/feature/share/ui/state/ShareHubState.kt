/*
 * Holds two visibility flags for the share hub, both false by default.
 */
package com.galrelor.express.feature.share.ui.state

data class ShareHubState(
    val showFtuHeader: Boolean = false,
    val showScheduleTab: Boolean = false
)
