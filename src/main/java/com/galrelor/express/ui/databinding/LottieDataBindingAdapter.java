/*
 * Ties a Lottie view's playback to its visibility: the animation plays when the view is set
 * VISIBLE and pauses for INVISIBLE or GONE, and the visibility is applied after playback is
 * changed.
 */
package com.galrelor.express.ui.databinding;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

public class LottieDataBindingAdapter {

    public static void setLottieAnimationVisibility(LottieAnimationView lottieAnimationView, int visibility) {
        if (visibility == View.VISIBLE) {
            lottieAnimationView.playAnimation();
        } else {
            lottieAnimationView.pauseAnimation();
        }
        lottieAnimationView.setVisibility(visibility);
    }

}
