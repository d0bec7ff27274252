/*
 * Fixed theme colors, each written as 0xAARRGGBB with alpha FF, so every color is fully opaque.
 * Some have separate light and dark values, such as the list dividers.
 */
package com.galrelor.ixreza.ui.theme

import androidx.compose.ui.graphics.Color

val primary = Color(0xFFFE8A02)
val primaryVariant = Color(0xFFFE7701)

val secondary = Color(0xFF36B4C7)
val secondaryVariant = Color(0xFFCBE3FF)

val perko = Color(0xFFEFF1F3)
val bishop = Color(0xFF232329)
val hollister = Color(0xFF696C74)
val white = Color(0xFFFFFFFF)
val lavender = Color(0xFFEEEEF1)
val onSecondaryDark = Color(0xFF96969C)
val surfaceDark = Color(0xFF25252C)
val backgroundDark = Color(0xFF151519)
val listDivider = Color(0xFFD5D9DE)
val listDividerDark = Color(0xFF3F3F4B)
val leffingwell = Color(0xFFFF3200)

val pfeiffer = Color(0xFF42B145)
