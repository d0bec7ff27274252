/*
 * Shows a list of accounts as cards followed by one trailing footer row with add-account and
 * sign-out-of-all buttons. The view type is the layout resource itself, so onCreateViewHolder
 * inflates whatever getItemViewType picked, and the holder decides by binding class which
 * listeners to attach. Every user action is forwarded to the AccountPickerFragment, except token
 * invalidation, which goes straight to SessionDB.
 */
package com.galrelor.express.feature.accounts

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.galrelor.express.R
import com.galrelor.express.arch.BehaviorLogger
import com.galrelor.express.databinding.ItemAddAccountFooterBinding
import com.galrelor.express.databinding.ViewCardAccountItemBinding
import com.galrelor.express.ui.controllers.UserPhotoController
import com.galrelor.mbbizsdk.database.sql.dbs.SessionDB

class AccountAdapter(val accountFragment: AccountPickerFragment,
                     val accountList: List<AccountViewModel>): RecyclerView.Adapter<AccountAdapter.AccountViewHolder>() {

    override fun onBindViewHolder(holder: AccountViewHolder, position: Int) {
        // For the footer position getOrNull yields null; the footer holder ignores it because it
        // has no card binding.
        holder.bind(accountList.getOrNull(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountViewHolder {
        // viewType is a layout id from getItemViewType, so it can be passed straight to inflate.
        val binding: ViewDataBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                viewType,
                parent,
                false)
        return AccountViewHolder(binding)
    }

    /**
     * One extra row for the footer.
     */
    override fun getItemCount(): Int = accountList.size + 1

    override fun getItemViewType(position: Int): Int {
        // The footer sits just past the last account: 3 accounts give cards at positions 0 to 2
        // and the footer at 3.
        return if (position == accountList.size) {
            // Add Account Footer
            R.layout.item_add_account_footer
        } else {
            // Account Card
            R.layout.view_card_account_item
        }
    }

    inner class AccountViewHolder(binding: ViewDataBinding): RecyclerView.ViewHolder(binding.root), PopupMenu.OnMenuItemClickListener {

        /**
         * Null for the footer holder, which makes bind return early.
         */
        private val accountItemBinding = binding as? ViewCardAccountItemBinding
        /**
         * Replaced on every bind; the click listeners read it at click time, so a recycled holder
         * acts on its current account.
         */
        private var currentViewModel: AccountViewModel? = null

        init {
            // Listeners are attached once per holder, not once per bind.
            when (binding) {
                is ItemAddAccountFooterBinding -> {
                    binding.addAccount.setOnClickListener {
                        BehaviorLogger.logInteraction("MultiLogin", "Add an account tapped")
                        accountFragment.onAddAccount()
                    }

                    binding.logoutAll.setOnClickListener { accountFragment.onAccountSignedOutOfAll() }
                }
                is ViewCardAccountItemBinding -> {
                    val viewModelItem = binding.viewAccountItem

                    viewModelItem.accountItem.setOnClickListener {
                        currentViewModel?.let {
                            accountFragment.onAccountSwitching(it)
                        }
                    }

                    viewModelItem.itemOverflow.setOnClickListener { iv ->
                        showPopupMenu(iv)
                    }
                }
            }
        }

        @SuppressLint("RestrictedApi")
        private fun showPopupMenu(view: View, context: Context = view.context) {
            PopupMenu(context, view).apply {
                inflate(R.menu.menu_account_session_item)
                setOnMenuItemClickListener(this@AccountViewHolder)
            }
            .menu.let {
                it as MenuBuilder
                // Accounts that are already signed out get no sign-out option.
                if (currentViewModel?.signedOut == true) {
                    it.findItem(R.id.sign_out).isVisible = false
                }
                MenuPopupHelper(context, it, view).apply {
                    setForceShowIcon(true)
                    show()
                }
            }
        }

        fun bind(viewModel: AccountViewModel?) {
            currentViewModel = viewModel
            val binding = accountItemBinding ?: return
            val viewAccountItem = binding.viewAccountItem ?: return
            if (viewModel != null) {
                viewAccountItem.vm = viewModel
                UserPhotoController.setData(viewAccountItem.siteImage, viewModel.userName, viewModel.photoUrl)
                viewAccountItem.executePendingBindings()
                // The card for the current session is disabled, unless the list was opened from a
                // shortcut.
                viewAccountItem.accountItem.isEnabled = !viewModel.currentSession || viewModel.isFromShortcut
            } else {
                viewAccountItem.accountItem.isEnabled = false
            }
        }

        override fun onMenuItemClick(item: MenuItem?): Boolean {
            when (item?.itemId) {
                R.id.remove -> currentViewModel?.let {
                    accountFragment.onAccountRemoved(it)
                }
                R.id.sign_out -> currentViewModel?.let {
                    accountFragment.onAccountSignedOut(it)
                }
                R.id.invalidate_token -> currentViewModel?.let {
                    SessionDB.expireTokenAndClearRefreshToken(it.session.id)
                }
                R.id.pin_shortcut -> currentViewModel?.let {
                    accountFragment.onPinAccount(it)
                }
            }
            // Reports every click as consumed, including unmatched ids.
            return true
        }
    }
}
