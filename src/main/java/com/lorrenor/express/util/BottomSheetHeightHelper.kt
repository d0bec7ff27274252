package com.lorrenor.express.util

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Sizes bottom sheet dialogs, from onStart, once the dialog exists.
 */
object BottomSheetHeightHelper {

    /** The sheet first opens to [peekHeight] pixels. */
    fun setPeekHeight(dialog: BottomSheetDialog, peekHeight: Int) {
        dialog.behavior.peekHeight = peekHeight
    }

    /** The sheet is [height] pixels tall and opens to its full height. */
    fun setHeight(dialog: BottomSheetDialog, height: Int) {
        dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.let { sheet ->
            sheet.layoutParams = sheet.layoutParams.apply { this.height = height }
        }
        dialog.behavior.peekHeight = height
    }
}

/** The sheet first opens to [height] pixels. */
fun BottomSheetDialog.peakHeight(height: Int) {
    BottomSheetHeightHelper.setPeekHeight(this, height)
}
