/*
 * Holds the image, title, message and dismiss callback for a first-time-use view.
 */
package com.galrelor.express.feature.ftu

import android.graphics.drawable.Drawable
import com.galrelor.android.util.TaskCallback

class FirstTimeUseViewModel(val image: Drawable?, val title: String, val message: String,
                            val dismissListener: TaskCallback<*>)
