/*
 * Turns the outcome of the phone-only update into the fragment's toast text and one submit call. A
 * false result goes through the same onErrorResponse used for request errors.
 */
package com.galrelor.express.ui.fragments;

import com.android.volley.VolleyError;
import com.galrelor.express.R;
import com.galrelor.mbbizsdk.models.soap.Client;
import com.galrelor.mbbizsdk.repositories.ClientRepository;

class PhoneUpdateCallback implements ClientRepository.ClientCompletionListener {
    final PhoneUpdateClickListener clickListener;
    PhoneUpdateCallback(PhoneUpdateClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void showConfirmation(Boolean model, Client client) {
        // A null model throws NullPointerException on unboxing. Null is passed because the error
        // argument is never read.
        if (!model) {
            onErrorResponse(null);
            return;
        }
        // The label comes from PhoneUpdateClickListener and was fixed when that listener was
        // built.
        clickListener.fragment.toastInfo = clickListener.fragment.getString(R.string.autoemail_confirm_text,clickListener.label);
        clickListener.fragment.submit(true, false);
    }

    /**
     * Throws ClassCastException for a non-Boolean model. A false value means the site saved no
     * client, which is handled as an error response.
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
