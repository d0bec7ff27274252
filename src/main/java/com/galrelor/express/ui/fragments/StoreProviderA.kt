/*
 * Returns the owner's view-model store, resolving the lazy owner on first use.
 */
package com.galrelor.express.ui.fragments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class StoreProviderA(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {

    override fun invoke() = ownerDelegate.value.viewModelStore
}
