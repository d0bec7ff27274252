/*
 * Hosts the feedback form. onCreateView inflates a data-bound layout tied to the view lifecycle.
 * onViewCreated wires the close icon and the submit label, then runs the state and event observers
 * in two sibling coroutines while the view is at least STARTED. The view model is built by
 * createViewModelLazy from provider objects that all share one owner delegate.
 */
package com.galrelor.express.feature.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.galrelor.express.R
import com.galrelor.express.arch.components.Event
import com.galrelor.express.databinding.FragmentFeedbackBinding
import com.galrelor.express.ui.fragments.BaseFragment
import com.galrelor.express.ui.misc.SnackbarUtils

import kotlinx.coroutines.launch

/**
 * Rating and comment form. [FeedbackStateObserver] binds the view model's state and
 * [FeedbackEventObserver] hands its one-off events to [handleEvent].
 */
@OptIn(ExperimentalStdlibApi::class)
class FeedbackFragment : BaseFragment() {

    /**
     * NONE mode skips synchronisation. The store, extras and factory providers below all read this
     * one delegate, so they resolve the same owner.
     */
    private val ownerDelegate = lazy(LazyThreadSafetyMode.NONE, StoreOwnerProvider(FragmentProvider(this)))

    val viewModel: FeedbackViewModel by createViewModelLazy(
        FeedbackViewModel::class,
        ViewModelStoreProvider(ownerDelegate),
        CreationExtrasProvider(null, ownerDelegate),
        ViewModelFactoryProvider(this, ownerDelegate)
    )

    private lateinit var binding: FragmentFeedbackBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFeedbackBinding.inflate(inflater, container, false)
        // Without a lifecycle owner, LiveData expressions in the layout would not update.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.appToolbar.setNavigationIcon(R.drawable.ic_close)
        binding.appToolbar.setNavigationOnClickListener { requireActivity().finish() }
        binding.buttonSubmit.setButtonText(getString(R.string.feedback_submit))
        viewLifecycleOwner.lifecycleScope.launch {
            // Both child coroutines are cancelled when the view drops below STARTED and are
            // launched again when it returns, so no collection runs while the screen is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { FeedbackStateObserver(this@FeedbackFragment, binding).observe() }
                launch { FeedbackEventObserver(this@FeedbackFragment).observe() }
            }
        }
    }

    /**
     * A sent rating closes the screen; a failed one leaves the form as it was and says so.
     */
    fun handleEvent(event: Event<FeedbackViewModel.UiEvent>) {
        // A null content falls to the last branch and does nothing.
        when (event.getContentIfNotHandled()) {
            FeedbackViewModel.UiEvent.Complete -> {
                Toast.makeText(requireContext(), R.string.feedback_thanks, Toast.LENGTH_SHORT).show()
                requireActivity().finish()
            }
            FeedbackViewModel.UiEvent.Error ->
                SnackbarUtils.showSnackbar(binding.root, getString(R.string.feedback_error))
            null -> Unit
        }
    }
}
