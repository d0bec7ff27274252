/*
 * Defines two dismissal events. One carries no data, and the other names the specific
 * MaterialDialog so a receiver can tell which dialog is meant.
 */
package com.galrelor.express.arch.events.ui;

import com.galrelor.express.ui.dialogs.MaterialDialog;
import com.galrelor.mbbizsdk.arch.events.ExpressEvent;

public class MaterialDialogEvents {
    public static class DismissEvent extends ExpressEvent {
        public DismissEvent() {
        }
    }

    public static class DismissDialogEvent extends ExpressEvent {
        MaterialDialog dialog;

        public DismissDialogEvent(MaterialDialog dialog) {
            this.dialog = dialog;
        }

        public MaterialDialog getDialog() {
            return dialog;
        }
    }
}
