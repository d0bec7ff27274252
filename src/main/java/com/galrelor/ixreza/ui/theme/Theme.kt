package com.galrelor.ixreza.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable

/**
 * Shares the primary and secondary colors with LightColors; only the background, surface and
 * on-colors differ.
 */
private val DarkColors = darkColors(

    primary = IxreZaColors.tertiaryContainerColor,
    primaryVariant = IxreZaColors.secondaryContainer,
    secondary = IxreZaColors.onSurfaceVariant,
    secondaryVariant = IxreZaColors.outline,
    background = IxreZaColors.tertiaryContainer,
    surface = IxreZaColors.divider,

    onPrimary = IxreZaColors.background,
    onSecondary = IxreZaColors.hint,
    onBackground = IxreZaColors.background,
    onSurface = IxreZaColors.background
    )

private val LightColors = lightColors(

    primary = IxreZaColors.tertiaryContainerColor,
    primaryVariant = IxreZaColors.secondaryContainer,
    secondary = IxreZaColors.onSurfaceVariant,
    secondaryVariant = IxreZaColors.outline,
    background = IxreZaColors.scrim,
    surface = IxreZaColors.white,

    onPrimary = IxreZaColors.shadow,
    onSecondary = IxreZaColors.tint,
    onBackground = IxreZaColors.shadow,
    onSurface = IxreZaColors.shadow
)

/**
 * darkTheme defaults to the system setting, so callers pass it only to force a palette.
 */
@Composable
fun AppTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit) {

    MaterialTheme(
        colors = if(darkTheme) DarkColors else LightColors,
        typography = AppTypography.typography,
        shapes = AppShapes.shapes,
        content = content
    )
}
