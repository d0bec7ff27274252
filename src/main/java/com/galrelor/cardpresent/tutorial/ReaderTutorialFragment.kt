/*
 * Runs a ViewPager walkthrough built from the companion pages list, with a next button, a page
 * indicator and an options-menu skip action. Each page change updates lastPage and the button
 * text, then invalidates the options menu so onCreateOptionsMenu can hide the skip item on the
 * final page. Skipping goes through ConfirmSkipDialogFragment, whose listener is bound to close.
 * That binding is lost when the fragment is recreated, so onViewCreated rebinds any dialog already
 * held by the child fragment manager. Finishing the last page or confirming a skip both end in
 * close, which notifies the contract.
 */
package com.galrelor.cardpresent.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.galrelor.cardpresent.R
import com.galrelor.cardpresent.common.ContractFragment
import com.galrelor.cardpresent.databinding.TutorialBinding

class  ReaderTutorialFragment : ContractFragment() {

    /**
     * Assigned in onCreateView, so reading it before the view exists throws.
     */
    private lateinit var binding: TutorialBinding
    /**
     * Written by the page-change listener and read when the menu is rebuilt. It starts false, so
     * the skip item shows on the first page.
     */
    private var lastPage: Boolean = false

    companion object {
        /**
         * The same tag is used to prevent duplicate dialogs and to find a restored dialog after
         * recreation.
         */
        private const val SKIP_TUTORIAL_DIALOG_TAG = "skip_dialog_tag"

        fun newInstance() = ReaderTutorialFragment()

        /**
         * List of [Pair] objects to populate the tutorial pages.
         * First value: drawable resource id
         * Second value: another [Pair] object divided as follows =>
         *  First: page title
         *  Second: page description
         */
        val pages = listOf(
            Pair(R.drawable.ic_tutorial_01_model, Pair(R.string.cp_tutorial_01_title, R.string.cp_tutorial_01_description)),
            Pair(R.drawable.ic_tutorial_02_multiple_charges, Pair(R.string.cp_tutorial_02_title, R.string.cp_tutorial_02_description)),
            Pair(R.drawable.ic_tutorial_03_pin, Pair(R.string.cp_tutorial_03_title, R.string.cp_tutorial_03_description)),
            Pair(R.drawable.ic_tutorial_04_signature, Pair(R.string.cp_tutorial_04_title, R.string.cp_tutorial_04_description)),
            Pair(R.drawable.ic_tutorial_05_done, Pair(R.string.cp_tutorial_05_title, R.string.cp_tutorial_05_description))
            )
    }

// ------------------------------------------------------------------- Skip dialog listener

    private fun withSkipListener(dialog: ConfirmSkipDialogFragment): ConfirmSkipDialogFragment {
        // A bound reference ties the dialog's callback to this fragment instance, which is why it
        // has to be redone for a restored dialog.
        dialog.confirmSkipListener = ::close
        return dialog
    }

// ------------------------------------------------------------------- Skip dialog

    private fun showSkipDialog() {
        // We use the tag to retrieve the dialog
        val existDialog = childFragmentManager.findFragmentByTag(SKIP_TUTORIAL_DIALOG_TAG)
        // While a dialog with this tag is registered, further skip taps do nothing.
        if(existDialog == null) {
            withSkipListener(ConfirmSkipDialogFragment()).show(childFragmentManager, SKIP_TUTORIAL_DIALOG_TAG)
        }
    }

// ------------------------------------------------------------------- Menu

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.tutorial_menu, menu)
        // On the final page the skip action is hidden, leaving the next button as the only way
        // out.
        if(lastPage) {
            menu.findItem(R.id.cpTutorialBtnOption)?.isVisible = false
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TutorialBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            R.id.cpTutorialBtnOption -> {
                showSkipDialog()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked for
        // this fragment.
        setHasOptionsMenu(true)

        binding.pager.adapter = TutorialPagerAdapter()
        binding.indicator.setViewPager(binding.pager)
        binding.pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // With five pages, position 4 gives 4 >= 4, which marks the last page. Positions 0
                // to 3 take the else branch.
                if(position >= (pages.size-1)) {
                    binding.nextButton.text = getString(R.string.cp_tutorial_btn_next_last)
                    lastPage = true
                    requireActivity().invalidateOptionsMenu()
                }
                else {
                    binding.nextButton.text = getString(R.string.cp_tutorial_btn_next)
                    lastPage = false
                    // Update options menu when change pages
                    requireActivity().invalidateOptionsMenu()
                }
            }
        })

        binding.nextButton.setOnClickListener { onNextClicked(binding, it) }

        // Reattach the listener to a dialog that is already displayed
        val existingDialog = childFragmentManager.findFragmentByTag(SKIP_TUTORIAL_DIALOG_TAG)
        // The is check also covers null, so when no dialog exists nothing is rebound.
        if (existingDialog is ConfirmSkipDialogFragment) {
            withSkipListener(existingDialog)
        }
    }

    /**
     * If the contract is null, nothing happens. A non-null contract that is not a TutorialCallback
     * fails the cast at runtime.
     */
    fun close() {
        (contract as TutorialCallback?)?.onTutorialClosed()
    }

    /**
     * Returns whether the pager actually stepped back, so a caller can tell whether the request
     * was consumed. On the first page it returns false.
     */
    fun moveToPreviousPage(): Boolean {
        return if (binding.pager.currentItem > 0) {
            binding.pager.setCurrentItem(binding.pager.currentItem - 1, true)
            true
        } else {
            false
        }
    }

    private fun onNextClicked(binding: TutorialBinding, view: View) {
        // With five pages, on index 4 nextIndex is 5, which is not a valid page, so the tutorial
        // closes instead of paging.
        val nextIndex = binding.pager.currentItem + 1
        if (nextIndex >= pages.size) {
            close()
        } else {
            binding.pager.setCurrentItem(nextIndex, true)
        }
    }

    /**
     * The contract supplied through ContractFragment must implement this for close to notify
     * anyone.
     */
    interface TutorialCallback {
        fun onTutorialClosed()
    }

}
