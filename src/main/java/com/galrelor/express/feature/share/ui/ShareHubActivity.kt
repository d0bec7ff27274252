/*
 * Hosts the share hub Compose screen inside the app theme and finishes the activity when the
 * screen calls onClose.
 */
package com.galrelor.express.feature.share.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import com.galrelor.express.arch.BehaviorLogger
import com.galrelor.express.feature.share.ui.compose.ShareHubScreen
import com.galrelor.express.ui.activities.BaseActivity
import com.galrelor.express.ui.compose.theme.ExpressTheme

/**
 * Share Hub screen, hosting the share hub compose UI.
 */
class ShareHubActivity : BaseActivity() {


    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)

        // Logs the view only on first creation, so recreation after a configuration change does
        // not log it twice.
        if (savedState == null) {
            BehaviorLogger.logInteraction("Share", "Share Hub Viewed")
        }

        setContent {
            ExpressTheme {
                ShareHubScreen(
                    onClose = { this.finish() }
                )
            }
        }
    }
    companion object {
        @JvmStatic
        fun newInstance(ctx: Context): Intent {
            return Intent(ctx, ShareHubActivity::class.java)
        }
    }
}
