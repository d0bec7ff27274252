/*
 * Wraps an ExpressEvent and exposes its creation time by delegating to the wrapped event on each
 * call.
 */
package com.galrelor.express.arch.events;

import com.galrelor.mbbizsdk.arch.events.ExpressEvent;

public class StoredEvent {
    private final ExpressEvent event;
    public StoredEvent(ExpressEvent event) {
        this.event = event;
    }

    public long getCreationTime() {
        return event.getCreationTime();
    }

    public ExpressEvent getEvent() {
        return event;
    }
}
