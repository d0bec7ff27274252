/*
 * Defines the navigation route patterns for the client form screens, with helpers that fill the
 * braced placeholders in the same order each pattern declares them.
 */
package com.galrelor.ixreza.ui.compose

sealed class ClientFormRoute(val route: String) {
    object ListRoute : ClientFormRoute("ClientFormList")
    object DetailsRoute : ClientFormRoute("ClientFormDetails/{formId}/{regionTag}") {
        fun buildPath(formId: String, regionTag: String) = "ClientFormDetails/$formId/$regionTag"
    }

    object AccessLogRoute : ClientFormRoute("ClientFormAccessLog/{siteId}/{formId}/{regionTag}") {
        fun buildPath(siteId: String, formId: String, regionTag: String) =
            "ClientFormAccessLog/$siteId/$formId/$regionTag"
    }
}
