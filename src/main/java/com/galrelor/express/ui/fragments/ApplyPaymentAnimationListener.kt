/*
 * Runs a second animation after the first one ends. It hides the apply-payment button, slides and
 * scales the checkout button for 300 ms, and only then removes the apply button from the layout.
 * The start and repeat callbacks do nothing.
 */
package com.galrelor.express.ui.fragments

import android.view.View
import android.view.animation.Animation
import com.galrelor.express.databinding.FragmentAppointmentDetailNewBinding

internal class ApplyPaymentAnimationListener(private val binding: FragmentAppointmentDetailNewBinding, private val fragment: AppointmentDetailsFragment) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {

    }
    override fun onAnimationEnd(animation: Animation) {
        // Width and left position are read before any visibility change. For a 200 px button the
        // animation gets 200 and 400.
        val applyButtonWidth = binding.checkoutButton.measuredWidth
        val startPosition = binding.checkoutButton.left
        // INVISIBLE keeps the button's layout space while the checkout button animates, so nothing
        // reflows until the hide animation ends.
        binding.applyPaymentButton.visibility = View.INVISIBLE
        val hideAnimation = fragment.TranslationScale(binding.checkoutButton, applyButtonWidth, applyButtonWidth * 2, startPosition)
        hideAnimation.duration = 300
        hideAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                binding.applyPaymentButton.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })
        binding.checkoutButton.startAnimation(hideAnimation)
    }

    override fun onAnimationRepeat(animation: Animation) {

    }
}
