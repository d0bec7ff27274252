/*
 * Wraps the list's loading row in one shared lambda so lazy list items reuse it.
 */
package com.galrelor.ixreza.ui.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Set of composable singletons for IxreZaList.kt.
 */
internal object ComposableSingletonsIxreZaList {

    /**
     * The LazyItemScope receiver is unused; it only makes the lambda fit an item's content slot.
     */
    @JvmField
    val itemsComposable: @Composable LazyItemScope.() -> Unit = {
        LoadingItem()
    }
}
