/*
 * First-run prompt about multiple logins. The add-now and sign-out buttons report through the
 * host's contract, cast to MultiLoginFtuListener, and then dismiss. The close button only
 * dismisses. The layout is inflated through data binding with no parent.
 */
package com.galrelor.express.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.galrelor.express.R
import com.galrelor.express.databinding.DialogMultiLoginFtuBinding
import com.galrelor.express.ui.fragments.ContractDialogFragment

class MultiLoginFTUDialog : ContractDialogFragment() {
    private lateinit var binding: DialogMultiLoginFtuBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_multi_login_ftu, null, false) as DialogMultiLoginFtuBinding
        binding.addNowButton.setOnClickListener {
            (contract as MultiLoginFtuListener?)?.onAddNewClicked()
            dialog?.dismiss()
        }
        binding.signOutButton.setOnClickListener {
            (contract as MultiLoginFtuListener?)?.onSignOutClicked()
            dialog?.dismiss()
        }

        binding.closeButton.setOnClickListener {
            dialog?.dismiss()
        }

        return binding.root
    }

    /**
     * Each callback runs before the dialog is dismissed.
     */
    interface MultiLoginFtuListener {
        fun onAddNewClicked()
        fun onSignOutClicked()
    }

}
