/*
 * Pins a bottom sheet dialog to a fixed pixel height, full width and anchored to the bottom over a
 * transparent window. The sheet peeks at that height and cannot be dragged. A null dialog is
 * ignored.
 */
package com.galrelor.express.util

import android.view.Gravity
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialog

fun BottomSheetDialog?.setHeight(dialogHeight: Int) {
    this?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, dialogHeight)
    this?.window?.setGravity(Gravity.BOTTOM)
    this?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    val behavior = this?.behavior
    behavior?.peekHeight = dialogHeight
    behavior?.isDraggable = false
}
