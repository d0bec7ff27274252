/*
 * Defines the app's fixed ARGB color constants, which the light and dark palettes in this package
 * draw from.
 */
package com.galrelor.express.ui.compose.theme

import androidx.compose.ui.graphics.Color

val primary = Color(0xFFfe8a02)
val primaryVariant = Color(0xFFfe7701)
val secondary = Color(0xFF36b4c7)
val secondaryVariant = Color(0xFFcbe3ff)
val perko = Color(0xFFeff1f3)
val bishop = Color(0xFF232329)
val hollister = Color(0xFF696c74)
val white = Color(0xffffffff)
val lavender = Color(0xffeeeef1)
val onSecondaryDark = Color(0xff96969c)
val surfaceDark = Color(0xff25252c)
val backgroundDark = Color(0xff151519)
val listDivider = Color(0xffd5d9de)
val leffingwell = Color(0xffff3200)
val LorrenorBase = Color(0xff0a7c8e)
/**
 * Holds the same ARGB value as listDivider, but the two are separate vals, so changing one leaves
 * the other as it is.
 */
val Neutral = Color(0xffd5d9de)
// Read under both spellings; the lower-case ones need their own JVM getter names.
@get:JvmName("lorrenorBase")
val lorrenorBase = LorrenorBase
@get:JvmName("neutral")
val neutral = Neutral
