/*
 * Supplies CreationExtras for a lazily created view model: the caller's producer wins when it
 * returns extras, otherwise the defaults of the lazily resolved store owner are used.
 */
package com.galrelor.express.feature.schedule.appointments.other

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

public final class ExtrasProducer(private val extrasProducer: (() -> CreationExtras?)?, private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    Lambda<CreationExtras>(0), () -> CreationExtras {

    // Falls back to the owner's default extras when no producer or no extras are given.
    public override operator fun invoke(): CreationExtras {
        val it = extrasProducer
        if (it != null) {
            val extras = it()
            if (extras != null) {
                return extras
            }
        }
        // Reading ownerDelegate.value resolves the lazy owner only when it is first needed.
        val owner = ownerDelegate.value
        // An owner that offers no defaults, such as a plain ViewModelStoreOwner, gets
        // CreationExtras.Empty.
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
