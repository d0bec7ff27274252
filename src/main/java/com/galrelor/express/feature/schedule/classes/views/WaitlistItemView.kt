/*
 * Shows one waitlist entry as a row and forwards its actions to a listener. setWaitlistEntry must
 * run before any click: it stores the entry and listener, builds a WaitlistItemViewModel, binds it
 * to the layout and builds the overflow popup whose item states come from that model. Tapping the
 * overflow highlights the row and opens the popup, and dismissing the popup restores the normal
 * background. With a null listener every click does nothing.
 */
package com.galrelor.express.feature.schedule.classes.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MenuItem
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.galrelor.express.R
import com.galrelor.express.databinding.ViewWaitlistItemBinding
import com.galrelor.express.feature.schedule.classes.viewmodels.WaitlistItemViewModel
import com.galrelor.express.ui.controllers.UserPhotoController
import com.galrelor.express.util.Utilities
import com.galrelor.mbbizsdk.models.WaitlistEntry
import com.galrelor.mbbizsdk.models.soap.Client
import com.galrelor.mbbizsdk.models.soap.Visit

class WaitlistItemView : RelativeLayout {
    /**
     * Inflated during construction and attached to this view, so every binding child exists before
     * setWaitlistEntry is called.
     */
    private val binding: ViewWaitlistItemBinding = ViewWaitlistItemBinding.inflate(LayoutInflater.from(getContext()), this, true)

    private lateinit var entry: WaitlistEntry

    private var listener: WaitListItemListener? = null

    private lateinit var viewModel: WaitlistItemViewModel
    private lateinit var popup: PopupMenu

    val clientPhotoView: ImageView
        get() = binding.clientPhotoView

    @JvmOverloads
    constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * Must run after viewModel is assigned, since the layout binds to it; executePendingBindings
     * applies the values at once instead of on the next frame.
     */
    private fun setUpListeners() {
        binding.viewModel = viewModel
        binding.addClientToRosterButton.setOnClickListener { listener?.addClientFromWaitList(entry) }
        binding.rootView.setOnClickListener { listener?.launchClientProfileIntent(entry.client) }
        binding.overflow.setOnClickListener {
            setWaitlistItemSelected(true)
            popup.show()
        }
        binding.executePendingBindings()
    }

    /**
     * Rebuilt on each setWaitlistEntry call, so enabled and visible states are a snapshot of the
     * view model at that moment.
     */
    private fun setUpOverFlowMenu() {
        popup = PopupMenu(getContext(), binding.overflow)
        popup.inflate(R.menu.menu_wait_list_item)
        val menu = popup.menu
        val removeButton = menu.findItem(R.id.remove_button)
        removeButton.isEnabled = viewModel.removeFromWaitListEnabled
        val buyButton = menu.findItem(R.id.buyButton)
        buyButton.isEnabled = viewModel.buyButtonEnabled
        val callButton = menu.findItem(R.id.callButton)
        // Calling needs both a device able to place calls and a client phone number; email follows
        // the same rule.
        callButton.isEnabled = Utilities.hasPhoneCapabilities(getContext()) && viewModel.hasPhoneNumber
        val emailButton = menu.findItem(R.id.emailButton)
        emailButton.isEnabled = Utilities.hasEmailCapabilities(getContext()) && viewModel.hasEmail
        val signLiabilityWaiver = menu.findItem(R.id.signLiabilityWaiver)
        signLiabilityWaiver.isVisible = viewModel.showSignLiabilityWaiver
        popup.setOnMenuItemClickListener { item: MenuItem ->
            when (item.itemId) {
                R.id.remove_button -> listener?.removeFromWaitlist(entry)
                R.id.buyButton -> listener?.launchRetailIntent(null, entry.client)
                R.id.callButton -> listener?.launchCallIntent(entry.client)
                R.id.emailButton -> listener?.launchEmailIntent(entry.client)
                R.id.signLiabilityWaiver -> listener?.launchWaitListSignLiabilityWaiver(entry.client)
            }
            // Returns true for every item, including ids not matched above, so the popup treats
            // each click as handled.
            true
        }
        popup.setOnDismissListener { setWaitlistItemSelected(false) }
    }

    private fun setWaitlistItemSelected(selected: Boolean) {
        // The highlight state uses a color resource loaded as a drawable, and the normal state
        // uses the bottom-divider surface.
        background = ContextCompat.getDrawable(getContext(), if (selected) R.color.colorControlHighlight else R.drawable.surface_rectangle_bottom_divider)
    }

    /**
     * Order matters: entry and listener are stored before the click handlers read them, and
     * viewModel is created before both binding and menu setup use it.
     */
    fun setWaitlistEntry(entry: WaitlistEntry, listener: WaitListItemListener?) {
        this.entry = entry
        this.listener = listener
        UserPhotoController.setClient(binding.clientPhotoView, entry.client)
        viewModel = WaitlistItemViewModel(entry)
        setUpListeners()
        setWaitlistItemSelected(false)
        setUpOverFlowMenu()
    }

    interface WaitListItemListener {
        fun addClientFromWaitList(entry: WaitlistEntry)
        fun removeFromWaitlist(entry: WaitlistEntry)
        fun launchClientProfileIntent(client: Client)
        fun launchRetailIntent(visit: Visit?, client: Client)
        fun launchCallIntent(client: Client)
        fun launchWaitListSignLiabilityWaiver(client: Client)
        fun launchEmailIntent(client: Client)
    }
}
