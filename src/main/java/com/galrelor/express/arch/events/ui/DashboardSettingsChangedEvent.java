/*
 * Carries no data; its type alone signals that dashboard settings changed.
 */
package com.galrelor.express.arch.events.ui;

import com.galrelor.mbbizsdk.arch.events.ExpressEvent;

public class DashboardSettingsChangedEvent extends ExpressEvent {
    public DashboardSettingsChangedEvent() {
    }
}
