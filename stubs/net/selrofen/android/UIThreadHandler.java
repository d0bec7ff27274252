/*
 * Stand-in for the screen-share SDK's missing UIThreadHandler.
 */
package net.selrofen.android;

import android.os.Handler;
import android.os.Looper;

class UIThreadHandler {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    static void runOnUIThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }
}
