/*
 * Defines navigation routes whose templates hold brace placeholders. Each createRoute fills them
 * in the same order, so createRoute("42", "east") gives ClientFormDetails/42/east.
 */
package com.galrelor.ixreza.ui.compose

sealed class Screen(val route: String) {
    object ClientFormList : Screen("ClientFormList")
    object ClientFormDetails : Screen("ClientFormDetails/{formId}/{regionTag}") {
        fun createRoute(formId: String, regionTag: String): String =
            "ClientFormDetails/$formId/$regionTag"
    }

    object ClientFormAccessLog : Screen("ClientFormAccessLog/{siteId}/{formId}/{regionTag}") {
        fun createRoute(siteId: String, formId: String, regionTag: String): String =
            "ClientFormAccessLog/$siteId/$formId/$regionTag"
    }
}
