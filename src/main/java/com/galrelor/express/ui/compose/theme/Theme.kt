/*
 * Builds the app's Material theme from two color palettes and picks one at composition time. Both
 * palettes share the brand primary and secondary colors and differ only in background, surface and
 * on-colors. ExpressTheme hands the chosen colors, together with the package typography and
 * shapes, to MaterialTheme around the caller's content.
 */
package com.galrelor.express.ui.compose.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable

/**
 * Dark mode puts lavender text over near-black backgrounds, and onSecondary uses a muted grey.
 */
private val DarkColorPalette = darkColors(
    primary = primary,
    primaryVariant = primaryVariant,
    secondary = secondary,
    secondaryVariant = secondaryVariant,
    background = backgroundDark,
    surface = surfaceDark,
    onPrimary = lavender,
    onSecondary = onSecondaryDark,
    onBackground = lavender,
    onSurface = lavender
)

private val LightColorPalette = lightColors(
    primary = primary,
    primaryVariant = primaryVariant,
    secondary = secondary,
    secondaryVariant = secondaryVariant,
    background = perko,
    surface = white,
    onPrimary = bishop,
    onSecondary = hollister,
    onBackground = bishop,
    onSurface = bishop,
)

/**
 * darkTheme defaults to the system setting, so callers pass it only to force one mode; false
 * selects the light palette.
 */
@Composable
fun ExpressTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    val colors = if (darkTheme) {
        DarkColorPalette
    } else {
        LightColorPalette
    }

    MaterialTheme(
        colors = colors,
        typography = typography,
        shapes = shapes,
        content = content
    )
}
