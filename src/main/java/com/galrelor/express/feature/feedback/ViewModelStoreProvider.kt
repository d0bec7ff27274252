package com.galrelor.express.feature.feedback

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Implementation of a provider of the owner's [ViewModelStore].
 */
class ViewModelStoreProvider(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    /**
     * Provides the [ViewModelStore] of the lazily resolved owner.
     */
    override fun invoke(): ViewModelStore {
        // Reading value resolves the lazy owner on the first call; later calls reuse that owner.
        return ownerDelegate.value.viewModelStore
    }
}
