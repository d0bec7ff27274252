/*
 * Declares a marker annotation with no members or declared targets.
 */
package com.galrelor.express.ui.compose

annotation class PreviewThemes
