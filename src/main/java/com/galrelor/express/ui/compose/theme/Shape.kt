/*
 * Supplies the theme's Material shape set, left at Shapes defaults.
 */
package com.galrelor.express.ui.compose.theme

import androidx.compose.material.Shapes

val shapes =
    Shapes()
