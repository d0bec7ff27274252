/*
 * Keeps one static IBus for the SDK; getInstance returns null until a bus is set.
 */
package com.galrelor.mbbizsdk.arch.providers;

import com.galrelor.mbbizsdk.interfaces.IBus;

public final class SDKBusProvider {

    private static IBus BUS;

    private SDKBusProvider() {
    }

    public static IBus getInstance() {
        return BUS;
    }

    public static void useBus(IBus bus) {
        BUS = bus;
    }

    /**
     * Does the same as useBus; whichever of the two runs last wins.
     */
    public static void useMockBus(IBus bus) {
        BUS = bus;
    }
}
