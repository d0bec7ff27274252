/*
 * Reacts to each add-on list state by toggling the fragment's loading flag, binding a fresh
 * display model once data arrives, or passing failures to the fragment's error handler.
 */
package com.galrelor.express.feature.schedule.appointments.other

import com.galrelor.state.ktx.State
import kotlin.jvm.internal.Lambda

internal class AddOnListStateObserver(private val fragment: AddOnsFragment) :
    Lambda<Unit>(1), Function1<State<*>, Unit> {

    override fun invoke(addOnListState: State<*>) {
        when (addOnListState) {
            is State.Loading<*> -> {
                fragment.binding.showLoading = true
            }
            is State.Loaded<*> -> {
                // A Loaded state that carries null data goes to onError, the same as an explicit
                // Error state.
                val addOnList = addOnListState.data as List<*>?
                if (addOnList != null) {
                    fragment.binding.showLoading = false
                    fragment.binding.viewModel =
                        AddOnAppointmentsUi(fragment.context, fragment.viewModel.addOnList)
                } else {
                    fragment.onError()
                }
            }
            is State.Error<*> -> {
                fragment.onError()
            }
        }
    }
}
