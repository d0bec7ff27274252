/*
 * Pairs a share link string with the ShareType that classifies it.
 */
package com.galrelor.express.feature.share.ui.state

data class ShareDeepLink(val shareLink: String, val linkType: ShareType)
