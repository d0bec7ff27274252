/*
 * Maps an icon's id to a bundled vector resource and never reads from storage. The size-1 cache it
 * passes to the parent is never used here, so each call resolves the drawable through
 * ContextCompat again.
 */
package com.galrelor.pickaspot.ui.cache

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.galrelor.android.pas.R
import com.galrelor.pickaspot.ui.IconViewState

class FakeIconDrawableCache(private val context: Context) : IconDrawableCache(1) {
    override fun getIconDrawable(icon: IconViewState?): Drawable {
        // A null icon, a null id or an id not in this list falls to else, which leaves resId null.
        val resId = when (icon?.id) {
            "boxingBagIcon" -> R.drawable.ic_boxing_bag
            "dancerIcon" -> R.drawable.ic_dancer
            "treadmillIcon" -> R.drawable.ic_treadmill
            "doorIcon" -> R.drawable.ic_door
            "reformerIcon" -> R.drawable.ic_reformer
            "bikeIcon" -> R.drawable.ic_bike
            "matIcon" -> R.drawable.ic_mat
            "trxIcon" -> R.drawable.ic_trx
            "rowingMachineIcon" -> R.drawable.ic_rowing_machine
            "stairStepperIcon" -> R.drawable.ic_stair_stepper
            "tvIcon" -> R.drawable.ic_tv
            "ellipticalIcon" -> R.drawable.ic_elliptical
            "speakerIcon" -> R.drawable.ic_speaker
            "kettleBellIcon" -> R.drawable.ic_kettle_bell
            "mirrorIcon" -> R.drawable.ic_mirror
            "punchingBagIcon" -> R.drawable.ic_punching_bag
            "staffIcon" -> R.drawable.ic_instructor
            "fanIcon" -> R.drawable.ic_fan
            "unknown" -> R.drawable.ic_question_mark
            else -> null
        }

        // A null resId skips the resource lookup and returns the shared transparent drawable, as
        // does a null result from getDrawable.
        return resId?.let { ContextCompat.getDrawable(context, it) } ?: TRANSPARENT
    }
}
