package com.galrelor.express.util;

/**
 * Developer switches for trying error paths by hand. All are off in the app as shipped.
 */
public final class Switches {
    /** Sends appointments to AddOrUpdateAppointments without their client. */
    public static final boolean NULL_APPOINTMENT_CLIENT = false;

    private Switches() {
    }
}
