/*
 * Yields the ViewModelStore of the lazily resolved owner, resolving the owner on the first call
 * and reading its store on every call.
 */
package com.galrelor.express.feature.schedule.appointments.other

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

public final class StoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    Lambda<ViewModelStore>(0), () -> ViewModelStore {

    public override operator fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
