/*
 * Holds an event carrying text for a snackbar. The text field is package-private, so it is
 * reachable without the getter.
 */
package com.galrelor.express.arch.events.ui;

import com.galrelor.mbbizsdk.arch.events.ExpressEvent;

public class GlobalEvents {
    public static class TextSnackbarEvent extends ExpressEvent {
        String text;

        public TextSnackbarEvent(String msg) {
            this.text = msg;
        }

        public String getText() {
            return text;
        }
    }
}
