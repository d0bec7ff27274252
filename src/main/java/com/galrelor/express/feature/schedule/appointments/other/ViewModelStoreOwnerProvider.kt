/*
 * Casts whatever ownerProducer returns to ViewModelStoreOwner, and throws if that result is null
 * or of another type.
 */
package com.galrelor.express.feature.schedule.appointments.other

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(
    private val ownerProducer: () -> Any?
) : () -> ViewModelStoreOwner {
    override fun invoke() = ownerProducer() as ViewModelStoreOwner
}
