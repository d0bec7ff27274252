/*
 * Holds one static event bus created with main-thread enforcement. useMockBus swaps it, and every
 * later getInstance call returns the replacement.
 */
package com.galrelor.express.arch.providers;

import com.galrelor.express.arch.ExpressBus;
import com.galrelor.mbbizsdk.interfaces.IBus;
import com.squareup.otto.ThreadEnforcer;

public final class BusProvider {
    private static IBus BUS = new ExpressBus(ThreadEnforcer.MAIN);
    private BusProvider() { }

    public static IBus getInstance() {
        return BUS;
    }

    public static void useMockBus(IBus busMock) {
        BUS = busMock;
    }
}
