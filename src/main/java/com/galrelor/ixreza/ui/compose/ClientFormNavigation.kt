/*
 * Hosts a three-screen navigation flow for a client form, with a list screen as the start, a
 * details screen and an access log screen. The list screen gets callbacks that build a path
 * through ClientFormRoute and push it onto the shared controller. The other two destinations read
 * their string arguments back from the back stack entry, render only when those arguments are
 * present, and return by navigating up the same controller.
 */
package com.galrelor.ixreza.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument

import com.galrelor.ixreza.domain.FormSourceType
import com.galrelor.ixreza.ui.ClientFormFlags
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController

/**
 * navigateBack is handed only to the list screen, so it leaves the whole flow, while the inner
 * screens pop back within it.
 */
@Composable
fun ClientFormNavigation(
    id: String,
    source: FormSourceType,
    siteId: String,
    regionTag: String,
    permissions: ClientFormFlags,
    modifier: Modifier = Modifier,
    navigateBack: () -> Unit
) {
    // Remembered so the back stack survives recomposition; every destination and callback below
    // shares this one controller.
    val navController = rememberNavController()
    NavHost(navController, startDestination = ClientFormRoute.ListRoute.route) {
        composable(ClientFormRoute.ListRoute.route) {
            IxreZaLayout(
                id,
                source,
                siteId,
                regionTag,
                permissions,
                navigateBack,
                openDetails = { formId: String ->
                    navController.navigate(
                        ClientFormRoute.DetailsRoute.buildPath(
                            formId, regionTag
                        )
                    )
                },
                openAccessLog = { sId, fId ->
                    navController.navigate(
                        ClientFormRoute.AccessLogRoute.buildPath(sId, fId, regionTag)
                    )
                }, modifier
            )
        }
        composable(
            ClientFormRoute.DetailsRoute.route,
            arguments = listOf(
                navArgument("formId") {
                    type = NavType.StringType
                },
                navArgument("regionTag") {
                    type = NavType.StringType
                })
        ) { backStackEntry ->
            val formId = backStackEntry.arguments?.getString("formId")
            // When formId is missing this destination composes nothing. The regionTag given to the
            // layout is the function parameter, not the route argument declared above.
            if (formId != null) {
                ClientFormLayout(
                    formId = formId,
                    regionTag = regionTag,
                    modifier = modifier
                ) {
                    NavigationController.navigateUp(navController)
                }
            }
        }
        composable(
            ClientFormRoute.AccessLogRoute.route,
            arguments = listOf(
                navArgument("siteId") {
                    type = NavType.StringType
                },
                navArgument("formId") {
                    type = NavType.StringType
                },
                navArgument("regionTag") {
                    type = NavType.StringType
                })
        ) { backStackEntry ->
            val sId = backStackEntry.arguments?.getString("siteId")
            val fId = backStackEntry.arguments?.getString("formId")
            val rTag = backStackEntry.arguments?.getString("regionTag")
            // All three arguments must be present or nothing is shown. The region tag passed on is
            // the one carried in the route, which openAccessLog built from the same regionTag
            // parameter.
            if (sId != null && fId != null && rTag != null) {
                ClientFormAccessLog(
                    { NavigationController.navigateUp(navController) },
                    sId,
                    fId,
                    rTag,
                    modifier
                )
            }
        }
    }
}
