/*
 * Navigation destinations, with each object carrying its route string.
 */
package com.galrelor.express.feature.share.ui

sealed class Screen(
    val route: String
) {
    object ShareHub : Screen("share_hub")
    object ShareHubFaq : Screen("share_hub_faq")
}
