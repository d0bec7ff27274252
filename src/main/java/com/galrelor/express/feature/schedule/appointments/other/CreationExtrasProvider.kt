/*
 * Supplies CreationExtras for creating a ViewModel. It returns the producer's extras whenever a
 * producer was given. Otherwise it returns the default extras of the owner returned by
 * a(ownerDelegate) if that owner offers them, and CreationExtras.Empty if not.
 */
package com.galrelor.express.feature.schedule.appointments.other

import androidx.fragment.app.a
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        extrasProducer?.invoke()?.let { return@invoke it }
        val owner = a(ownerDelegate)
        return if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
    }
}
