package com.galrelor.express.ui.fragments;

import com.android.volley.VolleyError;
import com.galrelor.express.R;
import com.galrelor.mbbizsdk.models.soap.Client;
import com.galrelor.mbbizsdk.repositories.ClientRepository;

/**
 * Finishes the email-only update started by EmailUpdateClickListener. Each outcome makes one
 * submit call on the owning fragment, and the toast text is set first.
 */
class EmailUpdateCallback implements ClientRepository.ClientCompletionListener{
    final EmailUpdateClickListener clickListener;
    EmailUpdateCallback(EmailUpdateClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void showConfirmation(Boolean model, Client client) {
        if (!model) {
            onErrorResponse(null);
            return;
        }
        clickListener.fragment.toastInfo = clickListener.fragment.getString(R.string.autoemail_confirm_text,clickListener.label);
        clickListener.fragment.submit(true, false);
    }

    /**
     * Throws ClassCastException if the model is not a Boolean. A false model means the site saved no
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
