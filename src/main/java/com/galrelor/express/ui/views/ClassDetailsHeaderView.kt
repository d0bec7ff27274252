/*
 * Shows a class's header through a data-bound view model and animates switching between time
 * zones. setClass loads the staff photo, builds the view model with the class's zone, or the
 * device default when that is blank, and shows or hides the location line. init, run from the
 * constructors that inflate, wires a button whose click swaps the zone in the view model and fades
 * the date and time out and back in. The text is reformatted in each animator's repeat callback,
 * when it is fully transparent, so the new value appears as it fades back.
 */
package com.galrelor.express.ui.views

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.galrelor.express.databinding.ViewClassDetailsHeaderBinding
import com.galrelor.express.ui.controllers.UserPhotoController
import com.galrelor.express.ui.viewmodels.ClassDetailsHeaderViewModel
import com.galrelor.express.util.LocationUtilities
import com.galrelor.mbbizsdk.models.soap.Class
import java.util.TimeZone

class ClassDetailsHeaderView : RelativeLayout {

    /**
     * Assigned in the two constructors that call super; the other two delegate to them, so the
     * binding is set before any method runs.
     */
    private val binding: ViewClassDetailsHeaderBinding

    /**
     * Gives Java callers a one-argument overload that uses the default zone; for example, a blank
     * or null timezoneId yields TimeZone.getDefault().id.
     */
    @JvmOverloads
    fun setClass(clazz: Class, classTimeZoneId: String = if (clazz.timezoneId.isNullOrBlank()) TimeZone.getDefault().id else clazz.timezoneId) {
        UserPhotoController.setStaff(binding.staffPhotoView, clazz.staff)
        binding.viewModel = ClassDetailsHeaderViewModel(clazz, classTimeZoneId)
        binding.classLocationName.visibility = if (LocationUtilities.showLocationInSchedulePages()) VISIBLE else GONE
    }


    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = ViewClassDetailsHeaderBinding.inflate(LayoutInflater.from(context), this, true)
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        binding = ViewClassDetailsHeaderBinding.inflate(LayoutInflater.from(context), this, true)
        init()
    }

    fun init() {
        // Fades over 200 ms to alpha 0, then repeats once in reverse back to 1, for 400 ms in all;
        // the repeat callback fires at the 200 ms midpoint.
        val dateAnimator = ObjectAnimator.ofFloat(binding.classDate, ALPHA, 1f, 0f).apply {
            duration = 200
            repeatCount = 1
            repeatMode = ValueAnimator.REVERSE
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {}
                override fun onAnimationEnd(animator: Animator) {}
                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationRepeat(animator: Animator) {
                    binding.viewModel?.reformatDate()
                }
            })
        }

        val timeAnimator = ObjectAnimator.ofFloat(binding.classTime, ALPHA, 1f, 0f).apply {
            duration = 200
            repeatCount = 1
            repeatMode = ValueAnimator.REVERSE
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {}
                override fun onAnimationEnd(animator: Animator) {}
                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationRepeat(animator: Animator) {
                    binding.viewModel?.reformatTime()
                }
            })
        }

        // The binding may hold null here, in which case no click handler is wired.
        binding.swapTimezone?.apply {
            setOnClickListener {
                binding.viewModel?.swapTimeZone()
                // Cancelling first makes a repeated tap restart the fade from the beginning.
                dateAnimator.cancel()
                dateAnimator.start()
                timeAnimator.cancel()
                timeAnimator.start()
            }
        }
    }
}
