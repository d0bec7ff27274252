/*
 * Stand-in for the screen-share SDK's missing SessionDialogListener: the visitor's answers in the session dialogs.
 */
package net.selrofen.android;

import android.app.Activity;

public interface SessionDialogListener {
    void onAcceptTerms();

    void onDeclinedTerms();

    void onEndSession(Activity activity);
}
