/*
 * Builds a two-destination navigation graph for the share hub: the hub screen and its FAQ. Callers
 * supply the close callback and may pass in their own controller or start route; by default a
 * remembered controller opens on the hub route. The hub pushes the FAQ route onto this same
 * controller, and the FAQ's back action pops it.
 */
package com.galrelor.express.feature.share.ui.compose

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController

import com.galrelor.express.feature.share.ui.Screen
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController

@Composable
fun ShareHubScreen(
    onClose: () -> Unit,
    navController: NavHostController = rememberNavController(),
    startDestination: String = Screen.ShareHub.route
) {
    NavHost(
        navController = navController,
        startDestination = startDestination
    ) {
        composable(Screen.ShareHub.route) {
            // Opens the FAQ on this host's back stack.
            ShareHub(
                closeActivity = onClose,
                onNavigateToFaq = { navController.navigate(Screen.ShareHubFaq.route) }
            )
        }
        composable(Screen.ShareHubFaq.route) {
            // Back goes through the New Relic NavigationController wrapper with this host's
            // controller, rather than calling navController directly.
            ShareHubFaq(
                onBack = { NavigationController.popBackStack(navController) }
            )
        }
    }
}
