package com.galrelor.express.ui.compose.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle

val typography = Typography()

/**
 * The style of screen and bar titles.
 */
val Typography.title: TextStyle
    get() = h6
