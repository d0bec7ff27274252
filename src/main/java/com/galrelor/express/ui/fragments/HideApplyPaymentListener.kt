/*
 * Removes the apply-payment button from the layout with GONE once its animation ends. The start
 * and repeat callbacks are empty.
 */
package com.galrelor.express.ui.fragments

import android.view.View
import android.view.animation.Animation
import com.galrelor.express.databinding.FragmentAppointmentDetailNewBinding

internal class HideApplyPaymentListener(private val binding: FragmentAppointmentDetailNewBinding) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {

    }
    override fun onAnimationEnd(animation: Animation) {
        binding.applyPaymentButton.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animation) {

    }
}
