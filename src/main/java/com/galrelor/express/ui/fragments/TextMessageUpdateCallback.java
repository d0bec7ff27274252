package com.galrelor.express.ui.fragments;

import com.android.volley.VolleyError;
import com.galrelor.express.R;
import com.galrelor.mbbizsdk.models.soap.Client;
import com.galrelor.mbbizsdk.repositories.ClientRepository;

/**
 * Finishes the email update started by TextMessageClickListener. On success it toasts using that
 * listener's label.
 */
class TextMessageUpdateCallback implements ClientRepository.ClientCompletionListener {
    final TextMessageClickListener clickListener;

    TextMessageUpdateCallback(TextMessageClickListener clickListener) {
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
     * Throws ClassCastException when the model is not a Boolean. A false model means the site saved
     * no client, which is handled as an error response.
     */
    @Override
    public void onData(Object model, Client client) {
        showConfirmation((Boolean) model, client);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        clickListener.fragment.toastInfo = clickListener.fragment.getString(R.string.autoemail_update_failed_text);
        clickListener.fragment.submit(true, false);
    }
}
