/*
 * Receives the result of the client update started by AutoEmailDialogListener and finishes booking
 * through that listener's fragment. Success sets a confirmation naming contactLabel and calls
 * submit(true, false); failure sets the update-failed text and calls submit(false, false).
 */
package com.galrelor.express.ui.fragments;

import com.android.volley.VolleyError;
import com.galrelor.express.R;
import com.galrelor.mbbizsdk.models.soap.Client;
import com.galrelor.mbbizsdk.repositories.ClientRepository;

class AutoEmailUpdateListener implements ClientRepository.ClientCompletionListener {
    final AutoEmailDialogListener dialogListener;

    AutoEmailUpdateListener(AutoEmailDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public void onData(Object returnValue, Client user) {
        // The repository must pass a Boolean here; a null value throws when it is unboxed at the
        // !success check.
        onEmailUpdateSucceeded((Boolean) returnValue, user);
    }

    public void onEmailUpdateSucceeded(Boolean success, Client user) {
        // A false result means the site saved no client, which is handled as an error response.
        if (!success) {
            // onErrorResponse never reads its argument, so passing null reuses the failure path
            // unchanged.
            onErrorResponse(null);
            return;
        }
        dialogListener.fragment.toastInfo = dialogListener.fragment.getString(R.string.autoemail_confirm_text, dialogListener.contactLabel);
        dialogListener.fragment.submit(true, false);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        dialogListener.fragment.toastInfo = dialogListener.fragment.getString(R.string.autoemail_update_failed_text);
        dialogListener.fragment.submit(false, false);
    }
}
