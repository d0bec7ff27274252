package com.galrelor.express.ui.fragments;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.google.common.base.Strings;
import com.galrelor.express.R;
import com.galrelor.express.ui.dialogs.EmailDialogFragment;
import com.galrelor.mbbizsdk.models.soap.Client;

/**
 * Handles the email dialog of an opted-in client who has only a mobile phone, for text-message
 * alerts. Declining leads to a send-or-skip choice, and an empty email still confirms the send.
 */
class TextMessageClickListener implements EmailDialogFragment.EmailDialogClickListener {
    final BookAppointmentSetDetailsFragment fragment;
    final FragmentActivity activity;
    final Client client;
    final String label;

    TextMessageClickListener(BookAppointmentSetDetailsFragment fragment, FragmentActivity activity, Client client, String label) {
        this.fragment = fragment;
        this.activity = activity;
        this.client = client;
        this.label = label;
    }

    /**
     * Toasts with the text_message string rather than the label field.
     */
    private void onSendConfirmed(DialogInterface dialog, int id) {
        fragment.toastInfo = fragment.getString(R.string.autoemail_confirm_text,fragment.getString(R.string.text_message));
        fragment.submit(true,false);
    }

    private void onSendDeclined(DialogInterface dialog, int id) {
        fragment.submit( false, false);
    }

    @Override
    public void negativeClick() {
        // When the site reports always-send for this setting, the prompt is skipped and the send
        // is confirmed straight away.
        if (fragment.mboConfig.getSite().autoEmailAlwaysSend(11)) {
            fragment.toastInfo = fragment.getString(R.string.autoemail_confirm_text,fragment.getString(R.string.text_message));
            fragment.submit(true, false);
        } else {
            // Otherwise the user is asked. The lambdas pass the choice on to onSendConfirmed or
            // onSendDeclined.
            new androidx.appcompat.app.AlertDialog.Builder(activity)
                    .setTitle(fragment.getString(R.string.send_autoemail_title, fragment.getString(R.string.text_message)))
                    .setMessage(fragment.getString( R.string.send_autoemail_text,fragment.getString( R.string.text_message), client.getName()))
                    .setPositiveButton(fragment.getString(R.string.send), (dialog, id) -> onSendConfirmed(dialog, id))
                    .setNegativeButton(fragment.getString( R.string.dont_send), (dialog, id) -> onSendDeclined(dialog, id))
                    .show();
        }
    }

    @Override
    public void positiveClick(String email, String phone) {
        // A null or empty email is not treated as a failure. The send is confirmed without
        // updating the client.
        if (Strings.isNullOrEmpty(email)) {
            fragment.toastInfo = fragment.getString(R.string.autoemail_confirm_text,fragment.getString( R.string.text_message));
            fragment.submit(true, false);
        } else {
            // The email is written to the shared Client before the request and is not restored if
            // the request fails.
            client.setEmail(email);
            fragment.clientRepo.updateClientEmailAndMobilePhoneAndOptInStatus(client, new TextMessageUpdateCallback(this));
        }
    }
}
