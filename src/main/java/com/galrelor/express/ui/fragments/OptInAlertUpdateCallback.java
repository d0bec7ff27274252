/*
 * Turns the outcome of the opt-in alert's phone and opt-in update into the fragment's toast text
 * and one submit call. A false result and a request error both go through onErrorResponse.
 */
package com.galrelor.express.ui.fragments;

import com.android.volley.VolleyError;
import com.galrelor.express.R;
import com.galrelor.mbbizsdk.models.soap.Client;
import com.galrelor.mbbizsdk.repositories.ClientRepository;

class OptInAlertUpdateCallback implements ClientRepository.ClientCompletionListener {
    final OptInAlertClickListener clickListener;

    OptInAlertUpdateCallback(OptInAlertClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void showConfirmation(Boolean model, Client client) {
        // A null model throws NullPointerException on unboxing. Null is passed because
        // onErrorResponse never reads its argument.
        if (!model) {
            onErrorResponse(null);
            return;
        }
        // The toast uses the listener's label, whereas the listener's own send confirmation uses
        // the email type string.
        clickListener.fragment.toastInfo = clickListener.fragment.getString(R.string.autoemail_confirm_text,clickListener.label);
        clickListener.fragment.submit(true, false);
    }

    /**
     * A false model means the site saved no client, which is handled as an error response. A
     * non-Boolean value throws ClassCastException.
     */
    @Override
    public void onData(Object model, Client client) {
        showConfirmation((Boolean) model, client);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        clickListener.fragment.toastInfo = clickListener.fragment.getString(R.string.autoemail_update_failed_text);
        clickListener.fragment.submit(false, false);
    }
}
