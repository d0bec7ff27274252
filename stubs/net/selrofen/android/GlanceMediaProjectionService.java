/*
 * Stand-in for the screen-share SDK's missing GlanceMediaProjectionService: the service that must run while the
 * whole screen is captured (Android 10 on); it holds nothing itself.
 */
package net.selrofen.android;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class GlanceMediaProjectionService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }
}
