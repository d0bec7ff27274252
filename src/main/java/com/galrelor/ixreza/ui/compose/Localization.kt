package com.galrelor.ixreza.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

/**
 * Looks a string resource up by its name at run time. A name with no resource is shown as it is.
 */
internal object Localization {

    @Composable
    fun getString(name: String): String {
        val context = LocalContext.current
        val id = context.resources.getIdentifier(name, "string", context.packageName)
        return if (id != 0) context.getString(id) else name
    }
}
