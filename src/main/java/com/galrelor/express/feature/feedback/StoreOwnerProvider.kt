package com.galrelor.express.feature.feedback

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Implementation of a provider of an owning [ViewModelStoreOwner].
 */
class StoreOwnerProvider(private val ownerProducer: () -> Any) : () -> ViewModelStoreOwner {
    /**
     * Provides the owning [ViewModelStoreOwner].
     */
    override fun invoke(): ViewModelStoreOwner {
        // The cast throws ClassCastException if the producer returns something that is not a
        // ViewModelStoreOwner.
        return ownerProducer.invoke() as ViewModelStoreOwner
    }
}
