/*
 * Base event type that stamps each instance with the wall-clock time in milliseconds at
 * construction; the setter can overwrite that stamp afterwards.
 */
package com.galrelor.mbbizsdk.arch.events;

import java.util.Calendar;

public class ExpressEvent {

    private long creationTime;

    public ExpressEvent() {
        creationTime = Calendar.getInstance().getTimeInMillis();
    }

    public long getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(long creationTime) {
        this.creationTime = creationTime;
    }
}
