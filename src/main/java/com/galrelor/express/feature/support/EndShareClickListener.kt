/*
 * Handles the End button of the end-session confirmation dialog: logs the choice, then asks
 * ScreenSharingManager to stop sharing.
 */
package com.galrelor.express.feature.support

import android.content.DialogInterface

import com.galrelor.express.arch.BehaviorLogger
import com.galrelor.express.feature.support.screen.share.ScreenSharingManager

internal object EndShareClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        BehaviorLogger.logInteraction("Support", "End this session? End")
        ScreenSharingManager.stopScreenSharing()
    }
}
