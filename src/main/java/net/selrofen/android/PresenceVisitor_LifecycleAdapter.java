/*
 * Routes process lifecycle events to PresenceVisitor: ON_START calls onMoveToForeground and
 * ON_STOP calls onMoveToBackground. Calls flagged onAny and all other events do nothing. When a
 * MethodCallsLogger is supplied, it decides whether each call runs.
 */
package net.selrofen.android;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class PresenceVisitor_LifecycleAdapter implements GeneratedAdapter {
    final PresenceVisitor mReceiver;

    PresenceVisitor_LifecycleAdapter(PresenceVisitor receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;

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
                return;
            }
        }
    }
}
