/*
 * Extends the Otto bus so events posted from any thread reach subscribers on the main thread, and
 * so a repeat registration or a missing-handler unregistration does not throw. Posts made on the
 * main thread dispatch at once. Posts from other threads are queued on a main-looper Handler and
 * dispatch later.
 */
package com.galrelor.express.arch;

import android.os.Handler;
import android.os.Looper;

import com.galrelor.mbbizsdk.interfaces.IBus;
import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

import java.util.ArrayList;

import timber.log.Timber;

public class ExpressBus extends Bus implements IBus {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ArrayList<Object> registered;

    public ExpressBus(ThreadEnforcer enforcer) {
        super(enforcer);
    }

    @Override
    public void post(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.post(event);
        } else {
            // The calling thread returns before subscribers run, so ordering relative to the
            // caller's next steps is not guaranteed.
            mHandler.post(() -> super.post(event));
        }
    }

    @Override
    public void register(Object object) {
        try {
            super.register(object);
        } catch (Exception ex) {
            // Matches on the exception message text; any other registration failure is rethrown.
            if (ex.getMessage().contains("Object already registered.")) {
                Timber.w("Object already registered.");
            } else {
                throw ex;
            }
        }
    }

    @Override
    public void unregister(Object object) {
        try {
            super.unregister(object);
        } catch (Exception ex) {
            // This error is dropped silently; every other unregistration failure propagates.
            if (ex.getMessage().contains("Missing event handler for an annotated method.")) {
                // swallow this exception
            } else {
                throw ex;
            }
        }
    }

}
