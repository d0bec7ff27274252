/*
 * Forwards each call to the wrapped producer and returns whatever owner it yields.
 */
package com.galrelor.express.ui.fragments

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProducerA(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {

    override fun invoke() = ownerProducer()
}
