/*
 * Shows an account row in navigation form. setVM binds the view model into the inflated account
 * item layout and loads the user photo through UserPhotoController. It then hides the overflow
 * control, clears the row background and shrinks the two text sizes.
 */
package com.galrelor.express.ui.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.galrelor.express.databinding.ViewAccountItemBinding
import com.galrelor.express.feature.accounts.AccountViewModel
import com.galrelor.express.ui.controllers.UserPhotoController

class NavUserView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : RelativeLayout(context, attrs, defStyleAttr) {

    private val binding: ViewAccountItemBinding =
        ViewAccountItemBinding.inflate(LayoutInflater.from(context), this, true)

    fun setVM(vm: AccountViewModel) {
        binding.vm = vm
        val siteImage = binding.siteImage

        // Set the image
        UserPhotoController.setData(siteImage, vm.userName, vm.photoUrl)

        // Hide the option indicator
        binding.itemOverflow.visibility = View.GONE
        // Set BG to null
        binding.accountItem.background = null
        // Adjust text sizes
        binding.siteName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        binding.userName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)

        // Applies pending data bindings immediately instead of waiting for the next scheduled
        // pass, so the bound texts show at once.
        binding.executePendingBindings()

    }
}
