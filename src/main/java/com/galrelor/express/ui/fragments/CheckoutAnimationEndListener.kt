/*
 * Once the animation it listens to ends, it removes both the apply-payment and checkout buttons
 * from the layout with GONE. The start and repeat callbacks are empty.
 */
package com.galrelor.express.ui.fragments

import android.view.View
import android.view.animation.Animation
import com.galrelor.express.databinding.FragmentAppointmentDetailNewBinding

internal class CheckoutAnimationEndListener(private val binding: FragmentAppointmentDetailNewBinding) : Animation.AnimationListener {
    override fun onAnimationEnd(animation: Animation) {
        binding.applyPaymentButton.visibility = View.GONE
        binding.checkoutButton.visibility = View.GONE
    }

    override fun onAnimationStart(animation: Animation) {

    }

    override fun onAnimationRepeat(animation: Animation) {

    }
}
