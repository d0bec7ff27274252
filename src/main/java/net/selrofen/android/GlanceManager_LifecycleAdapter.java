/*
 * Forwards lifecycle events from an owner to a GlanceManager: ON_START calls onMoveToForeground
 * and ON_STOP calls onMoveToBackground, and any other event or onAny dispatch does nothing. When a
 * logger is given, each call runs only if approveCall accepts that method name with call type 1.
 */
package net.selrofen.android;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * GlanceManager Lifecycle Adapter
 *
 */
public class GlanceManager_LifecycleAdapter implements GeneratedAdapter {

    final GlanceManager mReceiver;

    GlanceManager_LifecycleAdapter(GlanceManager receiver) {
        mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
       final boolean hasLogger = logger != null;
       if (onAny) {
           return;
       }
       if (event == Lifecycle.Event.ON_START) {
           if (!hasLogger || logger.approveCall("onMoveToForeground", 1)) {
               this.mReceiver.onMoveToForeground();
           }
           return;
       }
       if (event == Lifecycle.Event.ON_STOP) {
           if (!hasLogger || logger.approveCall("onMoveToBackground", 1)) {
               this.mReceiver.onMoveToBackground();
           }
           return;
       }
       return;
    }
}
