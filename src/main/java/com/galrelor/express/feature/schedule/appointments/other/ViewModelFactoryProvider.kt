/*
 * Chooses the ViewModel factory. The owner returned by a(ownerDelegate) supplies its default
 * factory when it implements HasDefaultViewModelProviderFactory and that factory is non-null;
 * otherwise the fragment's own default factory is used.
 */
package com.galrelor.express.feature.schedule.appointments.other

import androidx.fragment.app.Fragment
import androidx.fragment.app.a
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class ViewModelFactoryProvider(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = a(ownerDelegate)
        if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelProviderFactory?.let { return@invoke it }
        }
        return fragment.defaultViewModelProviderFactory
    }
}
