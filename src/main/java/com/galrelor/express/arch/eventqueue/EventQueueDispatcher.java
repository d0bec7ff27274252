package com.galrelor.express.arch.eventqueue;

import android.os.Handler;
import android.os.Looper;

import org.jetbrains.annotations.NotNull;

/**
 * Runs onMessageDispatched on the given looper's thread. The no-argument form uses the main
 * looper.
 */
public abstract class EventQueueDispatcher implements EventQueue.Callback {

    private final boolean handleMessage;
    private final Looper looper;
    private final Handler handler;

    public EventQueueDispatcher() {
        this(true, Looper.getMainLooper());
    }

    public EventQueueDispatcher(boolean handleMessage, @NotNull Looper looper) {
        this.handleMessage = handleMessage;
        this.looper = looper;
        this.handler = new Handler(looper);
    }

    @Override
    public void handleMessage(@NotNull Message message) {
        // Already on the target thread: dispatch synchronously. Otherwise it runs later, in
        // posting order.
        if (looper == Looper.myLooper()) {
            onMessageDispatched(message);
        } else {
            handler.post(() -> onMessageDispatched(message));
        }
    }

    public abstract void onMessageDispatched(@NotNull Message message);
}
