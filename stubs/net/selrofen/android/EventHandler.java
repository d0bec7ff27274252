/*
 * Stand-in for the screen-share SDK's missing EventHandler: the native core raises its events to a listener id that
 * a Java OnEventListener was registered under. Here the stand-in core (VisitorInternal, PresenceInternal) raises them,
 * and they are handed over on the main thread.
 */
package net.selrofen.android;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class EventHandler {
    private static final List<OnEventListener> listeners = new ArrayList<>();

    public static synchronized int registerEventHandler(OnEventListener listener) {
        listeners.add(listener);
        return listeners.size() - 1;
    }

    private static synchronized OnEventListener listenerAt(int id) {
        return id >= 0 && id < listeners.size() ? listeners.get(id) : null;
    }

    /**
     * Raises an event to the listener of the id; attributes are name, value pairs.
     */
    static void raise(int listenerId, EventCode code, EventType type, String message, String... attributes) {
        final OnEventListener listener = listenerAt(listenerId);
        if (listener == null) {
            return;
        }
        EventInternal.Record record = new EventInternal.Record();
        record.code = code;
        record.type = type;
        record.message = message;
        for (int i = 0; i + 1 < attributes.length; i += 2) {
            record.attributes.put(attributes[i], attributes[i + 1]);
        }
        final long ptr = GlanceLibraryJNI.alloc(record);
        new Handler(Looper.getMainLooper()).post(() -> listener.OnEvent(new Event(ptr, true)));
    }
}
