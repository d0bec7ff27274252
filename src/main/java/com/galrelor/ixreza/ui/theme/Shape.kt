/*
 * Theme shapes, using Material's default small, medium and large corner shapes.
 */
package com.galrelor.ixreza.ui.theme

import androidx.compose.material.Shapes

val shapes = Shapes()
