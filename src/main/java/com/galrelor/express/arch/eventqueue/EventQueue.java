/*
 * Buffers posted messages in a lock-free queue and drains them, in posting order, to the one
 * registered callback. Messages posted while no callback is registered stay queued until register
 * flushes them. reply skips the queue and hands the message straight to the callback given at
 * construction, dropping it when there is none.
 */
package com.galrelor.express.arch.eventqueue;

import java.util.concurrent.ConcurrentLinkedQueue;

import org.jetbrains.annotations.NotNull;

public class EventQueue {
    public interface Callback {
        void handleMessage(@NotNull Message message);
    }

    private ConcurrentLinkedQueue<Message> queue = new ConcurrentLinkedQueue<>();
    private Callback replyTo;
    private Callback callback;

    public EventQueue() {}

    public EventQueue(Callback replyTo) {
        this();

        this.replyTo = replyTo;
    }

    public void post(Message message) {
        queue.add(message);

        notifyCallbacks();
    }

    public void post(int what, Object... obj) {
        post(new Message(what, obj));
    }

    public void reply(Message message) {

        if (replyTo != null) {
            replyTo.handleMessage(message);
        }
    }

    public void reply(int what, Object... obj) {
        reply(new Message(what, obj));
    }

    private void notifyCallbacks() {
        Callback current;
        Message message;

        // Each message is taken off the queue atomically before delivery, so a callback that
        // posts again re-enters notifyCallbacks without seeing this message twice.
        while ((current = callback) != null && (message = queue.poll()) != null) {
            current.handleMessage(message);
        }
    }

    public void register(Callback callback) {
        this.callback = callback;

        notifyCallbacks();
    }

    /**
     * This takes effect between deliveries, since the drain loop rereads the field before each
     * message. Later posts stay queued until the next register.
     */
    public void unregister() {
        callback = null;
    }

}
