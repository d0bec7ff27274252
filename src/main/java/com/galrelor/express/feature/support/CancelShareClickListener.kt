/*
 * Logs the Cancel choice of the end-session confirmation dialog and does nothing else, so sharing
 * keeps running.
 */
package com.galrelor.express.feature.support

import android.content.DialogInterface

import com.galrelor.express.arch.BehaviorLogger

internal object CancelShareClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        BehaviorLogger.logInteraction("Support", "End this session? Cancel")
    }
}
