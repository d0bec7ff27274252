/*
 * Routes lifecycle events to the VideoEncoder it wraps: ON_START calls onMoveToForeground and
 * ON_STOP calls onMoveToBackground. Calls with onAny set, and all other events, do nothing. When a
 * MethodCallsLogger is given, each call runs only if its approveCall allows it.
 */
package net.selrofen.glancevideo.videogeneration;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.MethodCallsLogger;

public class VideoEncoder_LifecycleAdapter implements GeneratedAdapter {
    final VideoEncoder mReceiver;

    VideoEncoder_LifecycleAdapter(VideoEncoder receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
            MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("onMoveToForeground", 1)) {
                mReceiver.onMoveToForeground();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("onMoveToBackground", 1)) {
                mReceiver.onMoveToBackground();
            }
            return;
        }
    }
}
