/*
 * Adapts an EventQueue callback so each message reaches onMessageDispatched on one Looper's
 * thread, which is the main thread by default. The pending counter keeps order: while any posted
 * run is still waiting, a new message is posted behind it instead of jumping ahead synchronously.
 */
package com.galrelor.express.arch.eventqueue;

import android.os.Handler;
import android.os.Looper;

import org.jetbrains.annotations.NotNull;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class EventQueueDispatcher implements EventQueue.Callback {

    private final boolean handleMessage;
    private final Looper looper;
    private final Handler handler;
    /**
     * Counts dispatches posted to the handler that have not yet run. It is incremented before
     * posting and decremented as each one runs.
     */
    private final AtomicInteger pending = new AtomicInteger();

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
        // Already on the target thread with nothing pending: dispatch synchronously. Otherwise
        // it runs later, in posting order.
        if (looper == Looper.myLooper() && pending.get() == 0) {
            onMessageDispatched(message);
        } else {
            pending.incrementAndGet();
            handler.post(() -> {
                pending.decrementAndGet();
                onMessageDispatched(message);
            });
        }
    }

    public abstract void onMessageDispatched(@NotNull Message message);
}
