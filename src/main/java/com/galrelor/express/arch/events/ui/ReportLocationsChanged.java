/*
 * Carries no data; its type alone signals that report locations changed.
 */
package com.galrelor.express.arch.events.ui;

import com.galrelor.mbbizsdk.arch.events.ExpressEvent;

public class ReportLocationsChanged extends ExpressEvent {
    public ReportLocationsChanged() {
    }
}
