/*
 * Returns the ViewModelStore of the owner returned by a(ownerDelegate), calling a again on every
 * invocation.
 */
package com.galrelor.express.feature.schedule.appointments.other

import androidx.fragment.app.a
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class ViewModelStoreProvider(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke() = a(ownerDelegate).viewModelStore
}
