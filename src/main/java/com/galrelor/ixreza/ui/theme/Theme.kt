/*
 * Builds the app's Material theme. It picks the dark or light color set from darkTheme and applies
 * the shared typography and shapes around the content.
 */
package com.galrelor.ixreza.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable

/**
 * The dark and light sets use the same primary, secondary and variant colors. Only the background,
 * surface and on-colors differ.
 */
private val DarkColors = darkColors(

    primary = primaryVariant,
    primaryVariant = lavender,
    secondary = onSecondaryDark,
    secondaryVariant = leffingwell,
    background = backgroundDark,
    surface = surfaceDark,

    onPrimary = bishop,
    onSecondary = onSecondaryDark,
    onBackground = lavender,
    onSurface = lavender
    )

/**
 * The light on-colors are all pfeiffer except onSecondary, which is white.
 */
private val LightColors = lightColors(

    primary = primaryVariant,
    primaryVariant = lavender,
    secondary = onSecondaryDark,
    secondaryVariant = leffingwell,
    background = white,
    surface = perko,

    onPrimary = pfeiffer,
    onSecondary = white,
    onBackground = pfeiffer,
    onSurface = pfeiffer
)

/**
 * darkTheme defaults to the device's dark mode setting. Passing a value forces one color set.
 */
@Composable
fun AppTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit) {

    MaterialTheme(
        colors = if(darkTheme) DarkColors else LightColors,
        typography = typography,
        shapes = shapes,
        content = content
    )
}
