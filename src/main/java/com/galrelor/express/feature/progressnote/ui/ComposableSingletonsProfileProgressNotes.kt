/*
 * Keeps one shared lambda, with a LazyItemScope receiver, that shows LoadingData as one lazy list
 * item.
 */
package com.galrelor.express.feature.progressnote.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object ComposableSingletonsProfileProgressNotes {
    internal val lambda1: @Composable LazyItemScope.() -> Unit = {
        LoadingData()
    }
}
