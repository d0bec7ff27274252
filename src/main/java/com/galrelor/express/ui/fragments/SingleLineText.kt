/*
 * Holds one line of text as either a literal string or a string resource, along with the style to
 * render it with.
 */
package com.galrelor.express.ui.fragments

import androidx.annotation.StringRes
import androidx.annotation.StyleRes

sealed class SingleLineText(@StyleRes val appearance: Int) {
    class Raw(val raw: String, @StyleRes textAppearance: Int) : SingleLineText(textAppearance)
    class Resource(@StringRes val resource: Int, @StyleRes textAppearance: Int) : SingleLineText(textAppearance)
}
