/*
 * Turns client form counts into an indicator icon and a banner type, letting incomplete forms take
 * priority over completed ones in both.
 */
@file:JvmName("ClientFormBannerViewKt")

package com.galrelor.express.ui.views

import android.view.View
import android.widget.ImageView
import com.galrelor.ixreza.domain.ClientFormCount
import com.galrelor.express.R

/**
 * Hides the icon when the count is null or both counts are zero; otherwise the incomplete icon
 * wins over the completed one.
 */
fun clientFormAlertIndicator(view: ImageView, clientFormCount: ClientFormCount?) {
    if (clientFormCount != null){
        when {
            clientFormCount.incompleteCount() > 0 -> {
                view.visibility = View.VISIBLE
                view.setImageResource(R.drawable.ic_incomplete_forms)
            }
            clientFormCount.completedCount() > 0 -> {
                view.visibility = View.VISIBLE
                view.setImageResource(R.drawable.ic_completed_forms)
            }
            else -> {
                view.visibility = View.GONE
            }
        }
    } else {
        view.visibility = View.GONE
    }
}

/**
 * Makes two passes so an incomplete count anywhere in the list beats a completed count earlier in
 * it; for example, [completed 3, incomplete 1] gives INCOMPLETE, and an empty list gives NONE.
 */
fun List<ClientFormCount>.toBannerType(): ClientFormBannerType {
    for (it in this) {
        if (it.incompleteCount() > 0) {
            return ClientFormBannerType.INCOMPLETE
        }
    }

    for (it in this) {
        if (it.completedCount() > 0) {
            return ClientFormBannerType.COMPLETE
        }
    }

    return ClientFormBannerType.NONE
}
