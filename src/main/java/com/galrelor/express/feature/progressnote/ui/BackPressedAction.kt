/*
 * Wraps a back-handling lambda as a function object that forwards each call unchanged.
 */
package com.galrelor.express.feature.progressnote.ui

import kotlin.Unit

internal class BackPressedAction(private val handleBackPressed: () -> Unit) : () -> Unit {
    override fun invoke() { handleBackPressed() }
}
