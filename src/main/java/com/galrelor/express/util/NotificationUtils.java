/*
 * Makes sure the promotional notification channel exists and returns its id for building
 * notifications.
 */
package com.galrelor.express.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.galrelor.express.R;

import org.jetbrains.annotations.NotNull;

public class NotificationUtils {
    /**
     * Changing this id makes a separate channel.
     */
    private static final String PROMO_CHANNEL = "promo_channel";

    @NotNull
    public static String getPromoChannel(@NotNull Context context) {

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from API 26; on older devices the id is returned without creating
        // anything.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = context.getText(R.string.notification_promo_channel_name);
            NotificationChannel channel = new NotificationChannel(PROMO_CHANNEL, name,
                    NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);
        }

        return PROMO_CHANNEL;
    }
}
