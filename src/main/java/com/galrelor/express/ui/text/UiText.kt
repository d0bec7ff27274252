/*
 * Holds text either as a ready string or as a resource id with arguments, and turns it into a
 * String through a Context.
 */
package com.galrelor.express.ui.text

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

sealed class UiText {
    data class DynamicString(val value: String) : UiText()
    /**
     * This is a plain class, unlike DynamicString, so two instances with equal id and args are not
     * equal. The args fill the resource's format placeholders in order.
     */
    class StringResource(
        val id: Int,
        vararg val args: Any = arrayOf(),
    ) : UiText()

    @Composable
    fun asString(): String = when (this) {
        is DynamicString -> value
        is StringResource -> LocalContext.current.getString(id, *args)
    }

    fun asString(context: Context): String {
        return when (this) {
            is DynamicString -> {
                value
            }
            is StringResource -> {
                context.getString(id, *args)
            }
        }
    }
}
