/*
 * Hosts the spot-picking screen. It obtains a view model, feeds that model's state into the room
 * layout and controls, and reacts to one-off events from it. Both flows are collected through the
 * view lifecycle, so they pause and stop with the view rather than the fragment. Spot taps travel
 * from the adapter to the view model. A completed reservation leaves only through the result
 * callback, which the embedder must set beforehand or the result is dropped.
 */
package com.galrelor.pickaspot.ui

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.galrelor.android.pas.R
import com.galrelor.android.pas.databinding.FragmentPickASpotBinding
import com.galrelor.pickaspot.ui.di.LibraryDependencies
import com.galrelor.pickaspot.ui.result.ReservationResult
import com.galrelor.state.ktx.State
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class PickASpotFragment(
    factoryProducer: ((Application, Fragment, Bundle?) -> AbstractSavedStateViewModelFactory)? = null
) : Fragment() {

    /**
     * While this is null, finishWithResult does nothing.
     */
    internal var reservationResultCallBack: ((ReservationResult) -> Unit)? = null

    // Uses the supplied factory if there is one, otherwise the fragment's default factory
    internal val viewModel: PickASpotViewModel by viewModels {
        // The delegate is lazy, so this runs on first access in onCreateView, once the fragment is
        // attached and requireContext can succeed.
        factoryProducer?.invoke(requireContext().applicationContext as Application, this, arguments)
            ?: defaultViewModelProviderFactory
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The drawable cache comes from the library dependencies, or a default built from this
        // context.
        val adapter = SpotLayoutAdapter(LibraryDependencies.drawableCacheOrDefault(requireContext())) { spotId -> viewModel.selectSpot(spotId) }
        val binding = FragmentPickASpotBinding.inflate(inflater, container, false).apply {
            roomLayoutView.setSpotLayoutAdapter(adapter)
        }

        viewModel.run {
            pickASpotViewState
                .flowWithLifecycle(lifecycle = viewLifecycleOwner.lifecycle)
                .onEach { state ->
                    state.data?.also {
                        // These views update only when the state carries data. A loading or error
                        // state without data keeps the last content on screen.
                        binding.viewState = it
                        adapter.setRoomLayoutViewState(it.roomLayoutViewState)
                        it.spotControlViewState?.let(binding.spotControlView::setViewState)
                        // findItem returns null if the menu lacks this item, and then nothing
                        // changes.
                        binding.toolbar.menu.findItem(R.id.action_layout_desc)?.isVisible =
                            it.roomLayoutViewState.roomDescription != null
                    }
                    // These run for every state, even one without data, so the indicators always
                    // follow the latest state.
                    binding.setLoading(state is State.Loading)
                    binding.setError(state is State.Error)
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)
            action
                .flowWithLifecycle(lifecycle = viewLifecycleOwner.lifecycle)
                .onEach { event ->
                    when (event) {
                        is PickASpotEvent.ShowGroups -> {
                            showGroups()
                        }
                        PickASpotEvent.ZoomIn -> {
                            binding.roomLayoutView.zoomIn()
                        }
                        PickASpotEvent.ZoomOut -> {
                            binding.roomLayoutView.zoomOut()
                        }
                        is PickASpotEvent.Error -> {
                            showError(event.exception)
                        }
                        is PickASpotEvent.Completed -> {
                            // Only the raw reservation id and spot id values are passed out.
                            finishWithResult(
                                ReservationResult.Reserved(event.spotReservation.id.value, event.spotReservation.spotId.value)
                            )
                        }
                    }
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }
        return binding.root
    }

    private fun showGroups() {
        // Using the child manager makes this fragment the sheet's parentFragment, so the sheet
        // shares this view model.
        GroupSelectionBottomSheetFragment().show(childFragmentManager, null)
    }

    private fun showError(exception: Exception) {
        Toast.makeText(requireContext(), exception.localizedMessage, Toast.LENGTH_SHORT).show()
    }

    private fun finishWithResult(result: ReservationResult) {
        reservationResultCallBack?.invoke(result)
    }
}
