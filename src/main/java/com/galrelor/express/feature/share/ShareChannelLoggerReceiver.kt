/*
 * Opens the system share chooser and logs which app the user picks. startShareActivity puts the
 * share type's ordinal into a broadcast aimed at this receiver and hands that broadcast's
 * IntentSender to the chooser. After the user makes a choice, the system delivers the broadcast
 * with the chosen component added, and onReceive maps that component to a channel name for
 * BehaviorLogger.
 */
package com.galrelor.express.feature.share

import android.annotation.TargetApi
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import com.galrelor.express.R
import com.galrelor.express.arch.BehaviorLogger
import com.galrelor.express.feature.share.ui.state.ShareType

class ShareChannelLoggerReceiver : BroadcastReceiver() {

    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    override fun onReceive(context: Context, intent: Intent) {
        intent.extras?.let { extras ->
            if (!extras.containsKey(EXTRA_SHARE_TYPE) && !extras.containsKey(Intent.EXTRA_CHOSEN_COMPONENT)) {
                return
            }
            val componentName = extras.get(Intent.EXTRA_CHOSEN_COMPONENT) as ComponentName?
            val channelName = componentName?.let {
                // Two known packages get readable labels, and any other target is logged by its
                // package name. A null component logs a null channel.
                when (it.packageName) {
                    FACEBOOK_PACKAGE_NAME -> "Facebook"
                    TWITTER_PACKAGE_NAME -> "Twitter"
                    else -> it.packageName
                }
            }

            BehaviorLogger.logInteraction(
                if (ShareType.values()[extras.getInt(EXTRA_SHARE_TYPE)] == ShareType.CLASS) "ClassSignIn" else "Share",
                "Share to Channel Selected",
                "Channel",
                channelName
            )
        }
    }

    companion object {
        private const val EXTRA_SHARE_TYPE = "extra_share_type"
        private const val FACEBOOK_PACKAGE_NAME = "com.facebook.katana"
        private const val TWITTER_PACKAGE_NAME = "com.twitter.android"

        @JvmStatic
        fun startShareActivity(ctx: Context, shareIntent: Intent, type: ShareType): Context {
            // the broadcast receiver that logs the chosen channel
            val receiverIntent = Intent(ctx, ShareChannelLoggerReceiver::class.java)
            receiverIntent.putExtra(EXTRA_SHARE_TYPE, type.ordinal)

            // Request code 0 and the same target mean this PendingIntent is reused, so
            // FLAG_UPDATE_CURRENT makes it carry this call's share type. On Android 12 and up it
            // must be mutable so the system can add the chosen component.
            val pendingIntent = PendingIntent.getBroadcast(
                ctx, 0, receiverIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0
            )

            ctx.startActivity(
                Intent.createChooser(shareIntent, ctx.getString(R.string.share_chooser_title), pendingIntent.intentSender)
            )

            return ctx
        }
    }
}
